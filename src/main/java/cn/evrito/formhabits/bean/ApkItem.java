/*
 * Serializable record of one app package: its name, version name and code, icon, install state,
 * file path, description and size.
 */
package cn.evrito.formhabits.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class ApkItem implements Serializable {

	public String ID;
	public String appName;
	public String appVersion;
	public Drawable image;
	public String packageName;
	public boolean isInstalled = false;
	public String path;
	public String appDesc = "";
	public int versionCode;
	public long appSize = 0;
}
