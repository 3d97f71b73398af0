// Stand-in for the host app's send-free-gift (package) request (Pack-encoded; stand-in type ids).
package com.yymobile.core.gift;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.yymobile.core.ent.protos.IEntProtocol;

public class SendFreeGiftReq implements IEntProtocol {
    public int type;
    public int num;
    public long toUid;

    @Override public Uint32 getMaxType() { return Uint32.toUInt(8000); }

    @Override public Uint32 getMinType() { return Uint32.toUInt(3); }

    @Override
    public void toString(ByteString bs) {
        bs.setBytes(new Pack().push(type).push(num).push(new Uint32(toUid)).toBytes());
    }

    @Override
    public void unString(ByteString bs) {
        Unpack u = new Unpack(bs.getBytes());
        type = u.popInt();
        num = u.popInt();
        toUid = u.popUint32().longValue();
    }
}
