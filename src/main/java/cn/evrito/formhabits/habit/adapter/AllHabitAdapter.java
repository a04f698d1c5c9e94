/*
 * Binds HabitInfo items into habit cards in a RecyclerView that run in one of two modes, 0 or 1.
 * In mode 1 the constructor loads the joined habits and their ids from AppPrefs, and
 * onBindViewHolder swaps each listed habit for its joined copy when the ids match. Binding sets
 * padding by position, record days, a name split over one or two lines, the join count, the
 * latest-record text and a Fresco cover image. Click and long-click events go to an
 * OnItemClickLitener, which must be set before rows are bound, because the listeners are attached
 * only during binding.
 */
package cn.evrito.formhabits.habit.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.JianmaiViewHolderAdapter;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.fresco.request.FrescoHelper;
import cn.evrito.formhabits.fresco.instrumentation.InstrumentedDraweeView;
import cn.evrito.formhabits.util.AppPrefs;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class AllHabitAdapter extends JianmaiViewHolderAdapter<AllHabitAdapter.HabitViewHolder>
{
 /**
  * 加入了的习惯列表
  */
 private ArrayList<HabitInfo> mJoinedHabitList;

 /**
  * 习惯列表
  */
 private ArrayList<HabitInfo> mHabitList = new ArrayList<>();
 /**
  * Receives row clicks; when it is null, rows get no click or long-click listeners.
  */
 private OnItemClickLitener mOnItemClickLitener;

 /**
  * 0 我的主页的列表
  * 1 新发现页面的列表
  */
 private int mAdaterType = 1;
 private Activity mContext;
 /**
  * Parallel to mJoinedHabitList: the id at index i is meant to match the habit at index i, and
  * onBindViewHolder relies on that pairing.
  */
 private ArrayList<String> mJoinedHabitIdList;
 private Resources mResources;

 public AllHabitAdapter(Activity pContext,int pAdapterType)
 {
  super(pContext);
  mContext=pContext;
  mResources=mContext.getResources();
  mAdaterType=pAdapterType;
  if(1==mAdaterType){//只有发现页面执行此操作
   mJoinedHabitList = AppPrefs.getJoinedHabits(mContext);
   mJoinedHabitIdList = AppPrefs.getJoinedHabitIds(mContext);
  }

 }

 public void setHabitList(ArrayList<HabitInfo> pHabitList)
 {
  // A null or empty input is ignored and the old rows stay. Otherwise the contents are copied into
  // the adapter's own list, so the caller's list is not shared. Callers still have to notify the
  // adapter themselves.
  if (pHabitList != null && pHabitList.size() > 0 && mHabitList != null)
  {
   mHabitList.clear();
   mHabitList.addAll(pHabitList);
  }
 }

 @Override
 public HabitViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
 {
  View vItem = LayoutInflater.from(mContext).inflate(R.layout.view_item_habit, parent, false);
  HabitViewHolder _HabitVH = new HabitViewHolder(vItem);
  return _HabitVH;
 }

 @Override
 public void onBindViewHolder(final HabitViewHolder pHolder, int position)
 {
  if(mHabitList!=null){
   int _Padding = mContext.getResources().getDimensionPixelOffset(R.dimen.x15);
   // With padding p, positions 0 and 1 get 2p on top and the last position gets 2p at the bottom.
   // In a list of one or two items the last item is also position 0 or 1, so the top rule wins and
   // it gets no extra bottom padding.
   if (position == 0 || 1 == position)
   {
    pHolder.llItem.setPadding(_Padding, _Padding * 2, _Padding, _Padding);
   } else if (mHabitList.size() - 1 == position)
   {
    pHolder.llItem.setPadding(_Padding, _Padding, _Padding, _Padding * 2);
   } else
   {
    pHolder.llItem.setPadding(_Padding, _Padding, _Padding, _Padding);
   }

   HabitInfo _Habit = mHabitList.get(position);
   // Mode 1 only: if this habit's id is among the joined ids, the joined copy from AppPrefs is
   // shown instead. Its join flag is first overwritten with the flag from the freshly listed
   // habit.
   if (1 == mAdaterType && mJoinedHabitIdList != null && mJoinedHabitIdList.contains(_Habit.getHabitId()))
   {
    int _Index = mJoinedHabitIdList.indexOf(_Habit.getHabitId());
    // Guards the index lookup. For example, with 3 ids and only 2 stored habits, index 2 could not
    // be read, so the listed habit is kept.
    if (mJoinedHabitList != null && mJoinedHabitList.size() >= mJoinedHabitIdList.size())
    {
     mJoinedHabitList.get(_Index).setJoin(_Habit.getJoin());
     _Habit = mJoinedHabitList.get(_Index);
    }
   }

   if (_Habit != null)
   {
    // Holders are recycled, so the day count is hidden first. It is shown again only when the
    // count is 0 or more and the habit is joined or the adapter is in mode 0.
    pHolder.tvRecordDays.setVisibility(View.INVISIBLE);
    if (_Habit.getUhTotaldays() >=0)
    {
     pHolder.tvRecordDays.setText(mResources.getString(R.string.habit_record_days, _Habit.getUhTotaldays()));
     if (_Habit.getJoin() || mAdaterType==0)
     {
      pHolder.tvRecordDays.setVisibility(View.VISIBLE);
     }
    }

    /*
     * 习惯名字长度大于6时分成上下两行显示，否则单行显示；
     * 名字长度大于3时使用较小的字体
     */
    int _TextSize=_Habit.getHabitName().length();
    // Names over six characters are split at the midpoint. A 7-character name gives substring(0,3)
    // on top and substring(3,7) below, so the bottom line carries the odd extra character.
    if(_TextSize>6){
     String _Top=_Habit.getHabitName().substring(0,_TextSize/2);
     String _Bottom=_Habit.getHabitName().substring(_TextSize / 2,_TextSize);
     pHolder.tvHabitName.setText(_Top+"\n"+_Bottom);
    }else {

     pHolder.tvHabitName.setText(_Habit.getHabitName());
    }


    if (_Habit.getHabitName().length() > 3)
    {
     pHolder.tvHabitName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mResources.getDimensionPixelOffset(R.dimen.x66));
    } else
    {
     pHolder.tvHabitName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mResources.getDimensionPixelOffset(R.dimen.x90));
    }

    // A count of 0 or less hides the join-count block while keeping its space, since INVISIBLE
    // still lays the view out.
    if (_Habit.getHabitTotalNum() > 0)
    {
     pHolder.llJoinNum.setVisibility(View.VISIBLE);
     pHolder.tvJoinTotal.setText("" + _Habit.getHabitTotalNum());
    }else {
     pHolder.llJoinNum.setVisibility(View.INVISIBLE);
    }

    // The colour is reset on every bind so that a recycled row does not keep font_color_10 from an
    // earlier habit whose latest-record text matched one of the two phrases below.
    pHolder.tvMoreInfo.setTextColor(mContext.getResources().getColor(R.color.font_color_3));
    if ( !TextUtils.isEmpty(_Habit.getLatestRecordTime()))
    {
     pHolder.tvMoreInfo.setVisibility(View.VISIBLE);
     pHolder.tvMoreInfo.setText(_Habit.getLatestRecordTime());
     if(_Habit.getLatestRecordTime().contains("超过一天") || _Habit.getLatestRecordTime().contains("尚未记录")){
      pHolder.tvMoreInfo.setTextColor(mContext.getResources().getColor(R.color.font_color_10));
     }

    }else {
     pHolder.tvMoreInfo.setVisibility(View.INVISIBLE);
    }

    // A null image id clears the cover so that a recycled holder does not show the previous
    // habit's image.
    if(_Habit.getHabitImageId()!=null)
    {
     loadRemoteImg(pHolder.sdvHabitoCover, _Habit.getHabitImageId(), R.drawable.habit_moren, ScalingUtils.ScaleType.CENTER_CROP);
    }else {
     pHolder.sdvHabitoCover.setImageURI((Uri) null);
    }
   }


   // 如果设置了回调，则设置点击事件
   if (mOnItemClickLitener != null)
   {
    pHolder.llItem.setOnClickListener(new View.OnClickListener()
    {
     @Override
     public void onClick(View v)
     {
      // The position is read when the click happens rather than captured at bind time, so it
      // reflects rows inserted or removed since then.
      int pos = pHolder.getLayoutPosition();
      mOnItemClickLitener.onItemClick(pHolder.itemView, pos);
     }
    });
    pHolder.llItem.setOnLongClickListener(new View.OnLongClickListener()
    {
     @Override
     public boolean onLongClick(View v)
     {
      int pos = pHolder.getLayoutPosition();
      mOnItemClickLitener.onItemLongClick(pHolder.itemView, pos);
      // Returning false leaves the long press unconsumed, so the view still performs its ordinary
      // click when the touch is released.
      return false;
     }
    });
   }
  }

 }
 /**
  * The position must lie from 0 to size, or ArrayList throws. Only the new row is announced, so
  * neighbouring rows keep the padding they were bound with.
  */
 public void addData(int pPosition, HabitInfo pHabitInfo)
 {
  mHabitList.add(pPosition,pHabitInfo);
  notifyItemInserted(pPosition);
 }

 /**
  * The position must lie from 0 to size minus 1, or ArrayList throws; only the removed row is
  * announced.
  */
 public void removeData(int pPosition)
 {
  mHabitList.remove(pPosition);
  notifyItemRemoved(pPosition);
 }

 @Override
 public int getItemCount()
 {
  return mHabitList != null ? mHabitList.size() : 0;
 }

 /**
  * Looks up each child view once per inflated row so that binding does not repeat findViewById.
  */
 class HabitViewHolder extends RecyclerView.ViewHolder
 {
  public RelativeLayout llItem;
  public LinearLayout llContent;
  public SimpleDraweeView sdvHabitoCover;
  public TextView tvRecordDays;
  public TextView tvHabitName;
  public TextView tvMoreInfo;
  public TextView tvJoinTotal;
  public LinearLayout llJoinNum;

  public HabitViewHolder(View pItemView)
  {
   super(pItemView);

   llItem = (RelativeLayout) pItemView.findViewById(R.id.ll_item);
   llContent = (LinearLayout) pItemView.findViewById(R.id.ll_content);
   sdvHabitoCover = (SimpleDraweeView) pItemView.findViewById(R.id.sdv_habito_cover);
   tvRecordDays = (TextView) pItemView.findViewById(R.id.tv_record_days);
   tvHabitName = (TextView) pItemView.findViewById(R.id.tv_habit_name);
   tvMoreInfo = (TextView) pItemView.findViewById(R.id.tv_more_info);
   tvJoinTotal = (TextView) pItemView.findViewById(R.id.tv_join_total);
   llJoinNum = (LinearLayout) pItemView.findViewById(R.id.ll_join_num);
  }


 }

 /**
  * Receives the adapter position of the clicked row along with the row's root view.
  */
 public static interface OnItemClickLitener
 {
  void onItemClick(View view, int position);

  void onItemLongClick(View view, int position);
 }

 public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
 {
  this.mOnItemClickLitener = mOnItemClickLitener;
 }


 /**
  * Builds an InstrumentedDraweeView using the shared hierarchy from FrescoHelper.getHierarchy.
  */
 protected InstrumentedDraweeView createView()
 {
  GenericDraweeHierarchy gdh = FrescoHelper.getHierarchy(mContext);
  InstrumentedDraweeView idv = new InstrumentedDraweeView(mContext, gdh);
  return idv;
 }

 /**
  * Divides the parent height by 3 in portrait or 2 in landscape, then caps the result at the
  * parent width. For example, height 900 and width 250 in portrait give min(300, 250) = 250.
  */
 private int calcDesiredSize(int parentWidth, int parentHeight)
 {
  int numColumns = 3;
  if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
   numColumns = 2;
  }
  int desiredSize = (parentHeight / numColumns);
  return Math.min(desiredSize, parentWidth);
 }

 /**
  * Sets new AbsListView.LayoutParams of width by height when the view has none. It does the same
  * when the current height differs from width or the current width differs from height, as
  * compared here; otherwise the existing params stay.
  */
 private static void updateViewLayoutParams(View view, int width, int height)
 {
  ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
  if (layoutParams == null ||
          layoutParams.height != width ||
          layoutParams.width != height)
  {
   layoutParams = new AbsListView.LayoutParams(width, height);
   view.setLayoutParams(layoutParams);
  }
 }
}
