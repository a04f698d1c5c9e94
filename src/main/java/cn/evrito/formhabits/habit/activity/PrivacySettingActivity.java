/*
 * Lets the user choose who can see a habit and manage the privacy groups attached to it. onCreate
 * reads the "type" and "select_habit" extras, ticks one of three option images from the habit's
 * privacy flag, wires click listeners, then calls loadGroups. loadGroups asks HabitApi for the
 * user's groups for this habit's uh id, and PrivacyGroupCallback receives the reply. Returning
 * from any other screen reloads the groups, and createGroup sends group membership through
 * setHabitPrivacy.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.PrivacyGroup;
import cn.evrito.formhabits.habit.adapter.PrivacyGroupListAdapter;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.HabitApi;

import java.util.ArrayList;

public class PrivacySettingActivity extends BaseActivity{
    private TextView joinGroupText;
    TextView privacyLeftText;
    ListView groupListView;
    PrivacyGroupListAdapter groupAdapter;
    HabitInfo habitInfo;
    String habitId;
    String privacyFlag;
    String type;
    ArrayList<String> groupNames;
    ArrayList<String> groupIds;
    RelativeLayout emptyLayout;

    ImageView privacyOneImage;
    ImageView privacyTwoImage;
    ImageView privacyFourImage;

    ArrayList<PrivacyGroup> groups;
    ArrayList<PrivacyGroup> joinedGroups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        habitInfo = (HabitInfo)getIntent().getSerializableExtra("select_habit");
        habitId = habitInfo.getHabitId();
        // The flag is compared as a string below, so 0, 1 and 2 become "0", "1" and "2".
        privacyFlag = habitInfo.getPrivacyFlag()+"";
        groupNames = new ArrayList<>();
        groups = new ArrayList<>();
        // Starts empty; the save listener receives this same list instance.
        ArrayList selectedItems = new ArrayList<>();
        setTitleWithRightIcon("隐私", "完成", new PrivacySaveClickListener(this,selectedItems));
        setMainBody(R.layout.activity_privacy_setting);

        emptyLayout = (RelativeLayout)findViewById(R.id.rl_empty);
        ((LinearLayout)findViewById(R.id.ll_privacy_one)).setOnClickListener(new PrivacyFirstOptionListener(this));
        ((LinearLayout)findViewById(R.id.ll_privacy_two)).setOnClickListener(new PrivacySecondOptionListener(this));
        ((LinearLayout)findViewById(R.id.ll_privacy_four)).setOnClickListener(new PrivacyThirdOptionListener(this));

        privacyOneImage = (ImageView)findViewById(R.id.img_privacy_one);
        privacyTwoImage = (ImageView)findViewById(R.id.img_privacy_two);
        privacyFourImage = (ImageView)findViewById(R.id.img_privacy_four);

        // Flags 0, 1 and 2 each tick exactly one option; any other value leaves all three
        // unticked.
        if ("0".equals(privacyFlag)){
            privacyOneImage.setImageResource(R.mipmap.fun_test_select);
            privacyTwoImage.setImageResource(R.mipmap.fun_test_unselect);
            privacyFourImage.setImageResource(R.mipmap.fun_test_unselect);
        }else if ("1".equals(privacyFlag)){
            privacyOneImage.setImageResource(R.mipmap.fun_test_unselect);
            privacyTwoImage.setImageResource(R.mipmap.fun_test_select);
            privacyFourImage.setImageResource(R.mipmap.fun_test_unselect);
        }else if ("2".equals(privacyFlag)){
            privacyOneImage.setImageResource(R.mipmap.fun_test_unselect);
            privacyTwoImage.setImageResource(R.mipmap.fun_test_unselect);
            privacyFourImage.setImageResource(R.mipmap.fun_test_select);
        }else{
            privacyOneImage.setImageResource(R.mipmap.fun_test_unselect);
            privacyTwoImage.setImageResource(R.mipmap.fun_test_unselect);
            privacyFourImage.setImageResource(R.mipmap.fun_test_unselect);
        }
        joinGroupText = (TextView)findViewById(R.id.join_group);
        privacyLeftText = (TextView)findViewById(R.id.tv_privacy_left);
        joinGroupText.setOnClickListener(new EditGroupClickListener(this));
        groupListView = (ListView)findViewById(R.id.group_listview);
        groupListView.setOnItemClickListener(new PrivacyGroupItemClickListener(this));

        // Runs last so every view the callback may fill is already bound.
        loadGroups();
    }

    public void loadGroups(){
        // Groups are keyed by the user id and the habit's uh id, not by habitId.
        HabitApi.getInstance(this).getPrivacyGroup(new PrivacyGroupCallback(this), AppPrefs.getUid(this),habitInfo.getUhId());
    }

    public void createGroup(String groupName, String groupNickname,String groupUserNames,ArrayList<String> groupUserIds,ArrayList<String> groupIds){
        // groupUserNames goes both to the request and to PrivacySaveCallback, so the callback can
        // use the names that were sent.
        HabitApi.getInstance(this).setHabitPrivacy(new PrivacySaveCallback(this,groupUserNames), groupName,groupNickname, groupUserNames, groupUserIds, groupIds);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every request and result code, including a cancelled return, so the group
        // list reflects any edits made on the other screen.
        loadGroups();
    }
}
