package cn.evrito.formhabits.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.HashMap;

/**
 * A ViewPager with a selectable page transition. Adapters register each instantiated page with
 * setObjectForPosition so the pager can find the page object for a position.
 */
public class JazzyViewPager extends ViewPager {

    /**
     * Colour of the outline OutlineContainer draws around pages; read by every container on each
     * frame.
     */
    public static int outlineColor = Color.WHITE;

    public enum TransitionEffect {
        /** Plain sliding pages, no extra transformation. */
        Standard
    }

    private TransitionEffect effect = TransitionEffect.Standard;
    private final HashMap<Integer, Object> objects = new HashMap<Integer, Object>();

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        this.effect = effect;
    }

    public void setObjectForPosition(Object obj, int position) {
        objects.put(Integer.valueOf(position), obj);
    }
}
