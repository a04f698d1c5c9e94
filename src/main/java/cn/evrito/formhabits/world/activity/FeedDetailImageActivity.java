/*
 * Shows the detail screen for one image feed post: the publisher header, a coloured habit-target
 * badge, the feed image, a row of up to six liker avatars and the comment list, plus a comment
 * input with an emoji panel. onCreate reads the feed from the intent. loadFeedDetail then either
 * binds a cached JSON copy straight away or waits for the network, and in both cases it requests
 * fresh details through HabitApi with a callback object. Likes and comments change the shared
 * feedInfo in place, then redraw through refreshThumbsUp or refreshComments and send a request.
 * replyPosition carries the chosen comment from onCommentClicked to sendComment.
 */
package cn.evrito.formhabits.world.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.ClickableText;
import cn.evrito.formhabits.bean.FeedComment;
import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.socialaccount.CustomAlertDialog;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CacheManager;
import cn.evrito.formhabits.util.CommonUtils;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.util.KeyboardUtils;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;

import java.util.ArrayList;

public class FeedDetailImageActivity extends BaseActivity {

	ImageView feedImage;

	private SimpleDraweeView avatarView;

	private TextView nickNameView;

	private TextView sendTimeView;

	private TextView habitNameView;

	private TextView feedContentView;

	private TextView addressView;

	ImageView thumbsUpIcon;

	private TextView thumbsUpText;

	ImageView commentIcon;

	ImageView shareIcon;

	private LinearLayout thumbsUpLayout;

	private TextView thumbsUpMoreText;

	private LinearLayout commentLayout;

	private RelativeLayout thumbsUpRow;

	private LinearLayout commentRow;

	private LinearLayout thumbsUpButtonLayout;

	private LinearLayout commentButtonLayout;

	private LinearLayout shareLayout;

	EmojiconEditText commentEditText;

	private RelativeLayout habitTargetBg;
	private TextView habitNameLabel;
	private TextView targetDaysView;
	private TextView totalDaysView;

	RelativeLayout commentInputLayout;

	private RelativeLayout feedDetailLayout;

	EmojIconActions emojiPanel;

	private Drawable thumbsUpDrawable;

	private Drawable thumbsUpDefaultDrawable;

	/**
	 * Read from the "show_key_board" intent extra in onCreate; defaults to false when the extra is
	 * absent.
	 */
	private boolean showKeyboardOnStart = false;

	private TextView sendButton;

	private Handler handler = new FeedDetailImageHandler(this);

	// position of the comment being replied to, -1 for none
	int replyPosition = -1;

	/**
	 * The feed being shown. It starts as the intent extra, is replaced by the parsed cache copy
	 * when one exists, and is then changed in place by the like and comment actions.
	 */
	FeedInfoRes feedInfo;

	ArrayList<HabitInfo> habitList;

	CacheManager cacheManager;
	/**
	 * Raw JSON read from CacheManager under the key "getFeedDetails" plus the feed id; null means
	 * nothing was cached.
	 */
	String cachedFeedJson;

	/**
	 * On create
	 *
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleWithListener("动态详情", new BackClickListener(this));
		// The cache must exist before loadFeedDetail runs, because that method reads from it
		// straight away.
		cacheManager = CacheManager.getInstance(this);
		showKeyboardOnStart = getIntent().getBooleanExtra("show_key_board",
				false);
		thumbsUpDrawable = getResources().getDrawable(R.mipmap.btn_feed_zan2);
		thumbsUpDrawable.setBounds(0, thumbsUpDrawable.getIntrinsicWidth(), 0,
				thumbsUpDrawable.getIntrinsicHeight());
		thumbsUpDefaultDrawable = getResources().getDrawable(
				R.mipmap.btn_feed_zan1);
		thumbsUpDefaultDrawable.setBounds(0,
				thumbsUpDrawable.getIntrinsicWidth(), 0,
				thumbsUpDrawable.getIntrinsicHeight());
		habitList = AppPrefs.getJoinedHabits(this);
		// loadFeedDetail calls getFeedId on this value, so the "feed_detail" extra has to be
		// present and be a FeedInfoRes.
		feedInfo = (FeedInfoRes) getIntent().getSerializableExtra("feed_detail");
		loadFeedDetail();
	}

	public void loadFeedDetail() {
		// For a feed id of 42 the key is "getFeedDetails42".
		cachedFeedJson = cacheManager.get("getFeedDetails" + feedInfo.getFeedId());
		// With no cached copy, no views are bound here; only the loading progress is shown while
		// the request runs.
		if (cachedFeedJson == null) {
			fetchFeedDetail(true);
		} else {
			// The cached copy replaces the intent object, so the screen first shows cached data
			// rather than the passed-in summary.
			feedInfo = JSON.parseObject(cachedFeedJson, FeedInfoRes.class);
			bindViews();
			// The refresh still runs after a cache hit, but with showLoading false, so no progress
			// dialog covers the screen that is already bound.
			fetchFeedDetail(false);
		}
	}

	/**
	 * Bind views
	 */
	final void bindViews() {
		// Inflates the layout into the base activity's body. Every view field below is only valid
		// after this call, and the refresh methods depend on them.
		setMainBody(R.layout.activity_feed_detail_image);
		feedDetailLayout = (RelativeLayout) findViewById(R.id.rl_feed_detail);
		feedImage = (ImageView) findViewById(R.id.sdv_feed_img);
		avatarView = (SimpleDraweeView) findViewById(R.id.sdv_avatar);
		nickNameView = (TextView) findViewById(R.id.tv_nick_name);
		sendTimeView = (TextView) findViewById(R.id.tv_send_time);

		habitTargetBg = (RelativeLayout) findViewById(R.id.habit_target_bg);
		habitNameLabel = (TextView) findViewById(R.id.tv_habit_name);
		targetDaysView = (TextView) findViewById(R.id.tv_target_days);
		totalDaysView = (TextView) findViewById(R.id.tv_total_days);

		habitNameView = (TextView) findViewById(R.id.tv_habit_name);
		feedContentView = (TextView) findViewById(R.id.ctv_feed_content);

		addressView = (TextView) findViewById(R.id.tv_address);
		thumbsUpIcon = (ImageView) findViewById(R.id.iv_zan);
		thumbsUpText = (TextView) findViewById(R.id.tv_zan);
		commentIcon = (ImageView) findViewById(R.id.iv_ping);
		shareIcon = (ImageView) findViewById(R.id.iv_share);
		thumbsUpLayout = (LinearLayout) findViewById(R.id.ll_thumbs_up_layout);
		thumbsUpMoreText = (TextView) findViewById(R.id.tv_zan_more);
		commentLayout = (LinearLayout) findViewById(R.id.ll_comment_layout);
		thumbsUpRow = (RelativeLayout) findViewById(R.id.rl_thumbs_up_row);
		commentRow = (LinearLayout) findViewById(R.id.ll_comment_row);
		thumbsUpButtonLayout = (LinearLayout) findViewById(R.id.ll_zan);
		commentButtonLayout = (LinearLayout) findViewById(R.id.ll_ping);
		shareLayout = (LinearLayout) findViewById(R.id.ll_share);

		sendButton = (TextView) findViewById(R.id.btn_send);
		// set emotion panel
		ImageView emotionIcon = (ImageView) findViewById(R.id.img_comment_emotion);
		commentEditText = (EmojiconEditText) findViewById(R.id.edt_comment);
		// Ties the emoji panel to the root layout, the comment field and the emotion icon, so that
		// tapping the icon switches between emoji panel and keyboard for this field.
		emojiPanel = new EmojIconActions(this, feedDetailLayout,
				commentEditText, emotionIcon);
		emojiPanel.ShowEmojIcon();
		emojiPanel.setKeyboardListener(new EmojiKeyboardListener(this));

		commentInputLayout = (RelativeLayout) findViewById(R.id.rl_comment);

		habitTargetBg.setOnClickListener(new HabitEntryClickListener(this));

		feedContentView.setOnLongClickListener(new CopyContentLongClickListener(this));

		// The action buttons get listeners only when a feed is present; otherwise they stay inert.
		if (feedInfo != null) {
			sendButton.setOnClickListener(new SendCommentListener(this));

			// zan
			thumbsUpButtonLayout.setOnClickListener(new ThumbsUpForwardListener(this));

			shareLayout.setOnClickListener(new ShareFeedClickListener(this));

			commentButtonLayout.setOnClickListener(new CommentForwardListener(this));
		}

		if (feedInfo != null) {
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisc(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.showImageOnLoading(R.drawable.new_defalut_feed_loading)
					.build();
			// The image is requested scaled to 94% of the screen width. The int arithmetic runs
			// before string concatenation, so a width of 1080 gives 1080 * 94 / 100 = 1015 and the
			// suffix "/thumbnail/1015x".
			ImageLoader.getInstance()
					.displayImage(AppConfig.imageHost + feedInfo.getFeedImageId()
									+ AppConfig.imageProcessParams + "/thumbnail/" + AppConfig.screenWidth * 94 /100 + "x",
							feedImage, options);

			feedImage.setOnClickListener(new FeedDetailImageShareClickListener(this));

			// Publisher name, avatar and the habit badge are filled only when the feed carries a
			// publisher object; otherwise those views keep their layout defaults.
			UserInfo publisherBO = feedInfo.getPublisherBO();
			if (publisherBO != null) {
				loadImage(6 * screenWidth, 6 * screenWidth, avatarView, publisherBO.getUserAvatarImageId(),
						R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);

				avatarView.setOnClickListener(new AvatarClickListener(this, publisherBO));

				nickNameView.setText(publisherBO.getUserNickName());
				String uhTotaldays = publisherBO.getUhTotaldays();
				habitNameView.setText("坚持“" + feedInfo.getHabitName() + "”");
				totalDaysView.setText(" | 第" + uhTotaldays + "天");
				targetDaysView.setText(" | 目标天数" + feedInfo.getPublisherBO().getUhTargetdays() + "天");

				// Only the target values 7, 21, 56, 100 and 365 restyle the badge background and
				// its three labels. Any other value leaves the layout's default style.
				int uhTargetdays = feedInfo.getPublisherBO().getUhTargetdays();
				if (uhTargetdays == 7 ) {
					habitTargetBg.setBackgroundResource(R.drawable.new_btn_border_target_21);
					habitNameLabel.setTextColor(getResources().getColor(R.color.new_font_color_6));
					targetDaysView.setTextColor(getResources().getColor(R.color.new_font_color_6));
					totalDaysView.setTextColor(getResources().getColor(R.color.new_font_color_6));
				} else if (uhTargetdays == 21) {
					habitTargetBg.setBackgroundResource(R.drawable.new_btn_border_target_7);
					habitNameLabel.setTextColor(getResources().getColor(R.color.new_font_color_10));
					targetDaysView.setTextColor(getResources().getColor(R.color.new_font_color_10));
					totalDaysView.setTextColor(getResources().getColor(R.color.new_font_color_10));
				} else if (uhTargetdays == 56) {
					habitTargetBg.setBackgroundResource(R.drawable.new_btn_border_target_56);
					habitNameLabel.setTextColor(getResources().getColor(R.color.new_font_color_7));
					targetDaysView.setTextColor(getResources().getColor(R.color.new_font_color_7));
					totalDaysView.setTextColor(getResources().getColor(R.color.new_font_color_7));
				} else if (uhTargetdays == 100) {
					habitTargetBg.setBackgroundResource(R.drawable.new_btn_border_target_100);
					habitNameLabel.setTextColor(getResources().getColor(R.color.new_font_color_9));
					targetDaysView.setTextColor(getResources().getColor(R.color.new_font_color_9));
					totalDaysView.setTextColor(getResources().getColor(R.color.new_font_color_9));
				} else if (uhTargetdays == 365) {
					habitTargetBg.setBackgroundResource(R.drawable.new_btn_border_target_365);
					habitNameLabel.setTextColor(getResources().getColor(R.color.new_font_color_8));
					targetDaysView.setTextColor(getResources().getColor(R.color.new_font_color_8));
					totalDaysView.setTextColor(getResources().getColor(R.color.new_font_color_8));
				}
			}

			sendTimeView.setText(feedInfo.getCreatedAt());

			habitNameLabel.setText(feedInfo.getHabitName());

			// An empty or null content hides the text view entirely, so it takes no space in the
			// layout.
			if (!TextUtils.isEmpty(feedInfo.getFeedContent())) {
				feedContentView.setVisibility(View.VISIBLE);
				feedContentView.setText((feedInfo.getFeedContent()));
			} else {
				feedContentView.setVisibility(View.GONE);
			}

			StringBuffer addressBuffer = new StringBuffer();
			if (feedInfo.getPublishAddressInfo() != null && !TextUtils.isEmpty(feedInfo.getPublishAddressInfo()
					.getFeedCity())) {
				addressBuffer.append(feedInfo.getPublishAddressInfo().getFeedCity());
			} else if (feedInfo.getPublishAddressInfo() != null && !TextUtils.isEmpty(feedInfo.getPublishAddressInfo()
					.getFeedBusinessCircle())) {
				addressBuffer.append(feedInfo.getPublishAddressInfo().getFeedBusinessCircle());
			}

			addressView.setVisibility(View.GONE);

			// ======================
			// 点赞
			// ===========================
			thumbsUpIcon.setOnClickListener(new ImagePraiseClickListener(this));
			// Draws the like state from feedInfo. toggleThumbsUp calls this again after each local
			// change.
			refreshThumbsUp();

			commentIcon.setOnClickListener(new ImageCommentClickListener(this));
			refreshComments();

			shareIcon.setOnClickListener(new ShareFeedClickListener(this));
		}
	}

	/**
	 * Toggle thumbs up
	 * @param feedInfo
	 */
	synchronized void toggleThumbsUp(FeedInfoRes feedInfo) {
		// The flag is flipped first, and its new value decides whether the current user is added
		// to or removed from the liker list. The screen is redrawn from the changed feedInfo
		// without waiting for a server reply.
		feedInfo.setThumbsUp(!feedInfo.isThumbsUp());
		if (feedInfo.isThumbsUp()) {
			addSelfToThumbsUp(feedInfo);
		} else {// remove from thumbs up list
			removeSelfFromThumbsUp(feedInfo);
		}
		refreshThumbsUp();
	}

	/**
	 * Add to thumbs up list
	 *
	 * @param feedInfo
	 */
	private void addSelfToThumbsUp(FeedInfoRes feedInfo) {
		// The current user is inserted at the head, so their avatar takes the first of the six
		// slots. The liker list must not be null here.
		UserInfo userInfo = AppPrefs.getUserInfo(this);
		// The count is kept separately from the list. It drives the "more" number in
		// refreshThumbsUp, while the list drives the avatars.
		feedInfo.getFeedStarsList().add(0, userInfo);
		feedInfo.setFeedStarsNums(feedInfo.getFeedStarsNums() + 1);
	}

	/**
	 * Remove from thumbs up list
	 *
	 * @param feedInfo
	 */
	private void removeSelfFromThumbsUp(FeedInfoRes feedInfo) {
		// The count drops by one even when the user is not found in the list.
		feedInfo.setFeedStarsNums(feedInfo.getFeedStarsNums() - 1);
		// index ends at the position of the entry matching the current uid, or at the list size
		// when none matches. For [A, self, B] it stops at 1; with no match it reaches 3, and the
		// size check below then skips the removal.
		int index = 0;
		for (UserInfo inf : feedInfo.getFeedStarsList()) {
			if (inf.getUserId().equals(AppPrefs.getUid(this))) {
				break;
			}
			index += 1;
		}
		if (feedInfo.getFeedStarsList() != null
				&& index < feedInfo.getFeedStarsList().size()) {
			feedInfo.getFeedStarsList().remove(index);
		}
	}

	/**
	 * Refresh thumbs up
	 */
	public void refreshThumbsUp() {
		// Icon and label colour follow only the isThumbsUp flag, not whether the user appears in
		// the list.
		if (feedInfo.isThumbsUp()) {
			thumbsUpIcon.setImageDrawable(thumbsUpDrawable);
			thumbsUpText.setTextColor(getResources().getColor(R.color.new_font_color_3));
		} else {
			thumbsUpIcon.setImageDrawable(thumbsUpDefaultDrawable);
			thumbsUpText.setTextColor(getResources().getColor(R.color.new_font_color_2));
		}

		// Row visibility depends on the list, but the "more" number further down depends on the
		// separate count, so the two can disagree.
		ArrayList<UserInfo> thumbsUpList = feedInfo.getFeedStarsList();
		if (thumbsUpList != null && thumbsUpList.size() > 0) {
			thumbsUpRow.setVisibility(View.VISIBLE);

			// All six slots are made invisible first. The loop then shows only as many slots as
			// there are likers, so slots left over from a longer earlier list do not stay visible.
			ArrayList<SimpleDraweeView> thumbsUpAvatarList = new ArrayList<>();
			SimpleDraweeView thumbsUpAvatar1 = (SimpleDraweeView) thumbsUpLayout.findViewById(R.id.sdf_thumbs_up_avatar_1);
			thumbsUpAvatar1.setVisibility(View.INVISIBLE);
			thumbsUpAvatarList.add(thumbsUpAvatar1);

			SimpleDraweeView thumbsUpAvatar2 = (SimpleDraweeView) thumbsUpLayout.findViewById(R.id.sdf_thumbs_up_avatar_2);
			thumbsUpAvatar2.setVisibility(View.INVISIBLE);
			thumbsUpAvatarList.add(thumbsUpAvatar2);

			SimpleDraweeView thumbsUpAvatar3 = (SimpleDraweeView) thumbsUpLayout.findViewById(R.id.sdf_thumbs_up_avatar_3);
			thumbsUpAvatar3.setVisibility(View.INVISIBLE);
			thumbsUpAvatarList.add(thumbsUpAvatar3);

			SimpleDraweeView thumbsUpAvatar4 = (SimpleDraweeView) thumbsUpLayout.findViewById(R.id.sdf_thumbs_up_avatar_4);
			thumbsUpAvatar4.setVisibility(View.INVISIBLE);
			thumbsUpAvatarList.add(thumbsUpAvatar4);

			SimpleDraweeView thumbsUpAvatar5 = (SimpleDraweeView) thumbsUpLayout.findViewById(R.id.sdf_thumbs_up_avatar_5);
			thumbsUpAvatar5.setVisibility(View.INVISIBLE);
			thumbsUpAvatarList.add(thumbsUpAvatar5);

			SimpleDraweeView thumbsUpAvatar6 = (SimpleDraweeView) thumbsUpLayout.findViewById(R.id.sdf_thumbs_up_avatar_6);
			thumbsUpAvatar6.setVisibility(View.INVISIBLE);
			thumbsUpAvatarList.add(thumbsUpAvatar6);

			// Slots from the list size up to 6 get the default avatar but stay invisible. With 2
			// likers, slots 0 and 1 show user avatars, and slots 2 to 5 stay hidden. Each avatar
			// is screenWidth / 8 square, for example 1080 / 8 = 135.
			for (int i = 0; i < 6; i++) {
				if (i < thumbsUpList.size()) {
					thumbsUpAvatarList.get(i).setVisibility(View.VISIBLE);
					UserInfo user = thumbsUpList.get(i);
					if (!TextUtils.isEmpty(user.getUserAvatarImageId())) {
						// The avatar size is screenWidth / 8 in integer division, so a screenWidth below
						// 8 gives 0.
						loadImage((screenWidth / 8), (screenWidth / 8), thumbsUpAvatarList.get(i), user.getUserAvatarImageId(),
								R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);
					} else {
						loadImage(screenWidth / 8, screenWidth / 8,
								thumbsUpAvatarList.get(i), R.mipmap.icon_avatar_default,
								R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);
					}
					thumbsUpAvatarList.get(i).setOnClickListener(new UserInfoClickListener(this, user));
				} else {
					loadImage(screenWidth / 8, screenWidth / 8,
							thumbsUpAvatarList.get(i), R.mipmap.icon_avatar_default,
							R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);
				}
			}
		} else {
			thumbsUpRow.setVisibility(View.GONE);
		}

		// More than six likes shows the total count as plain text. A count of 9 shows "9" next to
		// the six avatars.
		if (feedInfo.getFeedStarsNums() > 6) {
			thumbsUpMoreText.setVisibility(View.VISIBLE);
			thumbsUpMoreText.setText(feedInfo.getFeedStarsNums() + "");
			thumbsUpMoreText.setOnClickListener(new ThumbsUpListClickListener(this));
		} else {
			thumbsUpMoreText.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * 发送点赞请求
	 *
	 * @param feedInfo
	 * @param cancelThumbsUp
	 */
	public synchronized void sendThumbsUpRequest(FeedInfoRes feedInfo,
			final boolean cancelThumbsUp) {
		// The local variable shadows the handler field. The callback gets this feed object so it
		// can act on that feed when the response arrives.
		FeedStatusCallback handler = new FeedStatusCallback(this, feedInfo);
		HabitApi.getInstance(this).thumbsUpFeed(handler,
				AppPrefs.getUid(this), feedInfo.getFeedId(),
				feedInfo.getPublisherBO().getUserId(), cancelThumbsUp);

	}

	/**
	 * Refresh comments
	 */
	public void refreshComments() {
		// The comment row is built only from the local list, so comments added or deleted locally
		// show up at once.
		ArrayList<FeedComment> commentList = feedInfo.getFeedCommentList();
		if (commentList != null && commentList.size() > 0) {
			commentRow.setVisibility(View.VISIBLE);
			// Clearing before the rebuild keeps a second call from adding duplicate rows.
			commentLayout.removeAllViews();
			for (int i = 0; i < commentList.size(); i++) {
				FeedComment comment = commentList.get(i);

				TextView tv = (TextView) getInflater().inflate(
						R.layout.view_feed_comment, null);
				comment.setFcContent(comment.getFcContent());
				setupCommentText(tv, comment);
				// Each row's listener keeps the comment's list index, which is why the rows are
				// rebuilt after every add or delete: indices shift and old listeners would point
				// at the wrong entry.
				tv.setOnClickListener(new CommentOptionClickListener(this, i));
				commentLayout.addView(tv);
			}
		} else {
			commentRow.setVisibility(View.GONE);
		}
	}

	final void sendComment() {
		FeedComment comment = new FeedComment();
		comment.setUserId(AppPrefs.getUid(this));
		comment.setFeedId(feedInfo.getFeedId());
		comment.setFcContent(commentEditText.getText().toString().trim());
		comment.setUserNickName(AppPrefs.getUserInfo(this).getUserNickName());

		// A non-negative replyPosition marks this comment as a reply. The target's id, nickname,
		// avatar and text are copied from the list entry at that index.
		if (replyPosition > -1) {
			comment.setReplyUserId(feedInfo.getFeedCommentList().get(replyPosition).getUserId());
			comment.setReplyUserNickName(feedInfo.getFeedCommentList().get(
					replyPosition).getUserNickName());
			comment.setReplyAvatarImageId(feedInfo.getFeedCommentList().get(replyPosition).getUserAvatarImageId());
			comment.setReplyContent(feedInfo.getFeedCommentList().get(replyPosition).getFcContent());
		}
		// Reset right after use, so the next comment is not also sent as a reply to the same
		// entry.
		replyPosition = -1;

		comment.setPublishUserId(feedInfo.getPublisherBO().getUserId());
		comment.setPublishUserNickName(feedInfo.getPublisherBO().getUserNickName());
		comment.setPublishAvatarImageId(feedInfo.getPublisherBO().getUserAvatarImageId());

		// Adding at index size() appends, so the new comment shows last, matching the order of the
		// list.
		feedInfo.getFeedCommentList().add(
				feedInfo.getFeedCommentList().size(), comment);

		// The list is redrawn and the input cleared before the server call returns, so the comment
		// appears at once whatever the outcome. The callback receives the same comment object.
		refreshComments();
		commentEditText.setText("");
		KeyboardUtils.hideKeyboard(commentEditText, this);
		CommentSubmitCallback commentSubmitCallback = new CommentSubmitCallback(this, comment);
		HabitApi.getInstance(this).postComment(commentSubmitCallback, comment);
		commentInputLayout.setVisibility(View.GONE);
	}

	private void setupCommentText(TextView tv, final FeedComment comment) {
		// Builds the row text from segments. Only the names are coloured and clickable. A reply
		// renders as "X回复Y: text", and a plain comment as "X: text".
		final int color = getResources().getColor(R.color.common_name);
		ArrayList<ClickableText> clickableTexts = new ArrayList<ClickableText>();
		ClickableText clickableText = new ClickableText();
		clickableText.setmText(comment.getUserNickName());
		clickableText.setmTextColor(color);
		clickableText.setmListener(new CommentAuthorClickListener(this, comment, tv));
		clickableTexts.add(clickableText);

		// The "回复" segment and the second name are added only when the comment has a reply
		// nickname.
		if(!TextUtils.isEmpty(comment.getReplyUserNickName())) {
			ClickableText clickableText2 = new ClickableText();
			clickableText2.setmText("回复");
			clickableTexts.add(clickableText2);

			ClickableText clickableText3 = new ClickableText();
			clickableText3.setmText(comment.getReplyUserNickName());
			clickableText3.setmTextColor(color);
			clickableText3.setmListener(new ReplyAuthorClickListener(this, comment, tv));
			clickableTexts.add(clickableText3);
		}

		ClickableText colon = new ClickableText();
		colon.setmText(": ");
		clickableTexts.add(colon);

		ClickableText cl = new ClickableText();
		cl.setmText(comment.getFcContent());
		clickableTexts.add(cl);
		CommonUtils
				.setClickableText(FeedDetailImageActivity.this, tv, clickableTexts);
	}

	/**
	 * Tapping a comment shows the input row and closes the emoji panel, then branches on whether
	 * the comment belongs to the current user.
	 */
	void onCommentClicked(FeedInfoRes feed, int position) {
		if (commentInputLayout.getVisibility() == View.GONE) {
			commentInputLayout.setVisibility(View.VISIBLE);
		}
		emojiPanel.closeEmojIcon();
		// The position is stored first. For the user's own comment it is cleared again, a delete
		// dialog opens instead of the keyboard, and the reply hint is not set.
		replyPosition = position;
		String currentUid = AppPrefs.getUid(this);
		if (!currentUid.equals(feed.getFeedCommentList()
				.get(position).getUserId())) {
			KeyboardUtils.showKeyboard(commentEditText, this);
		}

		// An own comment opens a delete confirmation dialog and clears replyPosition, so sending
		// afterwards posts a plain comment. For someone else's comment, replyPosition stays set
		// and the hint names the person being answered.
		if (feed != null && feed.getFeedCommentList() != null && feed.getFeedCommentList().size() > position) {
			if (currentUid.equals(feed.getFeedCommentList().get(position)
					.getUserId())) {
				replyPosition = -1;
				final CustomAlertDialog deleteDialog = new CustomAlertDialog(
						FeedDetailImageActivity.this);
				View deleteView = LayoutInflater
						.from(FeedDetailImageActivity.this).inflate(
								R.layout.delete_dialog, null, false);
				TextView btnDelTrue = (TextView) deleteView
						.findViewById(R.id.btn_del_true);
				TextView btnDelFalse = (TextView) deleteView
						.findViewById(R.id.btn_del_false);

				btnDelTrue
						.setOnClickListener(new DeleteConfirmClickListener(this,
								feed, position, deleteDialog));
				btnDelFalse.setOnClickListener(new DialogDismissClickListener(this, deleteDialog));
				deleteDialog.setCustomView(deleteView);
				deleteDialog.show();
			} else {
				if (position > -1
						&& feed != null
						&& feed.getFeedCommentList() != null
						&& feed.getFeedCommentList().size() > position
						&& !TextUtils.isEmpty(feed.getFeedCommentList()
								.get(position).getUserId()))
					commentEditText.setHint("回复 "
							+ feed.getFeedCommentList().get(position)
									.getUserNickName());

			}
		}
	}

	/**
	 * A progress dialog stays up while the delete request runs. The callback gets the feed and the
	 * position so it can act on that list entry when the response arrives.
	 */
	void deleteComment(FeedInfoRes feed, int position) {
		showProgress("正在删除评论……", true);
		DeleteCommentCallback deleteCommentCallback = new DeleteCommentCallback(
				FeedDetailImageActivity.this, feed, position);
		// The server deletes by the comment's own id, read here from the list at the given
		// position. The list must still hold that entry at the moment of the call.
		HabitApi.getInstance(this).deleteComment(deleteCommentCallback,
				feed.getFeedCommentList().get(position).getFcId());
	}

	private void fetchFeedDetail(boolean showLoading) {
		if (showLoading) {
			showProgress("加载中...", true);
		}
		// showLoading goes to the callback as well, so the response handler knows whether a
		// progress dialog was opened for this request.
		FeedDetailLoadCallback callback = new FeedDetailLoadCallback(this, showLoading);
		HabitApi.getInstance(this).getFeedDetails(callback,AppPrefs.getUid(this), feedInfo.getFeedId());
	}

	/**
	 * On activity result
	 *
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Handle onBackPressed key
	 */
	@Override
	public void onBackPressed() {
		// The keyboard is hidden before finish() so it does not stay open over the previous
		// screen. super.onBackPressed() is not called.
		KeyboardUtils.hideKeyboard(commentEditText, this);
		finish();
	}

	/**
	 * Resumed
	 */
	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent.onResume is paired with MobclickAgent.onPause in onPause, so each visible
		// period of this screen is tracked.
		MobclickAgent.onResume(this);
		if (this.getInflater() != null) {
			TextView tv = (TextView) getInflater().inflate(
					R.layout.view_feed_comment, null);
			if (tv != null) {
				tv.setClickable(true);
			}
		}
	}

	/**
	 * On Pause
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// commentEditText is assigned only in bindViews, and onCreate skips bindViews when there
		// is no cached copy, so the field can still be null here.
		if (commentEditText != null) {
			KeyboardUtils.hideKeyboard(commentEditText, this);
		}
	}

	/**
	 * On Destroy
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
