package com.zennovik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.HttpSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.zennovik.project.R;

import java.util.function.Consumer;

import stubserver.StubServer;

/** Test helper: the stub backend at the app's server_interface, and a way to wait for one call. */
public final class Backend {

    /**
     * Starts the stub once, and makes this test a new user on the stub (the device id of the utdid SDK
     * stays the same for the whole JVM), on a device that agreed to the privacy terms.
     */
    public static StubServer start() {
        new com.common.android.library_common.util_common.PreferenceHelper(SApplication.getAppContext(), "sugarBean")
                .put("AGREE_PRIVATE_FLAG", true);
        com.common.android.library_common.util_common.AppConstants.deviceId = null;
        try {
            StubServer server = StubServer.start(SApplication.getAppContext().getString(R.string.server_interface));
            server.forgetUsers();
            return server;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What a request delivered: data on success, or the failure. */
    public static final class Outcome<T> {
        public T data;
        public BN_Exception failure;
        boolean done;
    }

    /** Runs one request made through the app's own HttpSubscriber and waits for its outcome. */
    public static <T> Outcome<T> call(Consumer<HttpSubscriber<T>> request) {
        final Outcome<T> outcome = new Outcome<>();
        request.accept(new HttpSubscriber<T>(SApplication.getAppContext()) {
            @Override
            protected void onSuccess(T t) {
                outcome.data = t;
                outcome.done = true;
            }

            @Override
            protected void onFailure(BN_Exception e) {
                outcome.failure = e;
                outcome.done = true;
            }
        });
        idleUntil(() -> outcome.done);
        return outcome;
    }

    /**
     * Lets the main looper (its clock going with real time) and the background requests run until the
     * condition holds (10 s at most).
     */
    public static void idleUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Backend() {
    }
}
