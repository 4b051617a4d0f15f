package com.solroro.vuse.wiring;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.gson.Gson;

import flow.Parcer;

/**
 * Saves a backstack entry as its class name and its fields in JSON, so that the screens need not
 * be Parcelable.
 */
public class GsonParcer<T> implements Parcer<T> {
    private static final String CLASS = "class";
    private static final String JSON = "json";
    private final Gson gson;

    public GsonParcer(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Parcelable wrap(T instance) {
        Bundle bundle = new Bundle();
        bundle.putString(CLASS, instance.getClass().getName());
        bundle.putString(JSON, gson.toJson(instance));
        return bundle;
    }

    @Override
    public T unwrap(Parcelable parcelable) {
        Bundle bundle = (Bundle) parcelable;
        try {
            return (T) gson.fromJson(bundle.getString(JSON), Class.forName(bundle.getString(CLASS)));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
