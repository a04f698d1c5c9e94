/*
 * Toggles one user's selection when its row is clicked, flipping the UserInfo flag and swapping
 * the checkmark icon on the same ImageView, so the row updates without rebinding and the adapter's
 * list carries the new state.
 */
package cn.evrito.formhabits.habit.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.bean.UserInfo;

class UserSelectClickListener implements View.OnClickListener {
    final AddGroupAdapter adapter;
    final UserInfo user;
    final ImageView imageView;

    UserSelectClickListener(AddGroupAdapter adapter, UserInfo user, ImageView imageView) {
        this.adapter = adapter;
        this.user = user;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        if (user.isSelect()) {
            imageView.setImageResource(R.mipmap.fun_test_unselect);
            user.setIsSelect(false);
        } else {
            imageView.setImageResource(R.mipmap.fun_test_select);
            user.setIsSelect(true);
        }
    }
}
