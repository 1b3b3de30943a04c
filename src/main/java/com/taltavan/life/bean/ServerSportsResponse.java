/*
 * Same envelope shape as GuaGuaResult, with a SportsResponse payload; ret defaults to false, and
 * msg and data default to null.
 */
package com.taltavan.life.bean;

public class ServerSportsResponse {

    public SportsResponse data;
    public String msg;
    public boolean ret;

    public SportsResponse getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isRet() {
        return ret;
    }

    public void setData(SportsResponse data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }
}
