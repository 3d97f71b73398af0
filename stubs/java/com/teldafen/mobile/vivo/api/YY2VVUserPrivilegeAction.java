// Stand-in for the embedding app's user-privilege action (the embedding app implements it; looked up through ApiBridge).
package com.teldafen.mobile.vivo.api;

import android.content.Context;

import java.util.Map;

public interface YY2VVUserPrivilegeAction {
    void queryUserInfo(Context context, Map<String, String> params, IUserPrivilegeCallback callback);

    void sendBarrageReq(Context context, Map<String, String> params, IUserPrivilegeCallback callback);
}
