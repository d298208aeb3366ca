// Stand-in for the Landi PBOC (chip card) engine of the A8 POS, which no registry serves. This
// machine has no card slot: every step answers -1 with an ERROR_MSG.
package com.landicorp.pbocengine;

import android.os.Bundle;

public class PBOCEngine {

    public interface OnlineResultHandler {
        void onProccessResult(int result, Bundle data);
    }

    public void startProcess(Bundle param, OnlineResultHandler handler) {
        handler.onProccessResult(-1, notPresent());
    }

    public void inputOnlineResult(Bundle param, OnlineResultHandler handler) {
        handler.onProccessResult(-1, notPresent());
    }

    private static Bundle notPresent() {
        Bundle bundle = new Bundle();
        bundle.putString("ERROR_MSG", "PBOC engine not present");
        return bundle;
    }
}
