/*
 * Stream kinds; PlayBackActivity routes SCREEN and CAMERA entries by name.
 */
package com.cyvonex.fengxiao.app.play;

public enum StreamType {

	CAMERA,
	SCREEN,
	MEDIA,
	OTHER,
	;
}
