/*
 * Renders push messages as list rows, styled first by read flag and then laid out by message type,
 * where "1" to "4" each choose which views are shown. Clicks go to three listeners: the body opens
 * a feed or the fans screen, the avatar opens a profile, and the follow button toggles following.
 * The toggle goes through followUser and unfollowUser, which send requests with FollowUserCallback
 * and UnfollowUserCallback. Those callbacks set followed on status 1000, and the screen reads it
 * through isFollowed.
 */
package cn.evrito.formhabits.mine.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.FileAwareListAdapter;
import cn.evrito.formhabits.bean.PushMessage;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.HabitApi;

import com.facebook.drawee.drawable.ScalingUtils;

import java.util.ArrayList;

public class MessageAdapter extends FileAwareListAdapter {
    /**
     * Package-private, so the listeners and callbacks in this package can start screens, read
     * resources and clear user data with it.
     */
    Activity activity;
    /**
     * The constructor keeps the caller's list as given. Both addMessages and
     * MessageFollowClickListener change it in place.
     */
    ArrayList<PushMessage> messages;
    /**
     * A boxed Boolean that starts false. Either callback sets it true on status 1000, an unfollow
     * included, and it is not reset here.
     */
    Boolean followed = false;
    /**
     * The ConstantState of the row layout's original background, taken from the first inflated
     * row. The unread style uses it to restore that background on recycled rows that the read
     * style gave another one.
     */
    private Drawable.ConstantState readLayoutBackground;

    public MessageAdapter(Activity activity,
                          ArrayList<PushMessage> messages) {
        super(activity);
        this.activity = activity;
        // The list must not be null, as getCount and getView use it without a check.
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Boolean isFollowed() {
        return followed;
    }

    public void addMessages(ArrayList<PushMessage> list) {
        // Appends without notifying the list, so new rows appear only after notifyDataSetChanged.
        messages.addAll(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedItemHolder holder;
        if (convertView == null) {// 缓存为空，则重新创建
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.view_message_item, parent, false);
            holder = new FeedItemHolder(this, convertView);
            // The state is read only once, because later inflations skip it once the field is set.
            // A null background leaves it null, so the unread branch then clears the background.
            if (readLayoutBackground == null && holder.readLayout.getBackground() != null) {
                readLayoutBackground = holder.readLayout.getBackground().getConstantState();
            }
            convertView.setTag(holder);
        } else {
            holder = (FeedItemHolder) convertView.getTag();
        }
        final PushMessage message = messages.get(position);
        final int pos = position;
        final FeedItemHolder viewHolder = holder;
        // A new listener on each bind carries this row's message, holder and position, and it
        // replaces any listener from an earlier row.
        holder.followButton.setOnClickListener(new MessageFollowClickListener(this, message, viewHolder, pos));
        // The avatar opens the sender's profile for every message type.
        holder.avatar.setOnClickListener(new MessageProfileClickListener(this, message));

        // Read-state styling runs before the type branches, so the follow button background chosen
        // below for type "4" overrides the one set here. Both sides set every property, because
        // views are recycled.
        if ("0".equals(message.getReadFlag())) {
            holder.recordZan.setTextColor(this.activity.getResources().getColor(R.color.new_font_color_3));
            holder.likeIcon.setBackgroundResource(R.mipmap.btn_all_heart);

            holder.recordAttention.setTextColor(this.activity.getResources().getColor(R.color.new_font_color_3));
            holder.attentionIcon.setImageResource(R.mipmap.icon_login_name);

            holder.response.setTextColor(this.activity.getResources().getColor(R.color.common_name));
            holder.followButton.setBackgroundResource(R.drawable.new_btn_border_orange_bg);
            // newDrawable gives each row its own drawable from the shared state, rather than one
            // Drawable object attached to several views.
            holder.readLayout.setBackgroundDrawable(readLayoutBackground == null ? null : readLayoutBackground.newDrawable());
        } else {
            holder.recordZan.setTextColor(this.activity.getResources().getColor(R.color.new_font_color_1));
            holder.likeIcon.setBackgroundResource(R.mipmap.btn_feed_zan1);

            holder.recordAttention.setTextColor(this.activity.getResources().getColor(R.color.new_font_color_1));
            holder.attentionIcon.setImageResource(R.mipmap.icon_message_fans2);

            holder.response.setTextColor(this.activity.getResources().getColor(R.color.new_font_color_1));
            holder.followButton.setBackgroundResource(R.drawable.new_btn_border_line_gray);
            holder.readLayout.setBackgroundResource(R.drawable.new_btn_border_feed_bg);
        }

        holder.readLayout.setOnClickListener(new MessageActionClickListener(this, message));

        // Each type branch sets the visibility of the views it uses. A type outside "1" to "4"
        // matches nothing, so its row keeps the text and visibility its recycled view last had.
        String msgType = message.getMessageType();
        // Type "1" shows the like icon and count and hides the comment views and follow button. It
        // also shows the habit name and day number, plus the feed's image and text when they are
        // present.
        if ("1".equals(msgType)) {
            setImage(screenWidth / 8, screenWidth / 8, holder.avatar, message.getUserAvatarImageId(), R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);
            holder.habitName.setVisibility(View.VISIBLE);
            holder.feedBottom.setVisibility(View.VISIBLE);
            holder.habitDays.setVisibility(View.VISIBLE);
            holder.nickname.setText(message.getUserNickName());
            holder.record.setText(message.getPushTime());
            holder.commentUser.setVisibility(View.GONE);
            holder.commentText.setVisibility(View.GONE);
            // INVISIBLE keeps the space these views take in the layout, unlike the GONE used for
            // the comment user and text above.
            holder.commentView.setVisibility(View.INVISIBLE);
            holder.response.setVisibility(View.INVISIBLE);
            holder.commentContent.setVisibility(View.INVISIBLE);
            holder.followButton.setVisibility(View.INVISIBLE);
            holder.recordAttention.setVisibility(View.INVISIBLE);

            holder.followButton.setVisibility(View.INVISIBLE);
            holder.attentionIcon.setVisibility(View.INVISIBLE);

            holder.likeIcon.setVisibility(View.VISIBLE);
            holder.recordZan.setVisibility(View.VISIBLE);
            holder.habitName.setText("坚持" + message.getHabitName() + ":");
            holder.habitDays.setText("第" + message.getUhTotaldays() + "天");

            // A null or empty image id hides the image with GONE, so it takes no space. A present
            // id loads it at the same eighth-of-width size as the avatar.
            if (message.getFeedImageId() == null || "".equals(message.getFeedImageId())) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                setImage(screenWidth / 8, screenWidth / 8, holder.imageView, message.getFeedImageId(), R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);
            }
            if (message.getFeedContent() == null || "".equals(message.getFeedContent())) {
                holder.feedContent.setVisibility(View.GONE);
            } else {
                holder.feedContent.setVisibility(View.VISIBLE);
                holder.feedContent.setText(message.getFeedContent());
            }
        } else if ("2".equals(msgType)) {
            setImage(screenWidth / 8, screenWidth / 8, holder.avatar, message.getUserAvatarImageId(), R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);
            holder.habitName.setVisibility(View.VISIBLE);
            holder.habitDays.setVisibility(View.VISIBLE);
            holder.feedBottom.setVisibility(View.VISIBLE);
            holder.nickname.setText(message.getUserNickName());
            holder.commentUser.setVisibility(View.GONE);
            holder.commentText.setVisibility(View.GONE);
            holder.commentView.setVisibility(View.VISIBLE);
            holder.commentView.setText("评论：" + message.getFcContent());
            holder.record.setText(message.getPushTime());
            holder.response.setVisibility(View.INVISIBLE);
            holder.commentContent.setVisibility(View.INVISIBLE);
            holder.followButton.setVisibility(View.INVISIBLE);
            holder.recordAttention.setVisibility(View.INVISIBLE);

            holder.likeIcon.setVisibility(View.INVISIBLE);
            holder.recordZan.setVisibility(View.INVISIBLE);

            holder.attentionIcon.setVisibility(View.INVISIBLE);
            holder.followButton.setVisibility(View.INVISIBLE);
            holder.habitName.setText("坚持" + message.getHabitName() + ":");
            holder.habitDays.setText("第" + message.getUhTotaldays() + "天");

            if (message.getFeedImageId() == null || "".equals(message.getFeedImageId())) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                setImage(screenWidth / 8, screenWidth / 8, holder.imageView, message.getFeedImageId(), R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);
            }
            if (message.getFeedContent() == null || "".equals(message.getFeedContent())) {
                holder.feedContent.setVisibility(View.GONE);
            } else {
                holder.feedContent.setVisibility(View.VISIBLE);
                holder.feedContent.setText(message.getFeedContent());
            }
        } else if ("3".equals(msgType)) {
            setImage(screenWidth / 8, screenWidth / 8, holder.avatar, message.getUserAvatarImageId(), R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);
            holder.habitName.setVisibility(View.VISIBLE);
            holder.habitDays.setVisibility(View.VISIBLE);
            holder.commentUser.setVisibility(View.VISIBLE);
            holder.feedBottom.setVisibility(View.VISIBLE);
            holder.commentText.setVisibility(View.VISIBLE);
            holder.response.setVisibility(View.VISIBLE);
            holder.commentContent.setVisibility(View.VISIBLE);
            holder.commentView.setVisibility(View.INVISIBLE);
            holder.response.setVisibility(View.VISIBLE);

            holder.likeIcon.setVisibility(View.INVISIBLE);
            holder.recordZan.setVisibility(View.INVISIBLE);

            holder.recordAttention.setVisibility(View.INVISIBLE);
            holder.followButton.setVisibility(View.INVISIBLE);

            holder.attentionIcon.setVisibility(View.INVISIBLE);
            holder.nickname.setText(message.getUserNickName());
            holder.record.setText(message.getPushTime());

            holder.commentContent.setText(message.getFcContent());
            holder.commentText.setText(":" + message.getReplyContent());
            holder.habitName.setText("坚持" + message.getHabitName() + ":");
            holder.habitDays.setText("第" + message.getUhTotaldays() + "天");
            holder.commentUser.setText(AppPrefs.getUserInfo(this.activity).getUserNickName());

            if (message.getFeedImageId() == null || "".equals(message.getFeedImageId())) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                setImage(screenWidth / 8, screenWidth / 8, holder.imageView, message.getFeedImageId(), R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);
            }
            if (message.getFeedContent() == null || "".equals(message.getFeedContent())) {
                holder.feedContent.setVisibility(View.GONE);
            } else {
                holder.feedContent.setVisibility(View.VISIBLE);
                holder.feedContent.setText(message.getFeedContent());
            }
        } else if ("4".equals(msgType)) {
            holder.habitName.setVisibility(View.GONE);
            holder.habitDays.setVisibility(View.GONE);
            holder.commentUser.setVisibility(View.GONE);
            holder.commentText.setVisibility(View.GONE);
            holder.feedBottom.setVisibility(View.GONE);
            holder.commentView.setVisibility(View.INVISIBLE);
            holder.response.setVisibility(View.INVISIBLE);
            holder.commentContent.setVisibility(View.INVISIBLE);

            holder.likeIcon.setVisibility(View.INVISIBLE);
            holder.recordZan.setVisibility(View.INVISIBLE);
            holder.imageView.setVisibility(View.GONE);
            holder.feedContent.setVisibility(View.GONE);

            holder.attentionIcon.setVisibility(View.VISIBLE);
            holder.followButton.setVisibility(View.VISIBLE);
            // Only "1" counts as followed, so null or any other flag shows the follow label. This
            // matches the test in MessageFollowClickListener.
            if ("1".equals(message.getFollowFlag())) {
                holder.followButton.setText("取消关注");
                holder.followButton.setTextColor(this.activity.getResources().getColor(R.color.new_font_color_2));
                holder.followButton.setBackgroundResource(R.drawable.new_btn_border_gray_color);
            } else {
                holder.followButton.setText("关注");
                holder.followButton.setTextColor(this.activity.getResources().getColor(R.color.new_font_color_3));
                holder.followButton.setBackgroundResource(R.drawable.new_btn_border_orange_bg);
            }

            setImage(screenWidth / 8, screenWidth / 8, holder.avatar, message.getUserAvatarImageId(), R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);
            holder.nickname.setText(message.getUserNickName());
            holder.record.setText(message.getPushTime());
            holder.recordAttention.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Sends a follow request from the signed-in uid to info's user id. FollowUserCallback gets the
     * reply and updates info and followed.
     */
    public void followUser(UserInfo info) {
        HabitApi.getInstance(this.activity).addFollow(new FollowUserCallback(this, info), AppPrefs.getUid(this.activity), info.getUserId());
    }

    /**
     * Works like followUser but sends deleteFollow with UnfollowUserCallback, which sets info back
     * to not followed.
     */
    public void unfollowUser(UserInfo info) {
        HabitApi.getInstance(this.activity).deleteFollow(new UnfollowUserCallback(this, info), AppPrefs.getUid(this.activity), info.getUserId());
    }
}
