/*
 * Binds a list of feed posts to reusable list rows, each showing the author, the habit, text, an
 * optional image, up to six liker avatars and the inline comments. getView fills each row through
 * a HotFeedHolder cached on the row view, and attaches fresh click handlers that first send users
 * without a stored uid to LoginActivity. Liking or unliking flips the post's flag and count at
 * once, then thumbUp sends the request and corrects or restores that local state when the reply
 * arrives. mCurrentPosition records which row last opened the detail screen and is exposed through
 * its getter and setter. The adapter must be built with a MainActivity, because the share handler
 * casts the context to it.
 */
package cn.evrito.formhabits.world.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.habit.activity.HabitDetailsActivity;
import cn.evrito.formhabits.habit.activity.JoinedHabitDetailsActivity;
import cn.evrito.formhabits.login.activity.LoginActivity;
import cn.evrito.formhabits.main.activity.MainActivity;
import cn.evrito.formhabits.mine.activity.UserInfoActivity;
import cn.evrito.formhabits.utils.APIUtils;
import cn.evrito.formhabits.utils.CommonUtil;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.view.CollapsibleTextView;
import cn.evrito.formhabits.world.activity.FeedDetailActivity;
import cn.evrito.formhabits.world.activity.ThumbsUpActivity;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;

/**
 * The feed rows live in mHotFeedIList, which only setFeedList fills; every handler reads the uid
 * from AppPrefs at click time, so logging in or out takes effect without rebinding.
 */
public class FeedAdapter extends JianmaiAdapter {

    /**
     * 上下文
     */
    private Activity mContext;
    /**
     * Row index of the last post opened in FeedDetailActivity with request code 20001, set by the
     * image, comment-icon and show-all-comments handlers.
     */
    private int mCurrentPosition = 0;

    /**
     * Liked and not-liked icons, loaded once in the constructor and shared by every row's
     * ImageView.
     */
    private final Drawable zan;
    private final Drawable unZan;
    /**
     * Snapshot of the user's joined habits, read once at construction; the habit-name handler
     * searches it and does not see later changes.
     */
    private ArrayList<HabitInfo> mHabitList;

    public FeedAdapter(Activity pContext) {
        super(pContext);
        this.mContext = pContext;

        zan = mContext.getResources().getDrawable(R.mipmap.btn_feed_zan2);
        zan.setBounds(0, zan.getIntrinsicWidth(), 0, zan.getIntrinsicHeight());
        unZan = mContext.getResources().getDrawable(R.mipmap.btn_feed_zan1);
        unZan.setBounds(0, unZan.getIntrinsicWidth(), 0, unZan.getIntrinsicHeight());
        // Joined habits are read here, so a list built before the user joins a habit keeps routing
        // that habit to the non-joined details screen.
        mHabitList = AppPrefs.getJoinedHabits(pContext);
    }

    /**
     * Replaces the rows with a copy of the given list into an adapter-owned list, so later changes
     * to the caller's list do not reach the adapter. A null argument is ignored and the current
     * rows stay. The method does not call notifyDataSetChanged, so the caller must refresh the
     * view.
     */
    public void setFeedList(ArrayList<FeedInfoRes> pHotFeedIList){
        if (pHotFeedIList !=null ){
            if (mHotFeedIList!=null){
                mHotFeedIList.clear();
            }else {
                mHotFeedIList = new ArrayList<FeedInfoRes>();
            }
            mHotFeedIList.addAll(pHotFeedIList);
        }
    }


    @Override
    public int getCount() {
        // Zero rows until setFeedList has been called with a non-null list.
        return mHotFeedIList == null ? 0 : mHotFeedIList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHotFeedIList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids are not stable across setFeedList calls.
        return position;
    }

    private ArrayList<FeedInfoRes> mHotFeedIList;

    /**
     * Builds or reuses a row and rebinds all of its views and listeners, because a recycled row
     * still carries the previous post's content and handlers.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HotFeedHolder _HotFeedHolder = null;
        // First use of a row view: inflate the layout once, look up every child view and cache
        // them in a holder tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(mContext.getApplicationContext(), R.layout.view_feed_item, null);
            _HotFeedHolder = new HotFeedHolder();
            _HotFeedHolder.sdvFeedImg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_feed_img);
            _HotFeedHolder.sdvAvatar = (SimpleDraweeView) convertView.findViewById(R.id.sdv_avatar);
            _HotFeedHolder.tvNickName = (TextView) convertView.findViewById(R.id.tv_nick_name);
            _HotFeedHolder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_send_time);
            _HotFeedHolder.tvRecordDays = (TextView) convertView.findViewById(R.id.tv_record_days);
            _HotFeedHolder.tvHabitName = (TextView) convertView.findViewById(R.id.tv_habit_name);
            _HotFeedHolder.ctvFeedContent = (CollapsibleTextView) convertView.findViewById(R.id.ctv_feed_content);
            _HotFeedHolder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            _HotFeedHolder.ivThumbsUp = (ImageView) convertView.findViewById(R.id.iv_zan);
            _HotFeedHolder.ivComment = (ImageView) convertView.findViewById(R.id.iv_ping);
            _HotFeedHolder.ivShare = (ImageView) convertView.findViewById(R.id.iv_share);
            _HotFeedHolder.llThumbsUpLayout = (LinearLayout) convertView.findViewById(R.id.ll_thumbs_up_layout);
            _HotFeedHolder.tvThumbsUpMore = (TextView) convertView.findViewById(R.id.tv_zan_more);
            _HotFeedHolder.llCommentLayout = (LinearLayout) convertView.findViewById(R.id.ll_comment_layout);
            _HotFeedHolder.tvShowAllComment = (TextView) convertView.findViewById(R.id.tv_show_all_comment);
            _HotFeedHolder.rlThumbsUpRow = (RelativeLayout) convertView.findViewById(R.id.rl_thumbs_up_row);
            _HotFeedHolder.llCommentRow = (LinearLayout) convertView.findViewById(R.id.ll_comment_row);
            _HotFeedHolder.llZan = (LinearLayout) convertView.findViewById(R.id.ll_zan);
            _HotFeedHolder.llPing = (LinearLayout) convertView.findViewById(R.id.ll_ping);
            _HotFeedHolder.llShare = (LinearLayout) convertView.findViewById(R.id.ll_share);
            _HotFeedHolder.vLine = convertView.findViewById(R.id.v_line);
            convertView.setTag(_HotFeedHolder);
        } else {
            _HotFeedHolder = (HotFeedHolder) convertView.getTag();
        }

        // Every binding step below sits inside the null check, so a null entry returns the
        // recycled view unchanged, still showing whatever post it last held.
        final FeedInfoRes _FeedInfo = mHotFeedIList.get(position);
        if (_FeedInfo != null) {
            // Final copy of the holder so the anonymous listeners can capture it.
            final HotFeedHolder holder = _HotFeedHolder;

            // The three wide row areas forward taps to the like, share and comment icons, so the
            // whole area runs the same handler as the icon, including its login check.
            _HotFeedHolder.llZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.ivThumbsUp.performClick();
                }
            });
            _HotFeedHolder.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.ivShare.performClick();
                }
            });
            _HotFeedHolder.llPing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.ivComment.performClick();
                }
            });

            //图片
            if (TextUtils.isEmpty(_FeedInfo.getFeedImageId()) || "0".equals(_FeedInfo.getFeedImageId())) {
                // A missing image id or the id "0" hides the image entirely; any other id is
                // loaded with a loading placeholder and cropped to fill.
                _HotFeedHolder.sdvFeedImg.setVisibility(View.GONE);
            } else {
                _HotFeedHolder.sdvFeedImg.setVisibility(View.VISIBLE);
                loadRemoteImg(_HotFeedHolder.sdvFeedImg,
                        _FeedInfo.getFeedImageId(),
                        R.drawable.feed_loading,
                        ScalingUtils.ScaleType.CENTER_CROP
                );

            }

            // Opens the post detail for result with request code 20001 after recording the row, so
            // getmCurrentPosition names the post that was opened.
            _HotFeedHolder.sdvFeedImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(AppPrefs.getUid(mContext))) {
                        openActivity(LoginActivity.class);
                    } else {
                        mCurrentPosition = position;
                        openActivity(FeedDetailActivity.class, "feed_detail", _FeedInfo, 20001);
                    }
                }
            });
            //头像
            final UserInfo _Publisher = _FeedInfo.getPublisherBO();
            // Without a publisher object, the avatar, nickname and day count are not rebound, so a
            // recycled row keeps the previous post's values.
            if (_Publisher != null) {
                loadRemoteImg(_HotFeedHolder.sdvAvatar, _Publisher.getUserAvatarImageId(), R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_INSIDE);
                _HotFeedHolder.sdvAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(AppPrefs.getUid(mContext))) {
                            openActivity(LoginActivity.class);
                        } else {
                            Intent _Intent = new Intent();
                            _Intent.putExtra("user_info", _Publisher);
                            openActivity(UserInfoActivity.class, _Intent, -1);
                        }
                    }
                });
                _HotFeedHolder.tvNickName.setText(_Publisher.getUserNickName());
                // Shows the publisher's total day count followed by the literal text "  Days".
                _HotFeedHolder.tvRecordDays.setText(_Publisher.getUhTotaldays()+"  Days");
            }

            //时间
            _HotFeedHolder.tvSendTime.setText(_FeedInfo.getCreatedAt());
            //习惯名
            _HotFeedHolder.tvHabitName.setText(_FeedInfo.getHabitName());
            _HotFeedHolder.tvHabitName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-in tap looks the post's habit up by id among the joined habits. A
                    // match opens the joined-habit screen with the stored HabitInfo. Otherwise a
                    // minimal HabitInfo is built from the post's habit id and name, plus a fixed
                    // total of 44, and the plain habit details screen opens.
                    if (!TextUtils.isEmpty(AppPrefs.getUid(mContext))) {
                        boolean isFind=false;
                        for (HabitInfo pHabit : mHabitList) {
                            if (pHabit.getHabitId().equals(_FeedInfo.getHabitId())) {
                                openActivity(JoinedHabitDetailsActivity.class, "habit", pHabit, -1);
                                isFind=true;
                                break;
                            }
                        }
                        if(!isFind){
                            HabitInfo _SelectHabit = new HabitInfo();
                            _SelectHabit.setHabitId(_FeedInfo.getHabitId());
                            _SelectHabit.setHabitName(_FeedInfo.getHabitName());
                            _SelectHabit.setHabitTotalNum(44);
                            openActivity(HabitDetailsActivity.class, "habit", _SelectHabit, -1);
                        }
                    } else {
                        openActivity(LoginActivity.class);
                    }
                }
            });
            //内容
            _HotFeedHolder.ctvFeedContent.setDesc(_FeedInfo.getFeedContent(), TextView.BufferType.EDITABLE);
            //地址
            StringBuffer _Address = new StringBuffer();
            if (_FeedInfo.getPublishAddressInfo() != null && !TextUtils.isEmpty(_FeedInfo.getPublishAddressInfo().getFeedCity())) {
                _Address.append(_FeedInfo.getPublishAddressInfo().getFeedCity());
            } else if (_FeedInfo.getPublishAddressInfo() != null && !TextUtils.isEmpty(_FeedInfo.getPublishAddressInfo().getFeedBusinessCircle())) {
                _Address.append(_FeedInfo.getPublishAddressInfo().getFeedBusinessCircle());
            }
            _HotFeedHolder.tvAddress.setVisibility(View.INVISIBLE);
            //赞
            if (_FeedInfo.isThumbsUp()) {
                _HotFeedHolder.ivThumbsUp.setImageDrawable(zan);
            } else {
                _HotFeedHolder.ivThumbsUp.setImageDrawable(unZan);
            }
            _HotFeedHolder.ivThumbsUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(AppPrefs.getUid(mContext))) {
                        openActivity(LoginActivity.class);
                    } else {
                        // Optimistic update: a liked post is sent as a cancel, and the flag and
                        // count flip locally at once. For example, a liked post with 10 likes
                        // shows as unliked with 9 until thumbUp reports back. The stars list
                        // itself is only changed by thumbUp's success branches.
                        if (_FeedInfo.isThumbsUp()) {
                            thumbUp(_FeedInfo, true);
                            _FeedInfo.setThumbsUp(false);
                            _FeedInfo.setFeedStarsNums(_FeedInfo.getFeedStarsNums() - 1);
                        } else {
                            thumbUp(_FeedInfo, false);
                            _FeedInfo.setThumbsUp(true);
                            _FeedInfo.setFeedStarsNums(_FeedInfo.getFeedStarsNums() + 1);
                        }
                        // Rebinds every row so the new icon and count show straight away.
                        notifyDataSetChanged();
                    }
                }
            });
            //点赞列表
            final ArrayList<UserInfo> _ThumbsUpUsers = _FeedInfo.getFeedStarsList();
            // The liker row always holds six equal-weight slots, rebuilt on each bind. Slots past
            // the list end are made INVISIBLE rather than GONE so the filled avatars keep the same
            // spacing. For example, 2 likers give 2 avatars and 4 blank, unclickable slots.
            if (_ThumbsUpUsers != null && _ThumbsUpUsers.size() > 0) {
                _HotFeedHolder.rlThumbsUpRow.setVisibility(View.VISIBLE);
                // Clears the slots added by the previous bind of this recycled row before adding
                // six new ones.
                _HotFeedHolder.llThumbsUpLayout.removeAllViews();
                for (int i = 0; i < 6; i++) {
                    View view = getMyLayoutInflater().inflate(R.layout.view_feed_thumbs_up_avatar, null);
                    final SimpleDraweeView sdvAvatar = (SimpleDraweeView) view.findViewById(R.id.iv_zanicon);
                    LinearLayout.LayoutParams _Paras = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    _Paras.weight = 1;
                    view.setLayoutParams(_Paras);
                    _HotFeedHolder.llThumbsUpLayout.addView(view);

                    if (i >= _ThumbsUpUsers.size()) {
                        sdvAvatar.setVisibility(View.INVISIBLE);
                        sdvAvatar.setClickable(false);
                    } else {
                        sdvAvatar.setVisibility(View.VISIBLE);
                        final UserInfo _User = _ThumbsUpUsers.get(i);
                        loadRemoteImg(sdvAvatar,
                                _User.getUserAvatarImageId(),
                                R.mipmap.icon_avatar_default,
                                ScalingUtils.ScaleType.CENTER_INSIDE);
                        sdvAvatar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(AppPrefs.getUid(mContext))) {
                                    openActivity(LoginActivity.class);
                                } else {
                                    Intent _Intent = new Intent();
                                    _Intent.putExtra("user_info", _User);
                                    openActivity(UserInfoActivity.class, _Intent, -1);
                                }
                            }
                        });
                    }
                }
            } else {
                _HotFeedHolder.rlThumbsUpRow.setVisibility(View.GONE);
            }
            // Past six likes the total count appears as a number that opens the full liker list.
            // This checks the count field, not the list size, so the two can disagree.
            if (_FeedInfo.getFeedStarsNums() > 6) {
                _HotFeedHolder.tvThumbsUpMore.setVisibility(View.VISIBLE);
                _HotFeedHolder.tvThumbsUpMore.setText("" + _FeedInfo.getFeedStarsNums());
                _HotFeedHolder.tvThumbsUpMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(AppPrefs.getUid(mContext))) {
                            openActivity(LoginActivity.class);
                        } else {
                            openActivity(ThumbsUpActivity.class, "feed_info", _FeedInfo, -1);
                        }
                    }
                });
            } else {
                _HotFeedHolder.tvThumbsUpMore.setVisibility(View.INVISIBLE);
            }
            //打开评论输入法
            _HotFeedHolder.ivComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(AppPrefs.getUid(mContext))) {
                        openActivity(LoginActivity.class);
                    } else {
                        // Opens the post detail with the keyboard requested and records the row,
                        // so getmCurrentPosition reports it when the 20001 request returns.
                        mCurrentPosition = position;
                        Intent _Intent = new Intent();
                        _Intent.putExtra("show_key_board", true);
                        _Intent.putExtra("feed_detail", _FeedInfo);
                        openActivity(FeedDetailActivity.class, _Intent, 20001);
                    }
                }
            });
            //评论列表
            ArrayList<FeedComment> _CommentList = _FeedInfo.getFeedCommentList();
            // Every comment in the post's list becomes a TextView of the form "nickname:content",
            // with the nickname part colored differently by CommonUtil.differentTextColor.
            if (_CommentList != null && _CommentList.size() > 0) {
                _HotFeedHolder.llCommentRow.setVisibility(View.VISIBLE);
                // Removes the comment views left by the previous bind before adding this post's
                // comments.
                _HotFeedHolder.llCommentLayout.removeAllViews();
                for (int i = 0; i < _CommentList.size(); i++) {
                    FeedComment pComment = _CommentList.get(i);
                    pComment.setFcContent(pComment.getFcContent());
                    TextView tvComment = (TextView) getMyLayoutInflater().inflate(R.layout.view_feed_comment, null);
                    CharSequence _CommntStr = pComment.getUserNickName() + ":" + pComment.getFcContent();
                    SpannableStringBuilder _NewStr = CommonUtil.differentTextColor(_CommntStr, pComment.getUserNickName() + ":", mContext.getResources().getColor(R.color.font_color_9), -1);
                    tvComment.setText(_NewStr);
                    _HotFeedHolder.llCommentLayout.addView(tvComment);
                }
                // The "show all N comments" link appears only when the server's comment count is
                // over 3, whatever the size of the inline list.
                if (_FeedInfo.getFeedCommentNums() > 3) {
                    _HotFeedHolder.tvShowAllComment.setVisibility(View.VISIBLE);
                    _HotFeedHolder.tvShowAllComment.setText("显示全部" + _FeedInfo.getFeedCommentNums() + "条评论");
                    _HotFeedHolder.tvShowAllComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(AppPrefs.getUid(mContext))) {
                                openActivity(LoginActivity.class);
                            } else {
                                mCurrentPosition = position;
                                Intent _Intent = new Intent();
                                _Intent.putExtra("feed_detail", _FeedInfo);
                                openActivity(FeedDetailActivity.class, _Intent, 20001);
                            }
                        }
                    });
                } else {
                    _HotFeedHolder.tvShowAllComment.setVisibility(View.GONE);
                }
            } else {
                _HotFeedHolder.llCommentRow.setVisibility(View.GONE);
                _HotFeedHolder.tvShowAllComment.setVisibility(View.GONE);
            }
            //打开分享弹窗
            _HotFeedHolder.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-in tap opens the share panel on the hosting MainActivity, passing a
                    // fixed title and text, the post's image id appended to a fixed base address,
                    // and a fixed target link.
                    if (TextUtils.isEmpty(AppPrefs.getUid(mContext))) {
                        openActivity(LoginActivity.class);
                    } else {
                        ((MainActivity) mContext).createSharePanel(cn.evrito.formhabits.app.AppConfig.shareTitle, "我在玩［NEW］记录习惯分享生活，求围观～让改变嗨起来好吗！http://share.example/app", "http://203.0.113.10" + _FeedInfo.getFeedImageId(), "http://share.example/app").showShareMenu();
                    }
                }
            });
            // The divider line shows only when the row has inline comments or likers to separate
            // from the post body.
            if ((_FeedInfo.getFeedCommentList() != null && _FeedInfo.getFeedCommentList().size() > 0) || (_FeedInfo.getFeedStarsList() != null && _FeedInfo.getFeedStarsList().size() > 0)) {
                _HotFeedHolder.vLine.setVisibility(View.VISIBLE);
            } else {
                _HotFeedHolder.vLine.setVisibility(View.GONE);
            }
        }
        // The same view is returned whether inflated here or recycled, with its holder still in
        // the tag.
        return convertView;
    }


    /**
     * 点赞或取消点赞
     */
    public void thumbUp(final FeedInfoRes pFeedInfo, final boolean pCancel) {
        if (pCancel) {
            showProgressDialog("→.→都点赞了还取消");
        } else {
            showProgressDialog("拼命点赞中…");
        }
        APIUtils.getAPIUtils(mContext).thumbsUpFeed(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.i("result>>" + responseInfo.result);
                // Codes 1000 and 1003 update the stars list. Any other code restores the flag and
                // count flipped at the click.
                ResultBean _Result = JSON.parseObject(responseInfo.result, ResultBean.class);
                // Code 1000 puts the current user, as stored in AppPrefs, at the front of the
                // liker list, when the post has one, so the avatar shows in the first slot.
                if (1000 == _Result.getRES_CODE()) {
                    UserInfo _Me = AppPrefs.getUserInfo(mContext);
                    if (pFeedInfo.getFeedStarsList() != null) {
                        pFeedInfo.getFeedStarsList().add(0, _Me);
                    }
                    pFeedInfo.setThumbsUp(true);
                    showMsg("≧ω≦你终于点赞了");
                } else if (1003 == _Result.getRES_CODE()) {
                    // Finds the current user's index by uid. If the loop finds no match, the index
                    // ends equal to the list size, which the bounds check below treats as nothing
                    // to remove.
                    int _Index = 0;
                    if (pFeedInfo.getFeedStarsList() != null) {
                        for (UserInfo pUser : pFeedInfo.getFeedStarsList()) {
                            if (pUser.getUserId().equals(AppPrefs.getUid(mContext))) break;
                            _Index++;
                        }
                    }
                    if (pFeedInfo.getFeedStarsList() != null && _Index < pFeedInfo.getFeedStarsList().size()) {
                        pFeedInfo.getFeedStarsList().remove(_Index);
                        pFeedInfo.setThumbsUp(false);
                    }
                    showMsg("→.→都点赞了还取消");
                } else {
                    // Any other code undoes the click handler's flip. For example, a failed cancel
                    // (pCancel true) sets the flag back to true and adds 1, restoring the original
                    // count.
                    pFeedInfo.setThumbsUp(pCancel);
                    pFeedInfo.setFeedStarsNums(pFeedInfo.getFeedStarsNums() + (pCancel ? 1 : -1));
                }
                notifyDataSetChanged();
                dismissProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                showMsg(msg);
                LogUtils.i("result>>" + msg);
                // On transport failure, the server's message is shown and the same rollback as an
                // unexpected result code restores the flag and count.
                pFeedInfo.setThumbsUp(pCancel);
                pFeedInfo.setFeedStarsNums(pFeedInfo.getFeedStarsNums() + (pCancel ? 1 : -1));
                notifyDataSetChanged();
                dismissProgressDialog();
            }
        }, AppPrefs.getUid(mContext), pFeedInfo.getFeedId());
    }

    /**
     * Cached child views of one feed row, created once per inflated view and kept in its tag.
     */
    class HotFeedHolder {
        public SimpleDraweeView sdvFeedImg;//---------------装网络图片的imageView
        public SimpleDraweeView sdvAvatar;//--------------头像
        public TextView tvNickName;//---------------------用户昵称

        public LinearLayout llThumbsUpLayout;//-------------点赞头像布局
        public TextView tvRecordDays;//-------------------打卡天数
        public RelativeLayout rlThumbsUpRow;//-----------点赞行
        public TextView tvThumbsUpMore;//----------------点赞多了就用数字表示

        public TextView tvSendTime;//---------------------发送时间
        public TextView tvHabitName;//--------------------习惯名
        public CollapsibleTextView ctvFeedContent;//-----Feed内容
        public TextView tvShowAllComment;//--------------显示全部*条评论
        public TextView tvAddress;//----------------------地址
        public ImageView ivThumbsUp;//------------赞
        public ImageView ivComment;//------------评论
        public ImageView ivShare;//------------分享
        public LinearLayout llCommentLayout;//-----------评论列表
        public View vLine;//线
        /**
         * Wider tap areas around the like, comment and share icons, which forward clicks to those
         * icons.
         */
        public LinearLayout llZan;
        public LinearLayout llPing;
        public LinearLayout llShare;
        public LinearLayout llCommentRow;//-----------评论行
    }

    /**
     * Index of the last row that opened the post detail for result. It stays at 0 until one of
     * those taps happens.
     */
    public int getmCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Lets the host reset or override the recorded row after handling a result.
     */
    public void setmCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
    }
}
