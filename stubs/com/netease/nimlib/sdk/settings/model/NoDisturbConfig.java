/** Stand-in for the NIM SDK no-disturb state, taken from the current notification settings. */
package com.netease.nimlib.sdk.settings.model;

public class NoDisturbConfig {
    private final boolean open;

    public NoDisturbConfig(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
