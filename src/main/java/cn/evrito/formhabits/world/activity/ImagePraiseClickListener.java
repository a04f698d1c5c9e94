/*
 * Thumbs-up tap on the image feed page. Signed-out users go to login; otherwise the icon plays its
 * animation, the request is sent and the local state is toggled at once without waiting for the
 * reply.
 */
package cn.evrito.formhabits.world.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.login.activity.LoginActivity;
import cn.evrito.formhabits.util.AppPrefs;

class ImagePraiseClickListener implements View.OnClickListener {
        final FeedDetailImageActivity activity;

        ImagePraiseClickListener(FeedDetailImageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if(TextUtils.isEmpty(AppPrefs.getUid(activity))){
                activity.startActivity(LoginActivity.class);
                return;
            }
            final Animation anim = AnimationUtils.loadAnimation(activity, R.anim.zan_anim);
            activity.thumbsUpIcon.startAnimation(anim);
            // The target value is computed before the local toggle, because computing it
            // afterwards would send the old state. Example: isThumbsUp false sends true, and then
            // the feed is toggled locally.
            activity.sendThumbsUpRequest(activity.feedInfo, !activity.feedInfo.isThumbsUp());
            activity.toggleThumbsUp(activity.feedInfo);
        }
    }
