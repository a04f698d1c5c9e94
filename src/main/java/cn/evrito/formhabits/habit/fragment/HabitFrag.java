/*
 * Shows the user's joined habits in a drag-sortable list and drives the sign-in record panel for a
 * single habit. Habits appear first from the local cache key getMyHabits, when present, and are
 * then always requested from the server through HabitApi with a HabitListCallback;
 * refreshHabitView pushes habitList into the adapter or shows the empty layout. The sign-in panel
 * is a layout borrowed from the host BaseActivity: initSignView binds it and pre-fills a prompt
 * and a default value chosen by habitInfo's id, so habitInfo must be set first. Sending a record
 * writes a provisional feed entry into two cache keys before posting it (or uploading its image),
 * and updateFeedCache later rewrites that newest entry with upload state 2. Most clicks and
 * network replies are handled by small listener and callback classes that each receive this
 * fragment.
 */
package cn.evrito.formhabits.habit.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.base.BaseFragment;
import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.bean.FeedInfoSend;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.JoinedHabitDetails;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.habit.adapter.HabitListAdapter2;
import cn.evrito.formhabits.imageselector.MultiImageSelectorActivity;
import cn.evrito.formhabits.main.activity.MainActivity;
import cn.evrito.formhabits.socialaccount.CustomAlertDialog;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CacheManager;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.util.ImageCompressor;
import cn.evrito.formhabits.view.HourMinuteDialog;
import cn.evrito.formhabits.view.RoundAngleImageView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HabitFrag extends BaseFragment
{
    /**
     * Host activity, captured in onCreate only when the fragment is attached; most methods below
     * use it without a null check.
     */
    Activity activity;

    /**
     * Joined habits shown by the list. It stays null until loadHabits parses the cache or
     * refreshHabitView replaces null with an empty list. deleteHabit indexes into it directly.
     */
    ArrayList<HabitInfo> habitList;

    /**
     * The habit the sign panel and the feed methods act on. initSignView, sendFeedRecord,
     * saveFeedToCache and buildFeedInfo all dereference it, so it must be set before any of them
     * runs.
     */
    HabitInfo habitInfo;

    /**
     * Created in onCreate and then replaced by a new instance in initHabitList, so the list view
     * is bound to the second one.
     */
    HabitListAdapter2 habitAdapter;

    LinearLayout emptyLayout;

    /**
     * Built once by initLongClickMenu; stays null if activity was null at that time.
     */
    PopupWindow longClickMenu;

    /**
     * Free-text body of the feed; its text becomes feedContent in both the cached entry and the
     * sent FeedInfoSend.
     */
    EmojiconEditText contentEdit;
    EmojIconActions emojiHandler;
    /**
     * Holds the habit's numeric or time value. initSignView pre-fills it per habit id, and its
     * text is copied into the record field of every sent and cached feed.
     */
    EditText recordEdit;
    RelativeLayout sendFeedLayout;
    TextView signGetText;
    /**
     * Plays a 0.9x to 1.2x pulse after a feed is sent.
     */
    private ImageView sendSuccessIcon;
    TextView sendButton;
    RelativeLayout signView;

    /**
     * Made visible and animated by playSignAnimation.
     */
    ImageView signBackground;

    /**
     * Camera button that previews the chosen image. Its tag is a Boolean: false after initSignView
     * resets it, true once onActivityResult accepts an image.
     */
    RoundAngleImageView photoImage;
    /**
     * Last multi-select result from the image selector; openImageSelector passes it back as
     * default_list so the same images start out checked.
     */
    public ArrayList<String> selectedImages;

    private DragSortController dragController;
    private DragSortListView habitListView;

    /**
     * Created in initSignView, seeded with the hour and minute at the moment the panel opens.
     */
    HourMinuteDialog timePicker;

    int habitIndex;

    /**
     * 本地缓存管理对象
     */
    CacheManager dataCache;

    /**
     * Raw JSON string read from the getMyHabits cache key; null means nothing is cached.
     */
    String cachedHabits;

    private TextView headerText;
    private TextView signTypeText;

    private LinearLayout signBottomLayout;
    private TextView closeSignText;
    private TextView detailHabitText;
    private RelativeLayout signEditLayout;

    private RelativeLayout joinedLayout;
    /**
     * Holds the value ImageCompressor.compressToFit returns for the chosen path, or null when no
     * image is chosen. buildFeedInfo copies it only when non-empty, and sendFeedRecordWithImage
     * always copies it.
     */
    String feedImageId;

    private TextView funTestText;
    ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Cleared by playSignAnimation.
     */
    boolean isSending = false;

    /**
     * Registered in onCreate for the "signin" action and unregistered in onDestroy; both steps
     * depend on activity being non-null.
     */
    public BroadcastReceiver signInReceiver = new HabitUpdateReceiver(this);

    /**
     * Drag options that createDragController reads once while initHabitList builds the controller.
     * Changing them later does not affect the controller already in use.
     */
    public int dragInitMode = 0;
    public boolean removeEnabled = false;
    public int removeMode = 1;
    public boolean sortEnabled = true;
    public boolean dragEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null)
        {
            activity = getActivity();
            dataCache = CacheManager.get(activity);
            habitAdapter = new HabitListAdapter2(activity);
            IntentFilter filter = new IntentFilter();
            filter.addAction("signin");
            getActivity().registerReceiver(signInReceiver, filter);
        }

    }

    /**
     * When the field is null this returns a new adapter without storing it, so each such call
     * yields a separate instance that is not bound to the list.
     */
    public HabitListAdapter2 getHabitAdapter(){
        return habitAdapter == null ? new HabitListAdapter2(activity) : habitAdapter;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsEvents.trackHabitListClick1(activity);
        initHabitList();

        loadHabits();
    }

    public void loadHabits()
    {
        cachedHabits = dataCache.get("getMyHabits");

        if (cachedHabits == null) {
            loadJoinedHabits();
        }else{
            habitList = (ArrayList<HabitInfo>) JSON.parseArray(cachedHabits, HabitInfo.class);
            refreshHabitView();
            loadJoinedHabits();
        }
    }

    public void initHabitList()
    {
        setContentLayout(R.layout.frag_joined_habits_lv);
        joinedLayout = (RelativeLayout) getView().findViewById(R.id.ll_joined_habit);

        habitListView = (DragSortListView) getView().findViewById(R.id.lv_joined_habits);
        emptyLayout = (LinearLayout) getView().findViewById(R.id.ll_empty);

        funTestText = (TextView) getView().findViewById(R.id.tv_funtest);
        funTestText.setOnClickListener(new FirstFunTestClickListener(this));

        dragController = createDragController(habitListView);

        habitListView.setFloatViewManager(dragController);
        habitListView.setOnTouchListener(dragController);
        // This is overridden by setEditMode(false) at the end of the method, so the list starts
        // with drag off until edit mode is turned on.
        habitListView.setDragEnabled(dragEnabled);

        habitListView.setDropListener(dropListener);
        habitListView.setRemoveListener(removeListener);

        signBackground = (ImageView)getView().findViewById(R.id.sign_in_backgroud);

        habitAdapter = new HabitListAdapter2(activity);
        // habitList may still be null here; the real data arrives through refreshHabitView.
        habitAdapter.setHabits(habitList);
        int height = getResources().getDimensionPixelSize(R.dimen.x21);
        View tlSpecView = new View(activity);
        tlSpecView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        tlSpecView.setBackgroundColor(getResources().getColor(R.color.common_title_transparent));
        // Two matching spacer views, x21 pixels high, are used as header and footer. Because of the
        // header, positions passed to the item listeners count it as row 0.
        habitListView.addHeaderView(tlSpecView);
        View footerSpecView = new View(activity);
        footerSpecView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        footerSpecView.setBackgroundColor(getResources().getColor(R.color.common_title_transparent));
        habitListView.addFooterView(footerSpecView);

        habitListView.setAdapter(habitAdapter);
        habitListView.setOnItemClickListener(new HabitItemClickListener(this));
        habitListView.setOnItemLongClickListener(new HabitLongClickListener(this));
        habitListView.setOnScrollListener(new HabitScrollListener(this));

        SimpleDraweeView emptySDV = (SimpleDraweeView) emptyLayout.findViewById(R.id.sdv_empty);
        // Loads the empty-state picture sized to half the screen in each direction; tapping it is
        // handled by OpenAllHabitsListener.
        loadImage(screenWidth / 2, screenHeight /2, emptySDV, R.drawable.empty, R.drawable.empty, ScalingUtils.ScaleType.CENTER_CROP);
        emptySDV.setOnClickListener(new OpenAllHabitsListener(this));

        initLongClickMenu();

        // Turns off both list dragging and the adapter's edit mode, so the list starts in normal
        // browsing mode.
        setEditMode(false);
    }

    public void playSignAnimation(){
        // The shared-interpolator set runs a fade from full to 0.1 alpha together with a growth
        // from zero to three times the size about the view's centre. Both last 2000 ms, so they
        // begin and end together.
        AnimationSet as = new AnimationSet(true);
        AlphaAnimation am = new AlphaAnimation(1f,.1f);
        am.setDuration(2000);
        ScaleAnimation scale = new ScaleAnimation(0f, 3f, 0f, 3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//当前位置为x坐标的中心点
        scale.setDuration(2000);

        as.addAnimation(am);
        as.addAnimation(scale);
        signBackground.setVisibility(View.VISIBLE);
        signBackground.startAnimation(as);
        as.setAnimationListener(new AnimationEndListener(this));
        // Clearing the flag here lets another send start once the sign-in effect has begun.
        isSending = false;
    }

    /**
     * Builds the long-press popup once and binds its five entries (reminder, back, day stats,
     * delete, privacy) to listeners that receive this fragment. Nothing is built when activity is
     * null.
     */
    private void initLongClickMenu(){
        if(activity != null) {
            View menuView =((BaseActivity) activity).getInflater().inflate(R.layout.view_long_click_menu, null, false);
            int menuMargin = getResources().getDimensionPixelOffset(R.dimen.x84);
            int menuTop = getResources().getDimensionPixelOffset(R.dimen.x720);
            // Width is the screen width less an x84 margin on each side; for example 1080 px with
            // a 84 px margin gives 912 px. Height is x720. The final true makes the popup
            // focusable.
            longClickMenu = new PopupWindow(menuView, AppConfig.screenWidth - menuMargin * 2, menuTop, true);
            longClickMenu.setAnimationStyle(R.style.popwindow_down_anim);
            longClickMenu.setOnDismissListener(new PopupDismissListener(this));
            View openReminderView = menuView.findViewById(R.id.ll_remind);
            openReminderView.setOnClickListener(new SelectRemindListener(this));
            View closeMenuView = menuView.findViewById(R.id.ll_habit_setting_back);
            closeMenuView.setOnClickListener(new DismissClickListener(this));
            View statsView = menuView.findViewById(R.id.ll_habit_days);
            statsView.setOnClickListener(new HabitDaysClickListener(this));
            View deleteView = menuView.findViewById(R.id.ll_delete);
            deleteView.setOnClickListener(new RemoveHabitListener(this));
            View recordShowView = menuView.findViewById(R.id.ll_habit_privacy);
            recordShowView.setOnClickListener(new PrivacySettingClickListener(this));
        }
    }

    /**
     * Synchronized so two sends cannot interleave on this fragment. The feed goes into the local
     * cache first so it is visible before the server answers. The panel then switches to its
     * success state, and only after that is postFeed called with a HabitSwitchCallback.
     */
    final synchronized  void sendFeedRecord()
    {
        saveFeedToCache();

        FeedInfoSend sendInfo = new FeedInfoSend();
        sendInfo.setUserId(AppPrefs.getUid(getActivity()));
        sendInfo.setHabitId(habitInfo.getHabitId());
        sendInfo.setFeedContent(contentEdit.getText().toString());
        if(recordEdit != null){
            sendInfo.setRecord(recordEdit.getText().toString());
        }

        // The success text is set before the request is made, so the server reply does not decide
        // what is shown here.
        headerText.setText("发送记录成功！");

        AnimationSet scaleSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.2f, 0.9f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(1000);
        scaleSet.addAnimation(scaleAnimation);
        sendSuccessIcon.startAnimation(scaleSet);


        sendButton.setVisibility(View.GONE);

        // Reveals the bottom bar that initSignView hid.
        signBottomLayout.setVisibility(View.VISIBLE);
        HabitApi.getInstance(getActivity()).postFeed(new HabitSwitchCallback(this), sendInfo);
    }

    /**
     * Starts by requesting a Qiniu upload token; the result goes to SubmitHabitCallback.
     */
    final void refreshData(){
        HabitApi.getInstance(getActivity()).getQiniuUpToken(new SubmitHabitCallback(this));
    }

    /**
     * Binds the sign panel owned by the host BaseActivity and resets it for habitInfo. Because the
     * same views are reused each time, every text and visibility is set again here. ADJUST_PAN
     * makes the window pan rather than resize when the keyboard opens. A habit id that is not
     * numeric makes Integer.parseInt throw NumberFormatException.
     */
    public void initSignView(){
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        signView = (RelativeLayout) ((BaseActivity) activity).getSignLayout();
        // A no-op click listener on the panel root stops taps on the panel from reaching views
        // behind it.
        signView.setOnClickListener(new NoOpClickListener(this));

        contentEdit = (EmojiconEditText) signView.findViewById(R.id.edt_content);
        contentEdit.setOnClickListener(new PrimaryActionClickListener(this));

        recordEdit = (EditText) signView.findViewById(R.id.sign_edit);
        recordEdit.setFocusable(true);

        signBottomLayout = (LinearLayout) signView.findViewById(R.id.ll_sign_bottom);
        signBottomLayout.setVisibility(View.GONE);

        closeSignText = (TextView) signView.findViewById(R.id.tv_close_sign_windows);
        detailHabitText = (TextView) signView.findViewById(R.id.tv_detail_habit);

        recordEdit.setKeyListener(new SignKeyListener(this));

        signEditLayout = (RelativeLayout) signView.findViewById(R.id.rl_sign_edit);

        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);

        timePicker = new HourMinuteDialog(getActivity(), new TimeSetListener(this), hour, minute, true);

        // Ids 16, 15 and 186 are exactly the switch cases below that pre-fill the current time, so
        // typing is disabled for them and taps go to HabitDialogClickListener. Every other id
        // focuses the field for direct input.
        if (habitInfo.getHabitId() != null)
        {
            int type = Integer.parseInt(habitInfo.getHabitId());
            if (type == 16 || type == 15 || type ==186){
                recordEdit.setFocusable(false);
            }else{
                recordEdit.setFocusable(true);
                recordEdit.setFocusableInTouchMode(true);
                recordEdit.requestFocus();
                recordEdit.findFocus();
            }
        }
        recordEdit.setOnClickListener(new HabitDialogClickListener(this));

        signTypeText = (TextView) signView.findViewById(R.id.sign_type);
        recordEdit.setText("");

        contentEdit.setText("");
        signGetText = (TextView) signView.findViewById(R.id.sign_get_tv);
        signGetText.setVisibility(View.VISIBLE);

        sendFeedLayout = (RelativeLayout) signView.findViewById(R.id.rl_send_feed);
        sendFeedLayout.setVisibility(View.GONE);

        sendButton = (TextView) signView.findViewById(R.id.tv_sign_send);
        sendButton.setVisibility(View.GONE);
        sendSuccessIcon = (ImageView) signView.findViewById(R.id.send_feed_sucess);

        headerText = (TextView) signView.findViewById(R.id.tv_sign_header);
        signEditLayout.setVisibility(View.VISIBLE);
        closeSignText.setOnClickListener(new HideViewClickListener(this));
        detailHabitText.setOnClickListener(new StatisticsClickListener(this));
        // curTime is hours and minutes in 24-hour form; at 7:05 in the evening it is "19:05".
        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String curTime = formatter.format(curDate);
        // Each listed id keeps the record editor open with a prompt, a default value and sometimes
        // a unit. The default branch hides the editor and shows the text feed area and the send
        // button instead. The unit text is not cleared beforehand, so cases that set no unit (16,
        // 15, 186, 55) leave signTypeText as it was.
        if (habitInfo != null && habitInfo.getHabitId() != null)
        {
            switch(Integer.parseInt(habitInfo.getHabitId())){
                case 96:
                    headerText.setText("今天存了几元钱？");
                    recordEdit.setText("50");
                    signTypeText.setText("元");
                    break;
                case 16:
                    headerText.setText("今天几点起床的呀？");
                    recordEdit.setText(curTime);
                    break;
                case 15:
                    headerText.setText("今天是这个点睡的吗？");
                    recordEdit.setText(curTime);
                    break;
                case 10:
                    headerText.setText("这是今天第几杯水了？");
                    recordEdit.setText("8");
                    signTypeText.setText("杯");
                    break;
                case 4:
                    headerText.setText("今天做了多少次俯卧撑");
                    recordEdit.setText("10");
                    signTypeText.setText("次");
                    break;
                case 5:
                    headerText.setText("今天运动了多少分钟？");
                    recordEdit.setText("30");
                    signTypeText.setText("分钟");
                    break;
                case 29:
                    headerText.setText("今天大概骑了多少公里？");
                    recordEdit.setText("5");
                    signTypeText.setText("Km");
                    break;
                case 27:
                    headerText.setText("今天跑了多少公里？");
                    recordEdit.setText("5");
                    signTypeText.setText("Km");
                    break;
                case 22:
                    headerText.setText("今天游泳游了多少米？");
                    recordEdit.setText("1000");
                    signTypeText.setText("米");
                    break;
                case 23:
                    headerText.setText("今天瑜伽练了多少分钟？");
                    recordEdit.setText("40");
                    signTypeText.setText("分钟");
                    break;
                case 19:
                    headerText.setText("今天步行了多少米？");
                    recordEdit.setText("500");
                    signTypeText.setText("米");
                    break;
                case 20:
                    headerText.setText("今天深蹲了多少下？");
                    recordEdit.setText("50");
                    signTypeText.setText("下");
                    break;
                case 46:
                    headerText.setText("今天吉他练了多少分钟？");
                    recordEdit.setText("60");
                    signTypeText.setText("分钟");
                    break;
                case 47:
                    headerText.setText("今天游戏打了多少分钟？");
                    recordEdit.setText("30");
                    signTypeText.setText("分钟");
                    break;
                case 57:
                    headerText.setText("今天跳舞练了多少分钟？");
                    recordEdit.setText("60");
                    signTypeText.setText("分钟");
                    break;
                case 54:
                    headerText.setText("今天钢琴弹了多少分钟？");
                    recordEdit.setText("60");
                    signTypeText.setText("分钟");
                    break;
                case 76:
                    headerText.setText("称了结果多少kg？");
                    recordEdit.setText("55");
                    signTypeText.setText("kg");
                    break;
                case 25:
                    headerText.setText("中午睡多少分钟？");
                    recordEdit.setText("30");
                    signTypeText.setText("分钟");
                    break;
                case 186:
                    headerText.setText("加班到几点啦？");
                    recordEdit.setText(curTime);
                    break;
                case 11:
                    headerText.setText("今天支撑了多少分钟？");
                    recordEdit.setText("1");
                    signTypeText.setText("分钟");
                    break;
                case 55:
                    headerText.setText("今天舒尔特的极限是？");
                    recordEdit.setText("10");
                    break;
                case 44:
                    headerText.setText("今天背了多少个单词？");
                    recordEdit.setText("20");
                    signTypeText.setText("个");
                    break;
                default:
                    headerText.setText("打卡成功！记录一下吧~");
                    signEditLayout.setVisibility(View.GONE);
                    sendFeedLayout.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.VISIBLE);
                    break;
            }
        }

        RelativeLayout closeRecord = (RelativeLayout) signView.findViewById(R.id.send_feed_back);
        closeRecord.setOnClickListener(new ResetClickListener(this));

        sendButton.setOnClickListener(new SubmitClickListener(this));

        signGetText.setOnClickListener(new RecordClickListener(this));

        photoImage = (RoundAngleImageView)signView.findViewById(R.id.iv_img);
        // Resets the image state for the new panel: the tag goes back to false and feedImageId
        // back to null, so no earlier image can be sent.
        photoImage.setTag(false);
        feedImageId = null;

        photoImage.setOnClickListener(new ReplacePhotoClickListener(this));

        photoImage.setImageResource(R.mipmap.btn_habito_mark_camera);
        RelativeLayout emojiTrigger = (RelativeLayout) signView.findViewById(R.id.rl_emoji_btn);
        ImageView emojiBtn = (ImageView) signView.findViewById(R.id.emoji_btn);

        // Taps on the larger emoji area are forwarded to the emoji button itself.
        emojiTrigger.setOnClickListener(new ImageClickForwarder(this, emojiBtn));
        // The emoji helper gets joinedLayout as its root view, along with the edit text that
        // receives emojis and the toggle button.
        emojiHandler = new EmojIconActions(getActivity(), joinedLayout, contentEdit, emojiBtn);
        emojiHandler.ShowEmojIcon();
        emojiHandler.setKeyboardListener(new EmojiListener(this));
    }

    /**
     * Shows a loading title, then posts the habit record. PostHabitRecordCallback handles the
     * reply, which presumably clears that title.
     */
    public void submitSignRecord(String habitId, String content, String imgId)
    {
        showActivityTitle("正在加载", false);
        HabitApi.getInstance(getActivity()).postHabitRecord(new PostHabitRecordCallback(this), habitId, content, imgId);
    }

    /**
     * Does the same as sendFeedRecord, except it adds feedImageId to the payload and hands it to
     * uploadFeedImage with an ImageUploadCallback instead of postFeed.
     */
    final synchronized void sendFeedRecordWithImage()
    {
        saveFeedToCache();

        FeedInfoSend sendInfo = new FeedInfoSend();
        sendInfo.setUserId(AppPrefs.getUid(getActivity()));
        sendInfo.setHabitId(habitInfo.getHabitId());
        sendInfo.setFeedContent(contentEdit.getText().toString());
        sendInfo.setFeedImageId(feedImageId);
        if(recordEdit != null){
            sendInfo.setRecord(recordEdit.getText().toString());
        }

        headerText.setText("发送记录成功！");

        AnimationSet scaleSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.2f, 0.9f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(1000);
        scaleSet.addAnimation(scaleAnimation);
        sendSuccessIcon.startAnimation(scaleSet);


        sendButton.setVisibility(View.GONE);

        signBottomLayout.setVisibility(View.VISIBLE);

        HabitApi.getInstance(getActivity()).uploadFeedImage(sendInfo, new ImageUploadCallback(this));
    }

    /**
     * Adds a provisional feed entry (upload state 1) at the front of two cached JSON documents:
     * the habit's feed under getMyHabitFeed plus the habit id, and the user's all-habit feed under
     * getMyAllFeed plus the uid. The all-habit document is only updated when it already exists.
     */
    private void saveFeedToCache()
    {
        FeedInfoRes result = buildFeedInfo(1);

        String cacheTempFeedList = dataCache.get("getMyHabitFeed" + habitInfo.getHabitId());
        if (cacheTempFeedList != null)
        {
            JoinedHabitDetails temp = JSON.parseObject(cacheTempFeedList, JoinedHabitDetails.class);

            // Index 0 is the newest position, and updateFeedCache later overwrites that slot.
            temp.getFeedlist().add(0, result);

            String resultString = JSON.toJSONString(temp);
            dataCache.put("getMyHabitFeed" + habitInfo.getHabitId(), resultString);

            String cacheItem = dataCache.get("getMyAllFeed" + AppPrefs.getUid(getActivity()));
            if (cacheItem != null)
            {
                ArrayList<JoinedHabitDetails> tmpHabitList = (ArrayList<JoinedHabitDetails>) JSON.parseArray(cacheItem, JoinedHabitDetails.class);
                // temp holds the habit's older feeds too, so it replaces the habit's entry.
                for (int i = tmpHabitList.size() - 1; i >= 0; i--) {
                    if (temp.getHabitId().equals(tmpHabitList.get(i).getHabitId())) {
                        tmpHabitList.remove(i);
                    }
                }
                // The updated habit moves to the front, which updateFeedCache relies on when it
                // rewrites slot 0.
                tmpHabitList.add(0, temp);

                String cacheData = JSON.toJSONString(tmpHabitList);
                dataCache.put("getMyAllFeed" + AppPrefs.getUid(getActivity()), cacheData);
            }
        }else{
            // When no feed is cached for the habit, a new details object is filled from habitInfo
            // and holds only the new feed.
            JoinedHabitDetails temp = new JoinedHabitDetails();
            temp.setHabitId(habitInfo.getHabitId());
            temp.setUhTotaldays(habitInfo.getUhTotaldays());
            temp.setHabitName(habitInfo.getHabitName());
            temp.setIsSign(habitInfo.getIsSign());

            ArrayList<FeedInfoRes> allFeeds = new ArrayList<FeedInfoRes>();
            temp.setFeedlist(allFeeds);
            temp.getFeedlist().add(0, result);

            String resultString = JSON.toJSONString(temp);
            dataCache.put("getMyHabitFeed" + habitInfo.getHabitId(), resultString);
            String cacheMyFeeds = dataCache.get("getMyAllFeed" + AppPrefs.getUid(getActivity()));
            if (cacheMyFeeds != null)
            {
                ArrayList<JoinedHabitDetails> tmpHabitList = (ArrayList<JoinedHabitDetails>) JSON.parseArray(cacheMyFeeds, JoinedHabitDetails.class);
                tmpHabitList.add(0, temp);
                String cacheData = JSON.toJSONString(tmpHabitList);
                dataCache.put("getMyAllFeed" + AppPrefs.getUid(getActivity()), cacheData);
            }
        }
    }

    /**
     * Builds the local feed entry from the panel's current inputs, stamped with the current time
     * as yyyy-MM-dd HH:mm:ss. uploadState is 1 when saveFeedToCache calls it and 2 when
     * updateFeedCache calls it.
     */
    private FeedInfoRes buildFeedInfo(int uploadState){
        FeedInfoRes result = new FeedInfoRes();

        if(recordEdit != null){
            result.setRecord(recordEdit.getText().toString());
        }
        result.setHabitId(habitInfo.getHabitId());
        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String timeString = formatter.format(curDate);
        result.setCreatedAt(timeString);

        result.setFeedContent(contentEdit.getText().toString());
        if (!TextUtils.isEmpty(feedImageId))
            result.setFeedImageId(feedImageId);
        result.setHabitName(habitInfo.getHabitName());

        UserInfo info = AppPrefs.getUserInfo(getActivity());
        // The publisher's total days count this sign-in unless the habit is already marked as
        // signed ("1"). For example, a total of 9 with isSign "0" gives "10", while isSign "1"
        // keeps "9".
        if(habitInfo != null && habitInfo.getIsSign() != null && habitInfo.getIsSign().equals("1")){
            info.setUhTotaldays(String.valueOf(habitInfo.getUhTotaldays()));
        }else{
            info.setUhTotaldays(String.valueOf(habitInfo.getUhTotaldays() + 1));
        }

        info.setUhTargetdays(habitInfo.getUhTargetdays());
        result.setPublisherBO(info);
        // The fixed display time "刚刚" stands in until the feed is reloaded from the server.
        result.setRecordTime("刚刚");
        result.setUploadState(uploadState);

        return result;
    }

    /**
     * Rewrites the newest cached entry with upload state 2. It assumes the entry saveFeedToCache
     * prepended is still at index 0 in both documents; an empty feed list would make set(0) throw.
     * The loading dialog is dismissed and the change broadcast only when the habit's feed cache
     * exists.
     */
    final void updateFeedCache(){
        FeedInfoRes result = buildFeedInfo(2);

        String cacheTempFeedList = dataCache.get("getMyHabitFeed" + habitInfo.getHabitId());
        if (cacheTempFeedList != null)
        {
            JoinedHabitDetails temp = JSON.parseObject(cacheTempFeedList, JoinedHabitDetails.class);
            temp.getFeedlist().set(0, result);

            String resultString = JSON.toJSONString(temp);
            dataCache.put("getMyHabitFeed" + habitInfo.getHabitId(), resultString);

            String cacheMyFeeds = dataCache.get("getMyAllFeed" + AppPrefs.getUid(getActivity()));
            if (cacheMyFeeds != null)
            {
                ArrayList<JoinedHabitDetails> tmpHabitList = (ArrayList<JoinedHabitDetails>) JSON.parseArray(cacheMyFeeds, JoinedHabitDetails.class);
                tmpHabitList.set(0, temp);
                String cacheData = JSON.toJSONString(tmpHabitList);
                dataCache.put("getMyAllFeed" + AppPrefs.getUid(getActivity()), cacheData);
            }
            dismissActivityDialog();
            sendSettingChangedBroadcastCache();
        }
    }

    /**
     * Opens the multi-image selector with request code 2, which onActivityResult matches. The
     * camera is shown, up to 6 images can be picked, and mode 0 is used.
     */
    public void openImageSelector()
    {
        Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);

        // whether show camera
        intent.putExtra("show_camera", true);

        // max select image amount
        intent.putExtra("max_select_count", 6);

        // select mode
        intent.putExtra("select_count_mode", 0);

        // default select images (support array list)
        if (selectedImages != null && selectedImages.size() > 0)
        {
            intent.putExtra("default_list", selectedImages);
        }

        startActivityForResult(intent, 2);
    }

    /**
     * Sets the alpha of the whole host window; 1 is opaque and lower values dim it.
     */
    void setWindowAlpha(float alpha){
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();

        params.alpha = alpha;

        activity.getWindow().setAttributes(params);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2)
        {
            // Result 200 carries a single path in the "path" extra.
            if (resultCode == 200) {
                if (data != null)
                {
                    String selectPath = data.getStringExtra("path");
                    if (selectPath != null){
                        feedImageId = ImageCompressor.compressToFit(selectPath);

                        photoImage.setTag(true);

                        if (selectPath != null)
                        {
                            DisplayImageOptions options = new DisplayImageOptions.Builder()
                                    .bitmapConfig(Bitmap.Config.RGB_565)
                                    .build();
                            ImageLoader.getInstance().displayImage("file://" + selectPath, photoImage, options);
                        }
                    }
                }
            }
            else if (resultCode == Activity.RESULT_OK)
            {
                // Get the result list of select image paths
                selectedImages = data.getStringArrayListExtra("select_result");
                if (selectedImages != null && selectedImages.size() > 0)
                {
                    String selectPath = selectedImages.get(0);
                    feedImageId = ImageCompressor.compressToFit(selectPath);

                    photoImage.setTag(true);

                    if (selectPath != null)
                    {
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .bitmapConfig(Bitmap.Config.RGB_565)
                                .build();
                        ImageLoader.getInstance().displayImage("file://" + selectPath, photoImage, options);
                    }
                }
            }
        }else if (requestCode == 100)
        {
            if (resultCode == 2000){
                if (data != null)
                {
                    String selectPath = data.getStringExtra("mpath");
                    // A missing or empty "mpath" means the image was removed, so the camera icon
                    // comes back and feedImageId is cleared. The tag is left unchanged.
                    if(selectPath == null || "".equals(selectPath)) {
                        feedImageId = null;
                        photoImage.setImageResource(R.mipmap.btn_habito_mark_camera);
                    }
                }
            }
            else if (resultCode == 100){
                if (data != null)
                {
                    // Result 100 carries a single path in the "mSelectPath" extra.
                    String selectPath = data.getStringExtra("mSelectPath");
                    if(selectPath != null){
                        feedImageId = ImageCompressor.compressToFit(selectPath);

                        photoImage.setTag(true);

                        if (selectPath != null) {
                            DisplayImageOptions options = new DisplayImageOptions.Builder()
                                    .bitmapConfig(Bitmap.Config.RGB_565).build();
                            ImageLoader.getInstance().displayImage("file://" + selectPath, photoImage, options);
                        }
                    }
                }
            }
            else if (resultCode == Activity.RESULT_OK)
            {
                // Get the result list of select image paths
                selectedImages = data.getStringArrayListExtra("select_result");

                if (selectedImages != null && selectedImages.size() > 0)
                {
                    String selectPath = selectedImages.get(0);
                    feedImageId = ImageCompressor.compressToFit(selectPath);

                    photoImage.setTag(true);

                    if (selectPath != null)
                    {
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .bitmapConfig(Bitmap.Config.RGB_565)
                                .build();
                        ImageLoader.getInstance().displayImage("file://" + selectPath, photoImage, options);
                    }
                }
            }
        }
    }

    /**
     * Null becomes an empty list so the size check is safe. A non-empty list hides the empty
     * layout, refreshes the adapter and sets the host's pendingTab; the title bar is redrawn only
     * while the pager shows page 0. The cast requires the host to be a MainActivity.
     */
    public void refreshHabitView(){
        if (habitList == null)
        {
            habitList = new ArrayList<HabitInfo>();
        }

        if (habitList.size() > 0)
        {
            emptyLayout.setVisibility(View.GONE);
            habitAdapter.setHabits(habitList);
            habitAdapter.notifyDataSetChanged();
            ((MainActivity) activity).pendingTab = R.drawable.btn_sorting_selector;
            if (((MainActivity) activity).viewPager.getCurrentItem() == 0)
                ((MainActivity) activity).updateTitleBar();
        }else{
            // Only the empty layout is shown here; the adapter is not given the empty list.
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void loadJoinedHabits(){
        // Fetches the current user's habits from the server; HabitListCallback receives the reply.
        HabitApi.getInstance(activity).getMyHabits(new HabitListCallback(this), AppPrefs.getUid(activity));
    }

    @Override
    public void onResume(){
        super.onResume();
        // The page start here and the page end in onPause are paired under the same class-name
        // key.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // This mirrors the guarded registration in onCreate; unregistering only after a
        // registration avoids an IllegalArgumentException.
        if (activity != null && signInReceiver != null)
        {
            activity.unregisterReceiver(signInReceiver);
        }
    }

    /**
     * Shows a confirm dialog. Delete passes removeWhich and the dialog to ConfirmDeleteListener,
     * and cancel passes the dialog to CancelClickListener.
     */
    void showDeleteDialog(final int removeWhich){
        CustomAlertDialog resetDialog = new CustomAlertDialog(activity);

        View view = LayoutInflater.from(activity).inflate(R.layout.delete_dialog, null, false);
        TextView deleteText = (TextView) view.findViewById(R.id.btn_del_true);
        TextView cancelText = (TextView) view.findViewById(R.id.btn_del_false);
        deleteText.setOnClickListener(new ConfirmDeleteListener(this, removeWhich, resetDialog));
        cancelText.setOnClickListener(new CancelClickListener(this, resetDialog));
        resetDialog.setCustomView(view);
        resetDialog.show();
    }

    public void deleteHabit(int removeWhich){
        // removeWhich is used as an index into habitList and must be in range, or get throws
        // IndexOutOfBoundsException. The item is read before the async call so DeleteHabitCallback
        // receives both the index and the habit.
        final HabitInfo temp = habitList.get(removeWhich);
        HabitApi.getInstance(activity).quitHabit(new DeleteHabitCallback(this, removeWhich, temp), temp.getHabitId());
    }

    /**
     * Both checks let this be called before initHabitList has built the list or the adapter.
     */
    public void setEditMode(boolean isEditMode) {
        if(habitListView != null){
            habitListView.setDragEnabled(isEditMode);
        }
        if(habitAdapter != null){
            habitAdapter.setEditMode(isEditMode);
        }
    }

    /**
     * Dragging starts only from the view with id iv_drag_handle and click-removal uses
     * click_remove. The remaining settings come from the public option fields at the moment this
     * runs.
     */
    public DragSortController createDragController(DragSortListView lv) {
        DragSortController controller = new DragSortController(lv);
        controller.setDragHandleId(R.id.iv_drag_handle);
        controller.setBackgroundColor(getResources().getColor(R.color.common_title_transparent));
        controller.setClickRemoveId(R.id.click_remove);
        controller.setRemoveEnabled(removeEnabled);
        controller.setSortEnabled(sortEnabled);
        controller.setDragInitMode(dragInitMode);
        controller.setRemoveMode(removeMode);
        return controller;
    }

    /**
     * Field initializers run when the fragment is constructed, so both listeners already exist
     * when initHabitList installs them, even though they are declared below it.
     */
    private DragSortListView.DropListener dropListener = new HabitDropListener(this);

    private DragSortListView.RemoveListener removeListener = new HabitRemoveListener(this);
}
