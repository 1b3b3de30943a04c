/*
 * One timed award record: id, posid, adtype, coins, timeinterval and createtime, plus an int state
 * and a long countDownTime. Two constants name the state values 0 and 1, and static getters return
 * them.
 */
package com.seldato.base.bean;

import java.util.Date;

public class TimeAwardConfig {
    public static final int STATE_OK = 0;

    public static final int STATE_TIME = 1;

    /**
     * These Integer fields stay null until set; assigning getCoins() or getTimeinterval() to an
     * int while they are null throws NullPointerException.
     */
    public Integer id;

    public String posid;

    public Integer adtype;

    public Integer coins;

    public Integer timeinterval;

    public Date createtime;

    /**
     * state is a primitive int, so a new instance starts at 0, which equals STATE_OK until
     * setState changes it.
     */
    public int state;

    public Integer getAdtype() {
        return adtype;
    }

    public Integer getCoins() {
        return coins;
    }

    public long getCountDownTime() {
        return countDownTime;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public Integer getId() {
        return id;
    }

    public String getPosid() {
        return posid;
    }

    public int getState() {
        return state;
    }

    public Integer getTimeinterval() {
        return timeinterval;
    }

    public void setAdtype(Integer adtype) {
        this.adtype = adtype;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPosid(String posid) {
        this.posid = posid;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTimeinterval(Integer timeinterval) {
        this.timeinterval = timeinterval;
    }

    public static int getStateOk() {
        return STATE_OK;
    }

    public static int getStateTime() {
        return STATE_TIME;
    }

    /**
     * Declared last, yet as an instance field it is usable from every method above; it starts at 0
     * until setCountDownTime is called.
     */
    public long countDownTime;

}
