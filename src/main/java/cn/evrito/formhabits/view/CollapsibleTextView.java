package cn.evrito.formhabits.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;

/**
 * A text block that shows at most MAX_LINES lines, with a "全文" toggle below it when the text is
 * longer; the toggle expands it, and "收起" collapses it again. Taps on the text itself reach this
 * layout's own click listeners.
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_LINES = 6;

    private final TextView descView;
    private final TextView toggleView;
    private boolean expanded;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        descView = new TextView(context);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        descView.setTextColor(getResources().getColor(R.color.font_color_3));
        descView.setDuplicateParentStateEnabled(true);
        addView(descView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toggleView.setTextColor(getResources().getColor(R.color.new_font_color_6));
        toggleView.setPadding(0, 4, 0, 4);
        toggleView.setVisibility(GONE);
        toggleView.setOnClickListener(this);
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the text collapsed; whether the toggle is needed is known once the text is laid out.
     */
    public void setDesc(CharSequence desc, TextView.BufferType type) {
        expanded = false;
        descView.setMaxLines(Integer.MAX_VALUE);
        descView.setText(desc, type);
        toggleView.setVisibility(GONE);
        descView.post(new Runnable() {
            @Override
            public void run() {
                if (descView.getLineCount() > MAX_LINES) {
                    toggleView.setVisibility(VISIBLE);
                    applyState();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        applyState();
    }

    private void applyState() {
        descView.setMaxLines(expanded ? Integer.MAX_VALUE : MAX_LINES);
        toggleView.setText(expanded ? "收起" : "全文");
    }
}
