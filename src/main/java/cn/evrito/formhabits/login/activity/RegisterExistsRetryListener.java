/*
 * Negative-button handler for RegisterVerifyCallback's status-2005 dialog. Its onClick does
 * nothing, so the dialog simply closes and the register screen stays open.
 */
package cn.evrito.formhabits.login.activity;

import android.content.DialogInterface;

class RegisterExistsRetryListener
    implements android.content.DialogInterface.OnClickListener
{

    final RegisterVerifyCallback callback;

    RegisterExistsRetryListener(RegisterVerifyCallback registerverifycallback)
    {
        super();
        callback = registerverifycallback;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
