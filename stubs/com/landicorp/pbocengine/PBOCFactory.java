// Stand-in for the Landi PBOC engine factory of the A8 POS, which no registry serves.
package com.landicorp.pbocengine;

import android.content.Context;

public class PBOCFactory {

    private static final PBOCEngine ENGINE = new PBOCEngine();

    public static void init(Context context) {
    }

    public static PBOCEngine getDefault() {
        return ENGINE;
    }
}
