package com.valtabex.qq.teacherexamlibrary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import standin.StandInServer;

/**
 * The stand-in server for the tests: started once on a free port, the app pointed at it by its baseUrl
 * setting; and waiting for Rx work the way the app runs it (io thread, result on the main looper).
 */
public class StandIn {
    private static StandInServer server;

    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("baseUrl", server.url());
        }
        return server;
    }

    /** Idles the main looper until the condition holds (work on io threads finishes meanwhile). */
    public static void idleUntil(java.util.concurrent.Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Subscribes as the presenters do and returns the one value once it reached the main thread. */
    public static <T> T await(Observable<T> observable) {
        final TestObserver<T> observer = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).test();
        idleUntil(() -> observer.valueCount() > 0 || !observer.errors().isEmpty());
        observer.assertNoErrors();
        return observer.values().get(0);
    }
}
