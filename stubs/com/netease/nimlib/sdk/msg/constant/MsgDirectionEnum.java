/** Stand-in for the NIM SDK message direction, seen from the logged-in account. */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
