/*
 * Gson fills these fields by name from the init reply JSON, so each field name must match its JSON
 * key. There are no setters.
 */
package com.telnora.lib.trade.bean;

/**
 * Reply of the init call: the app id and operator of the merchant, and the terminal to trade on
 * with its key version.
 */
public class InitInfo {

    /**
     * InitTask treats only "0000" as success and passes any other value on to the caller together
     * with resperr.
     */
    private String respcd;
    private String resperr;
    private String appid;
    private String opuid;
    private String terminalid;
    private String keyversion;

    public String getRespcd() {
        return respcd;
    }

    public String getResperr() {
        return resperr;
    }

    public String getAppid() {
        return appid;
    }

    public String getOpuid() {
        return opuid;
    }

    public String getTerminalid() {
        return terminalid;
    }

    public String getKeyversion() {
        return keyversion;
    }
}
