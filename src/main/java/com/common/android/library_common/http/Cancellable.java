/*
 * Declares a single cancel operation, which HttpSubscriber implements by unsubscribing.
 */
package com.common.android.library_common.http;

public interface Cancellable {
    void cancel();
}
