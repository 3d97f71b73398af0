// Stand-in for the host bus event: ask for the login dialog.
package com.yy.mobile.plugin.main.events;

public final class IBenchClient_showNewLoginDialog_EventArgs {
}
