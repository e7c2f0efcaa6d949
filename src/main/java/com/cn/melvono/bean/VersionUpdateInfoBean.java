package com.cn.melvono.bean;

/**
 * Latest version info; only the changelog is shown.
 */
public class VersionUpdateInfoBean {
    private String versionUpdateContent;

    public String getVersionUpdateContent() { return versionUpdateContent; }
}
