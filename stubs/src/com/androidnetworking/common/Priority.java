// Stand-in for com.androidnetworking.common.Priority of Fast Android Networking, which is not
// served. The stand-in runs each download on its own thread, so the priority is only kept.
package com.androidnetworking.common;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
