package com.exam.utility;

import android.content.Context;

/**
 * Tells whether the app can reach the network now.
 */
public class ConnectionManager {

    public static boolean isOnline(Context context) {
        return new NetworkUtility().isConnected(context);
    }
}
