package cn.evrito.formhabits.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.evrito.formhabits.callback.ActionCallback;

/**
 * A span that runs its callback when tapped. It recolours its text only when a colour was set
 * (plain runs keep the TextView's colour) and never underlines.
 */
public class ClickableSpanImpl extends ClickableSpan {
    private int textColor;
    private ActionCallback listener;

    public ClickableSpanImpl(Context context) {
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onAction();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (textColor != 0) {
            ds.setColor(textColor);
        }
        ds.setUnderlineText(false);
    }
}
