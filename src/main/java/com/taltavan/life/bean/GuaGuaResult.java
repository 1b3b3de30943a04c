/*
 * Response envelope with a ret flag, message text and a GuaGuaResponse payload; data stays null
 * unless set.
 */
package com.taltavan.life.bean;

public class GuaGuaResult {
    public String msg;
    public boolean ret;
    public GuaGuaResponse data;

    public GuaGuaResponse getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isRet() {
        return ret;
    }

    public void setData(GuaGuaResponse data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }
}
