/*
 * Adapts a list of UserInfo objects for a list view. The count, items and ids are all taken from
 * the list given to the constructor.
 */
package cn.evrito.formhabits.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.JianmaiAdapter;
import cn.evrito.formhabits.bean.UserInfo;

import java.util.ArrayList;

public class MineUserInfoAdapter extends JianmaiAdapter {

    private Activity pContext;
    /**
     * The list is held by reference, so the count and items follow the caller's list.
     */
    private ArrayList<UserInfo> userInfoList;

    public MineUserInfoAdapter(Activity pContext, ArrayList<UserInfo> userInfoList) {
        super(pContext);
        this.pContext = pContext;
        this.userInfoList = userInfoList;
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows.
        return userInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the UserInfo at that position. An index outside 0..size-1 throws from the
        // ArrayList.
        return userInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Each row's id is its position, for example position 2 has id 2.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return view;
    }

    /**
     * Holds the image and text views of a user info row, looked up by id from the row view given
     * to the constructor.
     */
    class ViewHolder{

        private ImageView letter;
        private ImageView picicon;
        private TextView attention;
        private TextView fans;
        private TextView signature;
        private ImageView join;
        private ImageView bg;

        public ViewHolder(View itemView){
            letter = (ImageView)itemView.findViewById(R.id.mine_img_letter);
            picicon = (ImageView) itemView.findViewById(R.id.mine_iv_picicon);
            join = (ImageView)itemView.findViewById(R.id.mine_img_join);
            bg = (ImageView)itemView.findViewById(R.id.mine_img_bg);
            attention = (TextView)itemView.findViewById(R.id.mine_tv_attention);
            fans = (TextView)itemView.findViewById(R.id.mine_tv_fans);
            signature = (TextView)itemView.findViewById(R.id.mine_tv_signature);

        }
    }
}
