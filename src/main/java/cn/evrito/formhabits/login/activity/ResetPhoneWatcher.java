package cn.evrito.formhabits.login.activity;

/** The phone field's watcher on ResetActivity: its clear icon follows the field. */
class ResetPhoneWatcher extends ClearIconWatcher {
    ResetPhoneWatcher(ResetActivity activity) {
        super(activity.clearPhoneIcon);
    }
}
