/*
 * Holds the fields of a server reply as strings filled in through the public setters. Outside code
 * reads them only through isSuccess and toString, since every getter is private.
 */
package com.cyrabex.statsdk.response;

import android.text.TextUtils;

/**
 * 应答
 */
public final class Response2 {
    private String fail;
    private String respcd;
    private String resperr;
    private String respmsg;
    private String succ;

    /**
     * 判断通信是否成功
     */
    public boolean isSuccess() {
        // TextUtils.isEmpty covers both null and "", so an unset respcd gives false instead of a
        // NullPointerException. Only the exact code "0000" counts as success, so "0" or " 0000" do
        // not.
        return TextUtils.isEmpty(respcd)?false:respcd.equals("0000");
    }

    private String getFail() {
        return fail;
    }

    public void setFail(String fail) {
        this.fail = fail;
    }

    private String getRespcd() {
        return respcd;
    }

    public void setRespcd(String respcd) {
        this.respcd = respcd;
    }

    private String getResperr() {
        return resperr;
    }

    public void setResperr(String resperr) {
        this.resperr = resperr;
    }

    private String getRespmsg() {
        return respmsg;
    }

    public void setRespmsg(String respmsg) {
        this.respmsg = respmsg;
    }

    private String getSucc() {
        return succ;
    }

    public void setSucc(String succ) {
        this.succ = succ;
    }

    @Override
    public String toString() {
        return "Response{" +
                "fail='" + fail + '\'' +
                ", respcd='" + respcd + '\'' +
                ", resperr='" + resperr + '\'' +
                ", respmsg='" + respmsg + '\'' +
                ", succ='" + succ + '\'' +
                '}';
    }
}
