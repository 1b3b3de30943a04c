/*
 * Holds an amount, the coins it needs and whether it is checked.
 */
package com.taltavan.life.bean;

public class AdvanceMoneyBean {
    public int money;
    public int needCoins;
    public boolean isCheck;

    public AdvanceMoneyBean(int money, int needCoins, boolean isCheck) {
        this.money = money;
        this.needCoins = needCoins;
        this.isCheck = isCheck;
    }

    /**
     * isCheck keeps its default of false.
     */
    public AdvanceMoneyBean(int money, int needCoins) {
        this.money = money;
        this.needCoins = needCoins;
    }

    public int getMoney() {
        return money;
    }

    public int getNeedCoins() {
        return needCoins;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setNeedCoins(int needCoins) {
        this.needCoins = needCoins;
    }

    /**
     * Produces text such as AdvanceMoneyBean{money=10, needCoins=500, isCheck=false}.
     */
    @Override
    public String toString() {
        return "AdvanceMoneyBean{" +
                "money=" + money +
                ", needCoins=" + needCoins +
                ", isCheck=" + isCheck +
                '}';
    }
}
