/*
 * A second click handler on ProfileActivity that, like the other one, triggers nickname validation
 * whichever view was clicked.
 */
package cn.evrito.formhabits.login.activity;

import android.view.View;

class ProfileOtherClickListener
    implements android.view.View.OnClickListener
{

    final ProfileActivity activity;

    ProfileOtherClickListener(ProfileActivity profileactivity)
    {
        super();
        activity = profileactivity;
    }

    public void onClick(View view)
    {
        activity.validateNickName();
    }
}
