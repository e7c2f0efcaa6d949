package com.cn.melvono.utils;

import android.view.View;

import com.cn.melvono.bean.BulletinboardBean;

/**
 * Callback for a click on a view tied to one BulletinboardBean.
 */
public interface SuperOnclick {

    void RVOnclick(View view, BulletinboardBean bulletinboardBean);
}
