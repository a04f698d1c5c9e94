/*
 * Adds followed users to an existing privacy group identified by the groupId extra. onCreate binds
 * the finish action and the select-all row to listeners holding this activity, then requests the
 * current user's follow list with AddGroupMembersLoadCallback. submitMembers later posts
 * selectedIds with groupId through HabitApi.
 */
package cn.evrito.formhabits.habit.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.habit.adapter.AddGroupAdapter;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.HabitApi;

import java.util.ArrayList;

public class AddGroupMembersActivity extends BaseActivity {
	ListView listView;
	ImageView allSelectImage;
	RelativeLayout emptyLayout;
	AddGroupAdapter adapter;
	
	private LinearLayout allSelectLayout;
	
	ArrayList<UserInfo> followedUsers;
	// The select-all listeners read true as "the next tap ticks every user".
	boolean allSelected = true;
	private String groupId;
	ArrayList<String> selectedIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra is read as Serializable and cast, so it must be a String or absent; when
		// absent, groupId is null.
		groupId = (String) getIntent().getSerializableExtra("groupId");
		setTitleWithRightIcon("我关注的人", "完成", new AddGroupMembersDoneClickListener(this));
		setMainBody(R.layout.activity_add_group_members);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
		allSelectLayout = (LinearLayout) findViewById(R.id.all_select_ll);
		allSelectLayout.setOnClickListener(new AddGroupMembersSelectAllClickListener(this));
		allSelectImage = (ImageView) findViewById(R.id.all_select_img);
		listView = (ListView) findViewById(R.id.group_attention_listview);
		loadFollowedUsers();
	}
	
	public void submitMembers() {
		// Sends whatever selectedIds holds at call time; nothing in this class fills it, so it has
		// to be set before this runs.
		HabitApi.getInstance(this).addPrivacyMembers(new AddGroupMembersSubmitCallback(AddGroupMembersActivity.this), selectedIds, groupId);
	}
	
	public void loadFollowedUsers() {
		String uid = AppPrefs.getUid(this);
		HabitApi.getInstance(this).getFollows(new AddGroupMembersLoadCallback(AddGroupMembersActivity.this), uid, "");
	}
}
