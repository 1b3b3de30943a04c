/*
 * Base for the response types that extend it, carrying a boolean ret that is false by default and
 * a msg string that is null by default.
 */
package com.seldato.base.bean;

public class BaseResponse {
    public boolean ret;
    public String msg;

    public String getMsg() {
        return msg;
    }

    public boolean isRet() {
        return ret;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }
}
