/** Stand-in for the UIKit chat-screen customization; passed as an Intent extra, so Serializable. */
package com.netease.nim.uikit.api.model.session;

import java.io.Serializable;

public class SessionCustomization implements Serializable {
}
