// Stand-in for the host app's query of the user's free gifts (packages) (Pack-encoded, no fields; stand-in type ids).
package com.yymobile.core.gift;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.ent.protos.IEntProtocol;

public class QueryFreeGiftReq implements IEntProtocol {
    @Override public Uint32 getMaxType() { return Uint32.toUInt(8000); }

    @Override public Uint32 getMinType() { return Uint32.toUInt(5); }

    @Override public void toString(ByteString bs) { bs.setBytes(new Pack().toBytes()); }

    @Override public void unString(ByteString bs) {}
}
