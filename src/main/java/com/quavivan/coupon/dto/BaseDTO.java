package com.quavivan.coupon.dto;

/**
 * The envelope of every backend answer. Any code other than CODE_OK is an error, told by msg.
 */
public class BaseDTO {
    public static final int CODE_OK = 200;

    public int code;
    public String msg;
}
