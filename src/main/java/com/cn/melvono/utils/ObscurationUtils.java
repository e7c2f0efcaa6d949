/*
 * Shows or removes a guide overlay on a view through the guideview library, keeping the current
 * guide in one static field that all three modes share.
 */
package com.cn.melvono.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;

public class ObscurationUtils {
    /**
     * Holds the most recently built guide; null until the first call, and shared across every
     * caller.
     */
    private static Guide guide;

    /**
     * @param context activity
     * @param view   添加遮罩的对象
     * @param mode 0、设置遮罩  1、换成另一种遮罩样式  2、消失代码
     */
    public static void SetObscuration(Context context, View view, int mode) {
        // The guide shown last is kept, so that modes 1 and 2 take it down.
        GuideBuilder builder = new GuideBuilder();
        // Mode 0 shows the SimpleComponent overlay without dismissing a guide already held, only
        // replacing the reference; any mode other than 0, 1 or 2 does nothing.
        if (mode == 0) {
            builder.setTargetView(view)
                    .setAlpha(0)//背景透明度
                    .setOverlayTarget(false)
                    .setHighTargetGraphStyle(0)//0、遮罩样式
                    .setOutsideTouchable(true)
                    .setAutoDismiss(false);//是否自动消失，false不自动消失 自动消失是点击任何地方遮罩就会消失
            builder.addComponent(new SimpleComponent());//自定义遮罩样式
            guide = builder.createGuide();
            guide.setShouldCheckLocInWindow(false);
            // Context must be an Activity here, or the cast throws ClassCastException.
            guide.show((Activity) context);
        } else if (mode == 1) {
            // Mode 1 takes the current guide down before showing the SimpleComponentTo style in
            // its place.
            if (guide != null) guide.dismiss();
            builder = new GuideBuilder();
            builder.setTargetView(view)
                    .setAlpha(0)//背景透明度
                    .setOverlayTarget(false)
                    .setHighTargetGraphStyle(0)//0、遮罩样式
                    .setOutsideTouchable(true)
                    .setAutoDismiss(false);//是否自动消失，false不自动消失 自动消失是点击任何地方遮罩就会消失
            builder.addComponent(new SimpleComponentTo());//自定义遮罩样式
            guide = builder.createGuide();
            guide.setShouldCheckLocInWindow(false);
            guide.show((Activity) context);
        } else if (mode == 2) {
            // Mode 2 takes the current guide down, then builds a new guide that is never shown and
            // dismisses it, so the field ends up holding that unshown guide.
            if (guide != null) guide.dismiss();
            builder = new GuideBuilder();
            builder.setTargetView(view)
                    .setAlpha(0)//背景透明度
                    .setOverlayTarget(false)
                    .setHighTargetGraphStyle(0)//0、遮罩样式
                    .setOutsideTouchable(true)
                    .setAutoDismiss(false);//是否自动消失，false不自动消失 自动消失是点击任何地方遮罩就会消失
            builder.addComponent(new SimpleComponentTo());//自定义遮罩样式
            guide = builder.createGuide();
            guide.setShouldCheckLocInWindow(false);
            guide.dismiss();
        }
    }
}
