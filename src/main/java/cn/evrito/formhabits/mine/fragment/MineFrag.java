/*
 * Shows a user's profile: a header with background, avatar, motto and follow and fan counts above
 * a pull-to-zoom list that merges the feeds of every habit the user joined. onViewCreated decides
 * whose profile it is, then initViews builds the header and list, and loadFeeds fills the list
 * from cache and through HabitApi requests. Package-private fields such as scrolling, lastScrollY,
 * topButton, habitNames, feeds and arrowView are read and written directly by the listener and
 * callback classes of this package. On the user's own profile the background can be changed
 * through image picking, cropping and upload.
 */
package cn.evrito.formhabits.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.base.BaseFragment;
import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.bean.JoinedHabitDetails;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.imageselector.MultiImageSelectorActivity;
import cn.evrito.formhabits.login.activity.ProfileActivity;
import cn.evrito.formhabits.mine.activity.AddFriendsActivity;
import cn.evrito.formhabits.mine.activity.AttentionActivity;
import cn.evrito.formhabits.mine.activity.FansActivity;
import cn.evrito.formhabits.mine.activity.MessageDetailActivity;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CacheManager;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.util.NetworkUtils;
import cn.evrito.formhabits.util.StorageUtils;
import cn.evrito.formhabits.world.feed.FeedAdapter;

import com.alibaba.fastjson.JSON;
import com.ecloud.pulltozoomview.PullToZoomListViewEx;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MineFrag extends BaseFragment implements View.OnClickListener {

    /**
     * Set as the host activity's result in onDestroy when followed is true, so the caller receives
     * it as the result code.
     */
    public static int followResultCode = 9000;

    Activity activity;
    private SimpleDraweeView avatarView;
    private SimpleDraweeView backgroundView;
    ImageView addFriendsButton;
    Button topButton;
    private LinearLayout backgroundContainer;
    private TextView mottoText;
    private TextView followsText;
    /**
     * Written by FeedScrollListener; true only during a touch drag.
     */
    boolean scrolling = false;
    /**
     * Holds the first visible row index from the last scroll callback that changed it, not a pixel
     * offset.
     */
    int lastScrollY = 0;
    /**
     * True when no user was passed in, or when the passed user's id equals the stored uid; it
     * gates the own-profile actions.
     */
    boolean isSelf = false;
    UserInfo userInfo;
    private ImageView messageView;
    /**
     * Parsed from the cache or set by the feed request; it is the only source of feeds and
     * habitNames in showHabitFeeds.
     */
    ArrayList<JoinedHabitDetails> habitDetails;
    ArrayList<FeedInfoRes> feeds;
    CacheManager cacheManager;
    /**
     * Raw JSON cached under "getMyAllFeed" plus the user id.
     */
    String cachedFeedJson;
    FeedAdapter feedAdapter;
    TextView fansText;
    private String userId;
    private View loadingFooter;
    RelativeLayout filterLayout;
    ImageView arrowView;
    /**
     * Entry 0 is always the catch-all label, followed by one name per joined habit.
     */
    ArrayList<String> habitNames;
    TextView filterText;
    LinearLayout bottomFollowLayout;
    int loadCount = 0;
    /**
     * When true at destroy time, followResultCode is set as the activity result.
     */
    boolean followed = false;
    private View rootView;

    public MineFrag() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.cacheManager = CacheManager.getInstance(getActivity());
        if (getActivity() != null) {
            this.activity = getActivity();
            // The fragment must be created with an arguments bundle; a missing "user_info" entry
            // means the signed-in user's own profile.
            this.userInfo = (UserInfo) getArguments().getSerializable(
                    "user_info");
            if (this.userInfo == null) {
                this.userInfo = AppPrefs.getUserInfo(this.activity);
                this.isSelf = true;
            } else if (AppPrefs.getUid(this.activity).equals(
                    this.userInfo.getUserId())) {
                this.isSelf = true;
            }
            // With no user at all, nothing is inflated or loaded; initViews must run before
            // loadFeeds because showHabitFeeds needs the adapter and footer it creates.
            if (userInfo != null) {
                this.userId = this.userInfo.getUserId();
                initViews();
                loadFeeds();
            }
        }

    }

    public void initViews() {
        this.rootView = setContentLayout(R.layout.fragment_mine);
        this.feedListView = (PullToZoomListViewEx) this.rootView
                .findViewById(R.id.lv_mine_feeds);
        this.feedListView.setParallax(false);
        this.topButton = (Button) this.rootView
                .findViewById(R.id.top_btn);
        this.topButton.setOnClickListener(new ScrollToTopListener(this));
        this.feedListView.getPullRootView().setOnScrollListener(
                new FeedScrollListener(this));
        this.followsText = (TextView) this.rootView
                .findViewById(R.id.tv_follows);
        this.fansText = (TextView) this.rootView
                .findViewById(R.id.tv_fans);
        this.messageView = (ImageView) this.rootView
                .findViewById(R.id.iv_message);
        this.messageView.setOnClickListener(this);
        this.avatarView = (SimpleDraweeView) this.rootView
                .findViewById(R.id.iv_avatar);
        this.addFriendsButton = (ImageView) this.rootView
                .findViewById(R.id.iv_add_friends);
        this.mottoText = (TextView) this.rootView
                .findViewById(R.id.tv_motto);
        this.backgroundContainer = (LinearLayout) this.rootView
                .findViewById(R.id.ll_img_bg);
        this.backgroundView = (SimpleDraweeView) this.rootView
                .findViewById(R.id.iv_bg);
        this.filterLayout = (RelativeLayout) this.rootView
                .findViewById(R.id.rl_filter);
        this.filterText = (TextView) this.rootView
                .findViewById(R.id.tv_filter_txt);
        this.arrowView = (ImageView) this.rootView
                .findViewById(R.id.iv_arrow);
        // Seeding only the label keeps FilterClickListener from opening the popup until habits
        // load.
        this.habitNames = new ArrayList();
        this.habitNames.add("全部习惯");
        this.avatarView.setOnClickListener(this);
        this.filterLayout.setOnClickListener(new FilterClickListener(
                this));
        // Hidden until showHabitFeeds has at least one habit to show.
        this.filterLayout.setVisibility(View.GONE);

        // Must come after the view lookups above, since it writes into the avatar, background,
        // motto and count views.
        refreshHeader();
        // This footer stays until showHabitFeeds removes it or showFooterMessage replaces it with
        // an error view.
        loadingFooter = LayoutInflater.from(activity).inflate(R.layout.view_loading , null , false);
        feedListView.getPullRootView().addFooterView(loadingFooter);
        bottomFollowLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_bottom_follow);
        feedAdapter = new FeedAdapter(this.activity);
        this.feedListView.setAdapter(feedAdapter);
        this.followsText.setOnClickListener(this);
        this.rootView.findViewById(R.id.ll_follow).setOnClickListener(this);
        this.fansText.setOnClickListener(this);
        this.rootView.findViewById(R.id.ll_fans).setOnClickListener(this);
        // Motto, background and add-friends clicks reach onClick only on the own profile, and only
        // there are the message and add-friends icons made visible.
        if (this.isSelf) {
            this.messageView.setOnClickListener(this);
            this.addFriendsButton.setOnClickListener(this);
            this.mottoText.setOnClickListener(this);
            this.backgroundContainer.setOnClickListener(this);
            this.addFriendsButton.setVisibility(View.VISIBLE);
            this.messageView.setVisibility(View.VISIBLE);
        }
    }

    // Approximate scroll distance of the list, derived from its first visible child.
    public int getScrollOffset(AbsListView absListView) {
        // With no child rows the offset is 0.
        int i = 0;
        View childAt = absListView.getChildAt(i);
        if (childAt != null) {
            int firstVisiblePosition = absListView
                    .getFirstVisiblePosition();
            int top = childAt.getTop();
            if (firstVisiblePosition >= 1) {
                i = absListView.getHeight();
            }
            // All rows are assumed as tall as the first visible one: row 2 at 300 px with top -50
            // in a 1000 px list gives 1000 + 50 + 600 = 1650; row 0 with top -120 gives 120.
            i += (-top) + (childAt.getHeight() * firstVisiblePosition);
        }
        return i;
    }

    final void refreshHeader() {
        // An empty or "-1" background falls back to the avatar id, and the fallback is written
        // into userInfo, so later reads see it.
        if ((TextUtils.isEmpty(this.userInfo.getUserBackgroundImageId()))
                || ("-1".equals(this.userInfo.getUserBackgroundImageId()))) {
            this.userInfo.setUserBackgroundImageId(this.userInfo
                    .getUserAvatarImageId());
        }
        String backgroundUrl = this.userInfo.getUserBackgroundImageId();
        if ((!TextUtils.isEmpty(backgroundUrl)) && (!backgroundUrl.contains("http://"))) {
            backgroundUrl = new StringBuilder(AppConfig.imageHost).append(backgroundUrl)
                    .append(AppConfig.thumbnailPrefix).append(AppConfig.blurSuffix)
                    .toString();
        }
        // A real image gets the 50 percent black darkening; with no URL only the 5 percent tint
        // lies over the placeholder.
        if (!TextUtils.isEmpty(backgroundUrl)) {
            this.backgroundView.setColorFilter(new PorterDuffColorFilter(this.activity
                    .getResources().getColor(R.color.common_color_black_50_percent),
                    PorterDuff.Mode.DARKEN));
        } else {
            this.backgroundView.setColorFilter(new PorterDuffColorFilter(this.activity
                    .getResources().getColor(R.color.common_color_black_5_percent),
                    PorterDuff.Mode.DARKEN));
        }
        // The background is decoded at half the screen width and the avatar below at a quarter,
        // each with its own placeholder.
        loadImage(screenWidth / 2, screenWidth / 2,
                this.backgroundView, backgroundUrl, R.mipmap.img_my_bg,
                ScalingUtils.ScaleType.CENTER_CROP);
        String avatarUrl = this.userInfo.getUserAvatarImageId();
        if ((!TextUtils.isEmpty(avatarUrl)) && (!avatarUrl.contains("http://"))) {
            avatarUrl = new StringBuilder(AppConfig.imageHost).append(avatarUrl)
                    .append(AppConfig.avatarThumbnailPrefix).toString();
        }
        loadImage(screenWidth / 4, screenWidth / 4, this.avatarView,
                avatarUrl, R.mipmap.btn_my_imgnull, ScalingUtils.ScaleType.CENTER_CROP);
        String motto = this.userInfo.getUserMotto();
        // An empty or "-1" motto is shown as AppConfig.defaultMotto.
        if ((TextUtils.isEmpty(motto)) || ("-1".equals(motto)))
            motto = AppConfig.defaultMotto;
        this.mottoText.setText(motto);
        this.followsText.setText(String
                .valueOf(this.userInfo.getFollowsNumber()));
        this.fansText.setText(String.valueOf(this.userInfo
                .getFansNumber()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_img_bg:
                // Picking a background needs mounted external storage; otherwise only a toast is
                // shown.
                if (StorageUtils.isExternalStorageMounted())
                    pickImages();
                else
                    showToast("SD卡不可用,请检查SD卡");
                break;
            case R.id.iv_avatar:
                // Only the own avatar opens ProfileActivity; for other users the avatar id is
                // wrapped in a FeedInfoRes so showLargeImage can enlarge it.
                if (this.isSelf) {
                    openActivityWithExtra(ProfileActivity.class, "type",
                            "1", -1);
                    AnalyticsEvents.trackMy1(getActivity());
                }
                else if (this.activity != null) {
                    FeedInfoRes res = new FeedInfoRes();
                    res.setFeedImageId(this.userInfo.getUserAvatarImageId());
                    ((BaseActivity) this.activity).showLargeImage(
                            this.avatarView, res);
                }
                break;
            case R.id.iv_add_friends:
                openActivity(AddFriendsActivity.class);
                break;
            case R.id.iv_message:
                openActivity(MessageDetailActivity.class);
                break;
            case R.id.tv_motto:
                AnalyticsEvents.trackMy2(getActivity());
                openActivityWithExtra(ProfileActivity.class, "type",
                        "1", -1);
                break;
            case R.id.ll_follow:
                // The container forwards to the count text through performClick, so both take the
                // tv_follows branch with its analytics call.
                this.followsText.performClick();
                break;
            case R.id.tv_follows:
                openActivityWithExtra(AttentionActivity.class, "uid",
                        this.userId, -1);
                AnalyticsEvents.trackMy7(getActivity());
                break;
            case R.id.ll_fans:
                // Same forwarding as ll_follow, into the tv_fans branch.
                this.fansText.performClick();
                break;
            case R.id.tv_fans:
                openActivityWithExtra(FansActivity.class, "uid", userId, -1);
                AnalyticsEvents.trackMy8(getActivity());
                break;
            default:
                break;
        }
    }

    public void showHabitFeeds(Boolean refresh) {
        if (habitDetails != null && habitDetails.size() > 0) {
            // The lists are rebuilt from scratch on each call, not appended, and the label is
            // re-added first so position 0 stays the catch-all entry.
            feeds = new ArrayList<FeedInfoRes>();
            habitNames.clear();
            habitNames.add("全部习惯");
            for (int i = 0; i < habitDetails.size(); i++) {
                JoinedHabitDetails habit = habitDetails.get(i);
                feeds.addAll(habit.getFeedlist());
                habitNames.add(habit.getHabitName());
            }
            // Sorting uses FeedInfoRes's natural ordering, interleaving all habits' feeds into one
            // list.
            Collections.sort(feeds);
            feedAdapter.setFeeds(feeds);
            feedAdapter.notifyDataSetChanged();
            // false jumps to the top; true restores the position the adapter reports.
            if(!refresh)
                feedListView.getPullRootView().setSelection(0);
            else
                feedListView.getPullRootView().setSelection(feedAdapter.getPosition());
            // With data present, the loading or error footer is dropped and the filter bar
            // appears.
            feedListView.getPullRootView().removeFooterView(loadingFooter);
            filterLayout.setVisibility(View.VISIBLE);
        } else {
            // With no habits the shown list is emptied, and an empty message with a retry footer
            // replaces it.
            if (feeds != null)
                feeds.clear();
            feedAdapter.setFeeds(feeds);
            feedAdapter.notifyDataSetChanged();
            showFooterMessage("一条记录都没有~" , true);
        }
    }

    PullToZoomListViewEx feedListView;

    public void loadFeeds() {
        if (!NetworkUtils.isNetworkAvailable()) {
            // Offline with a cache, the cached feeds are shown at the top at once; every branch
            // still sends both the user info and the feed request with refresh true.
            cachedFeedJson = cacheManager.getString("getMyAllFeed" + userInfo.getUserId());
            if (!TextUtils.isEmpty(cachedFeedJson)){
                habitDetails = (ArrayList<JoinedHabitDetails>) JSON.parseArray(cachedFeedJson , JoinedHabitDetails.class);
                showHabitFeeds(false);
                requestUserInfo();
                requestFeeds(true);
            }else
                reloadFeeds(true);
        }else{
            reloadFeeds(true);
        }
    }

    public void reloadFeeds(boolean refresh){
        // Both requests go out together, and the refresh flag travels to HabitFeedCallback.
        requestUserInfo();
        requestFeeds(refresh);
    }

    public void requestFeeds(boolean refresh) {
        // Passes the signed-in uid and the displayed profile's userId.
        HabitApi.getInstance(activity).getMyAllFeed(new HabitFeedCallback(this , refresh) , AppPrefs.getUid(activity) , userId);
    }

    public void loadCachedFeeds() {
        cachedFeedJson = cacheManager.getString("getMyAllFeed" + userInfo.getUserId());
        // Unlike loadFeeds this checks only for null, and shows with refresh true so the scroll
        // position is kept.
        if (cachedFeedJson != null) {
            habitDetails = (ArrayList<JoinedHabitDetails>) JSON.parseArray(cachedFeedJson , JoinedHabitDetails.class);
            showHabitFeeds(true);
        }
    }

    void showFooterMessage(String message, boolean empty) {
        // With feeds already listed, the message is only a toast, so the list stays in place.
        if (feeds != null && feeds.size() > 0)
            showToast(message);
        else {
            feedListView.getPullRootView().removeFooterView(loadingFooter);
            // loadingFooter now refers to the error view, so a later removeFooterView in
            // showHabitFeeds removes that view instead.
            loadingFooter = createErrorView(message , new RefreshClickListener(this));
            if (loadingFooter != null && feedListView != null
                    && feedListView.getPullRootView() != null)
                feedListView.getPullRootView().addFooterView(loadingFooter);
        }
    }

    final void requestUserInfo() {
        // Sends the stored uid and password of the signed-in user and asks for the displayed
        // userId; AvatarUploadCallback also calls this after a successful upload.
        HabitApi.getInstance(activity).getUserInfo(
                new UserInfoCallback(this),
                AppPrefs.getUid(activity),
                AppPrefs.getUserInfo(activity).getUserPwd(), this.userId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause for page analytics.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        // reloadFeeds(true) runs only for the user's own profile, only when isAdded() is true and a
        // user is loaded.
        if (this.isAdded() && isSelf && this.userInfo != null) {
            // On the own profile the first resume follows the loadFeeds from onViewCreated, so the
            // initial requests are sent twice.
            reloadFeeds(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // followed is read only here, where it decides the activity result.
        if (this.followed) {
            com.lidroid.xutils.util.LogUtils.d(">>> followed");
            this.getActivity().setResult(followResultCode);
        }
    }

    void showFilterPopup(View attachView, final ArrayList<String> habitNames) {

        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_list_layout , null , false);
        ListView listView = (ListView) popupView.findViewById(R.id.single_choose_list_text);
        FilterAdapter adapter = new FilterAdapter(getActivity() , habitNames);
        listView.setAdapter(adapter);

        // The item height is truncated to int before multiplying: 5 names at 40.6 px give 40 × 5 =
        // 200 px.
        int finalHeight = (int) getActivity().getResources().getDimension(R.dimen.popwindow_list_item_height) * habitNames.size();
        int width = attachView.getWidth();

        // The popup is as wide as the filter bar it drops down from.
        PopupWindow popupWindow = PopupHelper.showDropdownPopup(getActivity(), attachView, popupView, finalHeight, width);

        // The item listener gets the popup so it can close it after a choice.
        listView.setOnItemClickListener(new FilterItemClickListener(this , habitNames , popupWindow));

        popupWindow.setOnDismissListener(new FilterDismissListener(this));
    }

    public void followUser(View view, UserInfo userInfo) {
        // Shows a progress title, then sends the follow request for the given user;
        // FollowResultCallback receives the view that was tapped.
        showActivityTitle("正在关注用户……", true);
        HabitApi.getInstance(activity).addFollow(new FollowResultCallback(this , view), AppPrefs.getUid(activity), userInfo.getUserId());
    }

    public ArrayList<String> selectedImages;

    public void pickImages() {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // 是否显示摄像头
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 6);
        // 设置模式
        intent.putExtra("select_count_mode", 0);
        // 默认选择
        if (selectedImages != null && selectedImages.size() > 0) {
            intent.putExtra("default_list", selectedImages);
        }
        intent.putExtra("mode", 1);

        // 20002 is the request code matched in onActivityResult.
        startActivityForResult(intent, 20002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20002) {
            if (resultCode != Activity.RESULT_OK)
                return;
            // A RESULT_OK reply is expected to carry data with the selection.
            selectedImages = data
                    .getStringArrayListExtra("select_result");
            if (selectedImages != null && selectedImages.size() > 0) {
                // Only the first picked path is cropped, at 600 by 400, even though up to six can
                // be picked.
                File file = new File(selectedImages.get(0));
                ((BaseActivity)activity).cropImage(Uri.fromFile(file) , 600 , 400);
            }
        } else if (requestCode == 106) {
            if (resultCode != Activity.RESULT_OK)
                return;
            // A successful result for request code 106 uploads the path held in
            // BaseActivity.selectPicPath as type "1".
            uploadImage("1");
        }
    }

    private void uploadImage(String type) {
        // Each early return below skips the upload with no message.
        if (activity == null)
            return;
        String path = ((BaseActivity) activity).selectPicPath;
        if (TextUtils.isEmpty(path))
            return;
        // The type is stored on userInfo before the file check, so it stays set even if the upload
        // is skipped.
        userInfo.setImgType(type);
        File file = new File(path);
        if (file == null || !file.exists())
            return;

        // Type "0" sends the path as the avatar and clears the background, type "1" does the
        // reverse, and any other type leaves both fields unchanged.
        if ("0".equals(type)) {
            userInfo.setUserAvatarImageId(path);
            userInfo.setUserBackgroundImageId("");
        } else if ("1".equals(type)) {
            userInfo.setUserAvatarImageId("");
            userInfo.setUserBackgroundImageId(path);
        }
        HabitApi.getInstance(activity).uploadUserImage(this.userInfo,
                 new AvatarUploadCallback(this));
    }

    public void updateUnreadBadge(boolean show){
        // Does nothing until initViews has set rootView.
        if (rootView != null) {
            TextView unreadMsgTextView = (TextView) rootView.findViewById(R.id.tv_unread_msg);
            if (show){
                // The count comes from the stored user, not the displayed profile; with zero
                // unread the badge's visibility is left unchanged.
                UserInfo userInfo = AppPrefs.getUserInfo(this.activity);
                if (userInfo != null && userInfo.getUnreadMsgNum() > 0) {
                    unreadMsgTextView.setVisibility(View.VISIBLE);
                    unreadMsgTextView.setText(String.valueOf(userInfo.getUnreadMsgNum()));
                }
            } else
                unreadMsgTextView.setVisibility(View.GONE);
        }
    }
}
