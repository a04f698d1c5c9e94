/*
 * Negative-button handler for RegisterSecondSendCodeCallback's status-2005 dialog. Its onClick is
 * empty, so the dialog just closes and the user stays on the screen.
 */
package cn.evrito.formhabits.login.activity;

import android.content.DialogInterface;

class RegisterSecondExistsRetryListener
    implements android.content.DialogInterface.OnClickListener
{

    final RegisterSecondSendCodeCallback callback;

    RegisterSecondExistsRetryListener(RegisterSecondSendCodeCallback registersecondsendcodecallback)
    {
        super();
        callback = registersecondsendcodecallback;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
