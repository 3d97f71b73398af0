// Stand-in for the host ent-server bus event: a pushed ent protocol arrived.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.ent.protos.IEntProtocol;

public final class IEntClient_onReceive_EventArgs {
    private final IEntProtocol protocol;

    public IEntClient_onReceive_EventArgs(IEntProtocol protocol) {
        this.protocol = protocol;
    }

    public IEntProtocol getProtocol() {
        return protocol;
    }
}
