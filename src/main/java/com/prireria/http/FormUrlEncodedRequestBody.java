/*
 * Collects key-value pairs in a map and encodes them as a query string to form a request body.
 */
package com.prireria.http;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

import java.util.HashMap;
import java.util.Map;

public class FormUrlEncodedRequestBody implements IRequestBody, ILoggable {

    private Map<String, String> mValues;
    private IQueryParameterUtil mQueryParameterUtil;

    public FormUrlEncodedRequestBody() {
        mValues = new HashMap<>();
        mQueryParameterUtil = new QueryParameterUtil();
    }

    public void put(String key, String value) {
        trace();
        Assert.notNull(key, value);
        // A repeated key replaces the earlier value.
        mValues.put(key, value);
    }

    @Override
    public byte[] getBytes() {
        trace();

        if (mValues.isEmpty()) {
            // An empty body skips the query utility entirely.
            return new byte[0];
        }

        String content = mQueryParameterUtil.toQueryString(mValues);
        // Encoded with the platform default charset.
        return content.getBytes();
    }
}
