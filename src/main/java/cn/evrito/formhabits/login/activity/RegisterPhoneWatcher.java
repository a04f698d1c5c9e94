package cn.evrito.formhabits.login.activity;

/** The phone field's watcher on RegisterActivity: its clear icon follows the field. */
class RegisterPhoneWatcher extends ClearIconWatcher {
    RegisterPhoneWatcher(RegisterActivity activity) {
        super(activity.clearPhoneIcon);
    }
}
