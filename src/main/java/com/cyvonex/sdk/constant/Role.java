package com.cyvonex.sdk.constant;

/**
 * Role of a room member; type is the number the signals carry (as chinook's AppMode orders them).
 */
public enum Role {
    /**
     * Signals carry type, not the ordinal, so reordering the constants is harmless but renumbering
     * type is not.
     */
    TEACHER(0),
    STUDENT(1);

    public final int type;

    Role(int type) {
        this.type = type;
    }
}
