/*
 * Receives a habit update broadcast and, unless isSending is already set, stores the habit from
 * the habit extra, refreshes the list and plays the sign animation.
 */
package cn.evrito.formhabits.habit.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.evrito.formhabits.bean.HabitInfo;

class HabitUpdateReceiver extends BroadcastReceiver {

    final HabitFrag fragment;

    HabitUpdateReceiver(HabitFrag frag) { this.fragment = frag; }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(!this.fragment.isSending){
            // The flag is set before any work, so further broadcasts are ignored until something
            // clears it.
            this.fragment.isSending = true;
            this.fragment.habitInfo = (HabitInfo)intent.getSerializableExtra("habit");
            this.fragment.habitAdapter.notifyDataSetChanged();
            this.fragment.initSignView();
            this.fragment.playSignAnimation();
        }
    }

}
