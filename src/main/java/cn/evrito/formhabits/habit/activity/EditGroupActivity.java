/*
 * Screen for managing the privacy groups of one joined habit. loadGroups asks the gateway for the
 * current user's groups under the "uHid" extra, and the answer goes to LoadGroupsCallback.
 * deleteGroup sends the group at a list position to DeleteGroupCallback. Returning from any screen
 * started here reloads the list.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.PrivacyGroup;
import cn.evrito.formhabits.socialaccount.CustomAlertDialog;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.HabitApi;

import java.util.ArrayList;

/**
 * Lists the privacy groups of one joined habit ("uHid"). A tap opens GroupDetailActivity, a long
 * press offers deletion, and the title's right icon opens AddGroupActivity.
 */
public class EditGroupActivity extends BaseActivity {
	String habitId;
	String userHabitId;
	/**
	 * deleteGroup reads this list by row position, so it must be loaded and in the same order as
	 * the list's rows. Before the first answer arrives it is null.
	 */
	ArrayList<PrivacyGroup> groups;
	ListView groupListView;
	RelativeLayout emptyLayout;
	CustomAlertDialog socialAccount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		habitId = getIntent().getStringExtra("habitId");
		userHabitId = getIntent().getStringExtra("uHid");
		// The left icon closes the screen and the right icon opens AddGroupActivity.
		setTitleWithStatus(false, "编辑分组", R.mipmap.btn_all_back, new CloseEditGroupListener(this),
				R.mipmap.btn_habitolist_plus2, new OpenAddGroupListener(this));
		setMainBody(R.layout.activity_edit_group);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
		groupListView = (ListView) findViewById(R.id.group_listview);
		groupListView.setOnItemClickListener(new GroupItemClickListener(this));
		groupListView.setOnItemLongClickListener(new GroupItemLongClickListener(this));
		loadGroups();
	}

	public void loadGroups() {
		HabitApi.getInstance(this).getPrivacyGroup(new LoadGroupsCallback(this), AppPrefs.getUid(this), userHabitId);
	}

	/**
	 * Position 2, for example, deletes the third group in the list. The precondition is that
	 * groups has been filled by a load and still matches the rows on screen.
	 */
	public void deleteGroup(int position) {
		showProgress("正在删除", true);
		HabitApi.getInstance(this).deletePrivacyGroup(new DeleteGroupCallback(this),
				groups.get(position).getPrivacyGroupId());
	}

	/**
	 * GroupDetailActivity (100) and AddGroupActivity (200) may have changed the groups, so any
	 * return reloads them.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The list reloads whatever the request or result code, so it refreshes even after a child
		// screen was cancelled.
		loadGroups();
	}
}
