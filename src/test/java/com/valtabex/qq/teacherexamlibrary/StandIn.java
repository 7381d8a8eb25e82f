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
                // Port 0 lets the system pick a free port. The server is started once and shared
                // by every test.
                server = StandInServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            // Set only on the first call. The app must read baseUrl after this, so tests call
            // server() before starting any screen.
            System.setProperty("baseUrl", server.url());
        }
        return server;
    }

    /** Runs the main looper, its clock moving with real time, until the condition holds (work on io threads finishes meanwhile). */
    public static void idleUntil(java.util.concurrent.Callable<Boolean> condition) {
        // Gives up after 10 s of real time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                // The real sleep lets io threads progress. The looper's clock then moves by the
                // same 10 ms, so delayed posts and timers come due.
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            }
        } catch (Exception e) {
            // Checked exceptions from the condition are wrapped. The timeout's AssertionError is
            // not an Exception and passes through unchanged.
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
        // Runs whatever the last check left queued, so callers see the screen settled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs a phone in on the stand-in server as the login screen does (code asked for, code sent back) and
     * returns the token; the caller keeps it as the app keeps a login (ConstantInfo.user_token, SPUtils "token").
     */
    public static String login(String phone) {
        try {
            okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
            // The first request has the server create a code for this phone. sentCode reads that
            // code back for the second request.
            client.newCall(new okhttp3.Request.Builder().url(server().url() + "login/getVerficationCode?type=1&mobile=" + phone).build()).execute().close();
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(server().url() + "login/smsLogin?type=android&mobile=" + phone + "&authCode=" + server().sentCode(phone))
                    .post(okhttp3.RequestBody.create(null, new byte[0])).build();
            try (okhttp3.Response response = client.newCall(request).execute()) {
                return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject()
                        .getAsJsonObject("data").get("token").getAsString();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Unregisters what screens of earlier tests, never destroyed, left subscribed on the default EventBus. */
    public static void clearEventBus() {
        try {
            // The subscriber map is a private field of EventBus, reached through reflection.
            java.lang.reflect.Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            // The keys are copied first, because unregister removes entries from the map being
            // walked.
            for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<?, ?>) field.get(org.greenrobot.eventbus.EventBus.getDefault())).keySet())) {
                org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper for a while, letting server answers and timers arrive. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    /**
     * Attaches the presenter to the view as a screen does, sends the request, stops the presenter before the reply
     * and returns what the reply's callbacks threw on the main looper (on a phone, a crash).
     */
    public static <P extends com.valtabex.qq.teacherexamlibrary.base.BasePresenter> java.util.List<Throwable> thrownAfterStop(
            P presenter, com.valtabex.qq.teacherexamlibrary.base.BaseView view, java.util.function.Consumer<P> request) {
        // A thread-safe list, because the error handler may be called from io threads as well as
        // the main thread.
        java.util.List<Throwable> thrown = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Errors with no subscriber left to take them go to this handler instead of crashing the
        // test.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(thrown::add);
        try {
            presenter.onCreate();
            presenter.attachView(view);
            request.accept(presenter);
            // Stops the presenter while the request is still in flight, so the reply arrives after
            // stop.
            presenter.onStop();
            idleFor(500);
        } finally {
            // Restores the default handler so later tests crash on such errors again.
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
        }
        return thrown;
    }

    /** The visible view with this id anywhere under root (dialog layers included), or null. */
    public static android.view.View find(android.view.View root, int id) {
        return root.findViewById(id);
    }

    /** Taps the item at this position of a RecyclerView, as a user would. */
    public static void clickItem(android.view.View root, int listId, int position) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) find(root, listId);
        // measure(0, 0) measures with no size limit. The fixed 1000×5000 layout then binds the
        // rows that fit, so their holders exist.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        // Throws NullPointerException if the position was not bound, for example a row below 5000
        // px.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The texts of one TextView in each item of a RecyclerView, laid out as clickItem does (items without it are left out). */
    public static java.util.List<String> itemTexts(android.view.View root, int listId, int textId) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) find(root, listId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Rows that are not laid out have no holder and are skipped, as are rows without this
            // view.
            android.view.View view = holder == null ? null : holder.itemView.findViewById(textId);
            if (view != null) {
                texts.add(((android.widget.TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** Subscribes as the presenters do and returns the one value once it reached the main thread. */
    public static <T> T await(Observable<T> observable) {
        final TestObserver<T> observer = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).test();
        // Stops waiting at the first value or the first error.
        idleUntil(() -> observer.valueCount() > 0 || !observer.errors().isEmpty());
        observer.assertNoErrors();
        // Only the first value is returned. Later values are ignored.
        return observer.values().get(0);
    }
}
