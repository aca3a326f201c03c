package com.cyvonex.qoesdk;

/**
 * Each level includes every level above it in the list, so a new level must be inserted in order
 * of verbosity. NONE is the level the config comments call for in production.
 */
public enum QoELogLevel {

    // 不输出日志
    LOG_LEVEL_NONE,

    // 输出 ERROR, FATAL 日志
    LOG_LEVEL_ERROR,

    // 输出 WARNING, ERROR, FATAL 日志
    LOG_LEVEL_WARN,

    // 输出 INFO, WARNING, ERROR, FATAL 日志
    LOG_LEVEL_INFO,

    // 输出 DEBUG, INFO, WARNING, ERROR, FATAL 日志
    LOG_LEVEL_DEBUG,

    // 输出 VERBOSE, DEBUG, INFO, WARNING, ERROR, FATAL 日志
    LOG_LEVEL_VERBOSE

}
