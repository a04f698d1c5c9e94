/*
 * Image state listener that darkens the large image layout's background to 60 percent black when
 * dimmed and makes it transparent again when restored; start and end do nothing.
 */
package cn.evrito.formhabits.base;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.util.ImageStateListener;

class LargeImageListener implements ImageStateListener {

    final BaseActivity activity;

    LargeImageListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDimmed() {
        this.activity.findViewById(R.id.rl_large_img).setBackgroundResource(R.color.common_color_black_60_percent);
    }

    @Override
    public void onRestored() {
        this.activity.findViewById(R.id.rl_large_img).setBackgroundResource(R.color.common_title_transparent);
    }

    @Override
    public void onEnd() {

    }
}
