package com.prireria.lively.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Data utilities to help with checking network connectivity
 */
public final class DataUtil {

    private DataUtil() {

    }

    /**
     * Checks whether there is an active network that is connected or connecting
     *
     * @param context Context
     * @return Boolean indicating if the active network is connected or connecting
     */
    public static boolean isDataOn(Context context) {
        // A missing connectivity service is reported as no data.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            // "Connecting" counts as on, so true does not mean traffic can flow yet. With no
            // active network the result is false.
            return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        }
        return false;
    }

}
