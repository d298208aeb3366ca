/*
 * Captures T at construction from the anonymous subclass's generic superclass, so AbsHttpTask can
 * give Gson the concrete reply type.
 */
package com.telnora.lib.trade.net;

import com.squareup.okhttp.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Answer of an AbsHttpTask call, on the main thread. The reply body is read as T, the type given
 * by the subclass.
 */
public abstract class ResultCallback<T> {

    final Type mType;

    public ResultCallback() {
        Type superclass = getClass().getGenericSuperclass();
        // A raw subclass fails this ParameterizedType cast with a ClassCastException.
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);
}
