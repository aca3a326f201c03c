package com.cyvonex.app.debug;

/**
 * Where debug properties are read from: the SD card or the assets folder.
 */
public enum DebugProperties$From {
    SDCARD,//sd卡
    ASSETS//资产文件夹
}
