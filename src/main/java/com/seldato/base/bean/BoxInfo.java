/*
 * Holds an int award id and a voucher string.
 */
package com.seldato.base.bean;

public class BoxInfo {
    public int awardId;
    public String voucher;

    public int getAwardId() {
        return awardId;
    }

    public String getVoucher() {
        return voucher;
    }

    /**
     * Both setters return this so calls can be chained, for example new
     * BoxInfo().setAwardId(3).setVoucher(v).
     */
    public BoxInfo setAwardId(int awardId) {
        this.awardId = awardId;
        return this;
    }

    public BoxInfo setVoucher(String voucher) {
        this.voucher = voucher;
        return this;
    }
}
