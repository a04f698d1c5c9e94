/*
 * Shows one feed post and lets the user like it, comment on it, reply to comments and delete their
 * own comments. onCreate takes the FeedInfoRes from the intent, and loadFeed either draws a cached
 * JSON copy at once and then refreshes quietly, or shows a progress indicator and asks HabitApi
 * for the details. initViews binds every view and listener, then hands off to refreshThumbsUp and
 * refreshComments, which redraw from the shared feedInfo field. Likes and new comments change
 * feedInfo locally and redraw before or alongside their network calls. The reply target is kept in
 * replyPosition, which showCommentMenu sets and sendComment uses and then resets.
 */
package cn.evrito.formhabits.world.activity;

import cn.evrito.formhabits.app.AppConfig;
import android.content.Intent;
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
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.ClickableText;
import cn.evrito.formhabits.bean.FeedComment;
import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.habit.activity.HabitDetailsActivity;
import cn.evrito.formhabits.habit.activity.JoinedHabitStatisticsActivity;
import cn.evrito.formhabits.socialaccount.CustomAlertDialog;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CacheManager;
import cn.evrito.formhabits.util.CommonUtils;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.util.KeyboardUtils;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Fields and methods without private are package-private, so other classes in this package, such
 * as the listeners that are given this, can reach them.
 */
public class FeedDetailActivity extends BaseActivity {

	SimpleDraweeView feedImage;
	private SimpleDraweeView avatarImage;
	private TextView nickNameText;
	private TextView sendTimeText;
	private TextView habitNameText;
	private TextView contentText;
	private TextView addressText;
	ImageView zanIcon;
	private TextView zanText;
	ImageView pingIcon;
	ImageView shareIcon;
	private LinearLayout thumbsUpLayout;
	private TextView zanMoreText;
	private LinearLayout commentLayout;
	private RelativeLayout thumbsUpRow;
	private LinearLayout commentRow;
	private LinearLayout shareLayout;
	private LinearLayout pingLayout;
	private LinearLayout zanLayout;
	/**
	 * This is the single model that every render method reads. loadFeed replaces it with the
	 * parsed cache copy, and toggleThumbsUp, sendComment and the comment menu change it in place.
	 */
	FeedInfoRes feedInfo;
	private ArrayList<HabitInfo> joinedHabits;
	private Drawable likedDrawable;
	private Drawable unlikedDrawable;
	private TextView sendButton;
	EmojiconEditText commentEdit;
	CacheManager cache;
	/**
	 * Holds the raw JSON stored under "getFeedDetails" plus the feed id. A null value means no
	 * cached copy exists, and loadFeed then takes the path that shows a progress indicator.
	 */
	String cachedFeedJson;
	private ImageView hundredsDigit;
	private ImageView tensDigit;
	private ImageView unitsDigit;
	private ImageView circleBackground;
	private ImageView targetBackground;
	private ImageView targetDaysIcon;
	RelativeLayout commentInputLayout;
	private RelativeLayout rootLayout;
	hani.momanii.supernova_emoji_library.Actions.EmojIconActions emojiPanel;
    /**
     * Comes from the "show_key_board" intent extra and defaults to false. When it is true,
     * initViews posts a delayed message to the handler.
     */
    private boolean showKeyboard = false;
    
    /**
     * The handler is built around this activity. It receives the what-code 1000 that initViews
     * posts when showKeyboard is set.
     */
    private Handler handler = new FeedDetailHandler(this);
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitleWithListener("动态详情", new BackClickListener2(this));
		

		// The cache must be assigned before loadFeed runs, because loadFeed reads from it straight
		// away.
		cache = CacheManager.getInstance(this);
		
		// 是否显示键盘
		showKeyboard = getIntent().getBooleanExtra("show_key_board", false);

		likedDrawable = getResources().getDrawable(R.mipmap.btn_feed_zan2);
		likedDrawable.setBounds(0, likedDrawable.getIntrinsicWidth(), 0, likedDrawable.getIntrinsicHeight());
		unlikedDrawable = getResources().getDrawable(R.mipmap.btn_feed_zan1);
		// These joined habits are loaded once here. openHabitDetail searches them to choose which
		// habit screen to open.
		joinedHabits = AppPrefs.getJoinedHabits(this);
		unlikedDrawable.setBounds(0, likedDrawable.getIntrinsicWidth(), 0, likedDrawable.getIntrinsicHeight());

		feedInfo = (FeedInfoRes) getIntent().getSerializableExtra("feed_detail");
		// Without the serialized extra there is nothing to show. The activity toasts and finishes,
		// and the else branch keeps loadFeed from dereferencing a null feedInfo.
		if (feedInfo == null) {
			showToast("数据异常，请稍后重试！");
			this.finish();
		} else {
			loadFeed();
		}
	}

	/**
	 * A cache hit draws the page at once and then calls fetchFeedDetail(false), so no progress
	 * indicator covers the content already shown. A cache miss calls fetchFeedDetail(true) and
	 * leaves the drawing to FeedDetailCallback.
	 */
	public void loadFeed() {

		// The key is built from the id of the intent's feedInfo, so the same key is produced again
		// before the parsed cache copy replaces that object.
		cachedFeedJson = cache.get("getFeedDetails" + feedInfo.getFeedId());
		if (cachedFeedJson == null) {
			// 如果没有缓存的话，显示加载中
			fetchFeedDetail(true);
		} else {
			// 解析并显示
			feedInfo = JSON.parseObject(cachedFeedJson, FeedInfoRes.class);

			// 显示界面组件
			initViews();

			// 发起Api调用，获取最新数据
			fetchFeedDetail(false);
		}
	}

	/**
	 * Finds every view after setMainBody and attaches the listeners. refreshThumbsUp,
	 * refreshComments and the click handlers all use fields assigned here, so this must run before
	 * any of them.
	 */
	final void initViews() {
		// 显示主要内容
		setMainBody(R.layout.activity_feed_detail);

		// 存储控件到域变量
		rootLayout = (RelativeLayout) findViewById(R.id.rl_feed_detail);
		feedImage = (SimpleDraweeView) findViewById(R.id.sdv_feed_img);
		avatarImage = (SimpleDraweeView) findViewById(R.id.sdv_avatar);
		nickNameText = (TextView) findViewById(R.id.tv_nick_name);
		sendTimeText = (TextView) findViewById(R.id.tv_send_time);
		habitNameText = (TextView) findViewById(R.id.tv_habit_name);
		targetDaysIcon = (ImageView) findViewById(R.id.target_days_day);
		contentText = (TextView) findViewById(R.id.ctv_feed_content);
		addressText = (TextView) findViewById(R.id.tv_address);
		zanIcon = (ImageView) findViewById(R.id.iv_zan);
		zanText = (TextView) findViewById(R.id.tv_zan);
		pingIcon = (ImageView) findViewById(R.id.iv_ping);
		shareIcon = (ImageView) findViewById(R.id.iv_share);
		hundredsDigit = (ImageView) findViewById(R.id.target_days_hundred);
		tensDigit = (ImageView) findViewById(R.id.target_days_ten);
		unitsDigit = (ImageView) findViewById(R.id.target_days_bit);
		circleBackground = (ImageView) findViewById(R.id.target_circle_backgroud);
		targetBackground = (ImageView) findViewById(R.id.target_backgroud);

		// 点赞数组里的控件串
		thumbsUpLayout = (LinearLayout) findViewById(R.id.ll_thumbs_up_layout);
		// “更多人赞”的控件
		zanMoreText = (TextView) findViewById(R.id.tv_zan_more);
		// 评论内容区的容器
		commentLayout = (LinearLayout) findViewById(R.id.ll_comment_layout);
		thumbsUpRow = (RelativeLayout) findViewById(R.id.rl_thumbs_up_row);
		commentRow = (LinearLayout) findViewById(R.id.ll_comment_row);

		zanLayout = (LinearLayout) findViewById(R.id.ll_zan);
		pingLayout = (LinearLayout) findViewById(R.id.ll_ping);
		shareLayout = (LinearLayout) findViewById(R.id.ll_share);
		sendButton = (TextView) findViewById(R.id.btn_send);
		ImageView emotionButton = (ImageView) findViewById(R.id.img_comment_emotion);
		commentEdit = (EmojiconEditText)findViewById(R.id.edt_comment);
		// The emoji panel is bound to the root layout, the comment edit box and the emotion
		// button. EmojiPanelListener receives its keyboard events.
		emojiPanel = new hani.momanii.supernova_emoji_library.Actions.EmojIconActions(this, rootLayout, commentEdit, emotionButton);		
		emojiPanel.ShowEmojIcon();
		emojiPanel.setKeyboardListener(new EmojiPanelListener(this));
		commentInputLayout = (RelativeLayout) findViewById(R.id.rl_comment);

		contentText.setOnLongClickListener(new CopyContentLongClickListener2(this));
		
		if (showKeyboard) {
            // Instead of acting inline, this posts what-code 1000 to FeedDetailHandler with a 10
            // ms delay.
            handler.sendEmptyMessageDelayed(1000, 10);
        }	
	

		// Only the listeners, the feed image and the publisher section are guarded here. The code
		// after this block reads feedInfo without a check.
		if (feedInfo != null) {
			
			sendButton.setOnClickListener(new SendCommentClickListener(this));
			
			zanLayout.setOnClickListener(new PraiseButtonClickListener(this));

			shareLayout.setOnClickListener(new ShareButtonClickListener(this));
			
			pingLayout.setOnClickListener(new CommentButtonClickListener(this));
			

			// 动态图片
			if (!TextUtils.isEmpty(feedInfo.getFeedImageId()) && !"0".equals(feedInfo.getFeedImageId())) {
				// Requests four sixths of screenWidth in each dimension, e.g. 600 gives 400.
				loadImage(screenWidth * 4 / 6, screenWidth * 4 / 6, feedImage, AppConfig.imageHost + feedInfo.getFeedImageId(), R.drawable.feed_loading, ScalingUtils.ScaleType.CENTER_CROP);
				// An image id that is empty or equal to "0" means the post has no image, and the
				// view is then GONE rather than left as an empty frame.
				feedImage.setVisibility(View.VISIBLE);
			} else {
				feedImage.setVisibility(View.GONE);
			}
			
			feedImage.setOnClickListener(new FeedDetailShareClickListener(this));

			// 动态头像，可点击用于看用户信息
			UserInfo sender = feedInfo.getPublisherBO();
			// When there is no publisher, the avatar, nickname, target icon, colour and day digits
			// all keep their layout defaults.
			if (sender != null) {
				// Six times screenWidth, e.g. 100 gives 600.
				loadImage(screenWidth * 3 * 2, screenWidth * 3 * 2, avatarImage, sender.getUserAvatarImageId(), R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);
				avatarImage.setOnClickListener(new OpenUserInfoListener(this, sender));

				// 动态发送者的昵称
				nickNameText.setText(sender.getUserNickName());

				// A target of 0 and a target of 365 show the same 365 icon. Any value other than
				// 0, 7, 21, 56, 100 or 365 leaves the icon unchanged.
				int uhTargetdays = feedInfo.getPublisherBO().getUhTargetdays();
				

				if (uhTargetdays == 0) {
					targetDaysIcon.setImageResource(R.mipmap.mubiao365);


				} else if (uhTargetdays == 7) {
					targetDaysIcon.setImageResource(R.mipmap.mubiao7);


				} else if (uhTargetdays == 21) {
					targetDaysIcon.setImageResource(R.mipmap.mubiao21);


				} else if(uhTargetdays == 56) {
					targetDaysIcon.setImageResource(R.mipmap.mubiao56);


				} else if(uhTargetdays == 100) {
					targetDaysIcon.setImageResource(R.mipmap.mubiao100);


				} else if(uhTargetdays == 365) {
					targetDaysIcon.setImageResource(R.mipmap.mubiao365);


				}

				// 设置目标背景圆
				if (uhTargetdays == 7) {
					targetBackground.setImageResource(R.mipmap.target_days_circle7);
					habitNameText.setTextColor(getResources().getColor(R.color.new_font_color_6));
				} else if (uhTargetdays == 21) {
					targetBackground.setImageResource(R.mipmap.target_days_circle21);
					habitNameText.setTextColor(getResources().getColor(R.color.new_font_color_10));
				} else if(uhTargetdays == 56) {
					targetBackground.setImageResource(R.mipmap.target_days_circle56);
					habitNameText.setTextColor(getResources().getColor(R.color.new_font_color_7));
				} else if(uhTargetdays == 100) {
					targetBackground.setImageResource(R.mipmap.target_days_circle100);
					habitNameText.setTextColor(getResources().getColor(R.color.new_font_color_9));
				} else if(uhTargetdays == 365) {
					targetBackground.setImageResource(R.mipmap.target_days_circle365);
					habitNameText.setTextColor(getResources().getColor(R.color.new_font_color_8));
				}

				// Integer.parseInt throws NumberFormatException when the total-days string is null
				// or not a number.
				String targetDaysStr = sender.getUhTotaldays();
				int targetDays = Integer.parseInt(targetDaysStr);
				// Splits the total into decimal digits. For example, 123 gives 1, 2 and 3, so all
				// three digit views show; 45 gives 0, 4 and 5, so only tens and units show; 7
				// shows only the units view. A total of 1000 or more gives a hundreds value of 10
				// or more, which matches no case in setDigitImage.
				int hundred = targetDays / 100;
				int ten = targetDays / 10 % 10;
				int unit = targetDays % 10;
				// 先判断百位
				if (hundred != 0) {
					hundredsDigit.setVisibility(View.VISIBLE);
					tensDigit.setVisibility(View.VISIBLE);
					unitsDigit.setVisibility(View.VISIBLE);
					setDigitImage(hundredsDigit, hundred);
					setDigitImage(tensDigit, ten);
					setDigitImage(unitsDigit, unit);
				} else {
					if (ten != 0) {
						tensDigit.setVisibility(View.VISIBLE);
						unitsDigit.setVisibility(View.VISIBLE);
						setDigitImage(tensDigit, ten);
						setDigitImage(unitsDigit, unit);
					} else {
						unitsDigit.setVisibility(View.VISIBLE);
						setDigitImage(unitsDigit, unit);
					}
				}
			}

			targetBackground.setOnClickListener(new FeedOptionsClickListener(this));
			
		}

		// 发布时间
		sendTimeText.setText(feedInfo.getCreatedAt());

		// 习惯名字
		habitNameText.setText(feedInfo.getHabitName());

		// 习惯打开
		habitNameText.setOnClickListener(new FeedMoreClickListener(this));

		// 动态内容
		if (!TextUtils.isEmpty(feedInfo.getFeedContent())) {
			contentText.setVisibility(View.VISIBLE);

			contentText.setText(feedInfo.getFeedContent());
		}

		// 位置（拼接后不显示）
		StringBuffer address = new StringBuffer();
		if (feedInfo.getPublishAddressInfo() != null && !TextUtils.isEmpty(feedInfo.getPublishAddressInfo().getFeedCity())) {
			address.append(feedInfo.getPublishAddressInfo().getFeedCity());
		} else if (feedInfo.getPublishAddressInfo() != null && !TextUtils.isEmpty(feedInfo.getPublishAddressInfo().getFeedBusinessCircle())) {
			address.append(feedInfo.getPublishAddressInfo().getFeedBusinessCircle());
		}
		addressText.setVisibility(View.GONE);

		// 赞
		zanIcon.setOnClickListener(new ThumbsUpClickListener(this));
		// 显示“赞”的状态和赞列表
		refreshThumbsUp();

		// 评论
		pingIcon.setOnClickListener(new CommentClickListener(this));
		// 刷新评论列表
		refreshComments();

		// 分享
		shareIcon.setOnClickListener(new ShareFeedClickListener2(this));
	}

	/**
	 * The like icon and the text colour follow isThumbsUp. The avatar row is redrawn from
	 * feedStarsList, and the "more" counter follows feedStarsNums. Both come from feedInfo, so
	 * toggleThumbsUp can simply call this method after changing them.
	 */
	public void refreshThumbsUp() {
		if (feedInfo.isThumbsUp()) {
			zanIcon.setImageDrawable(likedDrawable);
			zanText.setTextColor(getResources().getColor(R.color.new_font_color_3));
		} else {
			zanIcon.setImageDrawable(unlikedDrawable);
			zanText.setTextColor(getResources().getColor(R.color.new_font_color_2));
		}

		// 点赞列表
		ArrayList<UserInfo> thumbsUpList = feedInfo.getFeedStarsList();

		if (thumbsUpList != null && thumbsUpList.size() > 0) {
			// All six avatar slots are first reset to INVISIBLE, so that slots filled by an
			// earlier, longer list do not stay on screen.
			thumbsUpRow.setVisibility(View.VISIBLE);

			ArrayList<SimpleDraweeView> thumbsUpIcons = new ArrayList<SimpleDraweeView>();
			SimpleDraweeView icon1 = (SimpleDraweeView) thumbsUpLayout.findViewById(R.id.sdf_thumbs_up_avatar_1);
			icon1.setVisibility(View.INVISIBLE);
			thumbsUpIcons.add(icon1);
			SimpleDraweeView icon2 = (SimpleDraweeView) thumbsUpLayout.findViewById(R.id.sdf_thumbs_up_avatar_2);
			icon2.setVisibility(View.INVISIBLE);
			thumbsUpIcons.add(icon2);
			SimpleDraweeView icon3 = (SimpleDraweeView) thumbsUpLayout.findViewById(R.id.sdf_thumbs_up_avatar_3);
			icon3.setVisibility(View.INVISIBLE);
			thumbsUpIcons.add(icon3);
			SimpleDraweeView icon4 = (SimpleDraweeView) thumbsUpLayout.findViewById(R.id.sdf_thumbs_up_avatar_4);
			icon4.setVisibility(View.INVISIBLE);
			thumbsUpIcons.add(icon4);
			SimpleDraweeView icon5 = (SimpleDraweeView) thumbsUpLayout.findViewById(R.id.sdf_thumbs_up_avatar_5);
			icon5.setVisibility(View.INVISIBLE);
			thumbsUpIcons.add(icon5);
			SimpleDraweeView icon6 = (SimpleDraweeView) thumbsUpLayout.findViewById(R.id.sdf_thumbs_up_avatar_6);
			icon6.setVisibility(View.INVISIBLE);
			thumbsUpIcons.add(icon6);

			// At most six likers are shown. With three likers, slots 0 to 2 become visible and
			// open that user's profile when tapped, while slots 3 to 5 get the default avatar and
			// stay invisible.
			for (int j = 0; j < 6; j++) {
				if (j < thumbsUpList.size()) {
					thumbsUpIcons.get(j).setVisibility(View.VISIBLE);
					UserInfo userInfo = thumbsUpList.get(j);
					if (!TextUtils.isEmpty(userInfo.getUserAvatarImageId())) {
						// Integer division: a screenWidth of 100 requests 25 and then 12 pixels.
						loadImage(screenWidth / 4 / 2, screenWidth / 4 / 2, thumbsUpIcons.get(j), userInfo.getUserAvatarImageId(),
								R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);
					} else {
						loadImage(screenWidth / 4 / 2, screenWidth / 4 / 2, thumbsUpIcons.get(j), R.mipmap.icon_avatar_default,
								R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);
					}
					thumbsUpIcons.get(j).setOnClickListener(new UserProfileClickListener(this, userInfo));
				} else {
					loadImage(screenWidth / 4 / 2, screenWidth / 4 / 2, thumbsUpIcons.get(j), R.mipmap.icon_avatar_default,
							R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);
				}
			}

		} else {
			thumbsUpRow.setVisibility(View.GONE);
		}

		// The counter uses feedStarsNums, not the list size. A total of 9 shows "9". A total of 6
		// or fewer uses INVISIBLE, so the view keeps its space in the layout.
		if (feedInfo.getFeedStarsNums() > 6) {
			zanMoreText.setVisibility(View.VISIBLE);
			zanMoreText.setText("" + feedInfo.getFeedStarsNums());
			
			zanMoreText.setOnClickListener(new ThumbsUpListOpenListener(this));

		} else {
			zanMoreText.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Flips the liked flag first, so the branch below reads the new state and adds or removes the
	 * current user to match. This method changes only local data and the display; the request to
	 * the server is likeFeed. It is synchronized on the activity.
	 */
	synchronized void toggleThumbsUp(FeedInfoRes feedInfo) {
		feedInfo.setThumbsUp(!feedInfo.isThumbsUp());

		if (feedInfo.isThumbsUp()) {
			addStar(feedInfo);
		} else {
			removeStar(feedInfo);
		}

		refreshThumbsUp();
	}

	/**
	 * Inserting at index 0 puts the current user into the first avatar slot. This requires
	 * feedStarsList to be non-null.
	 */
	private void addStar(FeedInfoRes feedInfo) {
		UserInfo user = AppPrefs.getUserInfo(this);
		feedInfo.getFeedStarsList().add(0, user);

		feedInfo.setFeedStarsNums(feedInfo.getFeedStarsNums() + 1);
	}

	/**
	 * The count is lowered before the search. The loop stops at the first entry whose id equals
	 * the current uid; if no entry matches, index ends equal to the list size and the bounds check
	 * below skips the removal. For example, with the list [A, me, B], index stops at 1 and "me" is
	 * removed.
	 */
	private void removeStar(FeedInfoRes feedInfo) {
		feedInfo.setFeedStarsNums(feedInfo.getFeedStarsNums() - 1);
		int index = 0;
		Iterator<UserInfo> iterator = feedInfo.getFeedStarsList().iterator();
		String uid = AppPrefs.getUid(this);
		while (iterator.hasNext()) {
			UserInfo starUser = iterator.next();
			// Every entry in the list needs a non-null user id here, or equals cannot be called on
			// it.
			if (starUser.getUserId().equals(uid)) {
				break;
			}
			index++;
		}

		if (feedInfo.getFeedStarsList() != null && index < feedInfo.getFeedStarsList().size()) {
			feedInfo.getFeedStarsList().remove(index);
		}
	}

	/**
	 * Maps the values 0 to 9 to digit images. Any other value matches no case and leaves the
	 * current image in place.
	 */
	public void setDigitImage(ImageView imageView, int num) {
		switch (num) {
		case 0:
			imageView.setImageResource(R.mipmap.shuzi_0);
			break;
		case 1:
			imageView.setImageResource(R.mipmap.shuzi_1);
			break;
		case 2:
			imageView.setImageResource(R.mipmap.shuzi_2);
			break;
		case 3:
			imageView.setImageResource(R.mipmap.shuzi_3);
			break;
		case 4:
			imageView.setImageResource(R.mipmap.shuzi_4);
			break;
		case 5:
			imageView.setImageResource(R.mipmap.shuzi_5);
			break;
		case 6:
			imageView.setImageResource(R.mipmap.shuzi_6);
			break;
		case 7:
			imageView.setImageResource(R.mipmap.shuzi_7);
			break;
		case 8:
			imageView.setImageResource(R.mipmap.shuzi_8);
			break;
		case 9:
			imageView.setImageResource(R.mipmap.shuzi_9);
			break;
		}
	}

	/**
	 * The guard checks feedId, not habitId. A joined habit with the same id opens the statistics
	 * screen using the stored HabitInfo. Otherwise a HabitInfo is built from only the id, name and
	 * total count and opens the detail screen. The last argument passed is -1.
	 */
	void openHabitDetail(FeedInfoRes feedInfo) {
		if (!TextUtils.isEmpty(feedInfo.getFeedId())) {
			for (HabitInfo joinedHabit : joinedHabits) {
				if (joinedHabit.getHabitId().equals(feedInfo.getHabitId())) {
					startActivityWithExtra(JoinedHabitStatisticsActivity.class, "habit", joinedHabit, -1);
					return;
				}
			}

			HabitInfo habit = new HabitInfo();
			habit.setHabitId(feedInfo.getHabitId());
			habit.setHabitName(feedInfo.getHabitName());
			habit.setHabitTotalNum(feedInfo.getHabitTotalNum());
			startActivityWithExtra(HabitDetailsActivity.class, "habit", habit, -1);
		}
	}

	/**
	 * Sends the current uid, the feed id, the publisher id and the liked flag to HabitApi.
	 * FeedStatusCallback2 receives the result, and this method does not touch local state.
	 */
	public synchronized void likeFeed(final FeedInfoRes feedInfo, final boolean isLiked) {
		HabitApi.getInstance(this).thumbsUpFeed(new FeedStatusCallback2(this, feedInfo),AppPrefs.getUid(this), feedInfo.getFeedId(), feedInfo.getPublisherBO()
						.getUserId(), isLiked);
	}

	/**
	 * Clears the container and rebuilds every row. Row i gets a PositionClickListener with index
	 * i, so after any insert or removal in feedInfo's comment list this must run again to keep row
	 * indexes matching list indexes.
	 */
	public void refreshComments() {
		ArrayList<FeedComment> comments = feedInfo.getFeedCommentList();
		if (comments != null && comments.size() > 0) {
			commentRow.setVisibility(View.VISIBLE);

			// 先移除掉所有的评论，然后重新加入
			commentLayout.removeAllViews();

			for (int i = 0; i < comments.size(); i++) {
				FeedComment comment = comments.get(i);
				comment.setFcContent(comment.getFcContent());
				TextView commentText = (TextView) getInflater().inflate(R.layout.view_feed_comment, null);
				bindCommentText(commentText, comment);
				commentText.setOnClickListener(new PositionClickListener(this, i));
				commentLayout.addView(commentText);
			}
		} else {
			commentRow.setVisibility(View.GONE);
		}
	}

	/**
	 * 发送评论
	 */
	final void sendComment() {
		
		// The comment is appended to the list and drawn before postComment is called.
		// CommentPostCallback receives the same object that is already in the list.
		FeedComment comment = new FeedComment();
		comment.setUserId(AppPrefs.getUid(this));
		comment.setFeedId(feedInfo.getFeedId());
		comment.setFcContent(commentEdit.getText().toString().trim());
		comment.setUserNickName(AppPrefs.getUserInfo(this).getUserNickName());
		// 回复的用户
		if (replyPosition > -1) {
			comment.setReplyUserId(feedInfo.getFeedCommentList().get(replyPosition).getUserId());
			comment.setReplyUserNickName(feedInfo.getFeedCommentList().get(replyPosition).getUserNickName());
			comment.setReplyAvatarImageId(feedInfo.getFeedCommentList().get(replyPosition).getUserAvatarImageId());
			comment.setReplyContent(feedInfo.getFeedCommentList().get(replyPosition).getFcContent());
		}
		replyPosition = -1;
		comment.setPublishUserId(feedInfo.getPublisherBO().getUserId());
		comment.setPublishUserNickName(feedInfo.getPublisherBO().getUserNickName());
		comment.setPublishAvatarImageId(feedInfo.getPublisherBO().getUserAvatarImageId());
		// Inserting at index size is the same as appending, so the new comment gets the next index
		// that refreshComments gives its row.
		feedInfo.getFeedCommentList().add(feedInfo.getFeedCommentList().size(), comment);
		refreshComments();
		commentEdit.setText("");
		KeyboardUtils.hideKeyboard(commentEdit, this);

		HabitApi.getInstance(this).postComment(new CommentPostCallback(this, comment), comment);

		// 隐藏评论区
		commentInputLayout.setVisibility(View.GONE);

	}

	/**
	 * Assembles the segments in order: the author name, then for replies "回复" and the replied-to
	 * name, then ": " and the content. For example, A replying "hi" to B reads "A回复B: hi". Only
	 * the two names get a colour and a click listener; CommonUtils.setClickableText writes the
	 * combined text into the view.
	 */
	private void bindCommentText(TextView commentText, final FeedComment comment) {
		int authorColor = getResources().getColor(R.color.new_font_color_4);
		ArrayList<ClickableText> texts = new ArrayList<ClickableText>();
		ClickableText comma = null;
		// 先写评论的作者
		ClickableText commenterName = new ClickableText();
		commenterName.setmText(comment.getUserNickName());
		commenterName.setmTextColor(authorColor);
		commenterName.setmListener(new CommentAuthorClickListener2(this, comment, commentText));
		texts.add(commenterName);
		// 写被回复用户的昵称
		if (!TextUtils.isEmpty(comment.getReplyUserNickName())) {
			comma = new ClickableText();
			comma.setmText("回复");
			texts.add(comma);
			ClickableText replierName = new ClickableText();
			replierName.setmText(comment.getReplyUserNickName());
			replierName.setmTextColor(authorColor);
			replierName.setmListener(new ReplyUserClickListener(this, comment, commentText));
			texts.add(replierName);
		}
		comma = new ClickableText();
		comma.setmText(": ");
		texts.add(comma);
		// 写评论的内容
		ClickableText commentContent = new ClickableText();
		commentContent.setmText(comment.getFcContent());
		texts.add(commentContent);
		CommonUtils.setClickableText(this, commentText, texts);

		commentEdit.setCursorVisible(true);
	}

	/**
	 * A value of -1 means there is no reply target. Any other value is an index into feedInfo's
	 * comment list.
	 */
	int replyPosition = -1;

	/**
	 * Opens the input bar and closes the emoji panel. For a comment by someone else, it keeps the
	 * position as the reply target, shows the keyboard and sets the hint to "回复" plus that user's
	 * nickname. For the user's own comment, it clears replyPosition and opens a delete dialog
	 * instead.
	 */
	void showCommentMenu(FeedInfoRes feedInfo, int position) {
		if (commentInputLayout.getVisibility() == View.GONE) {
			commentInputLayout.setVisibility(View.VISIBLE);
		}
		emojiPanel.closeEmojIcon();
		replyPosition = position;

		String uid = AppPrefs.getUid(this);
		if (!uid.equals(feedInfo.getFeedCommentList().get(position).getUserId())) {
			KeyboardUtils.showKeyboard(commentEdit, this);
		}
		if (feedInfo == null || feedInfo.getFeedCommentList() == null || feedInfo.getFeedCommentList().size() <= position) {

		} else {
			// 若是自己的，可直接弹删除框
			if (uid.equals(feedInfo.getFeedCommentList().get(position).getUserId())) {
				replyPosition = -1;
				CustomAlertDialog dialog = new CustomAlertDialog(this);

				View contentView = LayoutInflater.from(this).inflate(R.layout.delete_dialog, null, false);
				TextView delete = (TextView) contentView.findViewById(R.id.btn_del_true);
				TextView cancel = (TextView) contentView.findViewById(R.id.btn_del_false);

				// The confirm listener receives the feed, the position and the dialog, so the
				// chosen position has to still point at the same comment when the user confirms.
				delete.setOnClickListener(new DeleteFeedConfirmListener(this, feedInfo, position, dialog));
				cancel.setOnClickListener(new DialogDismissListener(this, dialog));
				dialog.setCustomView(contentView);
				dialog.show();
			} else if (position > -1 && feedInfo != null && feedInfo.getFeedCommentList() != null && feedInfo.getFeedCommentList().size() > position
					&& !TextUtils.isEmpty(feedInfo.getFeedCommentList().get(position).getUserId())) {

				commentEdit.setHint("回复 " + feedInfo.getFeedCommentList().get(position).getUserNickName());
			}
		}
	}

	/**
	 * Shows a non-default progress indicator and asks HabitApi to delete the comment by its fcId.
	 * DeleteCommentCallback2 receives the same feedInfo and position.
	 */
	void deleteComment(FeedInfoRes feedInfo, int position) {
		showProgress("正在删除评论……", true);
		
		HabitApi.getInstance(this).deleteComment(new DeleteCommentCallback2(this, feedInfo, position), feedInfo.getFeedCommentList().get(position).getFcId());
		
	}

	/**
	 * 获取动态详情
	 * 
	 * @param isLoading 是否显示加载中
	 */
	private void fetchFeedDetail(boolean isLoading) {
		if (isLoading) {
			showProgress("加载中...", true);
		}
		HabitApi.getInstance(this).getFeedDetails(new FeedDetailCallback(this, isLoading), AppPrefs.getUid(this), feedInfo.getFeedId());
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each analytics onResume here is paired with the onPause call in onPause.
		MobclickAgent.onResume(this);
		
		if (getInflater() != null) {
			TextView commentText = (TextView) getInflater().inflate(R.layout.view_feed_comment, null);
			if (commentText != null) {
				commentText.setClickable(true);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
