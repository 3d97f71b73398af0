// Stand-in for the host app's send-paid-gift request (Pack-encoded; stand-in type ids).
package com.yymobile.core.gift;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.yymobile.core.ent.protos.IEntProtocol;

public class SendPaidGiftReq implements IEntProtocol {
    public int type;
    public int num;
    public long toUid;
    public int sidType;

    @Override public Uint32 getMaxType() { return Uint32.toUInt(8000); }

    @Override public Uint32 getMinType() { return Uint32.toUInt(1); }

    @Override
    public void toString(ByteString bs) {
        bs.setBytes(new Pack().push(type).push(num).push(new Uint32(toUid)).push(sidType).toBytes());
    }

    @Override
    public void unString(ByteString bs) {
        Unpack u = new Unpack(bs.getBytes());
        type = u.popInt();
        num = u.popInt();
        toUid = u.popUint32().longValue();
        sidType = u.popInt();
    }
}
