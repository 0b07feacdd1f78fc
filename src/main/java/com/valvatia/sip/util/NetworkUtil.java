/*
 * Network helpers: testing whether a failure is a Retrofit HttpException with a given status code,
 * and reading the active network from ConnectivityManager to report connection state or a short
 * text description of it. When there is no active network, the checks return false and the
 * description returns "Not connected".
 */
package com.valvatia.sip.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.Locale;

import retrofit2.HttpException;

public class NetworkUtil {
    /**
     * A null throwable or any non-HttpException type gives false; only the HTTP response code is
     * compared.
     */
    public static boolean isHttpStatus(Throwable throwable, int statusCode) {
        return throwable instanceof HttpException && ((HttpException)throwable).code() == statusCode;
    }

    public static boolean isConnected(Context context) {
        NetworkInfo activeNetwork = getActiveNetworkInfo2(context);
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static boolean isConnectedOrConnecting(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


    /**
     * Shared lookup used by isConnected and getConnectionDescription; isConnectedOrConnecting
     * repeats the same lookup inline.
     */
    private static NetworkInfo getActiveNetworkInfo2(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    public static String getConnectionDescription(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo2(context);
        String connectionDescription;
        if(networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            connectionDescription = "Not connected";
        } else {
            // Locale.ROOT keeps the lowercasing independent of the device language. A network of
            // type "MOBILE" with subtype "LTE" gives "mobile: LTE", and an empty subtype leaves
            // just "mobile".
            StringBuilder typeDescription = (new StringBuilder()).append(networkInfo.getTypeName().toLowerCase(Locale.ROOT));
            String subtypeName = networkInfo.getSubtypeName();
            if(!TextUtils.isEmpty(subtypeName)) {
                typeDescription.append(": ").append(subtypeName);
            }

            connectionDescription = typeDescription.toString();
        }

        return connectionDescription;
    }
}
