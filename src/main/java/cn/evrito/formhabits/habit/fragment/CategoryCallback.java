/*
 * Handles the reply to a request for one category's habits in a CategoryFragment. The body is
 * parsed as a ResultBean. Under status 1000, a JSON array result that differs from the cached JSON
 * is cached under a key built from the category index, and the adapter is refreshed. Status 9999
 * shows the server memo and clears the stored user data. Other statuses and failed requests change
 * nothing.
 */
package cn.evrito.formhabits.habit.fragment;

import android.text.TextUtils;

import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;

class CategoryCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final CategoryFragment fragment;

    CategoryCallback(CategoryFragment  frag) { this.fragment = frag; }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        ResultBean result = JSON.parseObject(response.result,
                ResultBean.class);
        com.lidroid.xutils.util.LogUtils.d("result>>singleCategorys" + response.result);
        if (result != null && 1000 == result.getResultStatus()){
            if (!TextUtils.isEmpty(result.getResult())
                    && result.getResult().startsWith("[")) {
                // habits is replaced before the cache check, so it holds the fresh list even when
                // the reply matches the cached JSON and the view is left as it was.
                this.fragment.habits = (ArrayList) JSON.parseArray(result.getResult(), HabitInfo.class);
                if (!result.getResult().equals(this.fragment.cachedJson)) {
                    this.fragment.cache.put("getOneCategoryHabit" + this.fragment.categoryIndex,
                            result.getResult());
                    if (this.fragment.habits != null) {
                        this.fragment.habitList = this.fragment.habits;
                        this.fragment.refreshAdapter();
                    } else {
                        this.fragment.showEmptyView(6,
                                new CategoryRetryListener(this));
                    }
                }
            }

        } else if (result != null && result.getResultStatus() == 9999) {
            this.fragment.showToast(result.getMemo());
            CommonUtils.clearUserData(this.fragment.getActivity());
        }
    }

    @Override
    public void onFailure(HttpException error,
            String message) {
        //加载异常
    }

}
