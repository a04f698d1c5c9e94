package cn.evrito.formhabits.habit.activity;

import com.lidroid.xutils.exception.HttpException;

/** 删除分组结果回调 */
class DeleteGroupCallback extends com.lidroid.xutils.http.a.d<String> {

    final EditGroupActivity activity;

    DeleteGroupCallback(EditGroupActivity activity) {
        this.activity = activity;
    }

    /**
     * The body is not checked. Any reply counts as success: the result is set to 100 and the list
     * reloaded. Failure only hides loading.
     */
    @Override
    public void a(com.lidroid.xutils.http.g<String> responseInfo) {
        com.lidroid.xutils.util.LogUtils.e("result>>delete" + responseInfo.a);
        activity.hideProgress();
        activity.setResult(100);
        activity.loadGroups();
    }

    @Override
    public void a(HttpException error, String msg) {
        com.lidroid.xutils.util.LogUtils.e("result>>delete" + msg);
        activity.hideProgress();
    }
}
