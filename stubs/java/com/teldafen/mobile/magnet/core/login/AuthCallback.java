// Stand-in for the sign-in SDK's login callback.
package com.teldafen.mobile.magnet.core.login;

public interface AuthCallback {
    void onSuccess(long yyUid, String ticket, boolean isNewUser);

    void onFail(String reason);
}
