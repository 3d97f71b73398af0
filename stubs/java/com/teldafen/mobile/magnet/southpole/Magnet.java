// Stand-in for the sign-in SDK: holds no keys; a login succeeds or fails as the run's responder answers.
package com.teldafen.mobile.magnet.southpole;

import com.teldafen.mobile.magnet.core.login.AuthCallback;

public final class Magnet {
    public interface LoginResponder {
        void respond(String accessCode, AuthCallback callback);
    }

    private static volatile LoginResponder responder;
    private static volatile String webToken;

    private Magnet() {
    }

    // Test hook: answers each login (call callback.onSuccess or onFail); none installed means every login fails.
    public static void setLoginResponder(LoginResponder loginResponder) {
        responder = loginResponder;
    }

    public static void login(String accessCode, AuthCallback callback) {
        LoginResponder current = responder;
        if (current == null) {
            callback.onFail("no sign-in service");
            return;
        }
        current.respond(accessCode, new AuthCallback() {
            @Override
            public void onSuccess(long yyUid, String ticket, boolean isNewUser) {
                webToken = ticket;
                callback.onSuccess(yyUid, ticket, isNewUser);
            }

            @Override
            public void onFail(String reason) {
                callback.onFail(reason);
            }
        });
    }

    public static String getWebToken() {
        return webToken;
    }
}
