/*
 * Two constants, UNICAST and BROADCAST, with no fields or behaviour.
 */
package com.cyvonex.chinook;

public enum WorkMode {
    UNICAST,
    BROADCAST;

    private WorkMode() {
    }
}
