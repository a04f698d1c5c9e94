/*
 * Binds a list of habit feed posts to recycled list rows and handles the social actions on them:
 * likes, comments, replies, comment deletion, sharing and re-sending posts that have no server id
 * yet. getView fills a cached FeedViewHolder from one FeedInfoRes and attaches listener objects
 * that each receive this adapter, so clicks come back into package methods such as toggleThumbsUp,
 * sendThumbsUp, onCommentClick, showCommentInput, sendComment, deleteComment, publishFeed and
 * openHabit. Most actions change the shared FeedInfoRes in place, call notifyDataSetChanged so the
 * row redraws at once, and then send the matching HabitApi request with a callback object that
 * also holds this adapter. The comment input bar belongs to the hosting BaseActivity, and
 * commentEditText, commentLayout and emojiKeyboard are only set once showCommentInput has run.
 */
package cn.evrito.formhabits.world.feed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.base.FileAwareListAdapter;
import cn.evrito.formhabits.bean.ClickableText;
import cn.evrito.formhabits.bean.FeedComment;
import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.bean.FeedInfoSend;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.habit.activity.HabitDetailsActivity;
import cn.evrito.formhabits.habit.activity.JoinedHabitStatisticsActivity;
import cn.evrito.formhabits.habit.adapter.EmotionAdapter;
import cn.evrito.formhabits.habit.adapter.ViewPagerAdapter;
import cn.evrito.formhabits.socialaccount.CustomAlertDialog;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;
import cn.evrito.formhabits.util.EmojiData;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.util.KeyboardUtils;
import cn.evrito.formhabits.view.CollapsibleTextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Helpers called here without a receiver, such as getInflater, screenWidth, setImage,
 * setFileImage, setResImage, showMessage and startActivityWithExtra, come from the superclass
 * chain, so their sizing and loading rules apply to every image below.
 */
public class FeedAdapter extends FileAwareListAdapter {

    /**
     * The adapter's own list of feeds; setFeeds refills this same object, and getView, getItem and
     * publishFeed all index into it by list position, so positions handed to listeners are only
     * valid until the next setFeeds.
     */
    ArrayList<FeedInfoRes> feeds = new ArrayList<>();
    /**
     * Overwritten with each position bound in getView and returned by getPosition; because the
     * list binds rows in whatever order it needs, this is the row drawn last, not necessarily the
     * one the user touched.
     */
    int currentPosition = 0;

    /**
     * Host screen, used for resources, prefs, the intent, the window's soft-input mode and, after
     * a cast to BaseActivity, the comment input bar; it stays null when the constructor receives a
     * null context.
     */
    Activity activity;
    // 点赞徽标（已赞/点赞）
    private Drawable thumbsUpIdleIcon;
    /**
     * Both like icons are loaded once in the constructor and only swapped per row by isThumbsUp,
     * so binding a row never reloads a drawable.
     */
    private Drawable thumbsUpActiveIcon;
    // 显示习惯动态的TIP
    private int tipMode = -1;
    // 自己加入的习惯的列表
    private ArrayList<HabitInfo> habits;
    private List<String> names = new ArrayList<String>();
    // 动态评论输入框
    EmojiconEditText commentEditText;
    // 评论输入区域
    private RelativeLayout commentLayout;
    /**
     * Held only for other code through getPendingView and setPendingView; nothing in this adapter
     * reads or changes the view itself.
     */
    private View pendingView;
    // 评论输入框的表情键盘
    private hani.momanii.supernova_emoji_library.Actions.EmojIconActions emojiKeyboard;
    /**
     * Built once in the constructor with one grid page per entry of EmojiData.EMOJI_PAGES, in the
     * same order as those pages.
     */
    private ViewPagerAdapter emotionPagerAdapter;
    // 当前用户
    UserInfo currentUser;

    /**
     * When context is null, everything after the superclass call is skipped, leaving activity,
     * both icons, habits, currentUser and emotionPagerAdapter null; every later method that
     * touches them then requires a non-null context here.
     */
    public FeedAdapter(Activity context) {
        super(context);
        if (context != null) {
            activity = context;
            thumbsUpActiveIcon = activity.getResources().getDrawable(R.mipmap.btn_feed_zan2);
            // 点赞徽标（已赞）
            thumbsUpActiveIcon.setBounds(0, thumbsUpActiveIcon.getIntrinsicWidth(), 0, thumbsUpActiveIcon.getIntrinsicHeight());
            // 闲置的点赞徽标
            thumbsUpIdleIcon = activity.getResources().getDrawable(R.mipmap.btn_feed_zan1);
            thumbsUpIdleIcon.setBounds(0, thumbsUpIdleIcon.getIntrinsicWidth(), 0, thumbsUpIdleIcon.getIntrinsicHeight());
            // 自己加入的习惯
            habits = AppPrefs.getJoinedHabits(context);

            // 优先使用Intent传入的用户信息
            currentUser = (UserInfo) activity.getIntent().getSerializableExtra("user_info");
            // The "user_info" extra of the starting intent wins; the stored user from prefs is
            // read only when the intent carried none.
            if (currentUser == null) {
                currentUser = AppPrefs.getUserInfo(activity);
            }

            // 初始化表情适配器
            List<View> views = new ArrayList<View>();
            // One page view per emoji page, so three pages in EmojiData give three grid views at
            // indexes 0, 1 and 2.
            for (int i = 0; i < EmojiData.EMOJI_PAGES.size(); i++) {
                views.add(createEmotionPage(i));
            }
            emotionPagerAdapter = new ViewPagerAdapter(views);
        }
    }

    /**
     * A null argument is ignored, leaving both the current rows and the display untouched; only a
     * non-null list replaces the content and triggers a redraw.
     */
    public void setFeeds(ArrayList<FeedInfoRes> feeds) {
        if (feeds != null) {
            if (this.feeds != null) {
                this.feeds.clear();
            } else {
                this.feeds = new ArrayList<>();
            }

            // ArrayList.clone is shallow, so the adapter's list is independent of the caller's
            // list, but the FeedInfoRes objects are shared, and in-place changes such as like
            // toggles or new comments are visible through the caller's references too.
            this.feeds.addAll((ArrayList<FeedInfoRes>) feeds.clone());
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Returns 0 while feeds is null, so the list asks for no rows in that case.
        return feeds == null ? 0 : feeds.size();
    }

    @Override
    public Object getItem(int index) {
        // No bounds check: index must be below getCount, or the ArrayList throws
        // IndexOutOfBoundsException.
        return feeds.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The position doubles as the row id, so ids shift whenever setFeeds changes the order or
        // length of the list.
        return index;
    }

    /**
     * Chooses which row shows the posting tip in getView: 1 shows it only on position 5, -1 hides
     * it on every row, and any other value shows it only on position 0.
     */
    public void setTipMode(int tipMode) {
        this.tipMode = tipMode;
    }

    /**
     * Binds one feed row: reuses or builds the holder, then fills tip, image, publisher, day
     * counter, text, likes, comments, upload state and the login cover from the feed at position,
     * attaching a fresh listener for each clickable part on every bind.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FeedViewHolder holder;

        // Inflating and calling findViewById happen only when the list hands over no recycled row;
        // the holder is stored as the view's tag so later binds of the same view skip both steps.
        // The pairing of each holder field with a layout id is set only here, so every later use
        // follows these lines rather than the field names.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.view_feed_item, null);

            holder = new FeedViewHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_nick_name);
            holder.commentCountIcon =(ImageView) convertView.findViewById(R.id.target_days_day) ;
            holder.feedImageView = (SimpleDraweeView) convertView.findViewById(R.id.sdv_avatar);
            holder.commentCountText = (TextView) convertView.findViewById(R.id.tv_zan);
            holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.ll_share);
            holder.thumbsLayout = (LinearLayout) convertView.findViewById(R.id.ll_ping);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_show_all_comment);
            holder.userLayout = (LinearLayout) convertView.findViewById(R.id.ll_comment_row);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_send_time);
            holder.moreButton = (ImageView) convertView.findViewById(R.id.iv_share);
            holder.thumbsCountText = (TextView) convertView.findViewById(R.id.tv_zan_more);
            holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.ll_thumbs_up_layout);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl_thumbs_up_row);
            holder.commentIcon = (ImageView) convertView.findViewById(R.id.target_backgroud);
            holder.loadingIcon = (ImageView) convertView.findViewById(R.id.img_post);
            holder.distanceText = (TextView) convertView.findViewById(R.id.tv_post_num);
            holder.contentText = (CollapsibleTextView) convertView.findViewById(R.id.ctv_feed_content);
            holder.commentButton = (ImageView) convertView.findViewById(R.id.iv_ping);
            holder.shareIcon = (ImageView) convertView.findViewById(R.id.target_days_hundred);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.target_circle_backgroud);
            holder.contentLabel = (TextView) convertView.findViewById(R.id.tv_habit_name);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_address);

            holder.thumbsIcon = (ImageView) convertView.findViewById(R.id.target_days_ten);
            holder.moreIcon = (ImageView) convertView.findViewById(R.id.target_days_bit);

            holder.likeIcon = (ImageView) convertView.findViewById(R.id.iv_zan);
            holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.ll_zan);

            holder.shareLayout = (LinearLayout) convertView.findViewById(R.id.ll_comment_layout);

            holder.avatarView = (SimpleDraweeView) convertView.findViewById(R.id.sdv_feed_img);

            holder.expandLayout = (LinearLayout) convertView.findViewById(R.id.ll_uploading);
            holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.ll_uplaod_state);
            holder.expandIcon = (ImageView) convertView.findViewById(R.id.tv_upload_failure);

            // 发布动态的提示
            holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.ll_feed_tips);

            holder.moreImageIcon = (ImageView) convertView.findViewById(R.id.iv_cover);

            convertView.setTag(holder);
        } else {
            holder = (FeedViewHolder) convertView.getTag();
        }

        // Recorded before anything else, including rows whose feed turns out to be null.
        currentPosition = position;
        final FeedInfoRes feedInfo = feeds.get(position);

        // Reset first because a recycled row may still show the tip from the position it was bound
        // to before.
        holder.actionLayout.setVisibility(View.GONE);
        if (tipMode == 1) {
            if (position == 5) {
                holder.actionLayout.setVisibility(View.VISIBLE);
            }
        } else if (tipMode == -1) {
            holder.actionLayout.setVisibility(View.GONE);
        } else {
            if (position == 0) {
                holder.actionLayout.setVisibility(View.VISIBLE);
            } else {
                holder.actionLayout.setVisibility(View.GONE);
            }
        }

        // 设置头上的记录值
        if (feedInfo != null && feedInfo.getHabitId() != null && !"".equals(feedInfo.getRecord()) && feedInfo.getRecord() != null) {
            Integer.parseInt(feedInfo.getHabitId());
            // 记录值显示已停用，始终走默认分支
            switch (-1) {
                case 4:
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText("达成" + feedInfo.getRecord() + "次");
                    holder.loadingIcon.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText("达成" + feedInfo.getRecord() + "分钟");
                    holder.loadingIcon.setVisibility(View.VISIBLE);
                    break;
                case 10:
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText("达成" + feedInfo.getRecord() + "杯");
                    holder.loadingIcon.setVisibility(View.VISIBLE);
                    break;
                case 11:
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText("达成" + feedInfo.getRecord() + "分钟");
                    holder.loadingIcon.setVisibility(View.VISIBLE);
                    break;
                case 15:
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText("达成" + feedInfo.getRecord());
                    holder.loadingIcon.setVisibility(View.VISIBLE);
                    break;
                case 16:
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText("达成" + feedInfo.getRecord());
                    holder.loadingIcon.setVisibility(View.VISIBLE);
                    break;
                case 19:
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText("达成" + feedInfo.getRecord() + "米");
                    holder.loadingIcon.setVisibility(View.VISIBLE);
                    break;
                case 20:
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText("达成" + feedInfo.getRecord() + "下");
                    holder.loadingIcon.setVisibility(View.VISIBLE);
                    break;
                case 22:
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText("达成" + feedInfo.getRecord() + "米");
                    holder.loadingIcon.setVisibility(View.VISIBLE);
                    break;
                case 23:
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText("达成" + feedInfo.getRecord() + "分钟");
                    holder.loadingIcon.setVisibility(View.VISIBLE);
                    break;
                case 25:
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText("达成" + feedInfo.getRecord() + "分钟");
                    holder.loadingIcon.setVisibility(View.VISIBLE);
                    break;
                case 27:
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText("达成" + feedInfo.getRecord() + "Km");
                    holder.loadingIcon.setVisibility(View.VISIBLE);
                    break;
                case 29:
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText("达成" + feedInfo.getRecord() + "Km");
                    holder.loadingIcon.setVisibility(View.VISIBLE);
                    break;
                case 44:
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText("达成" + feedInfo.getRecord() + "个");
                    holder.loadingIcon.setVisibility(View.VISIBLE);
                    break;
                case 46:
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText("达成" + feedInfo.getRecord() + "分钟");
                    holder.loadingIcon.setVisibility(View.VISIBLE);
                    break;
                case 47:
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText("达成" + feedInfo.getRecord() + "分钟");
                    holder.loadingIcon.setVisibility(View.VISIBLE);
                    break;
                case 54:
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText("达成" + feedInfo.getRecord() + "分钟");
                    holder.loadingIcon.setVisibility(View.VISIBLE);
                    break;
                case 55:
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText("达成" + feedInfo.getRecord());
                    holder.loadingIcon.setVisibility(View.VISIBLE);
                    break;
                case 57:
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText("达成" + feedInfo.getRecord() + "分钟");
                    holder.loadingIcon.setVisibility(View.VISIBLE);
                    break;
                case 76:
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText("达成" + feedInfo.getRecord() + "Kg");
                    holder.loadingIcon.setVisibility(View.VISIBLE);
                    break;
                case 96:
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText("达成" + feedInfo.getRecord() + "元");
                    holder.loadingIcon.setVisibility(View.VISIBLE);
                    break;
                case 186:
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText("达成" + feedInfo.getRecord() + "分钟");
                    holder.loadingIcon.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.distanceText.setVisibility(View.GONE);
                    holder.loadingIcon.setVisibility(View.GONE);
                    break;
            }
        }

        // A null feed skips all content binding; only the login cover at the end is updated for
        // such a row.
        if (feedInfo != null) {

            holder.contentText.setOnClickListener(new FeedDetailClickListener(this, feedInfo, position));

            holder.contentText.setOnLongClickListener(new FeedContentCopyListener(this, feedInfo));

            holder.imageLayout.setOnClickListener(new ForwardClickListener(this, holder));

            holder.commentLayout.setOnClickListener(new MoreButtonClickForwarder(this, holder));

            holder.thumbsLayout.setOnClickListener(new CommentButtonClickForwarder(this, holder));

            //设置目标天数的图标
            int targetDays = feedInfo.getPublisherBO().getUhTargetdays();
            // Only the exact targets 7, 21, 56, 100 and 365 have a badge image; 0 or any other
            // value skips these calls and the icon keeps whatever it last showed.
            if (targetDays != 0) {
                if (targetDays == 7) {
                    holder.commentCountIcon.setImageResource(R.mipmap.mubiao7);
                }else if (targetDays == 21){
                    holder.commentCountIcon.setImageResource(R.mipmap.mubiao21);
                }else if (targetDays == 56){
                    holder.commentCountIcon.setImageResource(R.mipmap.mubiao56);
                }else if (targetDays == 100){
                    holder.commentCountIcon.setImageResource(R.mipmap.mubiao100);
                }else if (targetDays == 365){
                    holder.commentCountIcon.setImageResource(R.mipmap.mubiao365);
                }
            }

            // 设置动态的图片
            if (!TextUtils.isEmpty(feedInfo.getFeedImageId()) && !"0".equals(feedInfo.getFeedImageId())) {
                holder.avatarView.setVisibility(View.VISIBLE);
                // A feed without a server id passes its image id to setFileImage, while feeds that
                // have a feed id load through setImage; the same empty-feedId test marks the post
                // as not yet uploaded further down. Both request twice the screen width on each
                // side with a loading placeholder.
                if (TextUtils.isEmpty(feedInfo.getFeedId())) {
                    setFileImage(screenWidth * 2, screenWidth * 2, holder.avatarView, feedInfo.getFeedImageId(),
                            R.drawable.feed_loading, ScalingUtils.ScaleType.CENTER_CROP);
                } else {
                    setImage(screenWidth * 2, screenWidth * 2, holder.avatarView, feedInfo.getFeedImageId(),
                            R.drawable.feed_loading, ScalingUtils.ScaleType.CENTER_CROP);
                }
            } else {
                holder.avatarView.setVisibility(View.GONE);
            }

            // 点击动态的图片
            holder.avatarView.setOnClickListener(new FeedItemActionListener(this, feedInfo, position, holder));

            // 动态发布者信息
            UserInfo publisherInfo = feedInfo.getPublisherBO();
            // Avatar is requested at one sixth of the screen width; tapping the avatar or the
            // nickname each gets its own listener bound to this publisher or holder.
            if (publisherInfo != null) {
                setImage(screenWidth / 6, screenWidth / 6, holder.feedImageView,  publisherInfo.getUserAvatarImageId(),
                        R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);
                holder.feedImageView.setOnClickListener(new UserAvatarClickListener(this, publisherInfo));
                holder.nameText.setText(publisherInfo.getUserNickName());
                holder.nameText.setOnClickListener(new FeedImageClickForwarder(this, holder));

                // Total days are split into decimal digits, each drawn as an image. Example: 245
                // gives hundreds 2, tens 4, units 5 and shows all three views; 38 gives 0, 3, 8
                // and hides the hundreds view; 6 shows only the units view. parseInt throws
                // NumberFormatException on a null or non-numeric string.
                int uhTotaldays = Integer.parseInt(publisherInfo.getUhTotaldays());
                int percentHundredDigit = uhTotaldays / 100 ;// 百位
                int percentTenDigit = uhTotaldays / 10 % 10;// 10位
                int percentBitDigit = uhTotaldays % 10;//个位
                if (percentHundredDigit != 0){
                    holder.shareIcon.setVisibility(View.VISIBLE);
                    holder.thumbsIcon.setVisibility(View.VISIBLE);
                    holder.moreIcon.setVisibility(View.VISIBLE);
                    setDigitImage(holder.shareIcon,percentHundredDigit);
                    setDigitImage(holder.thumbsIcon,percentTenDigit);
                    setDigitImage(holder.moreIcon,percentBitDigit);
                }else if (percentTenDigit != 0){
                    holder.thumbsIcon.setVisibility(View.VISIBLE);
                    holder.moreIcon.setVisibility(View.VISIBLE);
                    holder.shareIcon.setVisibility(View.GONE);
                    setDigitImage(holder.thumbsIcon,percentTenDigit);
                    setDigitImage(holder.moreIcon,percentBitDigit);
                }else {
                    holder.moreIcon.setVisibility(View.VISIBLE);
                    holder.shareIcon.setVisibility(View.GONE);
                    holder.thumbsIcon.setVisibility(View.GONE);
                    setDigitImage(holder.moreIcon,percentBitDigit);
                }
                // The ring image and the habit-name color follow ranges of targetDays: up to 7, 8
                // to 21, 22 to 56, 57 to 100, and above 100. Example: a target of 30 falls in 22
                // to 56, giving target_days_circle56 and new_font_color_7. Unlike the exact-value
                // badge above, every value lands in one range.
                if (targetDays <=7) {
                    holder.commentIcon.setImageResource(R.mipmap.target_days_circle7);//设置目标天数的圆圈
                    holder.contentLabel.setTextColor(activity.getResources().getColor(R.color.new_font_color_6));
                }else if (7<targetDays && targetDays <= 21) {
                    holder.commentIcon.setImageResource(R.mipmap.target_days_circle21);//设置目标天数的圆圈
                    holder.contentLabel.setTextColor(activity.getResources().getColor(R.color.new_font_color_10));
                }else if (21<targetDays && targetDays <= 56) {
                    holder.commentIcon.setImageResource(R.mipmap.target_days_circle56);//设置目标天数的圆圈
                    holder.contentLabel.setTextColor(activity.getResources().getColor(R.color.new_font_color_7));
                }else if (56<targetDays && targetDays <= 100) {
                    holder.commentIcon.setImageResource(R.mipmap.target_days_circle100);//设置目标天数的圆圈
                    holder.contentLabel.setTextColor(activity.getResources().getColor(R.color.new_font_color_9));
                }else if (100<targetDays) {
                    holder.commentIcon.setImageResource(R.mipmap.target_days_circle365);//设置目标天数的圆圈
                    holder.contentLabel.setTextColor(activity.getResources().getColor(R.color.new_font_color_8));
                }
                // The ring listener is attached inside the publisher check, so a feed without a
                // publisher keeps the listener from the row's previous bind.
                holder.commentIcon.setOnClickListener(new FeedDeleteClickListener(this, feedInfo));

            }

            // 习惯名称，日期
            holder.timeText.setText(feedInfo.getRecordTime());
            holder.contentLabel.setText(feedInfo.getHabitName());
            // The habit name gets a listener bound to the holder rather than to the feed.
            holder.contentLabel.setOnClickListener(new LongClickForwarder(this, holder));


            // 动态内容
            if (!TextUtils.isEmpty(feedInfo.getFeedContent())) {
                // setDesc takes the text with BufferType.EDITABLE; an empty or null content hides
                // the collapsible text view entirely instead of showing an empty block.
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.setDesc(feedInfo.getFeedContent(), TextView.BufferType.EDITABLE);
            } else {
                holder.contentText.setVisibility(View.GONE);
            }

            // 所在位置
            StringBuffer countText = new StringBuffer();
            // The city is preferred; the business circle is used only when the address exists and
            // its city is empty.
            if (feedInfo.getPublishAddressInfo() != null && !TextUtils.isEmpty(feedInfo.getPublishAddressInfo().getFeedCity())) {
                countText.append(feedInfo.getPublishAddressInfo().getFeedCity());
            } else if (feedInfo.getPublishAddressInfo() != null
                    && !TextUtils.isEmpty(feedInfo.getPublishAddressInfo().getFeedBusinessCircle())) {
                countText.append(feedInfo.getPublishAddressInfo().getFeedBusinessCircle());
            }

            holder.countText.setVisibility(View.GONE);

            // 点赞图标
            if (feedInfo.isThumbsUp()) {
                // The like count text color is switched together with the icon, so both always
                // reflect the same isThumbsUp state.
                holder.likeIcon.setImageDrawable(thumbsUpActiveIcon);
                holder.commentCountText.setTextColor(activity.getResources().getColor(R.color.new_font_color_3));
            } else {
                holder.likeIcon.setImageDrawable(thumbsUpIdleIcon);
                holder.commentCountText.setTextColor(activity.getResources().getColor(R.color.new_font_color_2));
            }

            // The like listener gets both the feed and the holder, so it works on the same row
            // that was bound here.
            holder.likeIcon.setOnClickListener(new ThumbsUpClickListener(this, feedInfo, holder));

            // 展示点赞的用户
            ArrayList<UserInfo> thumbsList = feedInfo.getFeedStarsList();
            // A null or empty likers list hides the whole avatar row rather than showing six empty
            // slots.
            if (thumbsList != null && thumbsList.size() > 0) {
                holder.rootLayout.setVisibility(View.VISIBLE);
                showThumbsUpAvatars(holder.tagLayout, thumbsList);
            } else {
                holder.rootLayout.setVisibility(View.GONE);
            }

            // There are six avatar slots, so the numeric count is shown only when more than six
            // users liked; INVISIBLE keeps its space in the layout while hidden.
            if (feedInfo.getFeedStarsNums() > 6) {
                holder.thumbsCountText.setVisibility(View.VISIBLE);
                holder.thumbsCountText.setText("" + feedInfo.getFeedStarsNums());
                holder.thumbsCountText.setOnClickListener(new ThumbsUpListClickListener(this, feedInfo));
            } else {
                holder.thumbsCountText.setVisibility(View.INVISIBLE);
            }

            // 评论
            holder.commentButton.setOnClickListener(new FeedCommentClickListener(this, feedInfo));

            // 留言列表
            ArrayList<FeedComment> commentList = feedInfo.getFeedCommentList();
            // A null or empty comment list hides both the comment block and the "show all" link.
            if (commentList != null && commentList.size() > 0) {
                holder.userLayout.setVisibility(View.VISIBLE);
                showComments(holder.shareLayout, feedInfo);

                // Both the server count and the loaded list are checked, so the link appears when
                // either exceeds three. Example: three loaded comments out of eight in total shows
                // "显示全部8条评论".
                if (feedInfo.getFeedCommentNums() <= 3 && feedInfo.getFeedCommentList().size() <= 3) {
                    holder.dateText.setVisibility(View.GONE);
                } else {
                    holder.dateText.setVisibility(View.VISIBLE);
                    holder.dateText.setText("显示全部" + feedInfo.getFeedCommentNums() + "条评论");
                    holder.dateText.setOnClickListener(new FeedImageDetailClickListener(this, feedInfo, position));
                }
            } else {
                holder.userLayout.setVisibility(View.GONE);
                holder.dateText.setVisibility(View.GONE);
            }

            // 分享
            holder.moreButton.setOnClickListener(new ShareFeedClickListener(this, feedInfo));

            // 是否已经上传成功
            if (TextUtils.isEmpty(feedInfo.getFeedId())) {
                // The upload-state area is shown only for feeds that still have no feed id,
                // meaning the server has not confirmed them.
                holder.infoLayout.setVisibility(View.VISIBLE);

                // State 1 shows the progress area and hides the failure icon; state 2 does the
                // reverse and makes the area clickable.
                if (1 == feedInfo.getUploadState()) {
                    holder.expandLayout.setVisibility(View.VISIBLE);
                    holder.expandIcon.setVisibility(View.GONE);

                    // createdAt must match yyyy-MM-dd HH:mm:ss; a value that does not parse is
                    // printed and the row simply stays in state 1.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date date = formatter.parse(feedInfo.getCreatedAt());

                        Date now = new Date();
                        // Example: created at 10:00:00 and bound at 10:01:05 gives 65000 ms, above
                        // the 60000 ms limit, so the state becomes 2 and the redraw shows the
                        // failure icon. The age is only checked when the row is bound, not on a
                        // timer.
                        long millis = now.getTime() - date.getTime();

                        // 60S，未上传完毕
                        if (millis > 1000 * 60) {
                            feedInfo.setUploadState(2);
                            notifyDataSetChanged();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (2 == feedInfo.getUploadState()) {
                    holder.expandLayout.setVisibility(View.GONE);
                    holder.expandIcon.setVisibility(View.VISIBLE);

                    // The listener receives the list position, the same kind of index publishFeed
                    // takes.
                    holder.infoLayout.setOnClickListener(new ExpandClickListener(this, holder, position));
                }
            } else {
                holder.infoLayout.setVisibility(View.GONE);
                // The whole-row click is attached only to feeds that already have a feed id.
                convertView.setOnClickListener(new ContentTextClickForwarder(this, holder));
            }
        }

        // An empty stored uid is the signed-out case; the cover view then sits over the row with a
        // login listener, otherwise it is hidden.
        if(TextUtils.isEmpty(AppPrefs.getUid(activity))) {
            holder.moreImageIcon.setVisibility(View.VISIBLE);
            holder.moreImageIcon.setOnClickListener(new LoginClickListener(this));
        }else {
            holder.moreImageIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    /***
     * 设置数字图片
     */
    public void setDigitImage(ImageView imageView,int digit) {
        // Maps 0 to 9 to the matching digit image; any other value matches no case and the view
        // keeps its previous image.
        switch (digit) {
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
     * 打开习惯页面
     *
     * @param feedInfo 动态的信息
     */
    void openHabit(FeedInfoRes feedInfo) {
        // Posts without a feed id open nothing. For the rest, the first joined habit with the same
        // habit id is passed to the statistics screen; if none matches, a new HabitInfo holding
        // only id, name and total number opens the details screen.
        HabitInfo habit = new HabitInfo();

        if (!TextUtils.isEmpty(feedInfo.getFeedId())) {
            boolean isJoined = false;
            // habits is the list loaded in the constructor, so habits joined after the adapter was
            // created are not found here.
            for (HabitInfo info : habits) {
                if (info.getHabitId().equals(feedInfo.getHabitId())) {
                    isJoined = true;
                    habit = info;
                    break;
                }
            }

            if (isJoined) {
                startActivityWithExtra(JoinedHabitStatisticsActivity.class, "habit", habit, -1);
            } else {
                habit.setHabitId(feedInfo.getHabitId());
                habit.setHabitName(feedInfo.getHabitName());
                habit.setHabitTotalNum(feedInfo.getHabitTotalNum());

                startActivityWithExtra(HabitDetailsActivity.class, "habit", habit, -1);
            }
        }
    }

    /**
     * @param layout      容器
     * @param thumbsUpLis 点赞的用户列表
     */
    private void showThumbsUpAvatars(LinearLayout layout, ArrayList<UserInfo> thumbsUpLis) {
        // Fills the six fixed avatar slots of the like row from the start of the likers list.
        ArrayList<SimpleDraweeView> avatarLis = new ArrayList<SimpleDraweeView>();
        // Every slot is first made invisible, so a recycled row never keeps an avatar from another
        // feed in a slot this feed does not use.
        SimpleDraweeView imgView1 = (SimpleDraweeView) layout.findViewById(R.id.sdf_thumbs_up_avatar_1);
        imgView1.setVisibility(View.INVISIBLE);
        avatarLis.add(imgView1);
        SimpleDraweeView imgView2 = (SimpleDraweeView) layout.findViewById(R.id.sdf_thumbs_up_avatar_2);
        imgView2.setVisibility(View.INVISIBLE);
        avatarLis.add(imgView2);
        SimpleDraweeView imgView3 = (SimpleDraweeView) layout.findViewById(R.id.sdf_thumbs_up_avatar_3);
        imgView3.setVisibility(View.INVISIBLE);
        avatarLis.add(imgView3);
        SimpleDraweeView imgView4 = (SimpleDraweeView) layout.findViewById(R.id.sdf_thumbs_up_avatar_4);
        imgView4.setVisibility(View.INVISIBLE);
        avatarLis.add(imgView4);
        SimpleDraweeView imgView5 = (SimpleDraweeView) layout.findViewById(R.id.sdf_thumbs_up_avatar_5);
        imgView5.setVisibility(View.INVISIBLE);
        avatarLis.add(imgView5);
        SimpleDraweeView imgView6 = (SimpleDraweeView) layout.findViewById(R.id.sdf_thumbs_up_avatar_6);
        imgView6.setVisibility(View.INVISIBLE);
        avatarLis.add(imgView6);

        // Only the first six likers are shown. Example: with two likers, slots 1 and 2 become
        // visible with their avatars, while slots 3 to 6 get the default image but stay invisible.
        for (int i = 0; i < 6; i++) {
            if (i < thumbsUpLis.size()) {
                avatarLis.get(i).setVisibility(View.VISIBLE);
                final UserInfo userInfo = thumbsUpLis.get(i);
                // An empty avatar id falls back to the bundled default image instead of requesting
                // a remote one.
                if (!TextUtils.isEmpty(userInfo.getUserAvatarImageId())) {
                    setImage(screenWidth / 8, screenWidth / 8, avatarLis.get(i), userInfo.getUserAvatarImageId(),
                            R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);
                } else {
                    setResImage(screenWidth / 8, screenWidth / 8, avatarLis.get(i), R.mipmap.icon_avatar_default,
                            R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);
                }

                // Each visible avatar gets a listener bound to that liker.
                avatarLis.get(i).setOnClickListener(new UserAvatarClickListener2(this, userInfo));
            } else {
                setResImage(screenWidth / 8, screenWidth / 8, avatarLis.get(i), R.mipmap.icon_avatar_default,
                        R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);
            }
        }
    }

    /**
     * 向服务器传递点赞信息
     *
     * @param feedInfo 动态的信息
     * @param thumbsUp 是否点赞
     */
    public synchronized void sendThumbsUp(FeedInfoRes feedInfo, boolean thumbsUp) {
        // Sends the stored uid, the feed id, the publisher's user id and the wanted like state;
        // the callback keeps the feed and this adapter. The publisher must be non-null.
        HabitApi.getInstance(activity).thumbsUpFeed(new FeedOperationCallback(this, feedInfo), AppPrefs.getUid(activity),
                feedInfo.getFeedId(), feedInfo.getPublisherBO().getUserId(), thumbsUp);
    }

    /**
     * 取反当前的点赞状态
     *
     * @param feedInfo 动态的信息
     */
    synchronized void toggleThumbsUp(FeedInfoRes feedInfo) {
        // The flag is flipped first and the likers list updated to the new state, so the icon,
        // avatars and count change at once, before any server reply.
        feedInfo.setThumbsUp(!feedInfo.isThumbsUp());

        if (feedInfo.isThumbsUp()) {
            addThumbsUpUser(feedInfo);
        } else {
            removeThumbsUpUser(feedInfo);
        }

        notifyDataSetChanged();
    }

    /**
     * 点赞时更新本地状态
     *
     * @param feedInfo 动态的信息
     */
    private void addThumbsUpUser(FeedInfoRes feedInfo) {
        // The current user from prefs is inserted at index 0 so they appear in the first avatar
        // slot; the feed's likers list must not be null.
        UserInfo userInfo = AppPrefs.getUserInfo(activity);
        feedInfo.getFeedStarsList().add(0, userInfo);
        feedInfo.setFeedStarsNums(feedInfo.getFeedStarsNums() + 1);
    }

    /**
     * 取消点赞时更新本地状态
     *
     * @param feedInfo 动态的信息
     */
    private void removeThumbsUpUser(FeedInfoRes feedInfo) {
        // The count is lowered before the search, so it drops by one even when the current user is
        // not in the list.
        feedInfo.setFeedStarsNums(feedInfo.getFeedStarsNums() - 1);

        int position = 0;
        // Finds the first entry whose user id equals the stored uid. Example: likers [A, me, B]
        // gives position 1 and removes "me"; with no match the position ends equal to the list
        // size and nothing is removed.
        for (UserInfo info : feedInfo.getFeedStarsList()) {
            if (info.getUserId().equals(AppPrefs.getUid(activity))) {
                break;
            }

            position++;
        }

        if (feedInfo.getFeedStarsList() != null && position < feedInfo.getFeedStarsList().size()) {
            feedInfo.getFeedStarsList().remove(position);
        }
    }

    /**
     * 显示留言
     *
     * @param layout   容器
     * @param feedInfo 动态的信息
     */
    private void showComments(LinearLayout layout, FeedInfoRes feedInfo) {
        // Cleared first so a recycled container does not keep another feed's comment rows.
        layout.removeAllViews();

        for (int index = 0; feedInfo != null && feedInfo.getFeedCommentList() != null
                && index < feedInfo.getFeedCommentList().size(); index++) {
            FeedComment comment = feedInfo.getFeedCommentList().get(index);
            // Each comment gets its own inflated TextView added in list order, so the row count
            // equals the loaded comment count.
            TextView textView = (TextView) getInflater().inflate(R.layout.view_feed_comment, null, false);
            textView.setClickable(false);
            showCommentText(textView, comment);

            // The comment's index goes to the listener, the same position onCommentClick and
            // sendComment expect.
            textView.setOnClickListener(new CommentReplyClickListener(this, feedInfo, index));

            layout.addView(textView);
        }
    }

    /**
     * 显示评论
     * @param attachedTextView 评论的容器
     * @param commentInfo 评论的基本信息
     */
    private void showCommentText(TextView attachedTextView, FeedComment commentInfo) {

        // The highlight color is read once and reused for both nicknames.
        int highlightColor = activity.getResources().getColor(R.color.common_name);

        // Segments are joined in order: commenter name, then "回复" and the replied-to name when
        // present, then ": " and the comment body. Example: A replying to B with "好" renders as
        // "A回复B: 好", with A and B in the highlight color and each tied to its own listener.
        ArrayList<ClickableText> texts = new ArrayList<ClickableText>();
        ClickableText commenter = new ClickableText();
        commenter.setmText(commentInfo.getUserNickName());
        commenter.setmTextColor(highlightColor);
        commenter.setmListener(new CommentUserClickListener(this, commentInfo, attachedTextView));
        texts.add(commenter);
        if (!TextUtils.isEmpty(commentInfo.getReplyUserNickName())) {
            ClickableText replyText = new ClickableText();
            replyText.setmText("回复");
            texts.add(replyText);

            ClickableText replayer = new ClickableText();
            replayer.setmText(commentInfo.getReplyUserNickName());
            replayer.setmTextColor(highlightColor);
            replayer.setmListener(new ReplyUserClickListener(this, commentInfo, attachedTextView));
            texts.add(replayer);
        }

        ClickableText dot = new ClickableText();
        dot.setmText(": ");
        // The separator and body get no listener, so only the name segments react to taps.
        dot.setmListener(null);
        texts.add(dot);

        ClickableText commentText = new ClickableText();
        commentText.setmText(commentInfo.getFcContent());
        commentText.setmListener(null);
        texts.add(commentText);

        CommonUtils.setClickableText(activity, attachedTextView, texts);
    }

    /**
     * position is the index of the comment being replied to, or -1 for a comment on the feed
     * itself. The activity must be a BaseActivity, or the casts throw ClassCastException.
     */
    void showCommentInput(final FeedInfoRes feedInfo, final int position) {

        final LinearLayout inputLayout = (LinearLayout) ((BaseActivity) activity).showInputBar();
        inputLayout.setOnClickListener(new EmptyClickListener(this));
        LinearLayout contentRoot = (LinearLayout) ((BaseActivity) activity).getMainBody();

        // 评论框的键盘布局
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ImageView emotionSwitch = (ImageView) inputLayout.findViewById(R.id.img_comment_emotion);
        commentEditText = (EmojiconEditText) inputLayout.findViewById(R.id.edt_comment);
        // A new emoji action object replaces the stored one on every call and is tied to the main
        // body, the edit field and the emoji toggle image.
        emojiKeyboard = new hani.momanii.supernova_emoji_library.Actions.EmojIconActions(activity, contentRoot, commentEditText, emotionSwitch);
        emojiKeyboard.ShowEmojIcon();
        emojiKeyboard.setKeyboardListener(new EmptyEmojiListener(this));
        commentLayout = (RelativeLayout) inputLayout.findViewById(R.id.rl_comment);

        if (commentLayout.getVisibility() == View.GONE) {
            commentLayout.setVisibility(View.VISIBLE);
        }

        emojiKeyboard.closeEmojIcon();

        // Focus and a visible cursor are set before the hint, which is then replaced for replies
        // below.
        commentEditText.requestFocus();
        commentEditText.setCursorVisible(true);
        commentEditText.setHint("说点什么吧…");

        // 回复评论
        if (position > -1 && feedInfo != null && feedInfo.getFeedCommentList() != null && feedInfo.getFeedCommentList().size() > position
                && !TextUtils.isEmpty(feedInfo.getFeedCommentList().get(position).getUserId())) {
            // The reply hint is used only when position points inside the list and that comment
            // has a user id; otherwise the generic hint stays.
            commentEditText.setHint("回复 " + feedInfo.getFeedCommentList().get(position).getUserNickName());
        }

        // 发送评论
        TextView sendComment = (TextView) inputLayout.findViewById(R.id.btn_send);
        // The send listener gets the same feed and position, so position becomes sendComment's
        // parentPosition.
        sendComment.setOnClickListener(new CommentSendClickListener(this, feedInfo, position, inputLayout));
        // The empty area around the bar gets a listener bound to the same input layout.
        inputLayout.findViewById(R.id.view_empty).setOnClickListener(new HideInputClickListener(this, inputLayout));
    }

    /**
     * 将整型的表情数据转化为字符串
     *
     * @param i 整型的表情数据
     * @return 字符串表情数据
     */
    String emojiFromCodePoint(int i) {
        // Character.toChars returns a surrogate pair for code points above 0xFFFF and a single
        // char otherwise, so the String always holds the complete character.
        char[] chars = Character.toChars(i);
        return new String(chars);
    }

    /**
     * Builds one grid for the emoji page at position, with its own EmotionAdapter fed that page's
     * code point list.
     */
    private View createEmotionPage(int position) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View itemView = inflater.inflate(R.layout.chat_emotion_gridview, null, false);
        GridView gridView = (GridView) itemView.findViewById(R.id.gridview);
        final EmotionAdapter emotionAdapter = new EmotionAdapter(activity);
        final List<Integer> emojis = EmojiData.EMOJI_PAGES.get(position);
        emotionAdapter.setEmotions(emojis);
        gridView.setAdapter(emotionAdapter);
        // The item listener receives this page's list, so a tapped grid position maps to an entry
        // of the same list.
        gridView.setOnItemClickListener(new EmojiItemClickListener(this, emojis));

        // Returns the grid found inside the inflated layout, which is what goes into the pager.
        return gridView;
    }

    /**
     * 发送评论之后，更新UI并发送接口
     *
     * @param info 动态的基本信息
     * @param commentContent 评论内容
     * @param parentPosition 被回复评论的position，大于-1时有效
     */
    void sendComment(FeedInfoRes info, EditText commentContent, int parentPosition) {
        // 将新评论显示在界面以便反馈
        FeedComment newComment = new FeedComment();
        // The new comment is filled from the stored uid and user info and the trimmed input text,
        // shown locally, and only then posted, so it appears before the server replies.
        newComment.setUserId(AppPrefs.getUid(activity));
        newComment.setFeedId(info.getFeedId());
        newComment.setFcContent(commentContent.getText().toString().trim());
        newComment.setUserNickName(AppPrefs.getUserInfo(activity).getUserNickName());
        newComment.setUserAvatarImageId(AppPrefs.getUserInfo(activity).getUserAvatarImageId());

        // parentPosition must be a valid index into the feed's comment list; the replied-to user's
        // id, nickname, avatar id and text are copied from that comment.
        if (parentPosition > -1) {
            newComment.setReplyUserId(info.getFeedCommentList().get(parentPosition).getUserId());
            newComment.setReplyUserNickName(info.getFeedCommentList().get(parentPosition).getUserNickName());
            newComment.setReplyAvatarImageId(info.getFeedCommentList().get(parentPosition).getUserAvatarImageId());
            newComment.setReplyContent(info.getFeedCommentList().get(parentPosition).getFcContent());
        }

        // Publisher fields come from the feed, so the publisher must be non-null.
        newComment.setPublishUserId(info.getPublisherBO().getUserId());
        newComment.setPublishUserNickName(info.getPublisherBO().getUserNickName());
        newComment.setPublishAvatarImageId(info.getPublisherBO().getUserAvatarImageId());

        // Added at the end of the list, so it shows as the last comment row; the count goes up by
        // one to match, and the list must not be null.
        info.getFeedCommentList().add(info.getFeedCommentList().size(), newComment);
        info.setFeedCommentNums(info.getFeedCommentNums() + 1);

        notifyDataSetChanged();
        // The input is cleared and the keyboard hidden before the request is sent, whatever its
        // outcome.
        commentContent.setText("");
        KeyboardUtils.hideKeyboard(commentContent, activity);

        // The callback holds the same feed object that was just changed locally.
        HabitApi.getInstance(activity).postComment(new FeedRefreshCallback(this, info), newComment);
    }

    /**
     * 动态评论点击后的操作
     * 自己的评论显示删除对话框，否则显示评论框
     * @param feedInfo 动态的基本信息
     * @param position 评论所在的position
     */
    final void onCommentClick(final FeedInfoRes feedInfo, final int position) {

        // Own comments, those whose user id equals the stored uid, open a delete confirmation
        // dialog; other comments open the reply input for that comment.
        final String uid = AppPrefs.getUid(activity);

        // A null feed, a null list or a position past the end does nothing.
        if (feedInfo != null && feedInfo.getFeedCommentList() != null && feedInfo.getFeedCommentList().size() > position) {

            if (uid.equals(feedInfo.getFeedCommentList().get(position).getUserId())) {
                final CustomAlertDialog alertDialog = new CustomAlertDialog(activity);
                LayoutInflater inflater = LayoutInflater.from(activity);
                final View customView = inflater.inflate(R.layout.delete_dialog, null, false);
                TextView del_true = (TextView) customView.findViewById(R.id.btn_del_true);
                TextView del_false = (TextView) customView.findViewById(R.id.btn_del_false);

                // Both dialog button listeners receive the dialog; the confirm listener also gets
                // the feed and comment position.
                del_true.setOnClickListener(new DeleteCommentClickListener(this, feedInfo, position, alertDialog));
                del_false.setOnClickListener(new DialogDismissClickListener(this, alertDialog));

                alertDialog.setCustomView(customView);
                alertDialog.show();
            } else {
                showCommentInput(feedInfo, position);
            }
        }
    }

    /**
     * 删除评论
     *
     * @param feedInfo 动态的基本信息
     * @param position 评论所在的position
     */
    final void deleteComment(FeedInfoRes feedInfo, final int position) {
        // Shows a progress message, then asks the server to delete by the comment's fcId; the
        // local list is not changed here, and the callback receives the feed and position.
        showMessage("正在删除评论……");
        HabitApi.getInstance(activity).deleteComment(
                new DeleteCommentCallback(this, feedInfo, position),
                feedInfo.getFeedCommentList().get(position).getFcId());
    }

    /**
     * 上传动态
     *
     * @param positionInList 正在发布的动态的列表位置
     */
    synchronized void publishFeed(int positionInList) {
        // positionInList must be inside feeds. An empty image id sends a text post, any other
        // value goes through uploadFeedImage.
        final FeedInfoRes feedInfo = feeds.get(positionInList);
        if (TextUtils.isEmpty(feedInfo.getFeedImageId())) {
            postTextFeed(feedInfo);
        } else {
            postImageFeed(feedInfo);
        }
    }

    /**
     * 上传文字动态
     *
     * @param feedInfo 动态的基本信息
     */
    private void postTextFeed(final FeedInfoRes feedInfo) {
        // Only the publisher's user id, the habit id and the content are sent; the callback keeps
        // the local feed object.
        FeedInfoSend feedInfoSend = new FeedInfoSend();
        feedInfoSend.setUserId(feedInfo.getPublisherBO().getUserId());
        feedInfoSend.setHabitId(feedInfo.getHabitId());
        feedInfoSend.setFeedContent(feedInfo.getFeedContent());

        HabitApi.getInstance(activity).postFeed(new FeedUploadCallback(this, feedInfo), feedInfoSend);
    }

    /**
     * 上传图片动态
     * @param feedInfo 动态的基本信息
     */
    private synchronized void postImageFeed(final FeedInfoRes feedInfo) {
        // Same fields as a text post plus the image id, passed to uploadFeedImage with a handler
        // that keeps the local feed.
        FeedInfoSend feedInfoSend = new FeedInfoSend();
        feedInfoSend.setUserId(feedInfo.getPublisherBO().getUserId());
        feedInfoSend.setHabitId(feedInfo.getHabitId());
        feedInfoSend.setFeedContent(feedInfo.getFeedContent());
        feedInfoSend.setFeedImageId(feedInfo.getFeedImageId());

        HabitApi.getInstance(activity).uploadFeedImage(feedInfoSend, new QiniuUploadHandler(this, feedInfo));
    }

    public int getPosition() {
        // Returns the last position bound by getView, as noted on currentPosition.
        return currentPosition;
    }

    final View getPendingView() {
        // Returns whatever setPendingView last stored, or null if it was never called.
        return pendingView;
    }

    public void setPendingView(final View view) {
        this.pendingView = view;
    }

}
