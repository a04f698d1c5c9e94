// Stand-in for the Weibo SDK's IWeiboHandler: holds the share response listener.
package com.sina.weibo.sdk.api;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse response);
    }
}
