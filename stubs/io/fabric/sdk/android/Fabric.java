/*
 * Stand-in for Fabric's entry point (the crash-reporting service's SDK is not served by any
 * registry). A plain stand-in: with() only remembers the kits it was started with.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static volatile List<Kit> kits;

    public static Fabric with(Context context, Kit... kitsToStart) {
        // Kits are only stored, never started; Fabric's with() starts them.
        kits = Arrays.asList(kitsToStart);
        return new Fabric();
    }
}
