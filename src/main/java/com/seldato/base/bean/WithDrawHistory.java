/*
 * One withdrawal record: a row id, uid, a Double money amount, state, coins, lessCoins, a warning
 * value, and create and update times. Every field is boxed or a Date, so each stays null until
 * set.
 */
package com.seldato.base.bean;

import java.util.Date;

public class WithDrawHistory {
    public Integer id;

    public Integer uid;

    /**
     * money is a binary Double, so a value such as 0.1 is held only approximately, and sums of
     * many amounts can drift by small fractions.
     */
    public Double money;

    public Integer state;

    /**
     * Both Date getters return the stored object itself, so changing it through a returned
     * reference alters this record too.
     */
    public Date updateTime;

    public Integer coins;

    public Integer lessCoins;

    public Date createTime;

    /**
     * warning and state are boxed Integers; assigning getWarning() or getState() to an int while
     * unset throws NullPointerException.
     */
    public Integer warning;

    public Integer getCoins() {
        return coins;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    public Integer getLessCoins() {
        return lessCoins;
    }

    public Double getMoney() {
        return money;
    }

    public Integer getState() {
        return state;
    }

    public Integer getUid() {
        return uid;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Integer getWarning() {
        return warning;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLessCoins(Integer lessCoins) {
        this.lessCoins = lessCoins;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setWarning(Integer warning) {
        this.warning = warning;
    }
}
