/*
 * Shows a ranked list of UserInfo in a ListView-style adapter built on JianmaiAdapter. setList
 * copies the caller's users into an adapter-owned list, and getView inflates or recycles a row
 * holder. Each row gets a rank image for the first ten positions, then the nickname, a Fresco
 * avatar and the record-day text. Tapping any row only shows a message.
 */
package cn.evrito.formhabits.habit.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.JianmaiAdapter;
import cn.evrito.formhabits.bean.UserInfo;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class HabitRankAdapter extends JianmaiAdapter
{
 private Activity mContext;
 private ArrayList<UserInfo> mUserRankList;
 public HabitRankAdapter(Activity pContext)
 {
  super(pContext);
  mContext=pContext;
 }

 public void setList(ArrayList<UserInfo> pUserRankList){
  // A null input is ignored and the previous rows stay. The elements are copied into the adapter's
  // own list, so later changes to the caller's list do not alter the rows. This method does not
  // notify the view.
  if(pUserRankList!=null){
   if(mUserRankList!=null){
    mUserRankList.clear();
   }else {
    mUserRankList=new ArrayList<>();
   }
   mUserRankList.addAll((ArrayList<UserInfo>)pUserRankList.clone());
  }
 }

 @Override
 public int getCount()
 {
  // Reports 0 until setList has been given a non-null list.
  return mUserRankList==null?0:mUserRankList.size();
 }

 @Override
 public Object getItem(int position)
 {
  return mUserRankList.get(position);
 }

 @Override
 public long getItemId(int position)
 {
  return position;
 }

 @Override
 public View getView(int position, View convertView, ViewGroup parent)
 {
  HabitRankHoler _Holder=null;
  // A new row caches its child views in a holder stored as the view's tag; a recycled row reads
  // the holder back from that tag instead of looking the views up again.
  if(convertView==null){
   convertView=getMyLayoutInflater().inflate(R.layout.view_user_rank_item,null);
   _Holder=new HabitRankHoler();
   _Holder.ivRankIndex=(ImageView)convertView.findViewById(R.id.iv_rank_index);
   _Holder.tvNickName=(TextView)convertView.findViewById(R.id.tv_nick_name);
   _Holder.sdvAvatar=(SimpleDraweeView)convertView.findViewById(R.id.sdv_avatar);
   _Holder.tvRecordDays=(TextView)convertView.findViewById(R.id.tv_record_days);
   convertView.setTag(_Holder);
  }else {
   _Holder=(HabitRankHoler)convertView.getTag();
  }

  UserInfo _User=mUserRankList.get(position);
  // Only the first ten positions (0 to 9) set a rank image; later positions clear it.
  switch (position){
   case 0:
    _Holder.ivRankIndex.setImageResource(R.mipmap.habito_creat_1);
    break;
   case 1:
    _Holder.ivRankIndex.setImageResource(R.mipmap.habito_creat_2);
    break;
   case 2:
    _Holder.ivRankIndex.setImageResource(R.mipmap.habito_creat_3);
    break;
   case 3:
    _Holder.ivRankIndex.setImageResource(R.mipmap.habito_creat_4);
    break;
   case 4:
    _Holder.ivRankIndex.setImageResource(R.mipmap.habito_creat_5);
    break;
   case 5:
    _Holder.ivRankIndex.setImageResource(R.mipmap.habito_creat_6);
    break;
   case 6:
    _Holder.ivRankIndex.setImageResource(R.mipmap.habito_creat_7);
    break;
   case 7:
    _Holder.ivRankIndex.setImageResource(R.mipmap.habito_creat_8);
    break;
   case 8:
    _Holder.ivRankIndex.setImageResource(R.mipmap.habito_creat_9);
    break;
   case 9:
    _Holder.ivRankIndex.setImageResource(R.mipmap.habito_creat_10);
    break;
   default:
    _Holder.ivRankIndex.setImageDrawable(null);
    break;
  }

  _Holder.tvNickName.setText(_User.getUserNickName());
  // CENTER_INSIDE fits the whole avatar inside the view, with icon_avatar_default as the fallback
  // image.
  loadRemoteImg(_Holder.sdvAvatar,_User.getUserAvatarImageId(),R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_INSIDE);
  _Holder.tvRecordDays.setText(_User.getUhTotaldays());

  // A new listener is attached on every getView call, replacing the one left on a recycled row.
  convertView.setOnClickListener(new View.OnClickListener()
  {
   @Override
   public void onClick(View v)
   {
    showMsg("跳转");
   }
  });

  return convertView;
 }

 class HabitRankHoler{
  ImageView ivRankIndex;
  TextView tvNickName;
  SimpleDraweeView sdvAvatar;
  TextView tvRecordDays;
 }
}
