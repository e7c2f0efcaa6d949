/** Stand-in for the hjq ImageLoader module: a one-shot builder that hands the load on to Glide. */
package com.hjq.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class ImageLoader {

    private final Context mContext;
    private Object mModel;
    private boolean mCircle;
    private int mRadius;

    private ImageLoader(Context context) {
        mContext = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        mModel = url;
        return this;
    }

    public ImageLoader load(@DrawableRes int id) {
        mModel = id;
        return this;
    }

    /** Crops the image to a circle. */
    public ImageLoader circle() {
        mCircle = true;
        return this;
    }

    /** Rounds the corners by the given radius in dp. */
    public ImageLoader circle(int radius) {
        mRadius = radius;
        return this;
    }

    public void into(ImageView view) {
        RequestManager manager = Glide.with(mContext);
        RequestBuilder<Drawable> request = mModel instanceof Integer ? manager.load((Integer) mModel) : manager.load(mModel);
        if (mRadius > 0) {
            int px = (int) (mRadius * mContext.getResources().getDisplayMetrics().density + 0.5f);
            request = request.transform(new CenterCrop(), new RoundedCorners(px));
        } else if (mCircle) {
            request = request.circleCrop();
        }
        request.into(view);
    }

    /** Clears Glide's memory cache now and its disk cache on a background thread. */
    public static void clear(Context context) {
        Glide glide = Glide.get(context);
        glide.clearMemory();
        new Thread(glide::clearDiskCache).start();
    }
}
