package com.cn.melvono.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a view's requests to the backend. Each request carries the stored "Authorization" token
 * as a header of that name. The server answers with the envelope {"code":200,"msg":..,"data":..}
 * (any other code, or a non-2xx status, is a failure whose msg is shown). The answer reaches the
 * view on the main thread.
 */
public class PublicInterfacePresenter {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final PublicInterfaceView view;

    public PublicInterfacePresenter(PublicInterfaceView view) {
        this.view = view;
    }

    /** GET with the view's parameters as the query string (null values left out, as Gson does in POST). */
    public void getGetRequest(Activity activity, String url, int tag) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        Map<String, Object> params = view.setPublicInterfaceData(tag);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        send(new Request.Builder().url(builder.build()), answer(activity, tag));
    }

    /** POST with the view's parameters as the JSON body ("{}" when there are none). */
    public void getPostStringRequest(Activity activity, String url, int tag) {
        Map<String, Object> params = view.setPublicInterfaceData(tag);
        String body = params == null ? "{}" : new Gson().toJson(params);
        send(new Request.Builder().url(url).post(RequestBody.create(body, JSON)), answer(activity, tag));
    }

    /** The answer goes to the view unless the screen that asked has been destroyed meanwhile. */
    private Answer answer(Activity activity, int tag) {
        return (ok, text) -> {
            if (activity != null && activity.isDestroyed()) {
                return;
            }
            if (ok) {
                view.onPublicInterfaceSuccess(text, tag);
            } else {
                view.onPublicInterfaceError(text, tag);
            }
        };
    }

    interface Answer {
        void on(boolean ok, String text);
    }

    /** Adds the token, sends off the main thread, unwraps the envelope and answers on the main thread. */
    static void send(Request.Builder request, Answer answer) {
        String token = SPUtils.getString("Authorization", "");
        if (!token.isEmpty()) {
            request.header("Authorization", token);
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> answer.on(false, "网络连接失败，请稍后再试"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                boolean ok;
                String text;
                try {
                    JsonObject envelope = new Gson().fromJson(body, JsonObject.class);
                    ok = response.isSuccessful() && envelope.get("code").getAsInt() == 200;
                    JsonElement data = ok ? envelope.get("data") : envelope.get("msg");
                    text = data == null || data.isJsonNull() ? "" : data.isJsonPrimitive() ? data.getAsString() : data.toString();
                } catch (RuntimeException e) {
                    ok = false;
                    text = "服务器异常(" + response.code() + ")";
                }
                boolean success = ok;
                String result = text;
                MAIN.post(() -> answer.on(success, result));
            }
        });
    }
}
