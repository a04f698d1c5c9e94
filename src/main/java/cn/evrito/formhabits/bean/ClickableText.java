package cn.evrito.formhabits.bean;

import cn.evrito.formhabits.callback.ActionCallback;

/**
 * One run of text for CommonUtils.setClickableText: its text, colour and the callback run on a tap
 * (null for plain text).
 */
public class ClickableText {
    private String mText;
    private int mTextColor;
    private ActionCallback mListener;

    public String getmText() {
        return mText;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }

    public int getmTextColor() {
        return mTextColor;
    }

    public void setmTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
    }

    public ActionCallback getmListener() {
        return mListener;
    }

    public void setmListener(ActionCallback mListener) {
        this.mListener = mListener;
    }
}
