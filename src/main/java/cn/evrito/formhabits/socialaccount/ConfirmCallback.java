/*
 * Callback run after the user confirms deleting their own content.
 */
package cn.evrito.formhabits.socialaccount;

public interface ConfirmCallback {
	void onConfirm();
}
