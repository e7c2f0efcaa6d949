/*
 * Integer subtype codes, one per custom message kind, kept as interface constants.
 */
package com.netease.nim.uikit.wangyiyun;

//  利用子类型创建自定义消息种类
public interface CustomAttachmentType {

    int Guess = 1; // 剪刀石头布
    int SnapChat = 2;

    int Sticker = 3; // 贴图表情

    int RTS = 4;

    int Accede = 5;
    int RedPacket = 6; // 红包
}
