/*
 * Bare pair of a prize name and an int amount with no accessors; callers read and write the public
 * fields directly.
 */
package com.seldato.base.bean;

public class BoxPrizeBean {
    public String prizeName;
    public int amount;
}
