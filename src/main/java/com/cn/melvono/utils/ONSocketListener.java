package com.cn.melvono.utils;

/**
 * Callback for one incoming message, passed as a string.
 */
public interface ONSocketListener {

    /**
     * @param message
     * get 消息
     */
    public void onMessage(String message);


}
