/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.taltavan.life.bean.ro;

public class GetPhoneRo {
}
