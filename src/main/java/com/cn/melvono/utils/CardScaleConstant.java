/*
 * Padding and margin values for a pager, kept as mutable statics.
 */
package com.cn.melvono.utils;

public class CardScaleConstant {

    public static int PAGER_PADDING = 15;
    public static int PAGER_MARGIN = 15;
}
