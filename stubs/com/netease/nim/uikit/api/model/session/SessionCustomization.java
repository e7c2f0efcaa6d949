package com.netease.nim.uikit.api.model.session;

import java.io.Serializable;

/** Stand-in for the UIKit chat-screen customization; passed as an Intent extra, so Serializable. */
public class SessionCustomization implements Serializable {
}
