/*
 * Click handler that runs ProfileActivity's nickname validation, whichever view was clicked.
 */
package cn.evrito.formhabits.login.activity;

import android.view.View;

class ProfileClickListener
    implements android.view.View.OnClickListener
{

    final ProfileActivity activity;

    ProfileClickListener(ProfileActivity profileactivity)
    {
        super();
        activity = profileactivity;
    }

    public void onClick(View view)
    {
        activity.validateNickName();
    }
}
