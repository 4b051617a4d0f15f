/*
 * Host fix for running RxJava 1 under Robolectric, not part of the device: RxJava asks the system
 * class loader for android.os.Build$VERSION, and there it finds android-all's uninstrumented copy,
 * whose static initializer fails on an unbound native. This shadow answers from the Build that the
 * app itself sees (robolectric.properties instruments rx.internal.util and names this shadow).
 */
package com.solroro.vuse.sim;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {
    @Implementation
    protected static int resolveAndroidApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
