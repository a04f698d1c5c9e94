// Stand-in for the lorvirex ActivityDelegate: the lifecycle a host Activity forwards to its delegate.
package com.lorvirex.common.base;

import android.content.Intent;

public interface ActivityDelegate {
    void onCreate();

    void onRestart();

    void onResume();

    void onPause();

    void onDestroy();

    void onBackPressed();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
