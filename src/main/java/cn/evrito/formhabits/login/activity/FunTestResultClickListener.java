/*
 * Click handler that finishes the given FunTestResultActivity and then starts FunTestActivity
 * through that activity's class-based startActivity.
 */
package cn.evrito.formhabits.login.activity;

import android.view.View;


class FunTestResultClickListener implements View.OnClickListener {
    final FunTestResultActivity activity;

    FunTestResultClickListener(FunTestResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.startActivity(FunTestActivity.class);
    }
}
