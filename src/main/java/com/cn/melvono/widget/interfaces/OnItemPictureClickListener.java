/*
 * Tap on a grid picture: item position, picture index, URL, full list, tapped view.
 */
package com.cn.melvono.widget.interfaces;

import android.widget.ImageView;

import java.util.List;

/**
 * 九宫格图片点击
 */
public interface OnItemPictureClickListener {
    void onItemPictureClick(int itemPosition, int pictureIndex, String imageUrl, List<String> urlList, ImageView imageView);
}
