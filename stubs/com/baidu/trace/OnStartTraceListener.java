// Stand-in for the Baidu trace SDK (not served): hears whether tracing started, and the service's pushed messages.
package com.baidu.trace;

public interface OnStartTraceListener {

    void onTraceCallback(int status, String message);

    void onTracePushCallback(byte messageType, String message);
}
