/*
 * Keeps the single rounded image view of a pager item, stored in the view's tag.
 */
package cn.evrito.formhabits.world.feed;

import cn.evrito.formhabits.view.RoundAngleImageView;

class ImageViewHolder {
    RoundAngleImageView imageView;
}
