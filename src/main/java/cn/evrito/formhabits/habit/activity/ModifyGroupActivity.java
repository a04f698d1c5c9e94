/*
 * Shows the activity_modifgroup layout under the title "New大家族", with a right-hand "完成" action
 * handled by ModifyGroupClickListener.
 */
package cn.evrito.formhabits.habit.activity;

import android.os.Bundle;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;

public class ModifyGroupActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleWithRightIcon("New大家族", "完成", new ModifyGroupClickListener(this));
        setMainBody(R.layout.activity_modifgroup);
    }
}
