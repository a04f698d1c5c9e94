// Stand-in for xUtils' RequestCallBack under its obfuscated names: a(g) = onSuccess, a(HttpException, String) = onFailure.
package com.lidroid.xutils.http.a;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.g;

public abstract class d<T> extends RequestCallBack<T> {
    public abstract void a(g<T> responseInfo);

    public abstract void a(HttpException error, String msg);

    @Override
    public void onSuccess(ResponseInfo<T> responseInfo) { a(responseInfo); }

    @Override
    public void onFailure(HttpException error, String msg) { a(error, msg); }
}
