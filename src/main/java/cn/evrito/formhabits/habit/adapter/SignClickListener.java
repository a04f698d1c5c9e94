/*
 * Handles a tap on a habit row and does nothing in edit mode. An unsigned habit (isSign "0") is
 * checked in through the adapter; any other habit is broadcast as a "signin" intent carrying the
 * habit.
 */
package cn.evrito.formhabits.habit.adapter;

import android.content.Intent;
import android.view.View;

import cn.evrito.formhabits.bean.HabitInfo;

import java.io.Serializable;

//打卡监听
class SignClickListener implements View.OnClickListener{

    final HabitInfo habit;
    final int position;
    final HabitListAdapter2 adapter;
    SignClickListener(HabitListAdapter2 adapter,HabitInfo habit,int position){
        this.adapter = adapter;
        this.habit = habit;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.editMode) {
            if ("0".equals(habit.getIsSign())){
                adapter.checkIn(position);
            } else {
                Intent intent = new Intent("signin");
                // Reads the adapter's list by position rather than the captured habit.
                intent.putExtra("habit", (Serializable) adapter.habits.get(position));
                adapter.activity5.sendBroadcast(intent);//发送广播
            }
        }
    }
}
