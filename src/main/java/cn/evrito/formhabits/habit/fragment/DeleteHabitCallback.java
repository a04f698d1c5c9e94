/*
 * Handles the reply to a habit delete request; ConfirmDeleteListener has already removed the
 * habit's row from the list. On status 1000 it shows a success toast. If the list is now empty, it
 * shows the empty layout and resets the stored joined habits, joined habit ids and categories to
 * empty JSON arrays, then reloads the joined habits. Status 9999 shows the memo and clears user
 * data. Any other reply, or a failed request, puts the habit back at its old position.
 */
package cn.evrito.formhabits.habit.fragment;

import android.view.View;

import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;

/**
 * Handles the reply to deleting a habit; position and habit are kept so the row can be put back if
 * the server refuses or cannot be reached.
 */
class DeleteHabitCallback extends  com.lidroid.xutils.http.callback.RequestCallBack<String>  {

    final HabitFrag fragment;
    final int position;
    final HabitInfo habit;

    DeleteHabitCallback(HabitFrag  frag, int pos, HabitInfo habitInfo) { this.fragment = frag; this.position = pos; this.habit = habitInfo; }
    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        ResultBean result = JSON.parseObject(response.result,
                ResultBean.class);
        com.lidroid.xutils.util.LogUtils.d("result>>" + response.result);
        if (result != null && result.getResultStatus() == 1000) {
            this.fragment.showToast("删除成功");
            if(this.fragment.habitList != null && this.fragment.habitList.size() == 0 && this.fragment.emptyLayout != null){
                this.fragment.emptyLayout.setVisibility(View.VISIBLE);
                AppPrefs.setJoinedHabit(this.fragment.activity, "[]");
                AppPrefs.setJoinedHabitId(this.fragment.activity, "[]");
                AppPrefs.setAllCategory(this.fragment.activity, "[]");
            }
            this.fragment.loadJoinedHabits();
        } else if (result != null && result.getResultStatus() == 9999) {
            this.fragment.showToast(result.getMemo());
            CommonUtils.clearUserData(this.fragment.activity);
        } else {
            this.fragment.showToast("删除失败");

            // Re-inserting at the saved index restores the former order; for example, a habit
            // taken from position 2 goes back to position 2, as long as the list still has at
            // least two rows.
            this.fragment.habitList.add(position, habit);
            this.fragment.habitAdapter.notifyDataSetChanged();
        }
        this.fragment.dismissActivityDialog();
    }

    @Override
    public void onFailure(HttpException error,
            String message) {
        // The dialog is also dismissed when the request fails, and the habit goes back as above.
        this.fragment.dismissActivityDialog();
        this.fragment.showToast("删除失败");
        this.fragment.habitList.add(position, habit);
        this.fragment.habitAdapter.notifyDataSetChanged();
    }

}
