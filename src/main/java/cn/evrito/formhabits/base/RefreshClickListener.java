package cn.evrito.formhabits.base;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final BaseActivity activity;

    RefreshClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        // The option dialog's report button: the activity reports the feed shown large.
        this.activity.reportFeed();
    }
}
