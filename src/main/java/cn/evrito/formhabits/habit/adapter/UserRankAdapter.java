/*
 * Backs a user ranking list. setData copies in a list of UserInfo, and getView inflates or
 * recycles a row, caching its child views in a ViewHolder2 kept as the row's tag. getView then
 * fills the row from the user at that position. Looks depend on position: rows 0–2 get medal
 * images, rows 0–2 and 3–9 form two background groups, and only row 3 shows the spacer. Each row
 * gets a RankItemClickListener that opens that user's details.
 */
package cn.evrito.formhabits.habit.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.FileAwareListAdapter;
import cn.evrito.formhabits.bean.UserInfo;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class UserRankAdapter extends FileAwareListAdapter {

    private ArrayList<UserInfo> userList;
    private Activity activity;

    public UserRankAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * A null argument is ignored and keeps the current list. Otherwise the same list object is
     * cleared and refilled from a shallow clone of the argument, so later changes to the caller's
     * list do not reach the adapter.
     */
    public void setData(ArrayList<UserInfo> data) {
        if (data!=null) {
            if (userList != null) {
                userList.clear();
            } else {
                userList = new ArrayList<UserInfo>();
            }
            userList.addAll((ArrayList<UserInfo>) data.clone());
        }
    }

    @Override
    public int getCount() {
        // Until the first non-null setData the list is null, so the adapter reports zero rows.
        return userList == null ? 0 : userList.size();
    }

    @Override
    public Object getItem(int position) {
        return userList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order and not users.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder2 viewHolder;
        // A null convertView means no row can be recycled, so a new row is inflated and its views
        // are looked up once. Recycled rows reuse the holder stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.view_user_rank_item, parent, false);
            viewHolder = new ViewHolder2(this);
            viewHolder.rankIndex = (TextView)convertView.findViewById(R.id.iv_rank_index);
            viewHolder.nickName = (TextView)convertView.findViewById(R.id.tv_nick_name);
            viewHolder.avatar = (SimpleDraweeView)convertView.findViewById(R.id.sdv_avatar);
            viewHolder.recordDays = (TextView)convertView.findViewById(R.id.tv_record_days);
            viewHolder.rankThree = (ImageView) convertView.findViewById(R.id.iv_rank_three);
            viewHolder.placeHolder = convertView.findViewById(R.id.v_place_holder);
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.ll_container);
            viewHolder.userRankView  = (LinearLayout) convertView.findViewById(R.id.user_rank_view);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder2) convertView.getTag();
        }
        // This user is bound into the click listener created further down, so a recycled row
        // always opens the user it currently shows.
        final UserInfo user = userList.get(position);
        // Positions 0–9 are labelled "1"–"10". Only 0–2 show the medal image, and every other case
        // hides it, so a recycled top-three row does not keep its medal.
        switch (position){
            case 0:
                viewHolder.rankIndex.setText("1");
                viewHolder.rankThree.setVisibility(View.VISIBLE);
                viewHolder.rankThree.setImageResource(R.mipmap.habito_creat_1);
                break;
            case 1:
                viewHolder.rankIndex.setText("2");
                viewHolder.rankThree.setVisibility(View.VISIBLE);
                viewHolder.rankThree.setImageResource(R.mipmap.habito_creat_2);
                break;
            case 2:
                viewHolder.rankIndex.setText("3");
                viewHolder.rankThree.setVisibility(View.VISIBLE);
                viewHolder.rankThree.setImageResource(R.mipmap.habito_creat_3);
                break;
            case 3:
                viewHolder.rankIndex.setText("4");
                viewHolder.rankThree.setVisibility(View.GONE);
                break;
            case 4:
                viewHolder.rankIndex.setText("5");
                viewHolder.rankThree.setVisibility(View.GONE);
                break;
            case 5:
                viewHolder.rankIndex.setText("6");
                viewHolder.rankThree.setVisibility(View.GONE);
                break;
            case 6:
                viewHolder.rankIndex.setText("7");
                viewHolder.rankThree.setVisibility(View.GONE);
                break;
            case 7:
                viewHolder.rankIndex.setText("8");
                viewHolder .rankThree.setVisibility(View.GONE);
                break;
            case 8:
                viewHolder.rankIndex.setText("9");
                viewHolder.rankThree.setVisibility(View.GONE);
                break;
            case 9:
                viewHolder.rankIndex.setText("10");
                viewHolder  .rankThree.setVisibility(View.GONE);
                break;
            default:
                viewHolder.rankThree.setVisibility(View.GONE);
                break;
        }

        if(3==position){ //Put a divide after 3 to make empty line
            viewHolder.placeHolder.setVisibility(View.VISIBLE);
        }else {
            viewHolder.placeHolder.setVisibility(View.GONE);
        }

        //Pick bg by position; a list with just one item gets the full bg
        if(0==position||3==position) {
            // Rows 0 and 3 open a group with the top background, rows 2 and 9 close one with the
            // bottom background, and the rest get the middle one. For example, row 5 gets the
            // middle background.
            viewHolder.container.setBackgroundResource(R.drawable.new_rank_item_white_bg_up);
        }else if(2==position||9==position){
            viewHolder.container.setBackgroundResource(R.drawable.new_rank_item_white_bg_bottom);
        }else {
            viewHolder.container.setBackgroundResource(R.drawable.new_rank_item_white_bg_middle);
        }
        // This check runs after the position choice, so for a one-item list row 0 first gets the
        // top background and then has it replaced.
        if(userList.size()==1){
            viewHolder.container.setBackgroundResource(R.drawable.new_rank_item_white_bg_all);
        }

        // Visibility is set in both branches because a recycled row that was row 2 would otherwise
        // keep userRankView hidden.
        if(2==position) {
            viewHolder.userRankView.setVisibility(View.GONE);
        }else {
            viewHolder.userRankView.setVisibility(View.VISIBLE);
        }

        viewHolder.nickName.setText(user.getUserNickName());
        // screenWidth / 6 is passed as both sizes. On a screen 1080 pixels wide that gives 180 by
        // 180, with the default avatar icon as the fallback resource.
        setImage(screenWidth / 6, screenWidth / 6, viewHolder.avatar, user.getUserAvatarImageId(), R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);
        // Shows the total days inside a fixed phrase, so 30 days gives "已坚持30天".
        viewHolder.recordDays.setText("已坚持" + user.getUhTotaldays() + "天");
        //Response for userInfo detail
        convertView.setOnClickListener(new RankItemClickListener(this,user));
        return convertView;
    }
}
