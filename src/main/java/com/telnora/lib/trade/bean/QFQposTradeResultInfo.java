/*
 * Gson fills these fields from the reply JSON by field name, so renaming a field stops that key
 * from being read. The getters and setters copy values with no checks or conversion, and every
 * value, amounts included, is kept as a string.
 */
package com.telnora.lib.trade.bean;

import java.io.Serializable;

/**
 * Reply of the card trade calls (pay, cancel, query, balance).
 */
public class QFQposTradeResultInfo implements Serializable {

    /**
     * The tasks shown treat only "0000" as success. A reply without this key leaves it null, which
     * also counts as a failure.
     */
    private String respcd;
    private String resperr;
    private String clisn;
    /**
     * Together with txdtm, this identifies the trade for QueryTradeResultTask.execute.
     */
    private String syssn;
    private String txdtm;
    private String txamt;
    private String terminalid;
    private String iccdata;
    /**
     * A8GetBalanceTask hands this to the caller exactly as received, and only when respcd is
     * "0000".
     */
    private String balance;

    public String getRespcd() {
        return respcd;
    }

    public void setRespcd(String respcd) {
        this.respcd = respcd;
    }

    public String getResperr() {
        return resperr;
    }

    public void setResperr(String resperr) {
        this.resperr = resperr;
    }

    public String getClisn() {
        return clisn;
    }

    public void setClisn(String clisn) {
        this.clisn = clisn;
    }

    public String getSyssn() {
        return syssn;
    }

    public void setSyssn(String syssn) {
        this.syssn = syssn;
    }

    public String getTxdtm() {
        return txdtm;
    }

    public void setTxdtm(String txdtm) {
        this.txdtm = txdtm;
    }

    public String getTxamt() {
        return txamt;
    }

    public void setTxamt(String txamt) {
        this.txamt = txamt;
    }

    public String getTerminalid() {
        return terminalid;
    }

    public void setTerminalid(String terminalid) {
        this.terminalid = terminalid;
    }

    public String getIccdata() {
        return iccdata;
    }

    public void setIccdata(String iccdata) {
        this.iccdata = iccdata;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
