package cn.evrito.formhabits.login.activity;

/** The phone field's watcher on LoginActivity: its clear icon follows the field. */
class LoginPhoneWatcher extends ClearIconWatcher {
    LoginPhoneWatcher(LoginActivity activity) {
        super(activity.clearButton);
    }
}
