/*
 * Linear search of a String array by equals; an empty array gives false and a null element throws.
 */
package com.cyvatix.mergeSdk.merge.utils;

/**
 * 类说明：数组工具
 */
public class Arrays {

    /**
     * 数组中是否有与 value 相等的元素
     */
    public static boolean contain(String[] array, String value) {
        for (String item : array) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
