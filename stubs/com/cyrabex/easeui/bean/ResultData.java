// Stand-in for the result bean of the A8 POS's card cashier (an app of its own that no registry
// serves). The cashier broadcasts it after a card payment; only the fields the app reads are kept.
package com.cyrabex.easeui.bean;

import java.io.Serializable;

public class ResultData implements Serializable {

    private int operate_id;
    private String txamt;
    private String syssn;
    private String txdtm;

    /** operate_id 5100 is a card payment; txamt in fen, txdtm "yyyy-MM-dd HH:mm:ss". */
    public ResultData(int operate_id, String txamt, String syssn, String txdtm) {
        this.operate_id = operate_id;
        this.txamt = txamt;
        this.syssn = syssn;
        this.txdtm = txdtm;
    }

    public int getOperate_id() {
        return operate_id;
    }

    public String getTxamt() {
        return txamt;
    }

    public String getSyssn() {
        return syssn;
    }

    public String getTxdtm() {
        return txdtm;
    }
}
