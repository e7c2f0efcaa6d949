/** Stand-in for the NIM SDK notification settings; downTimeToggle is the no-disturb switch. */
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
    public boolean downTimeToggle;
}
