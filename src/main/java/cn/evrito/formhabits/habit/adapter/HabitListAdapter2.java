/*
 * A ListView adapter for the check-in screen that binds one row per joined habit, showing the day
 * count, name, today's reminder, image and check-in state. getView reuses inflated rows through a
 * ViewHolder stored in the view tag and gives each row a SignClickListener. That listener either
 * calls checkIn, which bumps the day count locally and sends the sign request, or broadcasts the
 * habit. The editMode flag is read both here and by the listener: it swaps the tappable area for
 * the drag handle and stops taps from doing anything. The habits list is shared by index between
 * the adapter and its listeners.
 */
package cn.evrito.formhabits.habit.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.base.FileAwareListAdapter;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;
import cn.evrito.formhabits.util.HabitApi;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 打卡界面习惯的适配器
 */
public class HabitListAdapter2 extends FileAwareListAdapter {
    /**
     * Backing list that getCount, getHabit, checkIn and SignClickListener all index by position;
     * changing it without notifyDataSetChanged leaves the visible rows stale.
     */
    ArrayList<HabitInfo> habits = new ArrayList<>();

    private PopupWindow menuPopup;
    private int position = 0;
    /**
     * When true, rows show the drag handle instead of the check-in area, and SignClickListener
     * ignores taps.
     */
    boolean editMode = false;
    Activity activity5;

    /**
     * The popup is built once here, so the activity must be set before initMenuPopup runs.
     */
    public HabitListAdapter2(Activity activity){
        super(activity);
        activity5 = activity;
        initMenuPopup();
    }

    @Override
    public int getCount() {
        return habits.size();
    }

    @Override
    public Object getItem(int i) {
        return getHabit(i);
    }
    /**
     * An index outside 0..size-1 throws IndexOutOfBoundsException, as ArrayList.get does.
     */
    public HabitInfo getHabit(int i){
        return habits.get(i);
    }
    @Override
    public long getItemId(int i) {

        return i;
    }
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Overwritten on every bind, so it holds the last row drawn rather than a selected row.
        position = i;
        ViewHolder holder;
        // A null view means nothing is recycled, so the row is inflated and its child views are
        // looked up once; recycled rows get the cached holder back from the tag.
        if (view == null) {
            view = LayoutInflater.from(activity5).inflate(R.layout.view_joined_habit_item, viewGroup, false);
            holder = new ViewHolder(this);

            holder.avatarView = (SimpleDraweeView) view.findViewById(R.id.sdv_habit_img);
            holder.numberView = (TextView) view.findViewById(R.id.tv_record_days);//day
            holder.subtitleView = (TextView) view.findViewById(R.id.tv_habit_name);
            holder.titleView = (TextView) view.findViewById(R.id.tv_more_info);//8:00
            holder.arrowView = (ImageView) view.findViewById(R.id.iv_drag_handle);
            holder.selectView = (ImageView) view.findViewById(R.id.iv_remind_icon);//闹钟标
            holder.statusView = (ImageView) view.findViewById(R.id.iv_sign);
            holder.iconView = (ImageView) view.findViewById(R.id.sign_type_img);
            holder.joinedView = (TextView) view.findViewById(R.id.sign_type_tv);
            holder.itemLayout = (RelativeLayout) view.findViewById(R.id.rl_sign_all);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final HabitInfo habit = habits.get(i); // 0-based index
        if (habit != null) {
            // The day count shows only for a joined habit (non-empty user-habit id) with a
            // non-negative total. For example, a total of 5 shows "Day 5" with "Day" styled in
            // new_font_color_3 at font_size_3. INVISIBLE rather than GONE keeps the row layout
            // from shifting.
            if (habit.getUhTotaldays()>=0&&!TextUtils.isEmpty(habit.getUhId())) {
                SpannableStringBuilder builder = CommonUtils.highlightText("Day " + habit.getUhTotaldays(), "Day", activity5.getResources().getColor(R.color.new_font_color_3), activity5.getResources().getDimensionPixelOffset(R.dimen.font_size_3));

                holder.numberView.setText(builder);
                holder.numberView.setVisibility(View.VISIBLE);
            } else {
                holder.numberView.setVisibility(View.INVISIBLE);
            }

            // 套嵌习惯里的副标签
            holder.subtitleView.setText(habit.getHabitName());
            // 闹钟图标
            holder.selectView.setImageResource(R.mipmap.icon_habitlist_unclock);
            // The clock icon and the text colour are reset before the branches because a recycled
            // row may still carry the highlighted state of an earlier habit.
            holder.titleView.setTextColor(activity5.getResources().getColor(R.color.new_font_color_2));
            // 标题中的文字内容
            if (!TextUtils.isEmpty(habit.getUhRemindTime())) {
                char[] times = habit.getUhRemindRate().toCharArray();
                // The remind rate is read as one '1'/'0' character per weekday starting from
                // Sunday. DAY_OF_WEEK runs from 1 (Sunday) to 7, so idx is 0..6. On a Tuesday idx
                // is 2, and a rate of "0010000" shows the reminder time. The bounds check covers
                // rates shorter than seven characters.
                int idx = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
                if (idx >= 0 && idx < times.length && '1' == times[idx]) {
                    holder.titleView.setText(habit.getUhRemindTime());
                    holder.selectView.setImageResource(R.mipmap.icon_habitlist_clock);
                    holder.titleView.setTextColor(activity5.getResources().getColor(R.color.new_font_color_3));
                } else {
                    holder.titleView.setText("今日无闹钟");
                }
            } else {
                holder.titleView.setText("未设置闹钟");
            }

            if ("1".equals(habit.getIsPostFeed())) {
                habit.getIsPostFeed();
            }

            // The image is sized to a sixth of screenWidth on each side, with a URL made of the
            // image host, the image id and the thumbnail suffix; habit_moren is passed as the
            // fallback resource.
            if(habit.getHabitImageId() != null){
                //设置图片
                setImage(screenWidth/6,screenWidth/6, holder.avatarView, AppConfig.imageHost + habit.getHabitImageId()
                        + AppConfig.avatarThumbnailPrefix, R.mipmap.habit_moren, ScalingUtils.ScaleType.CENTER_CROP);
            }else{
                setResImage(screenWidth/6,screenWidth/6, holder.avatarView,R.mipmap.habit_moren, R.mipmap.habit_moren , ScalingUtils.ScaleType.CENTER_CROP);
            }

            // 是否被打过卡
            if ("1".equals(habit.getIsSign()) && !editMode) {
                switch (Integer.parseInt(habit.getHabitId())){
                    case 10:
                        model(holder.statusView,holder.joinedView,holder.iconView,habit,habit.getRecord()+"杯");
                        break;
                    case 19:
                        model(holder.statusView, holder.joinedView, holder.iconView, habit, habit.getRecord() + "米");
                        break;
                    case 44:
                        model(holder.statusView, holder.joinedView, holder.iconView, habit, habit.getRecord() + "个");
                        break;
                    case 76:
                        model(holder.statusView, holder.joinedView, holder.iconView, habit, habit.getRecord() + "kg");
                        break;
                    case 27:
                        model(holder.statusView, holder.joinedView, holder.iconView, habit, habit.getRecord() + "km");
                        break;
                    case 29:
                        model(holder.statusView, holder.joinedView, holder.iconView, habit, habit.getRecord() + "km");
                        break;
                    case 22:
                        model(holder.statusView, holder.joinedView, holder.iconView, habit,  habit.getRecord() + "米");
                        break;
                    case 4:
                        model(holder.statusView, holder.joinedView, holder.iconView, habit,  habit.getRecord() + "次");
                        break;
                    case 47:
                        model(holder.statusView, holder.joinedView, holder.iconView, habit, habit.getRecord() + "分钟");
                        break;
                    case 11:
                        model(holder.statusView, holder.joinedView, holder.iconView, habit, habit.getRecord() + "分钟");
                        break;
                    case 23:
                        model(holder.statusView, holder.joinedView, holder.iconView, habit, habit.getRecord() + "分钟");
                        break;
                    case 54:
                        model(holder.statusView, holder.joinedView, holder.iconView, habit, habit.getRecord() + "分钟");
                        break;
                    case 57:
                        model(holder.statusView, holder.joinedView, holder.iconView, habit, habit.getRecord() + "分钟");
                        break;
                    case 25:
                        model(holder.statusView, holder.joinedView, holder.iconView, habit, habit.getRecord() + "分钟");
                        break;
                    case 5:
                        model(holder.statusView, holder.joinedView, holder.iconView, habit, habit.getRecord() + "分钟");
                        break;
                    case 20:
                        model(holder.statusView, holder.joinedView, holder.iconView, habit, habit.getRecord()+ "下");
                        break;
                    case 15:
                        model(holder.statusView,holder.joinedView,holder.iconView,habit,habit.getRecord()+"");
                        break;
                    case 16:
                        model(holder.statusView,holder.joinedView,holder.iconView,habit,habit.getRecord()+"");
                        break;
                    case 96:
                        model(holder.statusView,holder.joinedView,holder.iconView,habit,habit.getRecord()+"元");
                        break;
                    case 55:
                        model(holder.statusView,holder.joinedView,holder.iconView,habit,habit.getRecord()+"");
                        break;
                    case 186:
                        model(holder.statusView,holder.joinedView,holder.iconView,habit,habit.getRecord()+"");
                        break;
                    case 46:
                        model(holder.statusView, holder.joinedView, holder.iconView, habit, habit.getRecord() + "分钟");
                        break;
                    // Habits without a tracked unit show a record prompt; an isPostFeed of "0"
                    // gives the first-time text and any other value gives the record-again text.
                    default:
                        holder.statusView.setImageResource(R.mipmap.sign_in_backgroud_big);
                        if ("0".equals(habit.getIsPostFeed())) {
                            holder.joinedView.setText("记录一下"); // 打卡数字/累计天数/文字总结
                            holder.iconView.setImageResource(R.mipmap.jiluyixiabig); // 第一次打卡icon，再次记录icon
                        } else {
                            holder.joinedView.setText("再次记录");
                            holder.iconView.setImageResource(R.mipmap.jiluyixiabig);
                        }
                        break;
                }
            } else {
                // Reached by unsigned habits and by signed habits in edit mode, though in edit
                // mode the row area is hidden below anyway.
                holder.statusView.setImageResource(R.mipmap.sign_no_backgroud); // 打卡进度背景图
                holder.iconView.setImageResource(R.mipmap.no_sign_in); //打卡icon图标
                holder.joinedView.setText("轻触打卡"); // 打卡提示文字
            }

            // A fresh listener is attached on every bind, so after removeHabit or addHabit
            // refreshes the list, the captured index matches the current list.
            holder.itemLayout.setOnClickListener(new SignClickListener(this,habit,i));
        }

        // This sits outside the null check, so edit-mode visibility is applied even when the habit
        // entry is null.
        if (!editMode) {
            holder.arrowView.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);
        } else {
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.GONE);
        }

        return view;
    }

    // 有记录时显示记录内容，否则提示记录一下
    private void model(ImageView statusView, TextView joinedView, ImageView iconView, HabitInfo habit, String recordText) {
        // Used by every unit case. recordText is built before the null check, so it is shown only
        // when getRecord is non-null; otherwise the row falls back to the record prompt.
        statusView.setImageResource(R.mipmap.sign_in_backgroud_big);
        if (habit.getRecord() != null) {
            joinedView.setText(recordText);
            iconView.setImageResource(R.mipmap.post_sign);
        } else {
            joinedView.setText("记录一下");
            iconView.setImageResource(R.mipmap.jiluyixiabig);
        }
    }


    /**
     * The popup is focusable (fourth argument) and as wide as the screen less x84 on each side,
     * with height x720. The activity must be a BaseActivity for the cast to succeed; a null
     * activity leaves menuPopup null.
     */
    private void initMenuPopup() {

        if(activity5 == null){return;}
        View view = ((BaseActivity) activity5).getInflater().inflate(R.layout.view_long_click_menu, null, false);

        int px84 = activity5.getResources().getDimensionPixelOffset(R.dimen.x84);
        int px720 = activity5.getResources().getDimensionPixelOffset(R.dimen.x720);

        menuPopup = new PopupWindow(view, AppConfig.screenWidth - px84 * 2, px720, true);

        menuPopup.setAnimationStyle(R.style.popwindow_down_anim);

        menuPopup.setOnDismissListener(new PopupDismissListener(this));

    }

    /**
     * Changes the alpha of the whole activity window; for example, 0.5f dims it and 1f restores
     * it.
     */
    void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity5.getWindow().getAttributes();
        lp.alpha = alpha;
        activity5.getWindow().setAttributes(lp);
    }

    /**
     * The day total is incremented before the request is sent, so a refresh right after shows N+1
     * whatever the server replies. SignInCallback receives this adapter and pos, so pos must stay
     * valid while the request is in flight.
     */
    final void checkIn(int pos) {
        showProgress("正在加载",true);
        // 累计天数加一
        habits.get(pos).setUhTotaldays(habits.get(pos).getUhTotaldays() + 1);
        //打卡统计
        AnalyticsEvents.trackHabitInfo1(activity5);

        HabitApi.getInstance(activity5).signHabit(new SignInCallback(this,pos), AppPrefs.getUid(activity5), habits.get(pos).getHabitId());
    }

    public void setEditMode(boolean editMode){
        this.editMode = editMode;
    }

    public boolean isEditMode(){
        return editMode;
    }

    /**
     * Indices follow ArrayList rules, and notifyDataSetChanged rebinds every row so the click
     * listeners pick up the shifted positions.
     */
    public void removeHabit(int position){
        habits.remove(position);
        notifyDataSetChanged();
    }
    public void addHabit(HabitInfo habitInfo,int position){
        habits.add(position,habitInfo);
        notifyDataSetChanged();
    }

    /**
     * A null or empty list is ignored, so the old rows stay. The list is stored by reference, and
     * no notifyDataSetChanged is called, so the caller must refresh.
     */
    public void setHabits(ArrayList<HabitInfo> habits) {
        if(habits != null &&  habits.size()>0)
            this.habits = habits;
    }
    /**
     * Returns the live backing list, not a copy.
     */
    public ArrayList<HabitInfo> getHabits(){
        return this.habits;
    }
}
