// Stand-in for AndroidTagGroup's OnTagClickListener (obfuscated h): a(tag) when a tag is clicked.
package me.gujun.android.taggroup;

public interface h {
	void a(String tag);
}
