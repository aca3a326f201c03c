package com.cyvonex.app.user.manager;

/**
 * HAS_LOGIN only means a token is stored, so code should not treat it as logged in on its own.
 */
public enum AccountManager$AccountState {
        /**
         * 初始状态
         */
        NONE,

        /**
         * token 是存在的，token 存在的情况下不要认为是登录的状态
         */
        HAS_LOGIN,

        /**
         * 返回 登出 状态请求的 callback
         */
        DOING_LOGOUT,

        /**
         * 该变量表示的是最终状态， 当前仅包含已完成登出
         */
        HAS_LOGOUT
    }
