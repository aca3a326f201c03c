/*
 * Three intentions, start, stop and reset, with ordinals 0 to 2.
 */
package com.cyvonex.libraryeva.lanvatia;

public enum UserIntention {
    start,
    stop,
    reset
}
