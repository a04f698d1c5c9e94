/*
 * Forwards "category" broadcasts to its CategoryFragment, which redraws the cached habits and
 * requests fresh ones; intents with any other action are ignored.
 */
package cn.evrito.formhabits.habit.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CategoryReceiver extends BroadcastReceiver {
    final CategoryFragment fragment;

    CategoryReceiver(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("category".equals(action)) {
            fragment.loadCachedHabits();
        }
    }
}
