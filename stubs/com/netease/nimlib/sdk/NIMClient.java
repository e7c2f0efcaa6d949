/** Stand-in for the NetEase IM SDK entry point: an in-memory IM on this device, started by NimUIKit.init. */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.settings.model.NoDisturbConfig;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.HashMap;
import java.util.Map;

public final class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    private static StatusBarNotificationConfig config;

    static {
        init();
    }

    /** A fresh IM: nothing survives a restart of the process. */
    public static void init() {
        SERVICES.put(AuthService.class, new AuthService());
        SERVICES.put(MsgService.class, new MsgService());
        SERVICES.put(UserService.class, new UserService());
        config = new StatusBarNotificationConfig();
    }

    public static <T> T getService(Class<T> service) {
        if (service == NoDisturbConfig.class) {
            return service.cast(new NoDisturbConfig(config.downTimeToggle));
        }
        return service.cast(SERVICES.get(service));
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig c) {
        config = c;
    }
}
