/*
 * Supplies the View drawn for a cluster from a Drawable and its item count.
 */
package com.cn.melvono.calculateClusters;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 定义点的样式
 */

public interface ClusterRender {
    View getView(Drawable drawable,int count);
}
