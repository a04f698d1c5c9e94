/*
 * A tap on a pager image looks up the link for the image's real position and opens it in
 * WebViewActivity under the show_url extra.
 */
package cn.evrito.formhabits.world.feed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.evrito.formhabits.base.WebViewActivity;

class ImageItemClickListener implements View.OnClickListener {
    final ImagePagerAdapter pagerAdapter;
    final int position;
    final ImageViewHolder holder;
    
    ImageItemClickListener(ImagePagerAdapter pagerAdapter, int position, ImageViewHolder holder) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // position may be a looping index, so it is mapped back through toRealPosition before
        // indexing urls, which therefore needs an entry for each image.
        String url = pagerAdapter.urls.get(pagerAdapter.toRealPosition(position));
        // With no link, the image view is disabled so later taps on it do nothing.
        if(TextUtils.isEmpty(url)){
            holder.imageView.setEnabled(false);
        }else{
            Intent intent = new Intent(pagerAdapter.context, WebViewActivity.class);
            intent.putExtra("show_url",url);
            pagerAdapter.context.startActivity(intent);
        }
    }
}
