// Stand-in for the Landi PBOC (card) engine of the A8 POS, which no registry serves: a plain reader
// for the POS's card slot. A run inserts a card (its type, track, PIN and chip data, as the reader
// hands them on); the next read takes it out of the slot, and a read with an empty slot fails. The
// card accepts whatever the issuer answers online.
package com.landicorp.pbocengine;

import android.os.Bundle;

public class PBOCEngine {

    public interface OnlineResultHandler {
        void onProccessResult(int result, Bundle data);
    }

    private Bundle card;

    /**
     * Puts a card into the slot: cardType (1 chip, 2 stripe, 3 contactless), track, pin, and for
     * a chip iccData, cardSeqNum and iccCondCode.
     */
    public synchronized void insertCard(Bundle card) {
        this.card = card;
    }

    public synchronized void startProcess(Bundle param, OnlineResultHandler handler) {
        if (card == null) {
            Bundle error = new Bundle();
            error.putString("ERROR_MSG", "no card in the slot");
            handler.onProccessResult(-1, error);
            return;
        }
        Bundle data = new Bundle(card);
        data.putString("psamId", "A8PSAM0001");
        card = null;
        handler.onProccessResult(0, data);
    }

    public void inputOnlineResult(Bundle param, OnlineResultHandler handler) {
        handler.onProccessResult(0, new Bundle());
    }
}
