/*
 * Loads the current user's joined habits from the server and shows them in a two-column grid, or
 * else an empty view whose center image switches the main screen's tab. The request starts in
 * onCreate once an activity is attached. The view is built only inside the success callback, so
 * initView runs after the response arrives. The list field is filled before the adapter that
 * reports clicks is attached. A non-empty result is also saved to AppPrefs, both as the raw JSON
 * content and as a JSON array of habit ids.
 */
package cn.evrito.formhabits.habit.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseFragment;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.habit.activity.JoinedHabitDetailsActivity;
import cn.evrito.formhabits.habit.adapter.AllHabitAdapter;
import cn.evrito.formhabits.main.activity.MainActivity;
import cn.evrito.formhabits.utils.APIUtils;
import cn.evrito.formhabits.util.AppPrefs;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;

public class JoinedHabitFrag extends BaseFragment {
    /**
     * Habits parsed from the last accepted response, null until then; positions reported by the
     * adapter index into this list.
     */
    private ArrayList<HabitInfo> mMyHabitsList;
    /**
     * Host activity captured in onCreate and used as the context for the adapter, API client,
     * preferences and layout manager.
     */
    private Activity mContext;
    //Views
    private RecyclerView rvHabit;
    private LinearLayout llEmptyView;
    //adapters
    private AllHabitAdapter mHabitAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an attached activity nothing is set up and no request is sent.
        if (getActivity() != null) {
            mContext=getActivity();
            mHabitAdapter=new AllHabitAdapter(mContext,0);
            mHabitAdapter.setOnItemClickLitener(new AllHabitAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The adapter is given this same list in the success callback, so a clicked
                    // position picks the matching habit.
                    openActivityWithExtra(JoinedHabitDetailsActivity.class,"habit",mMyHabitsList.get(position),-1);
                }

                @Override
                public void onItemLongClick(View view, int position) {
                    showToast("LongClick>>position>>"+position);
                }
            });
            getMyHabits();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Called only from the success callback, after getView() was checked non-null, because every
     * view lookup here goes through getView().
     */
    private void initView(){
        setContentLayout(R.layout.frag_joined_habits);
        rvHabit=(RecyclerView)getView().findViewById(R.id.rv_joined_habits);
        llEmptyView=(LinearLayout)getView().findViewById(R.id.ll_empty);
        rvHabit.setLayoutManager(new GridLayoutManager(mContext,2));
        ImageView ivAdd=(ImageView)llEmptyView.findViewById(R.id.iv_center);
        // Tapping the empty view's center image asks the host, cast to MainActivity, to select
        // another tab.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)mContext).selectTab(1,1);
            }
        });
    }

    /**
     * Requests the habits for the stored user id; the callback then fills the grid, shows the
     * no-habits tip, or shows the default failure tip.
     */
    public void getMyHabits() {
        APIUtils.getAPIUtils(mContext).getMyHabits(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The response can arrive after the fragment's view is gone; returning here keeps
                // initView and the view lookups from running without one.
                if (getView() == null) {
                    return;
                }
                ResultBean _Result = JSON.parseObject(responseInfo.result, ResultBean.class);
                LogUtils.i("result>>" + responseInfo.result);
                // Default failure tip: the non-empty branch clears it, the empty branch replaces
                // it, and whatever is left is toasted at the end.
                String _Tips="获取习惯分类列表失败,请稍后重试";
                // A response counts only with code 1000 and non-empty content starting with '[';
                // for example, code 1000 with content "{}" falls through and toasts the failure
                // tip.
                if (_Result!=null && 1000 == _Result.getRES_CODE() &&!TextUtils.isEmpty(_Result.getRES_CONTENT())&&_Result.getRES_CONTENT().startsWith("[")) {
                    mMyHabitsList=(ArrayList<HabitInfo>) JSON.parseArray(_Result.getRES_CONTENT(),HabitInfo.class);
                    // Guards against a null parse result so the size check below cannot throw.
                    if(mMyHabitsList==null){
                        mMyHabitsList=new ArrayList<>();
                    }
                    initView();
                    // Habit ids are collected in list order and stored as a JSON array string,
                    // e.g. ids "3" and "7" become ["3","7"].
                    if(mMyHabitsList.size()>0){
                        ArrayList<String> _Habits=new ArrayList<>();
                        for(HabitInfo pHabit:mMyHabitsList){
                            _Habits.add(pHabit.getHabitId());
                        }
                        AppPrefs.setJoinedHabitId(mContext,(JSON.toJSON(_Habits)).toString());
                        AppPrefs.setJoinedHabit(mContext, _Result.getRES_CONTENT());
                        llEmptyView.setVisibility(View.GONE);
                        // The adapter is attached here because initView has just created the
                        // RecyclerView.
                        rvHabit.setAdapter(mHabitAdapter);
                        mHabitAdapter.setHabitList(mMyHabitsList);
                        mHabitAdapter.notifyDataSetChanged();
                        _Tips=null;
                    }else{
                        // The empty view keeps its layout-defined visibility, since it is hidden
                        // only in the non-empty branch.
                        _Tips="还没有加入习惯任何习惯";
                    }

                }
                if(_Tips!=null){
                    showToast(_Tips);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // On network failure the message is only toasted and logged; the view is not built
                // on this path.
                showToast(msg);
                LogUtils.i("result_failure>>" + msg);
            }
        }, AppPrefs.getUid(mContext));
    }
}
