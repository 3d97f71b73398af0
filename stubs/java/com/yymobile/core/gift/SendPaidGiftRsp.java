// Stand-in for the host app's send-paid-gift response (Pack-encoded; stand-in type ids).
package com.yymobile.core.gift;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.yymobile.core.ent.protos.IEntProtocol;

public class SendPaidGiftRsp implements IEntProtocol {
    public int result;
    public int type;
    public int num;

    @Override public Uint32 getMaxType() { return Uint32.toUInt(8000); }

    @Override public Uint32 getMinType() { return Uint32.toUInt(2); }

    @Override
    public void toString(ByteString bs) {
        bs.setBytes(new Pack().push(result).push(type).push(num).toBytes());
    }

    @Override
    public void unString(ByteString bs) {
        Unpack u = new Unpack(bs.getBytes());
        result = u.popInt();
        type = u.popInt();
        num = u.popInt();
    }
}
