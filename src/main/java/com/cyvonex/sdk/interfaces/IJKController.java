/*
 * Raptor returns its JKPlayer as this type, which adds nothing to ILiveController.
 */
package com.cyvonex.sdk.interfaces;

public interface IJKController extends ILiveController {
}
