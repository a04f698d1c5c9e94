package cn.evrito.formhabits.habit.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds one row's views; kept as the row view's tag so recycled rows reuse them.
 */
class ViewHolder2 {

    /**
     * rank index
     */
    TextView rankIndex;
    /**
     * image for the top three ranks
     */
    ImageView rankThree;
    /**
     * user nick
     */
    TextView nickName;
    /**
     * user avatar
     */
    SimpleDraweeView avatar;
    /**
     * Persist days
     */
    TextView recordDays;

    /**
     * Visible only at position 3, to set apart the two groups.
     */
    View placeHolder;
    
    LinearLayout container;

    LinearLayout userRankView;

    final UserRankAdapter adapter;

    ViewHolder2(UserRankAdapter adapter) {
        this.adapter = adapter;
    }
}
