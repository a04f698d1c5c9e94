/*
 * Applies the server result of HabitFrag's image upload. Status 1000 sends the login, feed-changed
 * and reset-title broadcasts, and 9999 shows the memo and clears user data. Any other status, or a
 * null result, updates the feed cache and shows a toast.
 */
package cn.evrito.formhabits.habit.fragment;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.CommonUtils;

class ImageUploadResultTask implements Runnable {
    final ImageUploadCallback callback;
    final ResultBean result;

    ImageUploadResultTask(ImageUploadCallback callback, ResultBean result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (result != null) {
            if (1000 == result.getResultStatus()) {
                callback.fragment.sendLoginBroadcast();
                callback.fragment.sendFeedChangedBroadcast();
                callback.fragment.sendResetTitleBroadcast(false);
            } else if (result.getResultStatus() == 9999){
                callback.fragment.showToast(result.getMemo());
                CommonUtils.clearUserData(callback.fragment.getActivity());
            } else {
                callback.fragment.updateFeedCache();
                callback.fragment.showToast(result.getMemo());
            }
        } else {
            callback.fragment.updateFeedCache();
            // A null result has no memo, so a fixed operation-failed text is shown instead.
            callback.fragment.showToast("操作失败");
        }
    }
}
