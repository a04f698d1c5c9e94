/*
 * Handles taps on the habit filter bar of MineFrag. It logs an analytics event for the own or
 * another user's profile, opens the habit popup once habits have loaded, and turns the arrow
 * upward.
 */
package cn.evrito.formhabits.mine.fragment;

import android.view.View;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AnalyticsEvents;

// Referenced classes of package cn.evrito.formhabits.mine.fragment:
//            MineFrag

class FilterClickListener implements View.OnClickListener {
    final MineFrag frag;

    FilterClickListener(MineFrag mineFrag) {
        this.frag = mineFrag;
    }

    @Override
    public void onClick(View view) {
        if (this.frag.isSelf)
            AnalyticsEvents.trackMy9(this.frag.activity);
        else
            AnalyticsEvents.trackOther4(this.frag.activity);
        // Index 0 is always the catch-all label, so more than one entry means at least one habit
        // has loaded.
        if (this.frag.habitNames != null && this.frag.habitNames.size() > 1) {
            this.frag.showFilterPopup(this.frag.filterLayout,
                    this.frag.habitNames);
        } else {
            this.frag.showToast("数据加载中");
        }
        // The arrow is turned up even when only the toast was shown.
        this.frag.arrowView.setBackgroundResource(R.mipmap.btn_my_arrow_up);
    }
}
