/*
 * Chooses how to share a feed post on click: with an image when photoImage's tag is true, as text
 * only when contentEdit holds non-blank text, else a prompt toast.
 */
package cn.evrito.formhabits.habit.fragment;

import android.text.TextUtils;
import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final HabitFrag fragment;

    SubmitClickListener(HabitFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View submitBtn) {
        // The tag must be a Boolean or null; a null tag counts as no image, and whitespace-only
        // text counts as empty.
        if (fragment.photoImage.getTag() != null && (boolean) fragment.photoImage.getTag()) {// 带着图片进行分享
            fragment.sendFeedRecordWithImage();
        } else if (!TextUtils.isEmpty(fragment.contentEdit.getText().toString().trim())) {// 没有带着图片直接进行分享,做以下判断
            // 表示没有图片但是有文字内容
            fragment.sendFeedRecord();
        } else {
            fragment.showToast("请“添加图片”或者“说点什么”吧！");
        }
    }
}
