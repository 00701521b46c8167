// Stand-in for the Baidu trace SDK (not served): how track points are located.
package com.baidu.trace;

public enum LocationMode {
    High_Accuracy
}
