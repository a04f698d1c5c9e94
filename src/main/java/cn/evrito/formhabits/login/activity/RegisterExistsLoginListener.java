/*
 * Positive-button handler for the dialog RegisterVerifyCallback shows on status 2005. It reaches
 * the register activity through the callback's activity field, opens LoginActivity and finishes
 * the register screen.
 */
package cn.evrito.formhabits.login.activity;

import android.content.DialogInterface;

class RegisterExistsLoginListener
    implements android.content.DialogInterface.OnClickListener
{

    final RegisterVerifyCallback callback;

    RegisterExistsLoginListener(RegisterVerifyCallback registerverifycallback)
    {
        super();
        callback = registerverifycallback;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        callback.activity.startActivity(LoginActivity.class);
        callback.activity.finish();
    }
}
