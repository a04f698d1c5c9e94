// Stand-in for xUtils' RequestParams: body fields in order, and files (which make the body multipart).
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class RequestParams {
    public final List<String[]> fields = new ArrayList<String[]>();
    public final List<Object[]> files = new ArrayList<Object[]>();

    public void addBodyParameter(String name, String value) { fields.add(new String[]{name, value}); }

    public void a(String name, String value) { addBodyParameter(name, value); }

    /**
     * Every file is kept, even under a repeated name, unlike xUtils, whose file map keeps only the
     * last one added for a name.
     */
    public void addBodyParameter(String name, File file) { files.add(new Object[]{name, file}); }

    public void addBodyParameter(List<NameValuePair> pairs) {
        for (NameValuePair p : pairs) addBodyParameter(p.getName(), p.getValue());
    }
}
