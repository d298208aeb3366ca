/*
 * Gson-filled reply of a reversal, holding only the response code and its error text.
 */
package com.telnora.lib.trade.bean;

import java.io.Serializable;

/**
 * Reply of a reversal.
 */
public class QFBlueReversalInfo implements Serializable {

    private String respcd;
    private String resperr;

    public String getRespcd() {
        return respcd;
    }

    public String getResperr() {
        return resperr;
    }
}
