// Stand-in for xUtils' HttpException: a failed request (I/O error or HTTP status >= 300).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(String msg) { super(msg); }
}
