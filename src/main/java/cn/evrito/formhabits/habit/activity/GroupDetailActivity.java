package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.habit.adapter.AddGroupAdapter;
import cn.evrito.formhabits.socialaccount.CustomAlertDialog;
import cn.evrito.formhabits.util.HabitApi;

import java.util.ArrayList;

/**
 * Members of one privacy group ("groupId", titled with "groupName"): rename the group, add
 * followed users through AddGroupMembersActivity, or remove the selected members.
 */
public class GroupDetailActivity extends BaseActivity {
	String groupId;
	String groupName;
	RelativeLayout emptyLayout;
	ArrayList<UserInfo> members;
	AddGroupAdapter memberAdapter;
	ListView membersListView;
	CustomAlertDialog socialAccount;
	EditText groupNameEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		groupName = getIntent().getStringExtra("groupName");
		groupId = getIntent().getStringExtra("groupId");
		setTitleWithListener(groupName, new GroupDetailBackListener(this));
		setMainBody(R.layout.activity_group_detail);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
		membersListView = (ListView) findViewById(R.id.group_member_listview);
		// An empty adapter until the members arrive, so the rename dialog can read it at once.
		members = new ArrayList<UserInfo>();
		memberAdapter = new AddGroupAdapter(this, members);
		membersListView.setAdapter(memberAdapter);
		findViewById(R.id.tv_rename_group).setOnClickListener(new GroupRenameListener(this));
		findViewById(R.id.tv_add_members).setOnClickListener(new GroupAddMembersListener(this));
		findViewById(R.id.tv_delete_members).setOnClickListener(new GroupDeleteListener(this));
		loadMembers();
	}

	public void loadMembers() {
		HabitApi.getInstance(this).getPrivacyMembers(new GroupMembersCallback(this), groupId);
	}

	public void renameGroup(String name, String groupId) {
		showProgress("正在修改", true);
		HabitApi.getInstance(this).modifyPrivacyGroup(new ModifyGroupCallback(this), name, groupId);
	}

	/**
	 * Sends the ids of the members ticked in the list for removal from this group.
	 */
	public void removeSelectedMembers() {
		ArrayList<String> ids = new ArrayList<String>();
		for (UserInfo info : memberAdapter.getInfos()) {
			if (info.isSelect()) {
				ids.add(info.getUserId());
			}
		}
		HabitApi.getInstance(this).deletePrivacyMembers(new DeletePrivacyMemberCallback(this), ids, groupId);
	}

	/**
	 * AddGroupMembersActivity answers 100 after adding members; the list is reloaded on any
	 * return.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		loadMembers();
	}
}
