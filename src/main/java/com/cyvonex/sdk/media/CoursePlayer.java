/*
 * Plain holder for one IPPT reference, with no behavior.
 */
package com.cyvonex.sdk.media;

import com.cyvonex.sdk.ppt.interfaces.IPPT;

public class CoursePlayer {
    public IPPT ippt;
}
