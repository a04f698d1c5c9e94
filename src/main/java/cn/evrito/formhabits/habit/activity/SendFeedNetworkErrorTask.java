package cn.evrito.formhabits.habit.activity;

class SendFeedNetworkErrorTask implements Runnable {
    final SendFeedUploadCallback owner;

    SendFeedNetworkErrorTask(SendFeedUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // This only shows a message. The local feed is left unchanged.
        this.owner.activity.showToast("网络连接失败,请检查网络连接是否正常!");
    }
}
