/*
 * Shows habit categories as a horizontal header strip above a two-column grid of the selected
 * category's habits. onCreate fills the shared category list from the AppPrefs cache and starts a
 * server request; on success that request replaces the list in place and rewrites the cache.
 * Tapping a header swaps the grid to the matching category by index. Tapping a habit opens either
 * the joined or the plain details screen, depending on whether its id is in the saved joined list.
 * Header positions come from a string array resource and must line up with the indexes of the
 * category list.
 */
package cn.evrito.formhabits.habit.fragment;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseFragment;
import cn.evrito.formhabits.bean.CategoryInfo;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.habit.activity.HabitDetailsActivity;
import cn.evrito.formhabits.habit.activity.JoinedHabitDetailsActivity;
import cn.evrito.formhabits.habit.adapter.AllHabitAdapter;
import cn.evrito.formhabits.utils.APIUtils;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.jianmailibrary.view.RecyclerViewHeader;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;

public class AllHabitFrag extends BaseFragment implements View.OnClickListener {
    /**
     * Host activity captured in onCreate and used for the adapter, inflation, prefs and API calls;
     * it stays null if onCreate ran without an activity.
     */
    private Activity mContext;
    private RecyclerView rvHabit;
    private String [] mCategoryNames;
    /**
     * Header icons by position; a header beyond the last entry gets a name but no icon.
     */
    private int [] mCategoryIcons = {R.mipmap.img_habito_sortlist_jiankang,
                                    R.mipmap.img_habito_sortlist_xingqu,
                                    R.mipmap.img_habito_sortlist_sikao,
                                    R.mipmap.img_habito_sortlist_bianmei,
                                    R.mipmap.img_habito_sortlist_qinggan,
                                    R.mipmap.img_habito_sortlist_doubi,
                                    R.mipmap.img_habito_sortlist_mingxing,
                                    R.mipmap.img_habito_sortlist_qiangpozheng,
                                    R.mipmap.img_habito_sortlist_xingzuo};
    /**
     * Categories in server order. Header index i shows the habits of mCategoryList.get(i), so when
     * a header is tapped the list must have at least as many entries as the header array.
     */
    private ArrayList<CategoryInfo> mCategoryList;
    /**
     * Header views in the same order as mCategoryNames, rebuilt on each initCategory call.
     */
    private ArrayList<View> mCategoryViews = new ArrayList<>();
    private AllHabitAdapter mHabitAdapter;
    /**
     * Previously and currently selected header indexes; both start at 0 to match the
     * selectCategory(0) call at the end of initCategory.
     */
    private int mBeforeSelect = 0;
    private int mCurrentSelect = 0;
    private CategoryInfo mHotCategory = new CategoryInfo();

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            mContext = getActivity();
            mHabitAdapter = new AllHabitAdapter(mContext, 1);
            //获取习惯
            mCategoryList = AppPrefs.getAllCategoryList(mContext);
            // A missing cache becomes an empty list, so the request callback can clear and fill
            // the same object.
            if(mCategoryList == null){
                mCategoryList = new ArrayList<>();
            }
            if(mCategoryList != null && mCategoryList.size() > 0){
                // The cached first category is shown at once, before the network result arrives.
                mHabitAdapter.setHabitList(mCategoryList.get(0).getHabitList());
            }
            //获取本地需要显示的分类数据，再进行分类数据请求
            getAllCategoryHabits();

            //习惯单击事件，跳转到习惯详情页面；
            mHabitAdapter.setOnItemClickLitener(new AllHabitAdapter.OnItemClickLitener() {

                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes the habit list of the currently selected category,
                    // which is the same list that updateData handed to the adapter.
                    HabitInfo _SelectHabit = mCategoryList.get(mCurrentSelect).getHabitList().get(position);
                    //如果已经加入了该习惯，跳转到已加入习惯详情页面；
                    ArrayList<HabitInfo> _JoinedHabitList = AppPrefs.getJoinedHabits(mContext);
                    boolean _IsJoined = false;
                    // A habit counts as joined when a saved joined habit has an equal habit id;
                    // the search stops at the first match.
                    for (HabitInfo pHabitInfo : _JoinedHabitList) {
                        if (_SelectHabit.getHabitId().equals(pHabitInfo.getHabitId())) {
                            _IsJoined = true;
                            break;
                        }

                    }
                    if (_IsJoined) {
                        // Request code -1 is passed for both details screens.
                        openActivityWithExtra(JoinedHabitDetailsActivity.class, "habit", _SelectHabit, -1);
                    } else {
                        openActivityWithExtra(HabitDetailsActivity.class, "habit", _SelectHabit, -1);
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {
                    showToast("LongClick>>position>>" + position);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_all_habits, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rvHabit = (RecyclerView) view.findViewById(R.id.rv_all_habits);
        rvHabit.setLayoutManager(new GridLayoutManager(mContext, 2));
        RecyclerViewHeader rvhHeader = (RecyclerViewHeader) view.findViewById(R.id.rvh_header);
        rvhHeader.attachTo(rvHabit,true);
        rvHabit.setAdapter(mHabitAdapter);

        // Headers are built after the adapter is set, so the selectCategory(0) call at the end of
        // initCategory refreshes an adapter that is already attached.
        initCategory(view);
    }

    //初始化类别
    public void initCategory(View pV){
        mCategoryNames = getResources().getStringArray(R.array.HabitCategory);
        LinearLayout llCategoryHeader = (LinearLayout) pV.findViewById(R.id.ll_category_header);
        // Clearing both the layout and mCategoryViews keeps view indexes equal to name indexes if
        // this runs again.
        llCategoryHeader.removeAllViews();
        mCategoryViews.clear();
        for (int i = 0; mCategoryNames != null && i < mCategoryNames.length; i++) {

                View viewCagegory = View.inflate(mContext, R.layout.view_item_category, null);
                mCategoryViews.add(viewCagegory);
                SimpleDraweeView sdvCategoryIcon = (SimpleDraweeView) viewCagegory.findViewById(R.id.sdv_category_icon);
                if (mCategoryIcons != null && i < mCategoryIcons.length) {
                    // Every header icon starts faded through DST_IN with the white 60 percent
                    // color; only the selected one has the filter cleared.
                    sdvCategoryIcon.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.common_color_white_60_percent), PorterDuff.Mode.DST_IN));
                    loadImage(screenWidth, screenWidth, sdvCategoryIcon, mCategoryIcons[i], R.mipmap.btn_habito_mark_camera, ScalingUtils.ScaleType.CENTER_INSIDE);
                }
                TextView tvCagegory = (TextView) viewCagegory.findViewById(R.id.tv_category_name);
                if (mCategoryNames != null && i < mCategoryNames.length) {
                    tvCagegory.setText(mCategoryNames[i]);
                }
                // Only the last header gets a right margin of x30, leaving space after the final
                // item in the strip.
                if (mCategoryNames != null && i == mCategoryNames.length - 1) {
                    LinearLayout.LayoutParams _Paras = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    _Paras.rightMargin = getResources().getDimensionPixelOffset(R.dimen.x30);
                    viewCagegory.setLayoutParams(_Paras);
                }
                llCategoryHeader.addView(viewCagegory);
                // Copy of i for the click listener, since the changing loop variable cannot be
                // captured by the inner class.
                final int _Index = i;
                viewCagegory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the header that is already selected does nothing. Otherwise the
                        // new header is highlighted and its habits shown before the old one is
                        // greyed. For example, going from 0 to 2 sets mBeforeSelect to 0 and
                        // mCurrentSelect to 2, selects 2, then resets 0.
                        if (mCurrentSelect != _Index) {
                            mBeforeSelect = mCurrentSelect;
                            mCurrentSelect = _Index;
                            selectCategory(mCurrentSelect);
                            resetCategory(mBeforeSelect);
                        }
                    }
                });
        }
        // Highlights the first header and loads category 0; this needs at least one name in the
        // HabitCategory array, since mCategoryViews.get(0) is called.
        selectCategory(0);

    }

    /**
     * Highlights a header by coloring its name with font_color_5 and removing the icon filter,
     * then loads that index's habits into the grid.
     */
    private void selectCategory(int pIndex) {
        //选中的类别
        View vSelect = mCategoryViews.get(pIndex);
        TextView tvCategoryName = (TextView) vSelect.findViewById(R.id.tv_category_name);
        tvCategoryName.setTextColor(getResources().getColor(R.color.font_color_5));
        SimpleDraweeView sdvSelect = (SimpleDraweeView) vSelect.findViewById(R.id.sdv_category_icon);
        sdvSelect.clearColorFilter();
        updateData(pIndex);
    }

    //重置类别
    private void resetCategory(int pIndex) {
        //未选中的类别
        View vUnSelect = mCategoryViews.get(pIndex);
        // Greys a header: its name becomes font_color_11 and its icon is faded with the white 20
        // percent color.
        TextView tvCategoryName = (TextView) vUnSelect.findViewById(R.id.tv_category_name);
        tvCategoryName.setTextColor(getResources().getColor(R.color.font_color_11));
        SimpleDraweeView sdvUnSelect = (SimpleDraweeView) vUnSelect.findViewById(R.id.sdv_category_icon);
        sdvUnSelect.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.common_color_white_20_percent), PorterDuff.Mode.DST_IN));
    }

    //更新数据
    private void updateData(int pIndex) {
        // Skipped while the list is empty, which happens before the first successful request when
        // no cache exists; the adapter then keeps its earlier list.
        if (mCategoryList != null && mHabitAdapter != null && mCategoryList.size() > 0) {
            mHabitAdapter.setHabitList(mCategoryList.get(pIndex).getHabitList());
            mHabitAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    //获取所有习惯
    public void getAllCategoryHabits(){
        // Sends the user id as a string. The callback may arrive later, so the refresh below first
        // checks that the activity is still present and not finishing.
        APIUtils.getAPIUtils(mContext).getAllCategoryHabits(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ResultBean _Result = JSON.parseObject(responseInfo.result, ResultBean.class);
                LogUtils.i("result>>" + responseInfo.result);
                String _Tips = mContext.getResources().getString(R.string.get_all_habits_failure);
                // Success needs result code 1000 and non-empty content starting with "[", so only
                // a JSON array reaches parseArray. For example, code 1000 with content "[]" parses
                // to an empty list and shows the get_all_habits_empty tip, leaving the list and
                // cache untouched.
                if(_Result != null && 1000 == _Result.getRES_CODE()
                        && !TextUtils.isEmpty(_Result.getRES_CONTENT())
                        && _Result.getRES_CONTENT().startsWith("[")){
                    ArrayList<CategoryInfo>  _Category = (ArrayList<CategoryInfo>) JSON.parseArray(_Result.getRES_CONTENT(),CategoryInfo.class);
                    if(_Category != null && _Category.size() > 0){
                        // Clear and addAll keep the same list object that the item click listener
                        // and updateData read; the raw content is then cached so the next onCreate
                        // starts from it.
                        mCategoryList.clear();
                        mCategoryList.addAll(_Category);
                        //缓存数据
                        AppPrefs.setAllCategory(mContext,_Result.getRES_CONTENT());
                        _Tips = _Result.getRES_MSG();
                        //刷新界面
                        if(mHabitAdapter != null && getActivity() != null && !getActivity().isFinishing()){
                            // Refreshes with the currently selected category rather than category
                            // 0, so the user's header choice survives the reload.
                            mHabitAdapter.setHabitList(mCategoryList.get(mCurrentSelect).getHabitList());
                            mHabitAdapter.notifyDataSetChanged();
                        }
                    }else{
                        _Tips = mContext.getResources().getString(R.string.get_all_habits_empty);
                    }
                }
                // A toast follows every successful HTTP response: the server message on success,
                // otherwise the failure or empty text.
                showToast(_Tips);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // On network failure the list and cache are left unchanged and the library's
                // message is shown.
                LogUtils.i("result_failure>>" + msg);
                showToast(msg);
            }
        },String.valueOf(AppPrefs.getUid(mContext)));
    }
}
