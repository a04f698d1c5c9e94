/*
 * Supplies a ViewPager with three fixed pages. The fragments are built once in the constructor and
 * returned by position, so the pager always receives these same three instances.
 */
package cn.evrito.formhabits.main.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import cn.evrito.formhabits.habit.fragment.HabitFrag;
import cn.evrito.formhabits.mine.fragment.MineFrag;
import cn.evrito.formhabits.world.fragment.WorldFrag;

public class MainFragAdapter extends FragmentStatePagerAdapter
{
   /** 创建习惯 */
   private HabitFrag mHabitFrag;
   /** 个人信息 */
   private MineFrag mMineFrag;
   /** 世界 */
   private WorldFrag mWorldFrag;

   public MainFragAdapter(FragmentManager pFm)
   {
      super(pFm);
      // One Bundle object is created here and set as the arguments of all three fragments, so they
      // share it.
      Bundle _Budle = new Bundle();

      mWorldFrag = new WorldFrag();
      mWorldFrag.setArguments(_Budle);

      mHabitFrag = new HabitFrag();
      mHabitFrag.setArguments(_Budle);

      mMineFrag = new MineFrag();
      mMineFrag.setArguments(_Budle);
   }

   @Override
   public Fragment getItem(int pPosition)
   {
      // Positions 0, 1 and 2 map to the world, habit and mine fragments. Any other value, for
      // example 5 or -1, falls back to the world fragment.
      return pPosition==0?mWorldFrag:(1==pPosition?mHabitFrag:(2==pPosition?mMineFrag:mWorldFrag));
   }

   @Override
   public int getCount()
   {
      return 3;
   }

   @Override
   public int getItemPosition(Object object) {
      // 这是ViewPager适配器的特点,有两个值 POSITION_NONE，POSITION_UNCHANGED，默认就是POSITION_UNCHANGED,
      // 表示数据没变化不用更新.返回POSITION_NONE则notifyDataSetChanged时页面会重建
      return PagerAdapter.POSITION_NONE;
   }
}
