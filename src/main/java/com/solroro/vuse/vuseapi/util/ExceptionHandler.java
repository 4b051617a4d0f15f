package com.solroro.vuse.vuseapi.util;

import android.app.Activity;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final String LINE_SEPARATOR = "\n";

    private final Activity myContext;

    public ExceptionHandler(Activity context) {
        myContext = context;
    }

    /**
     * It only prints the trace. Nothing is rethrown or passed on to another handler.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        exception.printStackTrace();
    }
}
