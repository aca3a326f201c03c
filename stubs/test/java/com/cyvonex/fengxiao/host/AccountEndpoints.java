package com.cyvonex.fengxiao.host;

import static com.cyvonex.fengxiao.host.StubServer.status;

/**
 * Account endpoints of the REST API (api/gw/api/v1/account/...).
 */
final class AccountEndpoints {
    static final String BASE = "/api/gw/api/v1/account/";

    static void install(StubServer server) {
        // logout: the token the request carries stops being valid
        server.route(BASE + "logout", call -> {
            String token = call.header("Authorization");
            if (token == null || server.tokens.remove(token) == null) {
                return status(false, "未登录", null);
            }
            return status(true, "退出成功", null);
        });
    }
}
