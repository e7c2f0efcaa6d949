/*
 * Integer codes that tell custom chat attachment kinds apart; the six constants hold the distinct
 * values 1 through 6.
 */
package com.cn.melvono.wangyiyun;

public interface CustomAttachmentType {




    /**
     * 猜拳消息
     */
    int Guess = 1;

    /**
     * 阅后即焚消息
     */
    int SnapChat = 2;

    /**
     * 贴图消息
     */
    int Sticker = 3;


    /**
     * 白板
     */
    int RTS = 4;


    /**
     * 解决问题的消息
     */
    int Accede = 5;

    /**
     * 红包
     */
    int RedPacket = 6;

}
