/*
 * Hosts the feed pages in a pager whose swiping is turned off, so the page changes only through
 * setCurrentPage. Each page selection recolors two title tabs in MainActivity's header and logs an
 * analytics event. The pager adapter is built in onCreate with the child fragment manager, so the
 * pages are nested fragments owned by this one. The view is inflated in onCreateView, and the
 * pager is wired to it in onViewCreated.
 */
package cn.evrito.formhabits.world.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.base.BaseFragment;
import cn.evrito.formhabits.main.activity.MainActivity;
import cn.evrito.formhabits.world.feed.FeedPagerAdapter;
import cn.evrito.jianmailibrary.view.StaticViewPager;

import com.umeng.analytics.MobclickAgent;

public class WorldFrag extends BaseFragment implements OnClickListener {
	public FeedPagerAdapter pagerAdapter;
	public StaticViewPager pager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The child fragment manager ties the pages' lifecycle to this fragment instead of to the
		// activity.
		pagerAdapter = new FeedPagerAdapter(getChildFragmentManager());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.frag_world, container,
				false);
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		pager = (StaticViewPager) view.findViewById(R.id.svp_world);
		pager.setAdapter(pagerAdapter);
		// With swiping disabled, only setCurrentPage can move between pages.
		pager.setNoScroll(true);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				com.lidroid.xutils.util.LogUtils.d(
						"#############+position="
								+ position);
				updateTabTitles(position);
			}
		});
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 设置默认选中
	 */
	public void setCurrentPage(int position) {
		// Does nothing before onViewCreated has set pager, or when the requested page is already
		// showing.
		if (pager != null && pager.getCurrentItem() != position) {

			pager.setCurrentItem(position);
		}
	}

	/**
	 * 改变小标题的状态
	 */
	private void updateTabTitles(int position) {
		// 设置小标题的状态
		TextView tvTitle1 = (TextView) getTitleView().findViewById(
				R.id.tv_title_center_left);
		TextView tvTitle2 = (TextView) getTitleView().findViewById(
				R.id.tv_title_center_right);
		View tvTitleBelow2 = getTitleView().findViewById(
				R.id.tv_title_center_right_below);

		View tvTitleBelow1 = getTitleView().findViewById(
				R.id.tv_title_center_left_below);

		// Page 0 makes the left title white and underlined and greys the right one; page 1 is the
		// mirror image. Any other position, or a missing title TextView, changes nothing.
		if ((position == 0) && (tvTitle1 != null) && (tvTitle2 != null)) {

			tvTitle1.setTextColor(getResources().getColor(
					R.color.common_color_white));
			tvTitleBelow1.setVisibility(View.VISIBLE);
			tvTitleBelow1.setBackgroundColor(getResources().getColor(
					R.color.common_color_white));
			tvTitle2.setTextColor(getResources().getColor(
					R.color.new_font_color_2));
			tvTitleBelow2.setVisibility(View.GONE);
			AnalyticsEvents.trackWorld3(getActivity());
		} else if (1 == position && (tvTitle1 != null) && (tvTitle2 != null)) {
			tvTitle1.setTextColor(getResources().getColor(
					R.color.new_font_color_2));
			tvTitleBelow1.setVisibility(View.GONE);
			tvTitle2.setTextColor(getResources().getColor(
					R.color.common_color_white));
			tvTitleBelow2.setVisibility(View.VISIBLE);
			tvTitleBelow2.setBackgroundColor(getResources().getColor(
					R.color.common_color_white));

			AnalyticsEvents.trackWorld2(getActivity());
		}

	}

	public View getTitleView() {
		// The cast requires the host activity to be MainActivity; any other host throws
		// ClassCastException.
		MainActivity act = (MainActivity) getActivity();
		return act.getHeaderView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng page timing is started here and ended in onPause under the same class name, so the
		// two calls must stay paired.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}

}
