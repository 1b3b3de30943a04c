/*
 * Stands alone instead of extending BaseResponse, yet declares the same ret and msg fields, plus a
 * boxed Integer data that stays null, not zero, until set.
 */
package com.seldato.base.bean;

public class JumpResponse {
    public boolean ret;
    public Integer data;
    public String msg;

    public Integer getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isRet() {
        return ret;
    }

    public void setData(Integer data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }
}
