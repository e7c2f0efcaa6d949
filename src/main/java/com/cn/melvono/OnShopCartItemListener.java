package com.cn.melvono;

import android.view.View;

/**
 * touch item listener
 */

public interface OnShopCartItemListener {
    /**
     * Click a child item
     * @param groupPosition
     * @param childPosition
     */
    void onChildItemClickListener(View view,int groupPosition, int childPosition);

    /**
     * Long press event
     * @param groupPosition
     * @param childPosition
     */
    void onLongChildItemClickListener(View view,int groupPosition, int childPosition);

    /**
     * check Shop
     *
     * @param isCheck
     * @param groupPosition
     */
    void OnParentCheckedListener(boolean isCheck, int groupPosition);
    /**
     * check item
     *
     * @param isCheck
     * @param childPosition
     */
    void OnChildCheckedListener(boolean isCheck,int childPosition, int groupPosition);
}
