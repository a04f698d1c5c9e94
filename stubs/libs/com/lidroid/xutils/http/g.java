// Stand-in for xUtils' ResponseInfo under its obfuscated name: a = result.
package com.lidroid.xutils.http;

public class g<T> {
    public T a;
}
