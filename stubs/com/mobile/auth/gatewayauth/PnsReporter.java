/** Stand-in for the Aliyun one-tap login PnsReporter: the SDK's log switch. */
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    boolean loggerEnabled;

    public void setLoggerEnable(boolean enable) {
        loggerEnabled = enable;
    }
}
