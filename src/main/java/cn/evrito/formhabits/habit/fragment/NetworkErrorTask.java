/*
 * Runnable that shows a network connection failure toast through the upload callback's fragment.
 */
package cn.evrito.formhabits.habit.fragment;

class NetworkErrorTask implements Runnable {

    final ImageUploadCallback parent;

    NetworkErrorTask(ImageUploadCallback  par) { this.parent = par; }
    public void run() {
        this.parent.fragment.showToast("网络连接失败,请检查网络连接是否正常!");
    }
    
}
