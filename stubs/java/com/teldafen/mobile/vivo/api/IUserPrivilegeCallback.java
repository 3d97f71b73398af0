// Stand-in for the embedding app's answer callback of a user-privilege request.
package com.teldafen.mobile.vivo.api;

public interface IUserPrivilegeCallback {
    void onSuccess(String data);

    void onFail(String error);
}
