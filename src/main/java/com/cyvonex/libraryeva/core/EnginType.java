/*
 * Two engine kinds, lanvatia and iscp, with ordinals 0 and 1.
 */
package com.cyvonex.libraryeva.core;

//枚举评测引擎类型
public enum EnginType {
    lanvatia,
    iscp
}
