/*
 * Feeds a ViewPager one page per AchievementFrag held in a list that the caller supplies through
 * setAchieveList. Because getItemPosition returns POSITION_NONE for every object, a later
 * notifyDataSetChanged makes the pager drop and recreate all pages instead of reusing them.
 */
package cn.evrito.formhabits.habit.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.evrito.formhabits.habit.fragment.AchievementFrag;

import java.util.ArrayList;

public class AchievementVPAdapter extends FragmentStatePagerAdapter
{
 ArrayList<AchievementFrag> mAchieveFrag = new ArrayList<>();

 public AchievementVPAdapter(FragmentManager fm)
 {
  super(fm);
 }


 @Override
 public AchievementFrag getItem(int position)
 {
  return mAchieveFrag.get(position);
 }

 @Override
 public int getCount()
 {
  return mAchieveFrag.size();
 }

 @Override
 public int getItemPosition(Object object)
 {
  return POSITION_NONE;
 }

 /**
  * 设置需要显示的列表
  */
 public void setAchieveList(ArrayList<AchievementFrag> pAchieveFrag)
 {
  // Keeps the caller's list object itself, so later changes the caller makes to it show up in
  // getItem and getCount; this method does not call notifyDataSetChanged.
  this.mAchieveFrag = pAchieveFrag;
 }
}
