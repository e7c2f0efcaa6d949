/** Stand-in for GuideView's Guide: a mask layer over the activity's content with a hole at the target and the components placed beside it. */
package com.binioter.guideview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder b;
    private final RectF target = new RectF();
    private boolean checkLocInWindow = true;
    private FrameLayout layer;

    Guide(GuideBuilder builder) {
        b = builder;
    }

    /** true: show nothing while the target has not been laid out in the window. */
    public void setShouldCheckLocInWindow(boolean check) {
        checkLocInWindow = check;
    }

    public void show(Activity activity) {
        if (checkLocInWindow && (b.targetView.getWidth() == 0 || !b.targetView.isAttachedToWindow())) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        int[] c = new int[2], t = new int[2];
        content.getLocationInWindow(c);
        b.targetView.getLocationInWindow(t);
        target.set(t[0] - c[0], t[1] - c[1], t[0] - c[0] + b.targetView.getWidth(), t[1] - c[1] + b.targetView.getHeight());
        layer = new Layer(activity);
        float dp = activity.getResources().getDisplayMetrics().density;
        for (Component component : b.components) {
            View view = component.getView(LayoutInflater.from(activity));
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            place(lp, component, view.getMeasuredWidth(), view.getMeasuredHeight());
            lp.leftMargin += (int) (component.getXOffset() * dp);
            lp.topMargin += (int) (component.getYOffset() * dp);
            layer.addView(view, lp);
        }
        content.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (layer != null && layer.getParent() != null) ((ViewGroup) layer.getParent()).removeView(layer);
        layer = null;
    }

    /** Above (ANCHOR_TOP) or below the target, its right edge on the target's (FIT_END). */
    private void place(FrameLayout.LayoutParams lp, Component component, int w, int h) {
        // getFitPosition is never read: each view's right edge lines up with the target's, and any
        // anchor but ANCHOR_TOP puts the view below the target, while GuideView also places
        // components to the left or right and with other fits.
        lp.leftMargin = (int) target.right - w;
        lp.topMargin = component.getAnchor() == Component.ANCHOR_TOP ? (int) target.top - h : (int) target.bottom;
    }

    private class Layer extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Layer(Activity activity) {
            super(activity);
            paint.setColor(Color.argb(b.alpha, 0, 0, 0));
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!b.overlayTarget) path.addRoundRect(target, 16, 16, Path.Direction.CW);
            canvas.drawPath(path, paint);
            super.dispatchDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean inHole = !b.overlayTarget && target.contains(event.getX(), event.getY());
            return !b.outsideTouchable && !inHole;
        }
    }
}
