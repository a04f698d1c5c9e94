/*
 * Feeds an adapter view with emoji cells. Each item is a Unicode code point, and getView turns it
 * into a one- or two-char string for the cell's TextView. setEmotions swaps the backing list
 * without calling notifyDataSetChanged, so the caller has to do that.
 */
package cn.evrito.formhabits.habit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evrito.formhabits.R;

import java.util.ArrayList;
import java.util.List;

public class EmotionAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so getCount returns 0 before setEmotions is called. setEmotions stores the
     * caller's list itself, so later edits to that list show up here.
     */
    private List<Integer> emotions = new ArrayList<Integer>();

    public EmotionAdapter(Context context) {
        this.context = context;
    }

    public void setEmotions(List<Integer> emotions) {
        this.emotions = emotions;
    }

    @Override
    public int getCount() {
        return emotions.size();
    }

    @Override
    public Object getItem(int i) {
        return emotions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates only when no recycled view is passed in. Otherwise the old cell is reused and
        // only its text is replaced.
        if (view == null)
        {
            view = View.inflate(context, R.layout.chat_emotion_item, null);
        }
        TextView textView = (TextView) view.findViewById(R.id.tv_emtion);
        textView.setText(this.toEmojiString(this.emotions.get(i)));
        return view;
    }

    /**
     * Character.toChars yields one char for a code point in the Basic Multilingual Plane and a
     * surrogate pair above it, so 0x1F600 becomes two chars. An invalid code point throws
     * IllegalArgumentException.
     */
    private String toEmojiString(int codePoint) {
        char[] chars = Character.toChars(codePoint);
        return new String(chars);
    }
}
