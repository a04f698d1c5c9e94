/*
 * Applies the server answer carried in the upload response. Status 1000 broadcasts refreshes of
 * the habit feed, the mine cache and the mine page. Status 9999 toasts the memo and clears user
 * data. Any other status calls updateLocalFeed and then toasts the memo. A null bean, from a
 * response that failed to parse, calls updateLocalFeed and shows a generic failure toast.
 */
package cn.evrito.formhabits.habit.activity;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.CommonUtils;

class SendFeedUploadSuccessTask implements Runnable {
    final ResultBean bean;
    final SendFeedUploadCallback owner;

    SendFeedUploadSuccessTask(SendFeedUploadCallback owner, ResultBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void run() {
        if (this.bean != null) {
            if (1000 == this.bean.getResultStatus()) {
                this.owner.activity.sendRefreshMyHabitFeed();
                this.owner.activity.sendRefreshMineCache();
                // The mine page is refreshed only on the success branch.
                this.owner.activity.sendRefreshMine(false);
            } else if (this.bean.getResultStatus() == 9999) {
                this.owner.activity.showToast(this.bean.getMemo());
                CommonUtils.clearUserData(this.owner.activity);
            } else {
                this.owner.activity.updateLocalFeed();
                this.owner.activity.showToast(this.bean.getMemo());
            }
        } else {
            this.owner.activity.updateLocalFeed();
            this.owner.activity.showToast("操作失败");
        }
    }
}
