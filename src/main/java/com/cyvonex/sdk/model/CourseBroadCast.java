/*
 * Empty type with no fields or behavior, kept from shrinking by @Keep.
 */
package com.cyvonex.sdk.model;

import androidx.annotation.Keep;

@Keep
public class CourseBroadCast {

}
