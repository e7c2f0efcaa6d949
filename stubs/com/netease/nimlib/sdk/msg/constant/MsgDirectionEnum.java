package com.netease.nimlib.sdk.msg.constant;

/** Stand-in for the NIM SDK message direction, seen from the logged-in account. */
public enum MsgDirectionEnum {
    Out, In
}
