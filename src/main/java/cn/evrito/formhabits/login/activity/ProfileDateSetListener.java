/*
 * Date picker callback that forwards the chosen year, month and day to
 * ProfileActivity.showBirthday. As DatePickerDialog reports it, the month is zero-based, so 0 is
 * January.
 */
package cn.evrito.formhabits.login.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ProfileDateSetListener
    implements DatePickerDialog.OnDateSetListener
{

    final ProfileActivity activity;

    ProfileDateSetListener(ProfileActivity profileactivity)
    {
        super();
        activity = profileactivity;
    }

    public void onDateSet(DatePicker datepicker, int i, int j, int k)
    {
        activity.showBirthday(i, j, k);
    }
}
