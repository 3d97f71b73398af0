// Stand-in for the host gift UI bus event: hide the gift UI at once.
package com.yy.mobile.plugin.main.events;

public final class IGiftUIListener_onHideImmediately_EventArgs {
}
