/*
 * One sign entry: ids for the row and uid, a creation time, a signgroup, a Byte signStatus, coins
 * and a dayIndex, plus the canSign and isToday flags. The boxed fields stay null until set, so
 * assigning getCoins() or getDayIndex() to an int while they are unset throws
 * NullPointerException.
 */
package com.seldato.base.bean;

import java.util.Date;

public class SignBean {
    public Integer id;

    public Integer uid;

    public Date createTime;

    public Integer signgroup;

    /**
     * signStatus is a boxed Byte, so it holds only values from -128 to 127, or null.
     */
    public Byte signStatus;

    public Integer coins;

    public Integer dayIndex;

    /**
     * canSign and isToday are primitives, so a new instance has false and 0 rather than null.
     */
    public boolean canSign;

    /**
     * isToday is an int, not a boolean; its getter is getIsToday, and the setter accepts any int
     * value.
     */
    public int isToday;

    public Integer getCoins() {
        return coins;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Integer getDayIndex() {
        return dayIndex;
    }

    public Integer getId() {
        return id;
    }

    public int getIsToday() {
        return isToday;
    }

    public Byte getSignStatus() {
        return signStatus;
    }

    public Integer getSigngroup() {
        return signgroup;
    }

    public Integer getUid() {
        return uid;
    }

    public boolean isCanSign() {
        return canSign;
    }

    public void setCanSign(boolean canSign) {
        this.canSign = canSign;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDayIndex(Integer dayIndex) {
        this.dayIndex = dayIndex;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsToday(int isToday) {
        this.isToday = isToday;
    }

    public void setSignStatus(Byte signStatus) {
        this.signStatus = signStatus;
    }

    public void setSigngroup(Integer signgroup) {
        this.signgroup = signgroup;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }
}
