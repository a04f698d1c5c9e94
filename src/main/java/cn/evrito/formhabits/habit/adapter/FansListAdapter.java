/*
 * Adapter for a list of users, each row showing an avatar, a nickname, the habit the user keeps
 * and a follow toggle. getView binds each UserInfo through a FansViewHolder and attaches a
 * FollowClickListener and a ProfileClickListener. The follow listener calls followUser or
 * unfollowUser, and their FollowCallback or UnfollowCallback flips the user's follow flag,
 * re-renders via notifyDataSetChanged and broadcasts a refresh. The package-visible fields
 * hasChanged and activity2 are read and written by those helper classes.
 */
package cn.evrito.formhabits.habit.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.FileAwareListAdapter;
import cn.evrito.formhabits.bean.UserImages;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.HabitApi;

import com.facebook.drawee.drawable.ScalingUtils;

import java.util.ArrayList;

public class FansListAdapter extends FileAwareListAdapter {

    public static int TIMEOUT_MILLIS = 8000;

    private ArrayList<UserInfo> users;
    private ArrayList<UserImages> feedList = new ArrayList<UserImages>();

    /**
     * Set to true by FollowCallback and UnfollowCallback after a successful change. Nothing in
     * this class resets it.
     */
    boolean hasChanged = false;
    private int position = 0;
    /**
     * Package-visible, so the listeners and callbacks in this package can reach the activity for
     * broadcasts, analytics and clearing user data.
     */
    Activity activity2;

    public FansListAdapter(Activity activity, ArrayList<UserInfo> users) {
        super(activity);
        activity2=activity;
        // A null list is replaced with an empty one, so getCount and getView always have a list to
        // read.
        if (users != null) {
            this.users = users;
        } else {
            this.users = new ArrayList<UserInfo>();
        }
    }

    /**
     * Broadcasts AppConfig.actionRefreshMine with the is_reset_title extra. Both callbacks pass
     * true.
     */
    public void sendResetTitleBroadcast(boolean add_one) {
        Intent intent = new Intent(AppConfig.actionRefreshMine);
        intent.putExtra("is_reset_title", add_one);
        activity2.sendBroadcast(intent);
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int i) {
        return users.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        this.position = position;
        FansViewHolder viewHolder;
        // The holder is created once per inflated row and stored in its tag, so a reused row skips
        // the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity2).inflate(R.layout.view_fans_list_item, viewGroup, false);
            viewHolder = new FansViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FansViewHolder) convertView.getTag();
        }
        final UserInfo info = this.users.get(position);
        this.feedList = info.getFeedlist();
        // The avatar is requested at one eighth of the screen width in both dimensions, giving
        // 135x135 on a 1080-pixel-wide screen. The default avatar resource is passed along with
        // it.
        this.setImage(screenWidth / 8, screenWidth / 8, viewHolder.avatar, info.getUserAvatarImageId(), R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);
        viewHolder.nickName.setText(info.getUserNickName());
        if (info.getHabitName() == null) {
            viewHolder.moreInfo.setText("暂无坚持的习惯");
        } else {
            viewHolder.moreInfo.setText("坚持“" + info.getHabitName() + "”");
        }

        // Text, color and background are set in both branches because a recycled row keeps
        // whatever the previous user left on it.
        if (info.isFollow()) {
            viewHolder.followButton.setText("取消关注");
            viewHolder.followButton.setTextColor(activity2.getResources().getColor(R.color.new_font_color_2));
            viewHolder.followButton.setBackgroundResource(R.drawable.new_btn_border_gray_bg);
        } else {
            viewHolder.followButton.setText("关注");
            viewHolder.followButton.setTextColor(activity2.getResources().getColor(R.color.new_font_color_3));
            viewHolder.followButton.setBackgroundResource(R.drawable.new_btn_border_orange_bg);
        }
        // New listeners are bound on every call, so a recycled row never acts on the user it
        // showed before.
        viewHolder.followButton.setOnClickListener(new FollowClickListener(this, info));
        convertView.setOnClickListener(new ProfileClickListener(this, info));
        // The signed-in user's own row hides the follow button and disables clicks on it and on
        // the row. The else branch restores both because rows are recycled. The result of getUid
        // is dereferenced here, so it must not be null.
        if (AppPrefs.getUid(activity2).equals(info.getUserId())) {
            viewHolder.followButton.setVisibility(View.INVISIBLE);
            viewHolder.followButton.setClickable(false);
            convertView.setClickable(false);
        } else {
            viewHolder.followButton.setVisibility(View.VISIBLE);
            viewHolder.followButton.setClickable(true);
            convertView.setClickable(true);
        }
        return convertView;
    }

    /**
     * Shows a progress message, then posts the follow request with the current uid and the target
     * user's id. FollowCallback later hides the message and updates the row.
     */
    public void followUser(UserInfo info) {
        this.showMessage("正在关注用户……");
        HabitApi.getInstance(activity2).addFollow(new FollowCallback(this, info), AppPrefs.getUid(activity2), info.getUserId());
    }

    /**
     * Mirrors followUser, but calls deleteFollow and hands the reply to UnfollowCallback.
     */
    public void unfollowUser(UserInfo info) {
        this.showMessage("正在取消关注用户……");
        HabitApi.getInstance(activity2).deleteFollow(new UnfollowCallback(this, info), AppPrefs.getUid(activity2), info.getUserId());
    }
}
