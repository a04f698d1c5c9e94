/*
 * Shows a list of AddfriendsInfo entries, one row per entry, backed directly by the list passed to
 * the constructor. Rows are inflated once and reused through a ViewHolder kept in the row's tag.
 * Each bind loads the entry's avatar through the base class loader and sets the nickname.
 */
package cn.evrito.formhabits.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.JianmaiAdapter;
import cn.evrito.formhabits.bean.AddfriendsInfo;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class AddfriendsAdapter extends JianmaiAdapter {

    private Activity pContext;
    /**
     * The list is held by reference, so the count and the rows follow whatever the caller later
     * puts in it.
     */
    private ArrayList<AddfriendsInfo> fans;

    public AddfriendsAdapter(Activity pContext, ArrayList<AddfriendsInfo> fans) {
        super(pContext);
        this.pContext = pContext;
        this.fans = fans;
    }

    @Override
    public int getCount() {
        return fans.size();
    }

    @Override
    public Object getItem(int i) {
        // An index outside 0..size-1 throws from the ArrayList.
        return fans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an entry's id changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        ViewHolder vh = null;

        // A null view means there is no recycled row, so one is inflated and its view lookups are
        // cached in the tag. Otherwise the cached holder is reused.
        if (view == null){
            view = LayoutInflater.from(pContext).inflate(R.layout.fans_list_item,viewGroup,false);
            vh = new ViewHolder(view);
            view.setTag(vh);
        }
        else{
            vh = (ViewHolder)view.getTag();
        }

        AddfriendsInfo addfriendsInfo = fans.get(i);
        loadRemoteImg(vh.picicon, addfriendsInfo.getAvatar_url(), R.drawable.habito_loading, ScalingUtils.ScaleType.CENTER_INSIDE);
        vh.nick_name.setText(addfriendsInfo.getNick_name());


        return view;
    }

    /**
     * Caches the row's child views, found once by id when the row is inflated, so rebinding skips
     * the lookups.
     */
    class ViewHolder{

        private SimpleDraweeView picicon;
        private TextView nick_name;
        private TextView contacts;
        private Button fAttention;

        public ViewHolder(View itemView){
            picicon = (SimpleDraweeView)itemView.findViewById(R.id.fans_recommend);
            nick_name = (TextView) itemView.findViewById(R.id.fans_tv_username);
            contacts = (TextView) itemView.findViewById(R.id.fans_catacts_work);
            fAttention = (Button) itemView.findViewById(R.id.btn_follow);
        }
    }
}
