package com.common.android.library_common.http;

/**
 * The screen lifecycle that requests are bound to: a request is dropped when its event comes.
 */
public enum LifecycleEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY, DETACH
}
