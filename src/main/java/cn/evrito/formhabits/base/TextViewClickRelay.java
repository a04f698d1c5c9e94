/*
 * Forwards a click on whatever view it is attached to into a click on the stored TextView, which
 * runs that TextView's own listener.
 */
package cn.evrito.formhabits.base;

import android.view.View;
import android.widget.TextView;

class TextViewClickRelay implements View.OnClickListener {
    final BaseActivity activity;
    final TextView view;
    TextViewClickRelay(BaseActivity activity,TextView view){
        this.activity=activity;
        this.view=view;
    }
    @Override
    public void onClick(View v) {
        view.performClick();
    }
}
