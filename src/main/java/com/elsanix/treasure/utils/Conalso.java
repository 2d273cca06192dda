/*
 * Holds the two fixed base addresses: one for pay requests and one for uploaded images.
 */
package com.elsanix.treasure.utils;

/**
 * 需要url类
 */
public class Conalso {
    public static final String url = "http://app.example:8080/index.php/Home/Huiyuan/pay/";
    public static final String imgUrl = "http://app.example:8080/Public/Uploads/";
}
