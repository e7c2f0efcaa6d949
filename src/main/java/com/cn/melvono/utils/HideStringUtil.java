package com.cn.melvono.utils;

/**
 * Masks personal data for display.
 */
public class HideStringUtil {

    /** "13812341234" becomes "138****1234". */
    public static String hidePhoneNo(String phone) {
        return phone == null ? "" : phone.replaceAll("^(\\d{3})\\d{4}(\\d+)$", "$1****$2");
    }
}
