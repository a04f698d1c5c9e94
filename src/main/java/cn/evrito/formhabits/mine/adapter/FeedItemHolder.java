/*
 * Holds the child views of one MessageAdapter row, so the adapter can rebind a recycled row
 * without repeating findViewById. The constructor looks up every view once from the row passed in.
 * findViewById yields null for any id the inflated layout lacks, so a field can be null when the
 * row's layout does not contain it. It also keeps a reference to its owning adapter.
 */
package cn.evrito.formhabits.mine.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;

import com.facebook.drawee.view.SimpleDraweeView;

class FeedItemHolder {

	final MessageAdapter adapter;
		TextView commentText;// 评论
		SimpleDraweeView imageView;

		TextView response;
		TextView commentView;
		RelativeLayout readLayout;
		TextView record;
		SimpleDraweeView avatar;

		TextView nickname;

		TextView commentContent;

		Button followButton;

		TextView commentUser;

		ImageView likeIcon;
		ImageView attentionIcon;
		TextView recordZan;

		TextView recordAttention;

		TextView habitName;
		TextView habitDays;

		TextView feedContent;

		LinearLayout feedBottom;

		public FeedItemHolder(MessageAdapter adapter, View v) {
		this.adapter = adapter;
		avatar = (SimpleDraweeView) v.findViewById(R.id.message_avtar);
		// likeIcon and recordZan form one icon-and-text pair (message_item_iv_zan,
		// message_record_zan); attentionIcon and recordAttention form the matching pair for
		// attention.
		likeIcon = (ImageView) v.findViewById(R.id.message_item_iv_zan);
		nickname = (TextView) v.findViewById(R.id.message_nickname);
		record = (TextView) v.findViewById(R.id.message_record);
		recordAttention = (TextView) v.findViewById(R.id.message_record_attention);
		attentionIcon = (ImageView) v.findViewById(R.id.message_item_iv_attention);
		recordZan = (TextView) v.findViewById(R.id.message_record_zan);
		commentView = (TextView) v.findViewById(R.id.message_comment);
		response = (TextView) v.findViewById(R.id.message_resonpse);
		commentContent = (TextView) v.findViewById(R.id.message_comment_content);
		imageView = (SimpleDraweeView) v.findViewById(R.id.message_imageview);
		followButton = (Button) v.findViewById(R.id.message_btn_attion);
		feedContent = (TextView) v.findViewById(R.id.message_feed_content);
		recordAttention = (TextView) v.findViewById(R.id.message_record_attention);

		readLayout = (RelativeLayout) v.findViewById(R.id.rl_is_read);

		// commentText binds R.id.comment_content, while commentContent binds
		// R.id.message_comment_content and commentView binds R.id.message_comment; match them by
		// id, not by name.
		commentText = (TextView) v.findViewById(R.id.comment_content);
		commentUser = (TextView) v.findViewById(R.id.comment_username);

		habitName = (TextView) v.findViewById(R.id.message_item_habit);
		habitDays = (TextView) v.findViewById(R.id.message_habit_days);

		feedBottom = (LinearLayout) v.findViewById(R.id.message_feed_botom);
	}
}
