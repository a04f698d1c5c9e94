package cn.evrito.formhabits.base;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final BaseActivity activity;

    RefreshClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        // Reloading is left to the activity's refresh().
        this.activity.refresh();
    }
}
