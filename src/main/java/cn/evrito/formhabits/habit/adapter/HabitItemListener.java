/*
 * Callback a host sets on HabitListAdapter to receive the positions of row clicks and long
 * presses.
 */
package cn.evrito.formhabits.habit.adapter;

public interface HabitItemListener {

	void onItemClick(int position);

	void onItemLongClick(int position);

}
