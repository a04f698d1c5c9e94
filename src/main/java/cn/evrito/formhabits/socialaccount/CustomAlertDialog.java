/*
 * Builds an Android dialog that either shows the inflated alert_dialog layout or a caller-supplied
 * view, sizing the content from the screen width. The one-argument constructor inflates the layout
 * and sets its width. show() then trims the button area and installs that layout, unless
 * setCustomView was called first; in that case the custom view replaces it. setTitle writes into
 * the inflated layout, not the window title.
 */
package cn.evrito.formhabits.socialaccount;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;

import com.tencent.plus.DensityUtil;

import cn.evrito.formhabits.util.ScreenUtils;

public class CustomAlertDialog extends Dialog {
	
	private View contentView = null;
	/**
	 * okCount and cancelCount are read only by show(): a zero count hides the matching button.
	 */
	private int okCount = 0;
	private int cancelCount = 0;
	private int selectedIndex = -1;
	private String[] items = null;
	private int[] itemIds = null;
	private Context context;
	/**
	 * Set by setCustomView; when true, show() leaves the content alone and never installs
	 * contentView.
	 */
	private boolean hasCustomView;
	
	/**
	 * Only this constructor sets context and contentView, which setCustomView, setTitle and show()
	 * depend on; the protected constructor leaves both null.
	 */
	public CustomAlertDialog(Context context) {
		this(context, R.style.dialog);
		this.context = context;
		contentView = LayoutInflater.from(context).inflate(R.layout.alert_dialog, null, false);
		//dialog view
		LinearLayout radiusFrame = (LinearLayout) contentView.findViewById(R.id.dialog_view);
		// The LayoutParams object is changed in place. For example, if dip2px of 30 gives 90 px on
		// a 1080 px screen, the width becomes 1080 - 180 = 900.
		LinearLayout.LayoutParams  params  = (LinearLayout.LayoutParams) radiusFrame.getLayoutParams();
		int margin = DensityUtil.dip2px(this.context, 30);
		params.width = ScreenUtils.getScreenWidth(context)-margin*2;
	}

	protected CustomAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}
	
	@Override
	public void show() {
		super.show();
		if (!hasCustomView) {
			if (okCount == 0) {
				contentView.findViewById(R.id.button_ok).setVisibility(View.GONE);
			}
			if (cancelCount == 0) {
				contentView.findViewById(R.id.button_cancel).setVisibility(View.GONE);
			}
			// The whole button panel disappears only when both counts are zero; otherwise just the
			// individual buttons are hidden.
			if (okCount + cancelCount == 0) {
				contentView.findViewById(R.id.buttonPanel).setVisibility(View.GONE);
			}
			setContentView(contentView);
		}
	}

	/**
	 * Must be called before show(): setting hasCustomView stops show() from replacing this view
	 * with contentView.
	 */
	public void setCustomView(View customView) {
		hasCustomView = true;
		int margin = (int) context.getResources().getDimension(R.dimen.x84);
		
		// Width is the screen width minus three times the x84 dimension; height wraps the view's
		// content.
		setContentView(customView, new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context) - margin * 3, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void setTitle(int titleId) {
		((TextView) contentView.findViewById(R.id.alertTitle)).setText(titleId);
	}
}
