package com.wanjian.cockroach;

/**
 * Stand-in for the Cockroach crash guard (com.wanjian:cockroach, not served by any registry here).
 * Only what the app calls: install(ExceptionHandler). An exception that no code catches reaches the
 * handler instead of ending the process.
 */
public final class Cockroach {

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    private Cockroach() {
    }

    public static synchronized void install(final ExceptionHandler exceptionHandler) {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                exceptionHandler.handlerException(t, e);
            }
        });
    }
}
