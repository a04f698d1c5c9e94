/*
 * Sets up the guest screen's body and its back title, then puts the recommended-feeds fragment
 * into its container.
 */
package cn.evrito.formhabits.login.activity;

import android.os.Bundle;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.world.fragment.RecFeedsFrag;

/**
 * 随便看看: a guest browses the recommended feeds without logging in.
 */
public class TakeALookActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainBody(R.layout.activity_take_a_look);
        setTitleWithBack("随便看看");
        // The fragment is added only on first creation, because after a recreate the fragment
        // manager restores it itself, and adding it again would stack a second copy in
        // fl_take_a_look.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_take_a_look, new RecFeedsFrag())
                    .commit();
        }
    }
}
