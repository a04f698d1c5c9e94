// Stand-in for the QQ Open SDK's IUiListener: the sign-in and share listener.
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener {
    void onComplete(JSONObject response);

    void onError(UiError error);

    void onCancel();
}
