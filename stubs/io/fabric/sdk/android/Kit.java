/*
 * Stand-in for Fabric's Kit (the crash-reporting service's SDK is not served by any registry).
 * A plain stand-in that lets the app's code run: nothing is reported anywhere.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
