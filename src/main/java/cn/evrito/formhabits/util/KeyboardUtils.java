/*
 * Hides or shows the soft keyboard for an EditText through the system InputMethodManager.
 */
package cn.evrito.formhabits.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
	//Hiden keyboard
	 public static void hideKeyboard(EditText e,Context context) {
		 // Does nothing when either argument or the manager is null; flag 0 adds no extra hide
		 // conditions.
		 if(e!=null && context!=null){
		      InputMethodManager imm = (InputMethodManager)context.getSystemService(context.INPUT_METHOD_SERVICE);
		      if (imm != null){
		          imm.hideSoftInputFromWindow(e.getWindowToken(),0);
		      }		   
		 }
     }


	 public static void showKeyboard(EditText e,Context context) {
		// Unlike hideKeyboard, this has no null checks, so a null context throws here.
		InputMethodManager imm = (InputMethodManager)context.getSystemService
				(context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(e, InputMethodManager.SHOW_FORCED);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);

	}
}
