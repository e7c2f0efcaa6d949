package com.cn.melvono;

/**
 * Databinding resource, do not automatically modify.
 */
@androidx.annotation.Keep
public class DataBindingInfo{

}
