package com.taltavan.life.bean;

/**
 * One card of a GuaGuaResponse.
 */
public class GuaGuaItem {
}
