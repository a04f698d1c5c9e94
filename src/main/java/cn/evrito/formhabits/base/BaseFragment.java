/*
 * Base fragment that gives subclasses a shared body container plus helpers for toasts, starting
 * activities, Fresco image loading and broadcasts. onCreateView inflates frag_base; onViewCreated
 * then finds the RelativeLayout body, caps the screen size and shows a loading view until a
 * subclass calls setContentLayout, showEmptyView or setListEmptyView. Both loadImage overloads
 * build their controller through createController. The host activity must be a BaseActivity,
 * because showActivityTitle, dismissActivityDialog and onPause cast getActivity() to it. The
 * emptyView field is shared by showEmptyView and setListEmptyView, and hideEmptyView acts on
 * whichever of them ran last.
 */
package cn.evrito.formhabits.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

import java.io.Serializable;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.util.ScreenUtils;

/**
 * Fragment基类
 */
@SuppressLint("NewApi")
public class BaseFragment extends Fragment {

    /**
     * Null until onViewCreated runs, so showLoadingView and setContentLayout do nothing before
     * then.
     */
    private RelativeLayout bodyLayout;
    /**
     * Set in onViewCreated and capped there at 1280 for height and 720 for width.
     */
    public int screenHeight;
    public int screenWidth;
    /**
     * The empty view most recently inflated by showEmptyView or setListEmptyView; an earlier one
     * is no longer reachable through it.
     */
    private View emptyView;

    /**
     * Toast显示方法
     *
     * @param msg String,需要显示的内容
     */
    public void showToast(String msg) {
        // Skipped while the fragment is detached, when there is no context to show the toast with.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开新的Activity
     *
     * @param activity_class Class,要打开的新Activity类
     */
    public synchronized void openActivity(Class<?> activity_class) {
        // Does nothing while the fragment is detached.
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), activity_class);
            startActivity(intent);
        }
    }

    /**
     * 打开一个新的Activity 打开ForResult的Activity
     *
     * @param activity_class Class,要打开的新Activity类
     * @param key            String,类似于id
     * @param serializeable  Serializeable
     */
    public synchronized void openActivityWithExtra(Class<?> activity_class, String key,
                                                   Serializable serializeable, int requestCode) {
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra(key, serializeable);
            intent.setClass(getActivity(), activity_class);// 设置要打开的类
            // For a positive code the request goes through the host activity, so the result
            // arrives in the activity's onActivityResult; a code of 0 or less starts the activity
            // plainly, with the extra still attached.
            if (requestCode > 0) {
                getActivity().startActivityForResult(intent, requestCode);// 执行并请求结果
            } else {
                startActivity(intent);
            }
        }
    }

    /**
     * lay out平铺的Inflater
     *
     * @return LayoutInflater
     */
    protected LayoutInflater obtainInflater() {
        // Returns null while detached; setContentLayout checks getActivity() before using it.
        LayoutInflater inflater = null;
        if (getActivity() != null) {
            inflater = LayoutInflater.from(getActivity());
        }
        return inflater;
    }

    /**
     * 设置当前activity的标题
     *
     * @param title     String
     */
    protected void showActivityTitle(String title, boolean showImage) {
        // Shows the host activity's progress with the given text; this throws if the host is not a
        // BaseActivity or the fragment is detached.
        BaseActivity ba = (BaseActivity) getActivity();
        ba.showProgress(title, showImage);
    }

    /**
     * 取消当前activity的dialog
     */
    public void dismissActivityDialog() {
        BaseActivity ba = (BaseActivity) getActivity();
        ba.hideProgress();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any progress this fragment showed on the host activity, so it does not remain
        // after the fragment leaves the screen.
        dismissActivityDialog();
    }

    /**
     * Returns null for a null or empty url, so the view is given no controller.
     */
    public DraweeController createController(int targetW, int targetH, SimpleDraweeView simpleDraweeView, String url) {
        DraweeController mDraweeController = null;
        if (!TextUtils.isEmpty(url)) {
            // The decoded image is resized toward targetW by targetH, and FULL_FETCH lets the
            // request go to the network when the image is not cached.
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setAutoRotateEnabled(true)
                    .setResizeOptions(new ResizeOptions(targetW, targetH))
                    .setLocalThumbnailPreviewsEnabled(true)
                    .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                    .build();
            // Passing the view's current controller allows Fresco to reuse it instead of building
            // a new one.
            mDraweeController =
                    Fresco.newDraweeControllerBuilder()
                            .setOldController(simpleDraweeView.getController())
                            .setImageRequest(imageRequest)
                            .setAutoPlayAnimations(true)
                            .build();
        }
        return mDraweeController;
    }

    public void loadImage(int targetW, int targetH, SimpleDraweeView simpleDraweeView, int id, int defaultId, ScalingUtils.ScaleType scaleType) {
        if (simpleDraweeView != null) {
            if (id > 0) {
                simpleDraweeView.setController(createController(targetW, targetH, simpleDraweeView, "res://cn.evrito.formhabit/" + id));
            } else {
                simpleDraweeView.setController(createController(targetW, targetH, simpleDraweeView, "res://cn.evrito.formhabit/" + defaultId));
            }
            // The scale type is applied for either choice of resource.
            simpleDraweeView.getHierarchy().setActualImageScaleType(scaleType);
        }
    }

    public void loadImage(int targetW, int targetH, SimpleDraweeView simpleDraweeView, String url, int defaultId, ScalingUtils.ScaleType scaleType) {
        if (simpleDraweeView != null) {
            if (!TextUtils.isEmpty(url)) {
                // Absolute http or https addresses are loaded as they are; any other text is
                // treated as a server path, so "a/b.jpg" becomes AppConfig.imageHost + "a/b.jpg" +
                // AppConfig.thumbnailPrefix.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    simpleDraweeView.setController(createController(targetW, targetH, simpleDraweeView, url));
                } else {
                    simpleDraweeView.setController(createController(targetW, targetH, simpleDraweeView, AppConfig.imageHost + url + AppConfig.thumbnailPrefix));
                }
                simpleDraweeView.getHierarchy().setActualImageScaleType(scaleType);
            } else {
                // An empty url shows the default resource by passing defaultId as both ids to the
                // int overload.
                loadImage(targetW, targetH, simpleDraweeView, defaultId, defaultId, scaleType);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

        return inflater.inflate(R.layout.frag_base, container, false);
    }

    @Override
    public void onViewCreated(View view,
                                   Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        screenWidth = ScreenUtils.getScreenWidth(getActivity());
        screenHeight = ScreenUtils.getScreenHeight(getActivity());
        // Each dimension is capped on its own, so a 1080 by 1920 screen gives 720 by 1280, and the
        // aspect ratio can change.
        screenWidth = screenWidth > 720 ? 720 : screenWidth;
        screenHeight = screenHeight > 1280 ? 1280 : screenHeight;
        bodyLayout = (RelativeLayout) view.findViewById(R.id.ll_frag_main_body);
        // The loading view stays visible until the subclass replaces it with setContentLayout.
        showLoadingView();
    }

    public void showLoadingView() {
        if (bodyLayout != null) {
            bodyLayout.removeAllViews();
            // Inflated with no parent, so bodyLayout's addView supplies the layout params.
            View loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.view_loading, null, false);
            bodyLayout.addView(loadingView);
        }
    }

    /**
     * 加载布局到整个MainBody中
     *
     * @param layoutId id
     */
    protected View setContentLayout(int layoutId) {
        if (getActivity() != null && bodyLayout != null) {
            bodyLayout.removeAllViews();
            // Clearing the body first removes the loading view or any earlier content.
            View v = obtainInflater().inflate(layoutId, null);
            RelativeLayout.LayoutParams lp =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            bodyLayout.addView(v, lp);
        }
        // Returns the container, not the inflated layout; it is null if called before
        // onViewCreated, and callers look up their views inside it.
        return bodyLayout;
    }

    public void showEmptyView(int type, View.OnClickListener listener) {
        if (getActivity() != null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
            TextView tv = (TextView) emptyView.findViewById(R.id.tv_refresh);
            tv.setOnClickListener(listener);
            TextView description = (TextView) emptyView.findViewById(R.id.tv_default_tip);
            ImageView emptyImg = (ImageView) emptyView.findViewById(R.id.iv_empty_img);
            TextView followBtn = (TextView) emptyView.findViewById(R.id.tv_empty_followed_btn);
            // Types 1 to 6 set the text and image; any other type keeps the defaults from
            // view_empty and only wires the refresh listener.
            if (type == 1) {
                tv.setText("你没有关注别人哦！");
                description.setVisibility(View.VISIBLE);
                description.setText("别忘了关注坚持奋斗的人哦！");
                followBtn.setVisibility(View.VISIBLE);
                // Only type 1 shows the follow button, which opens friend adding from this
                // fragment.
                followBtn.setOnClickListener(new AddFriendsClickListener(this));
                emptyImg.setImageResource(R.mipmap.empty_view1);
            } else if (type == 2) {
                tv.setText("一个粉丝都没有哦！");
                description.setVisibility(View.VISIBLE);
                description.setText("多写记录让大家来关注你吧！");
                emptyImg.setImageResource(R.mipmap.empty_view1);
            } else if (type == 3) {
                tv.setText("没有习惯记录哦！");
                description.setVisibility(View.VISIBLE);
                description.setText("打卡完别忘了记录一下！");
                emptyImg.setImageResource(R.mipmap.habit_empty_view);
            } else if (type == 4) {
                tv.setText("一条记录都没有~");
                description.setVisibility(View.VISIBLE);
                description.setText("打卡完别忘了记录一下！");
                emptyImg.setImageResource(R.mipmap.feed_detail_empty);
            } else if (type == 5) {
                tv.setText("一条消息都没有哦！");
                emptyImg.setImageResource(R.mipmap.message_empty_view);
            } else if (type == 6) {
                tv.setText("服务器异常，请点击刷新！");
                emptyImg.setImageResource(R.mipmap.server_empty_view);
                // Only type 6 makes the image clickable, passing the refresh text view to the
                // listener.
                emptyImg.setOnClickListener(new FragmentViewClickListener(this, tv));
            }
            RelativeLayout.LayoutParams lp =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            // Added on top of the current children without clearing them, so each call stacks
            // another empty view; bodyLayout must already be set.
            bodyLayout.addView(emptyView, lp);
        }
    }

    public void setListEmptyView(ListView listView, int type) {
        if (getActivity() != null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
            // This local TextView shadows the field, which is why the inflated root is referred to
            // as this.emptyView below.
            TextView emptyView = (TextView) this.emptyView.findViewById(R.id.tv_refresh);
            TextView description = (TextView) this.emptyView.findViewById(R.id.tv_default_tip);
            ImageView emptyImg = (ImageView) this.emptyView.findViewById(R.id.iv_empty_img);
            TextView followBtn = (TextView) this.emptyView.findViewById(R.id.tv_empty_followed_btn);
            if (type == 1) {
                emptyView.setText("你没有关注别人哦！");
                description.setVisibility(View.VISIBLE);
                description.setText("别忘了关注坚持奋斗的人哦！");
                followBtn.setVisibility(View.VISIBLE);
                // Type 1 here uses a different listener class from the one in showEmptyView.
                followBtn.setOnClickListener(new OpenAddFriendsClickListener(this));
                emptyImg.setImageResource(R.mipmap.empty_view1);
            } else if (type == 2) {
                emptyView.setText("一个粉丝都没有哦！");
                description.setVisibility(View.VISIBLE);
                description.setText("多写记录让大家来关注你吧！");
                emptyImg.setImageResource(R.mipmap.empty_view1);
            } else if (type == 3) {
                emptyView.setText("没有习惯记录哦！");
                description.setVisibility(View.VISIBLE);
                description.setText("打卡完别忘了记录一下！");
                emptyImg.setImageResource(R.mipmap.habit_empty_view);
            } else if (type == 4) {
                emptyView.setText("一条记录都没有~");
                description.setVisibility(View.VISIBLE);
                description.setText("打卡完别忘了记录一下！");
                emptyImg.setImageResource(R.mipmap.feed_detail_empty);
            } else if (type == 5) {
                emptyView.setText("一条消息都没有哦！");
                emptyImg.setImageResource(R.mipmap.message_empty_view);
            } else if (type == 6) {
                emptyView.setText("服务器异常，请点击刷新！");
                emptyImg.setImageResource(R.mipmap.server_empty_view);
                emptyImg.setOnClickListener(new FragmentTextClickListener(this, emptyView));
            }
            // The empty view goes into the list's parent, which must be a ViewGroup; setEmptyView
            // then lets the ListView show it when the adapter is empty and hide it when there are
            // items.
            ViewGroup viewGroup = (ViewGroup) listView.getParent();
            viewGroup.addView(this.emptyView, RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            listView.setEmptyView(this.emptyView);
        }
    }

    public void hideEmptyView() {
        if (emptyView != null) {
            // Sets only visibility and does not remove the view; a ListView that uses it as its
            // empty view can make it visible again when its data changes.
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns an unattached view, or null when detached, so the caller must add it to a layout
     * itself.
     */
    public View createErrorView(String msg, View.OnClickListener listener) {
        View emptyView = null;
        if (getActivity() != null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
            TextView tv = (TextView) emptyView.findViewById(R.id.tv_refresh);
            tv.setVisibility(View.VISIBLE);
            tv.setText(msg);
            tv.setOnClickListener(listener);
            ImageView emptyImg = (ImageView) emptyView.findViewById(R.id.iv_empty_img);
            // The image forwards taps on itself to a listener that holds the message text view.
            emptyImg.setOnClickListener(new FragmentTapClickListener(this, tv));
        }
        return emptyView;
    }

    /**
     * 点击缩放动画
     *
     * @param target View
     */
    public void playClickAnimation(final View target, final TextView textView) {
        // Alpha and both scales dip to 0.8 and come back to 1, making a brief press effect.
        ObjectAnimator view_alpha = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0.8f, 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f, 1f));
        view_alpha.setDuration(200);
        // The listener gets the text view and runs once the 200 ms animation ends.
        view_alpha.addListener(new AnimationEndClickListener(this, textView));
        view_alpha.start();
    }

    public void sendShowMsgViewBroadcast(boolean isShown) {
        if (getActivity() != null) {
            Intent intent = new Intent(AppConfig.actionRefreshUnReadMsg);
            // Receivers read the flag under the key "is_show_msg_view".
            intent.putExtra("is_show_msg_view", isShown);
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * Unlike sendShowMsgViewBroadcast, this and the following senders do not check getActivity(),
     * so they must be called while attached.
     */
    public void sendLoginBroadcast() {
        Intent intent = new Intent(AppConfig.actionRefreshHabit);
        getActivity().sendBroadcast(intent);
    }

    public void sendResetTitleBroadcast(boolean isReset) {
        Intent intent = new Intent(AppConfig.actionRefreshMine);
        intent.putExtra("is_reset_title", isReset);
        getActivity().sendBroadcast(intent);
    }

    public void sendFeedChangedBroadcast() {
        Intent intent = new Intent(AppConfig.actionRefreshMineCache);
        getActivity().sendBroadcast(intent);
    }

    public void sendSettingChangedBroadcast() {
        Intent refresh = new Intent(AppConfig.actionRefreshMyHabitFeed);
        getActivity().sendBroadcast(refresh);
    }

    public void sendSettingChangedBroadcastCache() {
        Intent refresh = new Intent(AppConfig.actionRefreshMyHabitFeedCache);
        getActivity().sendBroadcast(refresh);
    }
}
