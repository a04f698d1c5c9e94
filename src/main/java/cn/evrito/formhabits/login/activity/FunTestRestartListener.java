/*
 * Click handler that has FunTestResultActivity collect the habit ids first and then go home, so
 * collection finishes before navigation starts.
 */
package cn.evrito.formhabits.login.activity;

import android.view.View;

class FunTestRestartListener
    implements android.view.View.OnClickListener
{

    final FunTestResultActivity activity;

    FunTestRestartListener(FunTestResultActivity funtestresultactivity)
    {
        super();
        activity = funtestresultactivity;
    }

    public void onClick(View view)
    {
        activity.collectHabitIds();
        activity.goToHome();
    }
}
