package com.solroro.vuse.vuseapi.util;

import android.app.Activity;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final String LINE_SEPARATOR = "\n";

    private final Activity myContext;

    /**
     * The handler set before the first of these, which ends the process and reports the crash.
     * Each activity sets a new one, so an earlier ExceptionHandler is skipped, not chained.
     */
    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    public ExceptionHandler(Activity context) {
        myContext = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        mDefaultHandler = current instanceof ExceptionHandler ? ((ExceptionHandler) current).mDefaultHandler : current;
    }

    /**
     * Prints the trace, then passes the exception on to the handler set before this one.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        exception.printStackTrace();
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, exception);
        }
    }
}
