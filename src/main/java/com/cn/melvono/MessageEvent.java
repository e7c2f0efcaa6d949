package com.cn.melvono;

/**
 * EventBus event: a new notification arrived, the badge count in SPUtils "titlemun" changed.
 */
public class MessageEvent {
}
