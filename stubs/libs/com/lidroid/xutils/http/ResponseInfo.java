// Stand-in for xUtils' ResponseInfo: the response body (result, also as g.a) and HTTP status.
package com.lidroid.xutils.http;

public class ResponseInfo<T> extends g<T> {
    public T result;
    public int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.a = this.result = result;
        this.statusCode = statusCode;
    }
}
