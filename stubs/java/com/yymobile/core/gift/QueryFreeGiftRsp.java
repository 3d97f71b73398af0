// Stand-in for the host app's free gifts (packages) answer: gift type to count (Pack-encoded; stand-in type ids).
package com.yymobile.core.gift;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.yymobile.core.ent.protos.IEntProtocol;

import java.util.LinkedHashMap;
import java.util.Map;

public class QueryFreeGiftRsp implements IEntProtocol {
    public int result;
    public Map<Integer, Integer> freeGifts = new LinkedHashMap<>();

    @Override public Uint32 getMaxType() { return Uint32.toUInt(8000); }

    @Override public Uint32 getMinType() { return Uint32.toUInt(6); }

    @Override
    public void toString(ByteString bs) {
        Pack p = new Pack().push(result).push(freeGifts.size());
        for (Map.Entry<Integer, Integer> e : freeGifts.entrySet()) p.push(e.getKey()).push(e.getValue());
        bs.setBytes(p.toBytes());
    }

    @Override
    public void unString(ByteString bs) {
        Unpack u = new Unpack(bs.getBytes());
        result = u.popInt();
        freeGifts = new LinkedHashMap<>();
        for (int i = u.popInt(); i > 0; i--) freeGifts.put(u.popInt(), u.popInt());
    }
}
