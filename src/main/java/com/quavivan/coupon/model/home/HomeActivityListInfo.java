/*
 * A plain holder for a single url string, with no logic of its own.
 */
package com.quavivan.coupon.model.home;

public class HomeActivityListInfo {
    public String url;
}
