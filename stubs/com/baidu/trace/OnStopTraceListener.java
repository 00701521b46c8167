// Stand-in for the Baidu trace SDK (not served): hears whether tracing stopped.
package com.baidu.trace;

public interface OnStopTraceListener {

    void onStopTraceSuccess();

    void onStopTraceFailed(int status, String message);
}
