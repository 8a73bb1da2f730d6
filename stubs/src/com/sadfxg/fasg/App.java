/*
 * Stand-in for the protection shell's Application base class (not served anywhere). The real one
 * unpacks the protected code before the app starts; here nothing is protected, so it is only the
 * SApplication that BtApplication builds on.
 */
package com.sadfxg.fasg;

import com.common.android.library_common.application.SApplication;

public class App extends SApplication {

    public App(int flags) {
        super();
    }
}
