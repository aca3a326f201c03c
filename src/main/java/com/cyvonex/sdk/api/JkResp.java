package com.cyvonex.sdk.api;

import androidx.annotation.Keep;

/**
 * Room info answer of JKAPi.getRoomInfo; nothing reads its fields.
 */
@Keep
public class JkResp {
}
