// Stand-in for the host app's send-free-gift (package) response (Pack-encoded; stand-in type ids).
package com.yymobile.core.gift;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.yymobile.core.ent.protos.IEntProtocol;

public class SendFreeGiftRsp implements IEntProtocol {
    public int result;
    public String errorMsg;

    @Override public Uint32 getMaxType() { return Uint32.toUInt(8000); }

    @Override public Uint32 getMinType() { return Uint32.toUInt(4); }

    @Override
    public void toString(ByteString bs) {
        bs.setBytes(new Pack().push(result).push(errorMsg).toBytes());
    }

    @Override
    public void unString(ByteString bs) {
        Unpack u = new Unpack(bs.getBytes());
        result = u.popInt();
        errorMsg = u.popString();
    }
}
