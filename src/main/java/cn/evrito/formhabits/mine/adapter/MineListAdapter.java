/*
 * Renders a feed list in which each row shows a post's publisher, text, optional image, habit
 * name, star count and inline comments. getView reuses rows through a ViewHolder stored in the
 * view tag, then sets or clears each field for the current FeedInfoRes, because a recycled row
 * still carries the last item's state. The list given to the constructor is used by reference, so
 * items and count follow the caller's list.
 */
package cn.evrito.formhabits.mine.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.JianmaiAdapter;
import cn.evrito.formhabits.bean.FeedComment;
import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.utils.CommonUtil;
import cn.evrito.formhabits.view.CollapsibleTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class MineListAdapter extends JianmaiAdapter{
    private Activity pContext;

    /**
     * This is the backing list for getCount, getItem and getView. Rows read it by position at bind
     * time.
     */
    private ArrayList<FeedInfoRes> mFollowedFeedList;

    public MineListAdapter(Activity pContext, ArrayList<FeedInfoRes> mFollowedFeedList) {
        super(pContext);
        this.pContext = pContext;
        this.mFollowedFeedList = mFollowedFeedList;
    }

    @Override
    public int getCount() {
        return mFollowedFeedList.size();
    }

    @Override
    public Object getItem(int i) {
        return mFollowedFeedList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        ViewHolder vh = null;

        // With no recycled row, the layout is inflated against the parent without attaching, since
        // the list attaches it. The holder is stored in the tag for later reuse.
        if (view == null){
            view = LayoutInflater.from(pContext).inflate(R.layout.frangment_mine_item,viewGroup,false);
            vh = new ViewHolder(view);
            view.setTag(vh);
        }
        else{
            vh = (ViewHolder)view.getTag();
        }

        final FeedInfoRes feedInfoRes = mFollowedFeedList.get(i);
        // A null entry is not bound, and the row is returned as it was inflated or recycled.
        if (feedInfoRes == null)
        {
            return view;
        }
        // Name, avatar, days, time, text, feed image, habit name and the three click listeners are
        // set only when publisher info exists. Otherwise the shown fields are cleared or hidden.
        if (feedInfoRes.getPublisherBO() != null)
        {
            vh.userName.setText(feedInfoRes.getPublisherBO().getUserNickName());
            // The avatar image id is appended directly to a fixed URL prefix and parsed into a
            // Uri.
            vh.simpleDraweeView.setImageURI(Uri.parse("http://203.0.113.10"+feedInfoRes.getPublisherBO().getUserAvatarImageId()));
            // Shows the total day count followed by "days" with no space, for example 12 gives
            // "12days".
            vh.days.setText(feedInfoRes.getPublisherBO().getUhTotaldays()+"days");
            vh.time.setText(feedInfoRes.getCreatedAt());
            vh.talk.setDesc(feedInfoRes.getFeedContent(), TextView.BufferType.EDITABLE);

            // An empty image id and the string "0" both mean there is no image, so the picture
            // view is hidden with GONE rather than loaded.
            if (TextUtils.isEmpty(feedInfoRes.getFeedImageId()) || "0".equals(feedInfoRes.getFeedImageId()))
            {
                vh.minebg.setVisibility(View.GONE);
            }
            else
            {
                vh.minebg.setVisibility(View.VISIBLE);
                vh.minebg.setImageURI(Uri.parse("http://203.0.113.10"+feedInfoRes.getFeedImageId()));
            }

            // The habit name label is shown only when a name is present. GONE removes its space
            // from the layout.
            if (!TextUtils.isEmpty(feedInfoRes.getHabitName()))
            {
                vh.siguatureid.setVisibility(View.VISIBLE);
                vh.siguatureid.setText(feedInfoRes.getHabitName());
            }
            else
            {
                vh.siguatureid.setVisibility(View.GONE);
            }
            //点赞
            vh.zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            //评论
            vh.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            //分享
            vh.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        else
        {
            // Clearing every field keeps a recycled row from showing the previous item's publisher
            // data. The avatar is reset with a null Uri.
            vh.userName.setText("");
            vh.simpleDraweeView.setImageURI((Uri) null);
            vh.days.setText("");
            vh.time.setText("");
            vh.talk.setDesc("", TextView.BufferType.EDITABLE);
            vh.minebg.setVisibility(View.GONE);
            vh.siguatureid.setVisibility(View.GONE);
        }

        // The star count appears only above 6: a count of 7 shows "7", while 6 or fewer hides the
        // label. INVISIBLE keeps its space, so the layout does not shift.
        if (feedInfoRes.getFeedStarsNums() > 6)
        {
            vh.morethumb.setVisibility(View.VISIBLE);
            vh.morethumb.setText(""+feedInfoRes.getFeedStarsNums());
        }
        else
        {
            vh.morethumb.setVisibility(View.INVISIBLE);
        }

        /** 评论区域 */
        ArrayList<FeedComment> _CommentList = feedInfoRes.getFeedCommentList();
        // The comment area appears only for a non-null, non-empty list. A null list and an empty
        // one both hide it.
        if (_CommentList != null && _CommentList.size()>0)
        {
            vh.allcontent.setVisibility(View.VISIBLE);
            // Old comment views are removed first, since the container may come from a recycled
            // row and would otherwise still hold the last item's comments.
            vh.content.removeAllViews();
            int _CommentLen = _CommentList.size();
            for (int j=0;j<_CommentLen;j++)
            {
                FeedComment pComment = _CommentList.get(j);
                pComment.setFcContent(pComment.getFcContent());
                // Each comment gets its own TextView, inflated with no parent.
                TextView tvComment = (TextView) getMyLayoutInflater(). inflate(R.layout.view_feed_comment, null);
                // Builds "nick:content", for example nick "user1" and content "hi" give
                // "user1:hi". The "user1:" prefix is passed to the colouring helper along with the
                // font_color_9 colour.
                CharSequence _CommntStr = pComment.getUserNickName()+":"+pComment.getFcContent();
                SpannableStringBuilder _NewStr = CommonUtil.differentTextColor(_CommntStr,pComment.getUserNickName()+":",pContext.getResources().getColor(R.color.font_color_9),-1);
                tvComment.setText(_NewStr);
                vh.content.addView(tvComment);
            }
            // The "show all" label depends on the total comment count, not on the number of rows
            // added. A total of 5 shows it with 5, while 3 or fewer hides it.
            if (feedInfoRes.getFeedCommentNums() > 3)
            {
                vh.pingmore.setVisibility(View.VISIBLE);
                vh.pingmore.setText("显示全部"+feedInfoRes.getFeedCommentNums()+"条评论");
            }
            else
            {
                vh.pingmore.setVisibility(View.GONE);
            }
        }
        else
        {
            vh.allcontent.setVisibility(View.GONE);
        }


        return view;
    }

    /**
     * Holds the row's child views, found once by id when the row is inflated, so rebinding skips
     * the lookups.
     */
    class ViewHolder{

        private SimpleDraweeView simpleDraweeView;
        private TextView userName;
        private SimpleDraweeView minebg;
        private TextView time;
        private TextView days;
        private TextView siguatureid;
        private CollapsibleTextView talk;
        private TextView placegps;
        private ImageView zan;
        private ImageView ping;
        private ImageView share;
        private TextView morethumb;
        private TextView pingmore;
        private LinearLayout thumb;
        private LinearLayout content;
        private LinearLayout allcontent;
        private RelativeLayout allthumb;
        public ViewHolder(View itemView){
            simpleDraweeView = (SimpleDraweeView)itemView.findViewById(R.id.mine_avatar);
            userName = (TextView)itemView.findViewById(R.id.mine_username_id);
            minebg = (SimpleDraweeView)itemView.findViewById(R.id.mine_img_bg);
            time = (TextView)itemView.findViewById(R.id.mine_tv_time);
            days = (TextView)itemView.findViewById(R.id.mine_tv_days);
            siguatureid = (TextView)itemView.findViewById(R.id.mine_tv_siguatureid);
            talk = (CollapsibleTextView) itemView.findViewById(R.id.mine_tv_talk);
            placegps = (TextView)itemView.findViewById(R.id.mine_tv_placegps);
            zan = (ImageView) itemView.findViewById(R.id.mine_img_zan);
            ping = (ImageView) itemView.findViewById(R.id.mine_img_ping);
            share = (ImageView) itemView.findViewById(R.id.mine_img_share);
            morethumb = (TextView) itemView.findViewById(R.id.mine_tv_morethumb);
            pingmore = (TextView) itemView.findViewById(R.id.mine_tv_moreping);
            content = (LinearLayout) itemView.findViewById(R.id.mine_content_layout);
            thumb = (LinearLayout) itemView.findViewById(R.id.mine_thumb_layout);
            allcontent = (LinearLayout)itemView.findViewById(R.id.mine_all_content);
            allthumb = (RelativeLayout)itemView.findViewById(R.id.mine_all_thumb);
        }
    }

    /**
     * 点赞
     * @param feedInfoRes
     */
    public void thumbUp(FeedInfoRes feedInfoRes)
    {

    }

    /**
     * 评论
     * @param feedInfoRes
     */
    private void commentFeed(FeedInfoRes feedInfoRes)
    {
        showMsg("开发中...");
    }
}
