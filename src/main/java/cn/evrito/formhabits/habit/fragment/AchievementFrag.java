/*
 * Shows one achievement level as an image and, for level 0, a record button; the level index and
 * the habit arrive in the fragment arguments read in onCreate. onViewCreated picks the level image
 * and shrinks it. For level 0 it grows the image back and shows the button, while other levels are
 * dimmed and the button is removed. Tapping the button plays a pulse animation. When the pulse
 * ends, the fragment opens SendFeedActivity directly if the habit's sign flag is "1", or otherwise
 * first sends a record request through APIUtils and opens it on success. updateData and showRecord
 * let the host change the button background, size and highlight once the views exist.
 */
package cn.evrito.formhabits.habit.fragment;

import android.annotation.TargetApi;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseFragment;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.habit.activity.SendFeedActivity;
import cn.evrito.formhabits.utils.APIUtils;
import cn.evrito.formhabits.util.AppPrefs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ValueAnimator;

/**
 *
 * 已加入习惯详情控件
 *
 *
 */


public class AchievementFrag extends BaseFragment {

    /**
     * Level image; null until onViewCreated, so updateData and showRecord skip their view work
     * before then.
     */
    private SimpleDraweeView ivLevel;
    //成就等级 0-7
    private int mCurrentLevel;
    private TextView tvRecord;
    /**
     * Habit read from the arguments under "habit" and replaced by updateData; its sign flag and id
     * drive the record flow.
     */
    private HabitInfo mHabit;
    /**
     * Request code passed when SendFeedActivity is opened from this fragment, so the result can be
     * matched to it.
     */
    public static int REQUSET_CODE = 20001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is created; a missing "index" key reads as 0,
        // which is the first level.
        Bundle _Bundle = getArguments();
        mCurrentLevel = _Bundle.getInt("index");
        mHabit = (HabitInfo) _Bundle.getSerializable("habit");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return obtainInflater().inflate(R.layout.view_achievement_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //加载图片
        ivLevel = (SimpleDraweeView) view.findViewById(R.id.sdv_level_img);
        // Every level image first animates from full to half size and opacity; for level 0 the
        // reverse animation is started on the same view right below.
        changeSmall(ivLevel);
        tvRecord = (TextView) view.findViewById(R.id.tv_record);
        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                propertyValuesHolder(ivLevel);
            }
        });
        // Each level from 0 to 7 loads its own image, with the level 0 image as placeholder; a
        // level outside that range loads nothing but still gets the dimming below. For example,
        // level 3 loads habito_ifo_lv3, gets the filter and hides the button.
        if(mCurrentLevel == 0){
            changeBig(ivLevel);
            loadImage(screenWidth, screenWidth, ivLevel, R.mipmap.habito_ifo_lv0, R.mipmap.habito_ifo_lv0, ScalingUtils.ScaleType.CENTER_INSIDE);
        }else if(mCurrentLevel == 1){
            loadImage(screenWidth, screenWidth, ivLevel, R.mipmap.habito_ifo_lv1, R.mipmap.habito_ifo_lv0, ScalingUtils.ScaleType.CENTER_INSIDE);
        }else if(mCurrentLevel == 2){
            loadImage(screenWidth, screenWidth, ivLevel, R.mipmap.habito_ifo_lv2, R.mipmap.habito_ifo_lv0, ScalingUtils.ScaleType.CENTER_INSIDE);
        }else if(mCurrentLevel == 3){
            loadImage(screenWidth, screenWidth, ivLevel, R.mipmap.habito_ifo_lv3, R.mipmap.habito_ifo_lv0, ScalingUtils.ScaleType.CENTER_INSIDE);
        }else if(mCurrentLevel == 4){
            loadImage(screenWidth, screenWidth, ivLevel, R.mipmap.habito_ifo_lv4, R.mipmap.habito_ifo_lv0, ScalingUtils.ScaleType.CENTER_INSIDE);
        }else if(mCurrentLevel == 5){
            loadImage(screenWidth, screenWidth, ivLevel, R.mipmap.habito_ifo_lv5, R.mipmap.habito_ifo_lv0, ScalingUtils.ScaleType.CENTER_INSIDE);
        }else if(mCurrentLevel == 6){
            loadImage(screenWidth, screenWidth, ivLevel, R.mipmap.habito_ifo_lv6, R.mipmap.habito_ifo_lv0, ScalingUtils.ScaleType.CENTER_INSIDE);
        }else if(mCurrentLevel == 7){
            loadImage(screenWidth, screenWidth, ivLevel, R.mipmap.habito_ifo_lv7, R.mipmap.habito_ifo_lv0, ScalingUtils.ScaleType.CENTER_INSIDE);
        }

        //0级才显示"Mark记录”按钮，其他没有
        if (mCurrentLevel != 0) {
            // DST_IN keeps the image's pixels scaled by the alpha of the color resource, so the
            // image is drawn faded rather than tinted.
            ivLevel.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.common_color_black_50_percent), PorterDuff.Mode.DST_IN));
            tvRecord.setVisibility(View.GONE);
        } else {
            tvRecord.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the newer habit and, if the view exists, picks the button background from the sign
     * flag: "1" gives btn_habito_ifo_mark2 and any other value gives btn_habito_ifo_mark. A null
     * argument changes nothing.
     */
    public void updateData(HabitInfo pHabitInfo) {
        if (pHabitInfo != null) {
            mHabit = pHabitInfo;
            if (tvRecord != null) {
                if ("1".equals(mHabit.getIsSign())) {
                    tvRecord.setBackgroundResource(R.mipmap.btn_habito_ifo_mark2);
                } else {
                    tvRecord.setBackgroundResource(R.mipmap.btn_habito_ifo_mark);
                }
            }

        }
    }

    //显示记录
    public void showRecord(boolean pChnngeBig, boolean pLight) {
        // Does nothing until both views exist. pChnngeBig chooses the grow or the shrink
        // animation. pLight clears the fade and shows the button; otherwise the image is faded
        // with the white 60 percent color and the button is hidden.
        if (ivLevel != null && tvRecord != null) {
            if (pChnngeBig) {
                changeBig(ivLevel);
            } else {
                changeSmall(ivLevel);
            }
            if (pLight) {
                ivLevel.clearColorFilter();
                tvRecord.setVisibility(View.VISIBLE);
            } else {
                ivLevel.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.common_color_white_60_percent), PorterDuff.Mode.DST_IN));
                tvRecord.setVisibility(View.GONE);
            }
        }
    }

    //习惯记录
    private void toRecord(){
        // Shows a progress title, then sends the user id and habit id; both callbacks show a toast
        // and then dismiss the dialog.
        showActivityTitle("努力纪录中……", true);
        APIUtils.getAPIUtils(getActivity()).recordHabit(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.i("result>>" + responseInfo.result);
                // The tip stays "失败！" when the body fails to parse, since the exception is only
                // printed, or when the result code is not 1000.
                String _Tips = "失败！";
                ResultBean _Result = null;
                try {
                    _Result = JSON.parseObject(responseInfo.result, ResultBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(_Result != null && 1000 == _Result.getRES_CODE()){
                    _Tips = "成功！";
                    // Only a 1000 result code counts as success; it opens SendFeedActivity with
                    // the habit under the same request code.
                    openActivityWithExtra(SendFeedActivity.class, "habit", mHabit,REQUSET_CODE);
                }
                showToast(_Tips);
                dismissActivityDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // On network failure the library's message is shown as is.
                showToast(msg);
                dismissActivityDialog();
            }
        },AppPrefs.getUid(getActivity()), mHabit.getHabitId());
    }



    //缩放淡出动画效果
    public void rotateyAnimRun(final View view) {
        // Animates a float from 1.0 to 0.0 over 500 ms. The update listener copies each value into
        // alpha, scaleX and scaleY, so the view fades and shrinks together.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "ZXK", 1.0f, 0.0f).setDuration(500);
        anim.start();
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @TargetApi(11)
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                view.setAlpha(cVal);
                view.setScaleX(cVal);
                view.setScaleY(cVal);
            }
        });
    }


    //缩小
    public void changeSmall(View pView) {
        // Animates alpha and both scales from 1.0 to 0.5 over 500 ms in one ObjectAnimator, so the
        // three stay in step; a null view is ignored.
        if (pView != null) {
            // 透明度 1.0f - 0.5f
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.5f);
            // X方向的缩放 1.0f - 0.5f
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.5f);
            // Y方向的缩放 1.0f - 0.5f
            PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.5f);

            ObjectAnimator _OA = ObjectAnimator.ofPropertyValuesHolder(pView, pvhX, pvhY, pvhZ);
            _OA.setDuration(500);
            _OA.start();
        }
    }

    //放大
    public void changeBig(View pView) {
        // Mirror of changeSmall: animates alpha and both scales from 0.5 back to 1.0 over 500 ms.
        if (pView != null) {
            // 透明度 0.5f - 1.0f
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha", 0.5f, 1.0f);
            // X方向的缩放 0.5f - 1.0f
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1.0f);
            // Y方向的缩放 0.5f - 1.0f
            PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1.0f);

            ObjectAnimator _OA = ObjectAnimator.ofPropertyValuesHolder(pView, pvhX, pvhY, pvhZ);
            _OA.setDuration(500);
            _OA.start();
        }
    }

    //增大缩小动画
    public void propertyValuesHolder (View view) {
        // Pulses the view to 1.2 and back to 1.0 over 500 ms. The record action runs from
        // onAnimationEnd, so it starts only after the pulse finishes.
        if (view != null) {
            // 透明度 1.0f - 1.2f - 1.0f
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha", 1.0f, 1.2f, 1.0f);
            // X方向的缩放 1.0f - 1.2f - 1.0f
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.2f, 1.0f);
            // Y方向的缩放 1.0f - 1.2f - 1.0f
            PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.2f, 1.0f);

            ObjectAnimator _OA = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY, pvhZ);
            _OA.setDuration(500);
            _OA.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // A sign flag of "1" skips the record request and opens the feed screen at
                    // once; any other value calls toRecord, which opens the feed only on success.
                    if ("1".equals(mHabit.getIsSign())) {
                        openActivityWithExtra(SendFeedActivity.class, "habit", mHabit,REQUSET_CODE);
                    }else{
                        toRecord();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            _OA.start();
        }
    }

}
