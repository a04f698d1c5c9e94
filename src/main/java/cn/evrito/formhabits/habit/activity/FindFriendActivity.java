package cn.evrito.formhabits.habit.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.habit.adapter.FansListAdapter;
import cn.evrito.formhabits.mine.adapter.RecommendAdapter;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.HabitApi;

import java.util.ArrayList;

/**
 * Finds users by nickname (searchUser). Before a search the recommended users are shown; the
 * search list carries them again in its header until a search finds someone.
 */
public class FindFriendActivity extends BaseActivity {
    EditText searchEdit;
    String keyword;

    ListView recFirstListView;
    ListView recFriendListView;
    ListView searchListView;
    View headerView;

    RecommendAdapter recAdapter;
    FansListAdapter friendAdapter;
    ArrayList<UserInfo> recFriends;
    ArrayList<UserInfo> searchResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainBody(R.layout.activity_find_friend);
        setTitleEditWithHint("搜索", new FindFriendSearchListener(this), "输入好友昵称", new FindFriendClearListener(this));
        searchEdit = (EditText) findViewById(R.id.tv_title_center);

        recFirstListView = (ListView) findViewById(R.id.rec_first_listview);
        searchListView = (ListView) findViewById(R.id.search_friend_listview);
        headerView = getInflater().inflate(R.layout.view_find_friend_header, null, false);
        recFriendListView = (ListView) headerView.findViewById(R.id.rec_friend_listview);
        // The header goes in before any adapter is set.
        searchListView.addHeaderView(headerView);

        showProgress("正在加载", true);
        HabitApi.getInstance(this).getRecFollows(new FindFriendLoadCallback(this), AppPrefs.getUid(this), "");
    }

    /** Recommended users for the list shown before any search. */
    void searchFriends() {
        HabitApi.getInstance(this).getRecFollows(new FindFriendListCallback(this), AppPrefs.getUid(this), "");
    }

    void searchUsers() {
        HabitApi.getInstance(this).searchUser(new FindFriendSearchCallback(this), keyword);
    }

    /**
     * The recommended list sits in the search list's header, so it is given the height of all
     * its rows; the search list itself fills the screen and is left as it is.
     */
    void updateListView(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (listView == searchListView || adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
