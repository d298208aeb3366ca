/*
 * Serializable holder that the caller fills to describe the trade being cancelled. It has plain
 * accessors with no checks.
 */
package com.telnora.lib.trade.bean;

import java.io.Serializable;

/**
 * What the caller gives to cancel a card trade: amount and the original trade's busicd, clisn, syssn and time.
 */
public class RefundInfo implements Serializable {

    /**
     * Amount kept as a string; no format is enforced here.
     */
    private String txamt;
    private String originBusicd;
    private String originClisn;
    private String syssn;
    /**
     * The field and its accessors are spelled orignTxdtm, so callers must use that spelling.
     */
    private String orignTxdtm;

    public String getTxamt() {
        return txamt;
    }

    public void setTxamt(String txamt) {
        this.txamt = txamt;
    }

    public String getOriginBusicd() {
        return originBusicd;
    }

    public void setOriginBusicd(String originBusicd) {
        this.originBusicd = originBusicd;
    }

    public String getOriginClisn() {
        return originClisn;
    }

    public void setOriginClisn(String originClisn) {
        this.originClisn = originClisn;
    }

    public String getSyssn() {
        return syssn;
    }

    public void setSyssn(String syssn) {
        this.syssn = syssn;
    }

    public String getOrignTxdtm() {
        return orignTxdtm;
    }

    public void setOrignTxdtm(String orignTxdtm) {
        this.orignTxdtm = orignTxdtm;
    }
}
