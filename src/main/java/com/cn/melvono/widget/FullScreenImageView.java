/*
 * Shows a bitmap stretched so that both its sides equal the screen width reported by DisplayUtil.
 * setImageBitmap only stores the bitmap and sets a flag; the next layout pass builds a scaled
 * copy, hands it to the base view, and clears the flag so later layouts do not scale again.
 */
package com.cn.melvono.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cn.melvono.utils.DisplayUtil;

public class FullScreenImageView extends AppCompatImageView {

    public static final String TAG = FullScreenImageView.class.getSimpleName();

    private Bitmap mBitmap;
    private Activity context;
    private boolean mLock;

    public FullScreenImageView(Context context) {
        this(context, null);
    }

    public FullScreenImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast throws unless the context is an Activity.
        this.context=(Activity) context;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Nothing is displayed until a layout pass reaches here after setImageBitmap, because the
        // override does not pass the bitmap on by itself.
        if(mBitmap != null && mLock) {
            mLock = false;
            float vw = DisplayUtil.getInstance().getScreenWidth(context);
            float vh = DisplayUtil.getInstance().getScreenWidth(context);

            float bw = mBitmap.getWidth();//原图宽度
            float bh = mBitmap.getHeight();//原图高度

            float screenW = vw;//固定宽度
            float screenH = vh;//固定高度

            // Example: a 1080 screen width with a 540×720 bitmap gives radioW = 1080/540 = 2 and
            // radioH = 1080/720 = 1.5.
            float radioW = screenW /  bw; //缩放比例
            float radioH = screenH /  bh; //缩放比例

            Matrix matrixFullScreen = new Matrix();
            matrixFullScreen.postScale(radioW, radioH);//按宽度高度都进行比例缩放。

            // Continuing the example, the scaled copy is 540×2 by 720×1.5, that is 1080×1080
            // pixels; filtering smooths the stretch.
            Bitmap bitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrixFullScreen, true);

            // Calls the base method directly, so the stored original and the flag stay as they
            // are.
            super.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mBitmap = bm;
        mLock = true;
    }

}
