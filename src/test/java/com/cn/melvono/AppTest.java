package com.cn.melvono;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.melvono.presenter.PublicInterfacePresenter;
import com.cn.melvono.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Base of the app's tests: one backend replacement per test JVM, the app pointed at it, and small helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;
    private static final List<ActivityController<?>> started = new ArrayList<>();
    private static final OkHttpClient http = new OkHttpClient();
    private static long phones = 13800000000L + (System.nanoTime() % 1000000) * 100;

    @Before
    public void startBackend() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("melvono.server", "http://127.0.0.1:" + server.port() + "/");
        }
    }

    /** ButterKnife drops a click until the main looper has run once since the last; a test's end may leave it dropping. */
    @Before
    public void clicksAllowed() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Runs the main looper (and the time it waits for) until the condition holds with no request of the app in flight:
     * answers come from OkHttp's threads, and a late answer to an earlier request could still change the screen.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!(quiet() && condition.getAsBoolean())) {
            assertTrue("timed out; last toast: " + toast(), System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static boolean quiet() {
        try {
            java.lang.reflect.Field client = PublicInterfacePresenter.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            okhttp3.Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
            return calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A tap, then the looper step that ButterKnife needs before it takes the next one. */
    protected static void click(View view) {
        view.performClick();
        idle(10);
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    /** An activity started and resumed; closed after the test, so that its timers stop with it. */
    protected static <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(0, controller);
        return controller;
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : started) controller.close();
        started.clear();
    }

    /** The activity that the given one started last, started for real. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        assertTrue("started " + next.getComponent(), next.getComponent().getClassName().equals(expected.getName()));
        return start(expected, next);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The visible texts of a view tree, one a line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** A call to the backend as the given token (null: none), outside the app; returns the envelope. */
    protected static JsonObject call(String name, String token, String json) {
        Request.Builder request = new Request.Builder().url(System.getProperty("melvono.server") + name)
                .post(RequestBody.create(json, MediaType.get("application/json")));
        if (token != null) request.header("Authorization", token);
        try (okhttp3.Response response = http.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new account with a completed profile, signed in on this device as the login flow leaves it; returns its token. */
    protected static String signIn(String nickname) {
        String phone = String.valueOf(++phones);
        call("sendCode", null, "{\"data\":\"" + phone + "\"}");
        String token = call("registerOrLogin", null, "{\"data\":{\"phone\":\"" + phone + "\",\"code\":\""
                + server.lastSmsCode(phone) + "\"}}").getAsJsonObject("data").get("token").getAsString();
        JsonObject done = call("perfectData", token, "{\"data\":{\"avatarUrl\":\"http://127.0.0.1/a.png\",\"nickname\":\""
                + nickname + "\",\"profession\":\"设计师\",\"sex\":\"男\"}}");
        assertTrue(done.toString(), done.get("code").getAsInt() == 200);
        JsonObject im = call("register", token, "{}").getAsJsonObject("data");
        SPUtils.putString("Authorization", token);
        SPUtils.putString("account", im.get("accid").getAsString());
        SPUtils.putString("token", im.get("token").getAsString());
        SPUtils.putString("userBean", call("getUserInfo", token, "{}").get("data").toString());
        return token;
    }

    protected static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
