// Stand-in for the maker's library NetworkUtil (util package): isConnected is the same ConnectivityManager check.
package cn.evrito.jianmailibrary.util;

import android.content.Context;

public class NetworkUtil {

	public static boolean isConnected(Context context) {
		return cn.evrito.jianmailibrary.net.NetworkUtil.isNetworkAvailable(context);
	}
}
