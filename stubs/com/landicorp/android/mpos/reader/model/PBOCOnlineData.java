// Stand-in for the Landi mPOS reader SDK's online-data holder, which no registry serves.
package com.landicorp.android.mpos.reader.model;

public class PBOCOnlineData {

    private byte[] onlineData;
    private byte[] authRespCode;

    public void setOnlineData(byte[] onlineData) {
        this.onlineData = onlineData;
    }

    public void setAuthRespCode(byte[] authRespCode) {
        this.authRespCode = authRespCode;
    }
}
