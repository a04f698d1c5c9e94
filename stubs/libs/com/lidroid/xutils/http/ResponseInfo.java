// Stand-in for xUtils' ResponseInfo: the response body (result) and HTTP status.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public T result;
    public int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
