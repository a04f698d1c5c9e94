// Stand-in for xUtils' HttpUtils under its obfuscated name: a(...) = send(...).
package com.lidroid.xutils;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public abstract class a_2 {
    public abstract <T> Object send(HttpMethod method, String url, RequestCallBack<T> callBack);

    public <T> Object a(HttpMethod method, String url, RequestCallBack<T> callBack) { return send(method, url, callBack); }
}
