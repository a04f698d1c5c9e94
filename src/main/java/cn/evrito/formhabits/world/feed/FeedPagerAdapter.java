/*
 * Supplies the two pages of a feed ViewPager: index 0 shows RecFeedsFrag and every other index
 * shows FollowedFeedsFrag.
 */
package cn.evrito.formhabits.world.feed;

import android.support.v4.app.Fragment;

import cn.evrito.formhabits.world.fragment.FollowedFeedsFrag;
import cn.evrito.formhabits.world.fragment.RecFeedsFrag;

public class FeedPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    /**
     * Both fragments are created once with the adapter, so getItem hands back the same instances
     * each time.
     */
    private FollowedFeedsFrag followedFragment = new FollowedFeedsFrag();
    private RecFeedsFrag recFragment = new RecFeedsFrag();

    public FeedPagerAdapter(android.support.v4.app.FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        return (0 == position) ? recFragment : followedFragment;
    }

    /**
     * Reporting every page as changed makes ViewPager tear down and rebuild its pages on each
     * notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE
        return -2;
    }

}
