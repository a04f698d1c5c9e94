/*
 * Shows a list of users, each row with an avatar, a nickname and a follow button. Tapping the row
 * opens that user's profile, and tapping the button sends a follow request. setList fills the
 * adapter's own list, and getView reads rows from it by position. followUser marks the shared
 * UserInfo as followed when the request succeeds, so getView draws the row in its followed state
 * each time it is rebuilt.
 */
package cn.evrito.formhabits.world.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.JianmaiAdapter;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.mine.activity.UserInfoActivity;
import cn.evrito.formhabits.utils.APIUtils;
import cn.evrito.formhabits.util.AppPrefs;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;

public class ThumbsUpAdapter extends JianmaiAdapter {

	private Activity mContext;
	private ArrayList<UserInfo> mUserlist;

	public ThumbsUpAdapter(Activity pContext) {
		super(pContext);
		mContext = pContext;
	}

	/**
	 * The caller's list is copied, so later changes to it don't change the rows. The copy is
	 * shallow, so the UserInfo objects are shared. A null argument keeps the current rows.
	 */
	public void setList(ArrayList<UserInfo> pUserList) {
		if (pUserList != null) {
			if (mUserlist != null) {
				mUserlist.clear();
			} else {
				mUserlist = new ArrayList<UserInfo>();
			}
			mUserlist.addAll((ArrayList<UserInfo>) pUserList.clone());
		}
	}

	@Override
	public int getCount() {
		// Until the first non-null setList, mUserlist is null and the adapter reports zero rows.
		return mUserlist == null ? 0 : mUserlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mUserlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThumbsUpHolder _Holder;
		// Views are looked up once per inflated row and reused through the tagged holder.
		if (convertView == null) {
			_Holder = new ThumbsUpHolder();
			convertView = getMyLayoutInflater().inflate(R.layout.view_thumbs_up_item, null);
			_Holder.btnFollow = (Button) convertView.findViewById(R.id.btn_follow);
			_Holder.sdvAvatar = (SimpleDraweeView) convertView.findViewById(R.id.sdv_avatar);
			_Holder.tvNickName = (TextView) convertView.findViewById(R.id.tv_nick_name);
			convertView.setTag(_Holder);
		} else {
			_Holder = (ThumbsUpHolder) convertView.getTag();
		}
		final UserInfo _User = mUserlist.get(position);

		loadRemoteImg(_Holder.sdvAvatar, _User.getUserAvatarImageId(), R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_INSIDE);
		_Holder.tvNickName.setText(_User.getUserNickName());
		// A new listener is set on every bind so that a recycled view follows this row's user, not
		// a previous one.
		_Holder.btnFollow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				followUser(v, _User);
			}
		});

		// Both branches set the enabled state, text and background, because a recycled view may
		// still carry the other state.
		if (_User.isFollowed()) {
			_Holder.btnFollow.setEnabled(false);
			_Holder.btnFollow.setText("已关注");
			_Holder.btnFollow.setBackgroundResource(R.drawable.btn_round_gray_selector);
		} else {
			_Holder.btnFollow.setEnabled(true);
			_Holder.btnFollow.setText("关注");
			_Holder.btnFollow.setBackgroundResource(R.drawable.btn_round_blue_selector);
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent _Intent = new Intent();
				// The whole UserInfo goes to the profile screen under the "user_info" key.
				_Intent.putExtra("user_info", _User);
				openActivity(UserInfoActivity.class, _Intent, -1);
			}
		});
		return convertView;
	}

	/**
	 * 关注用户
	 */
	public void followUser(final View pView, final UserInfo pUser) {
		// The dialog opened here is dismissed in both the success and the failure callback.
		showProgressDialog("正在关注用户……");
		APIUtils.getAPIUtils(mContext).followUser(new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.i("result_code>>" + responseInfo.result);
				ResultBean _Result = JSON.parseObject(responseInfo.result, ResultBean.class);
				// Only a parsed result whose RES_CODE is 1000 counts as success. Any other code
				// just closes the dialog, with no message.
				if (_Result != null && 1000 == _Result.getRES_CODE()) {
					showMsg(_Result.getRES_MSG());
					// pView is the clicked follow button, so only that row is greyed out; the user
					// keeps the flag, so a redrawn row stays so.
					pUser.setFollowed(true);
					pView.setEnabled(false);
					((Button) pView).setText("已关注");
					pView.setBackgroundResource(R.drawable.btn_round_gray_selector);
				}
				dismissProgressDialog();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				showMsg(msg);
				LogUtils.i("result_failure>>" + msg);
				dismissProgressDialog();
			}
		}, AppPrefs.getUid(mContext), pUser.getUserId());
	}

	class ThumbsUpHolder {
		Button btnFollow;
		SimpleDraweeView sdvAvatar;
		TextView tvNickName;
	}
}
