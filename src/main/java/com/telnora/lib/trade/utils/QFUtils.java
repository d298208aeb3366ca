/*
 * Static helpers for the trade library: the trade time string, the six-digit client serial, and
 * the copying of a reader's card bundle into a TradeInfo. fillCardData also sets the global
 * Constant.CARD_TYPE, so the last card read decides it for everything that reads it.
 */
package com.telnora.lib.trade.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.telnora.lib.trade.CyrabexManager;
import com.telnora.lib.trade.base.Constant;
import com.telnora.lib.trade.bean.TradeInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class QFUtils {

    /** The current time as the trade calls send it, e.g. "2024-05-01 09:30:00". */
    public static String getTime() {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe.
        // Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static int getClientSN() {
        // Each call takes dataEngine.nextClientSN(), so calling it twice gives two serials.
        return CyrabexManager.dataEngine.nextClientSN();
    }

    /** A client serial as six digits, e.g. 42 gives "000042". */
    public static String getClientNum(int sn) {
        // Pads but never cuts: 1234567 gives "1234567" and -5 gives "-00005".
        return String.format(Locale.US, "%06d", sn);
    }

    /**
     * Copies what a reader handed over into the trade: card type (1 chip, 2 stripe, 3
     * contactless), track, PIN block, MAC, PSAM id and the chip fields. Also gives the trade its
     * client serial, and its time when none was set (a balance query keeps its "0").
     */
    public static void fillCardData(TradeInfo tradeInfo, Bundle card) {
        // If the reader gave no card type, it is taken as 2, stripe.
        Constant.CARD_TYPE = card.getInt("cardType", 2);
        // A new client serial is taken on every fill, so reading the card again gives the trade a
        // new clisn.
        tradeInfo.setClisn(getClientNum(getClientSN()));
        if (TextUtils.isEmpty(tradeInfo.getTxdtm())) {
            tradeInfo.setTxdtm(getTime());
        }
        // The terminal id comes from dataEngine, not from the reader's bundle, while the PSAM id
        // comes from the bundle.
        tradeInfo.setTerminalID(CyrabexManager.dataEngine.getTerminalId());
        tradeInfo.setPsamID(card.getString("psamId"));
        tradeInfo.setTrackData(card.getString("track"));
        tradeInfo.setPinBlock(card.getString("pin"));
        tradeInfo.setMacString(card.getString("mac"));
        tradeInfo.setCardseqnum(card.getString("cardSeqNum"));
        tradeInfo.setIccdata(card.getString("iccData"));
        tradeInfo.setIcccondcode(card.getString("iccCondCode"));
    }
}
