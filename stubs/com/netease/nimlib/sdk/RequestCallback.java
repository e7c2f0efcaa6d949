package com.netease.nimlib.sdk;

/** Stand-in for the NIM SDK request callback. */
public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
