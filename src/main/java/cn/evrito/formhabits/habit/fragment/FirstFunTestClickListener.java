/*
 * Opens FunTestActivity from the fragment's activity on click, sending the fragment's imagePaths
 * list under the key resultLists and the int 1 under funNumbers.
 */
package cn.evrito.formhabits.habit.fragment;

import android.content.Intent;
import android.view.View;

import cn.evrito.formhabits.login.activity.FunTestActivity;

class FirstFunTestClickListener implements View.OnClickListener {
    final HabitFrag fragment;

    FirstFunTestClickListener(HabitFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View settingsImage) {
        Intent intent = new Intent(fragment.activity, FunTestActivity.class);
        intent.putStringArrayListExtra("resultLists", fragment.imagePaths);
        intent.putExtra("funNumbers", 1);
        fragment.startActivity(intent);
    }
}
