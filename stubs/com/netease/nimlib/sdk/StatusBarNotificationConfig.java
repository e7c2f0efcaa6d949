package com.netease.nimlib.sdk;

/** Stand-in for the NIM SDK notification settings; downTimeToggle is the no-disturb switch. */
public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
    public boolean downTimeToggle;
}
