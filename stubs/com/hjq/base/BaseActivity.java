/** Stand-in for the hjq BaseActivity template module: layout, init order, class-based starts and result callbacks. */
package com.hjq.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    public interface ActivityCallback {
        void onActivityResult(int resultCode, @Nullable Intent data);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SparseArray<ActivityCallback> mCallbacks = new SparseArray<>();
    private int mNextRequestCode = 1000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initView();
        initData();
    }

    /** Sets the content view; subclasses extend this hook to wire the inflated layout before initView(). */
    protected void initLayout() {
        setContentView(getLayoutId());
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public BaseActivity getActivity() {
        return this;
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivityFinish(Class<? extends Activity> clazz) {
        startActivity(clazz);
        finish();
    }

    public void startActivityForResult(Class<? extends Activity> clazz, ActivityCallback callback) {
        // Request codes count up from 1000 here, where the library picks a random code below 2^16.
        int requestCode = mNextRequestCode++;
        mCallbacks.put(requestCode, callback);
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        ActivityCallback callback = mCallbacks.get(requestCode);
        if (callback != null) {
            mCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return mHandler.postDelayed(r, delayMillis);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
