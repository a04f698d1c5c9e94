// Stand-in for AnimCheckBox's OnCheckedChangeListener (obfuscated d): a(checked) after the state changes.
package com.github.lguipeng.library.animcheckbox;

public interface d {
	void a(boolean checked);
}
