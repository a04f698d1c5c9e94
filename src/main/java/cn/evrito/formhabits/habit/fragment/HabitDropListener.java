/*
 * Applies a drag-and-drop reorder of the joined habit list and stores the whole new order as JSON
 * in the data cache under getMyHabits.
 */
package cn.evrito.formhabits.habit.fragment;

import cn.evrito.formhabits.bean.HabitInfo;

import com.alibaba.fastjson.JSON;
import com.mobeta.android.dslv.DragSortListView;

class HabitDropListener implements DragSortListView.DropListener {

    final HabitFrag fragment;

    HabitDropListener (HabitFrag frag) { this.fragment = frag; }

    @Override
    public void drop(int from, int to) {
        // A drop onto the same slot changes nothing, so neither the adapter nor the cache is
        // touched.
        if (from != to) {
            HabitInfo item = fragment.habitAdapter.getHabit(from);
            fragment.habitAdapter.removeHabit(from);
            fragment.habitAdapter.addHabit(item, to);
            String cateJson = JSON.toJSONString(fragment.habitAdapter.getHabits());
            fragment.dataCache.put("getMyHabits", cateJson);
        }
    }

}
