// Stand-in for the bridge's login callback to the embedding app.
package com.yy.mobile.baseapi;

public interface AuthCallback {
    void onSuccess(long yyUid, String ticket, boolean isNewUser);

    void onFail(String reason);
}
