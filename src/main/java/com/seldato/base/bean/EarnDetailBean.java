/*
 * One earning entry: a coin count, a state, a place id and a creation time, each with a getter and
 * setter.
 */
package com.seldato.base.bean;

import java.util.Date;

public class EarnDetailBean {
    public int coinNum;
    public int state;
    public int placeId;
    public Date createTime;

    public int getCoinNum() {
        return coinNum;
    }

    /**
     * Returns the stored Date object itself, so changing it through the returned reference also
     * changes this bean.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public int getPlaceId() {
        return placeId;
    }

    public int getState() {
        return state;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public void setState(int state) {
        this.state = state;
    }
}
