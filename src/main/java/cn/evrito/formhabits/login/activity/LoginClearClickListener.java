/*
 * Click handler that empties LoginActivity's phoneInput field by setting its text to an empty
 * string.
 */
package cn.evrito.formhabits.login.activity;

import android.view.View;

class LoginClearClickListener
    implements android.view.View.OnClickListener
{

    final LoginActivity activity;

    LoginClearClickListener(LoginActivity loginactivity)
    {
        super();
        activity = loginactivity;
    }

    public void onClick(View view)
    {
        activity.phoneInput.setText("");
    }
}
