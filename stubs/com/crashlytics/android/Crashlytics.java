/*
 * Stand-in for the Crashlytics kit (the crash-reporting service's SDK is not served by any
 * registry). A plain stand-in: it keeps the user identifier in memory and reports nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * The real kit's log and logException calls are absent in this stub.
 */
public class Crashlytics extends Kit {

    private static volatile String userIdentifier;

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }
}
