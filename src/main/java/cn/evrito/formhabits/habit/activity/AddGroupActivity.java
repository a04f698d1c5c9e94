/*
 * Lets the user pick from the accounts they follow and submit them as a privacy group for a habit.
 * onCreate reads the habit ids from the intent and binds the title action and the select-all row
 * to listener objects that receive this activity. It then requests the follow list through
 * HabitApi with AddGroupUsersCallback. submitGroup sends the group name, the chosen user ids and
 * the circle type together with the stored habitId.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.habit.adapter.AddGroupAdapter;
import cn.evrito.formhabits.socialaccount.CustomAlertDialog;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.HabitApi;

import java.util.ArrayList;

public class AddGroupActivity extends BaseActivity {
	ListView attentionListView;
	String userHabitId;
	AddGroupAdapter adapter;
	ImageView allSelectImage;
	// The select-all listeners read true as "the next tap ticks every user".
	boolean allSelected = true;
	ArrayList<UserInfo> selectedUsers;
	RelativeLayout emptyLayout;
	CustomAlertDialog socialHelper;
	EditText groupNameEdit;

	private LinearLayout allSelectLayout;
	private String habitId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// habitId is sent with every group request from submitGroup; both extras are null when the
		// intent lacks them.
		habitId = getIntent().getStringExtra("habitId");
		userHabitId = getIntent().getStringExtra("uHid");
		setTitleWithRightIcon("我关注的人", "完成", new GroupNameDialogListener(this));
		setMainBody(R.layout.activity_add_group);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
		allSelectLayout = (LinearLayout) findViewById(R.id.all_select_ll);
		allSelectLayout.setOnClickListener(new SelectAllUsersListener(this));
		allSelectImage = (ImageView) findViewById(R.id.all_select_img);
		attentionListView = (ListView) findViewById(R.id.group_attention_listview);
		// Called after all findViewById lookups, so the view fields are set before the request
		// starts.
		loadFollowedUsers();
	}

	public void submitGroup(String groupName, ArrayList<String> userids, String circleType) {
		showProgress("正在加载", true);
		HabitApi.getInstance(this).buildPrivacyGroup(new BuildGroupCallback(AddGroupActivity.this), groupName, userids,
				circleType, habitId);
	}

	public void loadFollowedUsers() {
		String uid = AppPrefs.getUid(this);
		HabitApi.getInstance(this).getFollows(new AddGroupUsersCallback(AddGroupActivity.this), uid, "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads the follow list after any returned activity, whatever requestCode or resultCode
		// arrive.
		loadFollowedUsers();
	}
}
