package cn.evrito.formhabits.login.activity;

import android.view.View;

import cn.evrito.formhabits.habit.activity.FirstFunTestActivity;

class FunTestResultClickListener implements View.OnClickListener {
    final FunTestResultActivity activity;

    FunTestResultClickListener(FunTestResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.startActivity(FirstFunTestActivity.class);
    }
}
