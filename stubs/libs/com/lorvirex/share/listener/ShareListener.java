// Stand-in for the lorvirex ShareListener: the share outcome.
package com.lorvirex.share.listener;

import com.lorvirex.share.ShareError;

public interface ShareListener {
    void onComplete(String platformName);

    void onCancel();

    void onError(ShareError error);
}
