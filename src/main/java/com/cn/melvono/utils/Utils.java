/*
 * Builds names of the form "position_index" from two ints.
 */
package com.cn.melvono.utils;

public class Utils {
    //利用switch根据position和index返回name方法
    public static String getNameByPosition(int position,int index) {
        // The default covers any index outside 0 to 8, including negatives: (3, 5) gives "3_5",
        // while (3, 9) falls through the switch and stays "3_0". Position is used as is, so (-2,
        // 1) gives "-2_1".
        String name = position+"_0";
        switch (index) {
            case 0:
                name = position+"_0";
                break;
            case 1:
                name = position+"_1";
                break;
            case 2:
                name = position+"_2";
                break;
            case 3:
                name = position+"_3";
                break;
            case 4:
                name = position+"_4";
                break;
            case 5:
                name = position+"_5";
                break;
            case 6:
                name = position+"_6";
                break;
            case 7:
                name = position+"_7";
                break;
            case 8:
                name = position+"_8";
                break;
        }
        return name;
    }
}
