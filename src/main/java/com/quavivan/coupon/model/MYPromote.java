package com.quavivan.coupon.model;

/**
 * One category of the home column: its title, icon and the page it opens.
 */
public class MYPromote {
    public String title;
    public String icon;
    public String url;
}
