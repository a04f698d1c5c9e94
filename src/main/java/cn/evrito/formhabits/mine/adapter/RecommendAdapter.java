/*
 * Backs the recommended-user list, where each row shows an avatar, nickname, habit, a follow
 * button and up to three feed thumbnails. Rows are recycled through a UserViewHolder kept as the
 * view tag, and each bind rewrites every varying setting a recycled view may carry over. Follow
 * and unfollow go through HabitApi; their callbacks flip isFollow and set followChanged, which
 * activities read through isFollowChanged.
 */
package cn.evrito.formhabits.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.FileAwareListAdapter;
import cn.evrito.formhabits.bean.UserImages;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.HabitApi;

import com.facebook.drawee.drawable.ScalingUtils;

import java.util.ArrayList;

public class RecommendAdapter extends FileAwareListAdapter {

    private ArrayList<UserInfo> users;
    Activity activity7;

    public static int REQUEST_CODE = 8000;
    /**
     * Reassigned on every getView to the current row's feed list; it carries no state between
     * rows.
     */
    private  ArrayList<UserImages> feedList = new ArrayList<UserImages>();
    /**
     * Set to true by FollowCallback2 and UnfollowCallback2 on a status-1000 reply and never reset
     * in this class.
     */
    boolean followChanged = false;

    public RecommendAdapter(Activity activity, ArrayList<UserInfo> users) {
        super(activity);
        this.activity7 = activity;
        if (users != null) {
            this.users = users;
        } else {
            this.users = new ArrayList<UserInfo>();
        }
    }

    public void setUsers(ArrayList<UserInfo> users) {
        if (users != null) {
            // The copy is taken before clearing because the caller may pass the adapter's own
            // list; clearing first would then empty the source and addAll would add nothing. A
            // null argument leaves the current rows unchanged.
            ArrayList<UserInfo> copy = (ArrayList<UserInfo>) users.clone();
            if (this.users != null) {
                this.users.clear();
            } else {
                this.users = new ArrayList<UserInfo>();
            }
            this.users.addAll(copy);
        }
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int paramInt) {
        return users.get(paramInt);
    }

    @Override
    public long getItemId(int paramInt) {
        return paramInt;
    }

    private int position =0;
    @Override
    public View getView(final int index, View view, ViewGroup arg2) {
        // Updated on every bind, so getPosition returns whichever index was bound last, for
        // example 12 right after row 12 scrolls into view.
        this.position= index;
        UserViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(activity7).inflate(R.layout.view_fans_list_item, arg2, false);
            holder = new UserViewHolder(this, view);
            view.setTag(holder);
        } else {
            holder = (UserViewHolder) view.getTag();
        }
        final UserInfo user = (UserInfo) getItem(index);
        feedList = user.getFeedlist();
        // Avatar and thumbnails are requested as squares of screenWidth / 8, for example 135 by
        // 135 when screenWidth is 1080.
        setImage(screenWidth / 8, screenWidth / 8, holder.avatar, user.getUserAvatarImageId(), R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);
        holder.nickName.setText(user.getUserNickName());
        holder.moreInfo.setText("坚持“" + user.getHabitName() + "”");


        if (user.isFollow()) {
            //该用户已经被关注
            holder.followButton.setText("取消关注");
            holder.followButton.setTextColor(activity7.getResources().getColor(R.color.new_font_color_2));
            holder.followButton.setBackgroundResource(R.drawable.new_btn_border_line_gray);
        } else {
            //该用户没有被关注
            holder.followButton.setText("关注");
            holder.followButton.setTextColor(activity7.getResources().getColor(R.color.new_font_color_3));
            holder.followButton.setBackgroundResource(R.drawable.new_btn_border_orange_bg);
        }

        // New listeners are attached on each bind so a recycled view acts on the user shown now,
        // not the one it held before.
        holder.followButton.setOnClickListener(new FollowClickListener(this, user, holder));


        view.setOnClickListener(new UserInfoClickListener(this, user));


        // Requires AppPrefs.getUid to return non-null, as equals is called on it.
        // setClickable(false) must come after setOnClickListener, because attaching a click
        // listener makes the view clickable again. INVISIBLE keeps the button's space on the
        // user's own row.
        String uid = AppPrefs.getUid(activity7);
        if (uid.equals(user.getUserId())) {
            //自己
            holder.followButton.setVisibility(View.INVISIBLE);
            holder.followButton.setClickable(false);
            view.setClickable(false);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.setClickable(true);
            view.setClickable(true);
        }

        // All three thumbnails are hidden first and then shown one per feed item: with two items
        // slots 1 and 2 show, slot 3 stays gone, and items past the third are ignored. A null or
        // empty list hides the whole strip.
        if (feedList != null && feedList.size() > 0) {
            holder.imagesLayout.setVisibility(View.VISIBLE);
            holder.friendImage1.setVisibility(View.GONE);
            holder.friendImage2.setVisibility(View.GONE);
            holder.friendImage3.setVisibility(View.GONE);
        } else {
            holder.imagesLayout.setVisibility(View.GONE);
        }

        for (int i = 0; feedList != null && i < feedList.size(); i++) {
            switch (i) {
                case 0:
                    holder.friendImage1.setVisibility(View.VISIBLE);
                    setImage(screenWidth / 8, screenWidth / 8, holder.friendImage1, feedList.get(i).getFeedImageId(), R.mipmap.feed_loading, ScalingUtils.ScaleType.CENTER_CROP);
                    break;
                case 1:
                    holder.friendImage2.setVisibility(View.VISIBLE);
                    setImage(screenWidth / 8, screenWidth / 8, holder.friendImage2, feedList.get(i).getFeedImageId(), R.mipmap.feed_loading, ScalingUtils.ScaleType.CENTER_CROP);
                    break;

                case 2:
                    holder.friendImage3.setVisibility(View.VISIBLE);
                    setImage(screenWidth / 8, screenWidth / 8, holder.friendImage3, feedList.get(i).getFeedImageId(), R.mipmap.feed_loading, ScalingUtils.ScaleType.CENTER_CROP);
                    break;
                default:
                    break;
            }
        }

        return view;
    }


    public boolean isFollowChanged() {
        return this.followChanged;
    }

    /**
     * Sends the signed-in uid and the target id. FollowCallback2 does not call
     * notifyDataSetChanged, so colors and background follow isFollow only when getView next binds
     * the row.
     */
    public void followUser(UserInfo user) {
        HabitApi habitApi = HabitApi.getInstance(activity7);
        com.lidroid.xutils.http.callback.RequestCallBack<String> recFollowsCall = new FollowCallback2(this, user);
        String uid = AppPrefs.getUid(activity7);
        habitApi.addFollow(recFollowsCall, uid, user.getUserId());
    }

    public void unfollowUser(UserInfo user) {
        HabitApi habitApi = HabitApi.getInstance(activity7);
        com.lidroid.xutils.http.callback.RequestCallBack<String> callback = new UnfollowCallback2(this, user);
        String uid = AppPrefs.getUid(activity7);
        habitApi.deleteFollow(callback, uid, user.getUserId());
    }

    public int getPosition(){
        return this.position;
    }

}
