/*
 * Holds the generated integer resource id for the app_name string.
 */
package com.cyvonex.libs.vkhostutil;

public final class R$string {
    public R$string() {
    }

    public static final int app_name = 0x7f0f003f;
}
