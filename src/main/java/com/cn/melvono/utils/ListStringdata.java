/*
 * Builds the reason lists offered when reporting content (type 0) or blocking a user (type 1).
 */
package com.cn.melvono.utils;

import java.util.ArrayList;
import java.util.List;

public class ListStringdata {
    /**
     * Type 0 yields six entries and type 1 yields five, beginning with "block only"; any other
     * type yields an empty list, never null. A new list is built per call, so callers may change
     * it.
     */
    public static List<String> getIllegalTips(int type) {
        List<String> strings = new ArrayList<>();
        if (type == 0) {
            strings.add("不喜欢/无意义");
            strings.add("涉及诽谤/辱骂/威胁/挑衅");
            strings.add("涉嫌广告推销");
            strings.add("色情/暴力/极端/不良诱导");
            strings.add("涉嫌反动/诈骗/谣言");
            strings.add("涉及他人隐私");
        } else if (type == 1) {
            strings.add("仅拉黑");
            strings.add("涉及诽谤/辱骂/威胁/挑衅");
            strings.add("涉嫌广告推销");
            strings.add("色情/暴力/极端/不良诱导");
            strings.add("涉嫌反动/诈骗/谣言");
        }
        return strings;
    }
}
