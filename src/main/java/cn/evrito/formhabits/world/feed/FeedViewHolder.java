/*
 * Holds references to the views of one feed row, together with its adapter. The view fields are
 * non-final and package-visible, and nothing here assigns them, so each stays null until it is set
 * from outside. Listener classes in this package read several of them, such as commentButton,
 * contentText, feedImageView, moreButton, commentIcon, likeIcon and avatarView, to forward clicks,
 * play an animation or anchor a large image.
 */
package cn.evrito.formhabits.world.feed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrito.formhabits.view.CollapsibleTextView;

import com.facebook.drawee.view.SimpleDraweeView;

class FeedViewHolder {
    final FeedAdapter adapter;
    TextView timeText;
    LinearLayout actionLayout;
    RelativeLayout rootLayout;
    LinearLayout tagLayout;
    TextView thumbsCountText;
    TextView commentCountText;
    ImageView moreIcon;
    TextView dateText;
    SimpleDraweeView feedImageView;
    ImageView commentIcon;
    TextView countText;
    ImageView deleteIcon;
    CollapsibleTextView contentText;
    LinearLayout thumbsLayout;
    LinearLayout userLayout;
    LinearLayout imageLayout;
    LinearLayout commentLayout;
    TextView nameText;
    ImageView expandIcon;
    ImageView moreImageIcon;
    SimpleDraweeView avatarView;
    ImageView thumbsIcon;
    LinearLayout expandLayout;
    ImageView commentCountIcon;
    TextView contentLabel;
    ImageView likeIcon;
    LinearLayout shareLayout;
    ImageView shareIcon;
    TextView distanceText;
    ImageView loadingIcon;
    LinearLayout infoLayout;
    ImageView moreButton;
    ImageView commentButton;
    
    FeedViewHolder(FeedAdapter adapter) {
        this.adapter = adapter;
    }
}
