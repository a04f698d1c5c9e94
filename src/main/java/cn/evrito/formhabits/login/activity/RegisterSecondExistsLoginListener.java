/*
 * Positive-button handler for the status-2005 dialog in RegisterSecondSendCodeCallback. Through
 * the callback's activity field it opens LoginActivity and finishes RegisterSecondActivity.
 */
package cn.evrito.formhabits.login.activity;

import android.content.DialogInterface;

class RegisterSecondExistsLoginListener
    implements android.content.DialogInterface.OnClickListener
{

    final RegisterSecondSendCodeCallback callback;

    RegisterSecondExistsLoginListener(RegisterSecondSendCodeCallback registersecondsendcodecallback)
    {
        super();
        callback = registersecondsendcodecallback;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        callback.activity.startActivity(LoginActivity.class);
        callback.activity.finish();
    }
}
