/*
 * Binds a list of UserInfo rows to a follow list, where each row shows an avatar, a nickname, a
 * habit line and a follow button labelled from isFollow. A FollowToggleListener on the button
 * flips isFollow, redraws the list and calls follow or unfollow. The callbacks for those requests
 * set followChanged on status 1000. A ProfileClickListener on the row opens the profile, and the
 * signed-in user's own row hides the button and ignores taps.
 */
package cn.evrito.formhabits.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.FileAwareListAdapter;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.HabitApi;

import com.facebook.drawee.drawable.ScalingUtils;

import java.util.ArrayList;

public class FansAdapter extends FileAwareListAdapter {
    /**
     * The field is public and static, so ProfileClickListener and other classes read the same
     * request code. It is not final, so an assignment anywhere changes it for every adapter.
     */
    public static int profileRequestCode = 8000;
    private ArrayList<UserInfo> users;
    /**
     * Holds the position most recently passed to getView, which is the last row drawn and not a
     * row the user picked.
     */
    private int currentPosition = 0;
    Activity activity;
    /**
     * Becomes true once any follow or unfollow request returns status 1000. It is never reset
     * here, so it tells whether a change went through since the adapter was made.
     */
    boolean followChanged = false;

    public FansAdapter (Activity activity, ArrayList<UserInfo> users) {
        super(activity);
        this.activity = activity;
        if (users != null) {
            this.users = users;
        } else {
            this.users = new ArrayList();
        }
    }

    /**
     * Null input is ignored and keeps the current rows. The incoming list is cloned before clearing,
     * so passing the adapter's own list keeps its rows. This does not notify the view.
     */
    public void setUsers(ArrayList<UserInfo> users) {
        if (users != null) {
            // The clone is taken before clear(), because clear() on this.users would also empty
            // the argument when both are the same list.
            ArrayList<UserInfo> copy = (ArrayList<UserInfo>) users.clone();
            if (this.users != null) {
                this.users.clear();
            } else {
                this.users = new ArrayList();
            }
            this.users.addAll(copy);
        }
    }

    public int getPosition() {
        return this.currentPosition;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentPosition = position;
        FansViewHolder holder;

        // A holder is inflated and cached only for new rows, and recycled rows reuse the one
        // stored in the tag. So every property below is set in both branches of each test.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.view_fans_attention_list_item, parent, false);
            holder = new FansViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (FansViewHolder) convertView.getTag();
        }

        // 为视图增加值
        final UserInfo info = users.get(position);
        // Width and height are an eighth of screenWidth, so 1080 gives 135.
        setImage(screenWidth / 8, screenWidth / 8, holder.avatar, info.getUserAvatarImageId(), R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);
        holder.nickName.setText(info.getUserNickName());
        if (info != null && info.getHabitName() != null) {
            holder.habitInfo.setText("坚持“" + info.getHabitName() + "”");
        } else {
            holder.habitInfo.setText("正在坚持" + info.getUdTotalHabits() + "个习惯");
        }
        if (info.isFollow()) {
            holder.followButton.setText("取消关注");
            holder.followButton.setTextColor(this.activity.getResources().getColor(R.color.new_font_color_2));
            holder.followButton.setBackgroundResource(R.drawable.new_btn_border_line_gray);
        } else {
            holder.followButton.setText("关注");
            holder.followButton.setTextColor(this.activity.getResources().getColor(R.color.new_font_color_3));
            holder.followButton.setBackgroundResource(R.drawable.new_btn_border_orange_bg);
        }
        // A new listener on each bind ties the button to this row's UserInfo and replaces the one
        // left by a recycled view.
        holder.followButton.setOnClickListener(new FollowToggleListener(this, info));

        // 最后一条，隐藏分隔线
        if (users.size() == position + 1 || users.size() == 1) {
            holder.attentionView.setVisibility(View.GONE);
        } else {
            holder.attentionView.setVisibility(View.VISIBLE);
        }

        // 点击进入用户详情页
        convertView.setOnClickListener(new ProfileClickListener(this, info));

        // 隐藏自己数据
        if (AppPrefs.getUid(this.activity).equals(info.getUserId())) {
            holder.followButton.setVisibility(View.INVISIBLE);
            holder.followButton.setClickable(false);
            convertView.setClickable(false);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.setClickable(true);
            convertView.setClickable(true);
        }

        return convertView;
    }

    public boolean isFollowChanged() {
        return followChanged;
    }

    public void follow(String followId) {
        // Sends the stored uid as follower and followId as target, and FollowCallback handles the
        // reply.
        HabitApi.getInstance(this.activity).addFollow(new FollowCallback(this), AppPrefs.getUid(this.activity), followId);
    }

    public void unfollow(String followId) {
        HabitApi.getInstance(this.activity).deleteFollow(new UnfollowCallback(this), AppPrefs.getUid(this.activity), followId);
    }
}
