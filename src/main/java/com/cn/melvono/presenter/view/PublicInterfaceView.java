package com.cn.melvono.presenter.view;

import java.util.Map;

/**
 * A screen that sends requests through PublicInterfacePresenter. The same tag picks the
 * parameters and the branch of the answer.
 */
public interface PublicInterfaceView {

    /** Parameters of the request with this tag (GET: flat query; POST: the JSON body), or null. */
    Map<String, Object> setPublicInterfaceData(int tag);

    /** The envelope's data: JSON text for an object or array, raw text for a scalar, "" for none. */
    void onPublicInterfaceSuccess(String data, int tag);

    /** The server's message, or a network failure text. */
    void onPublicInterfaceError(String error, int tag);
}
