package cn.evrito.formhabits.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import cn.evrito.formhabits.bean.RecHabitInfo;
import me.gujun.android.taggroup.TagGroup;

/**
 * A tag group that shows the names of recommended habits, one tag per habit, in list order.
 */
public class TagView extends TagGroup {

    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagList(ArrayList<RecHabitInfo> habits) {
        String[] names = new String[habits == null ? 0 : habits.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = habits.get(i).getHabitName();
        }
        setTags(names);
    }
}
