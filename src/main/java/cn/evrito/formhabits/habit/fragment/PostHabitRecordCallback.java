/*
 * Handles the HTTP reply to a habit record post: success closes the progress dialog, swaps the
 * sign prompt for the feed input and send button, and reloads the joined habits.
 */
package cn.evrito.formhabits.habit.fragment;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PostHabitRecordCallback extends RequestCallBack<String> {
    final HabitFrag fragment;

    PostHabitRecordCallback(HabitFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        com.lidroid.xutils.util.LogUtils.e("result>> postHabitRecord" + responseInfo.result);
        fragment.dismissActivityDialog();
        fragment.signGetText.setVisibility(View.GONE);
        fragment.sendFeedLayout.setVisibility(View.VISIBLE);
        fragment.sendButton.setVisibility(View.VISIBLE);
        fragment.loadJoinedHabits();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // Failure only closes the dialog and logs the error text; the visible views are left as
        // they were.
        fragment.dismissActivityDialog();
        com.lidroid.xutils.util.LogUtils.e("result>> postHabitRecord" + s);
    }
}
