// Stand-in for the host auth bus event: login failed.
package com.yy.mobile.plugin.main.events;

public final class IAuthClient_onLoginFail_EventArgs {
}
