/*
 * Answers whether the device has a connected network, using the platform ConnectivityManager; it
 * checks only the link state of the active network and sends no request.
 */
package com.norrivio.wallpapers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NetworkHelper {
    public static final NetworkHelperCompanion companion = new NetworkHelperCompanion(null);

    public static final class NetworkHelperCompanion {
        private NetworkHelperCompanion() {
        }

        public NetworkHelperCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isInternetAvailable(Context context) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, and the null check
            // short-circuits so that isConnected is never called on null.
            return activeNetwork != null && activeNetwork.isConnected();
        }
    }
}
