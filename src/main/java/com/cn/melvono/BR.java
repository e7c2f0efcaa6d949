package com.cn.melvono;

/**
 * A generated class to hold resource mappings.
 */
public class BR {
  /**
   * Id 0 stands for every bindable property when notifying changes.
   */
  public static final int _all = 0;
}
