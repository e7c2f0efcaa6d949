package com.cn.melvono;

import android.view.View;

/**
 * touch item listener
 */

public interface OnShopCartItemListener {
    /**
     * Click a child item
     * @param ChildPosition
     * @param groupPosition
     */
    void onChildItemClickListener(View view,int ChildPosition, int groupPosition);

    /**
     * Long press event
     * @param ChildPosition
     * @param groupPosition
     */
    void onLongChildItemClickListener(View view,int ChildPosition, int groupPosition);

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
