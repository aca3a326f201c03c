/*
 * Outcome that a share reports to ShareManager.notifyResult along with its channel.
 */
package com.cyvonex.app.share.model;

/**
 * 分享结果
 */
public enum ShareResult {
    SUCCESS,
    FAILED,
    CANCEL
}
