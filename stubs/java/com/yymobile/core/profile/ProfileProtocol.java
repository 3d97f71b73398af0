// Stand-in for the host app's profile protocols (Pack-encoded both ways; stand-in type ids).
package com.yymobile.core.profile;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.yymobile.core.ent.protos.IEntProtocol;

import java.util.HashMap;
import java.util.Map;

public class ProfileProtocol {
    public static class MsgMaxType {
        public static final Uint32 MOBENT_MAX = new Uint32(8100);
    }

    public static class UserInfoReq implements IEntProtocol {
        public static final Uint32 sMinType = new Uint32(1);
        public Uint32 uid = new Uint32(0);

        @Override public Uint32 getMaxType() { return MsgMaxType.MOBENT_MAX; }

        @Override public Uint32 getMinType() { return sMinType; }

        @Override public void toString(ByteString bs) { bs.setBytes(new Pack().push(uid).toBytes()); }

        @Override public void unString(ByteString bs) { uid = new Unpack(bs.getBytes()).popUint32(); }
    }

    public static class UserInfoRsp implements IEntProtocol {
        public static final Uint32 sMinType = new Uint32(2);
        public Uint32 isAnchor = new Uint32(0);
        public Map<String, String> userinfo = new HashMap<>();

        @Override public Uint32 getMaxType() { return MsgMaxType.MOBENT_MAX; }

        @Override public Uint32 getMinType() { return sMinType; }

        @Override
        public void toString(ByteString bs) {
            Pack p = new Pack().push(isAnchor);
            MarshalContainer.marshalMapStringString(p, userinfo);
            bs.setBytes(p.toBytes());
        }

        @Override
        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            isAnchor = u.popUint32();
            UnmarshalContainer.unmarshalMapStringString(u, userinfo);
        }
    }

    public static class FansNumReq implements IEntProtocol {
        public static final Uint32 sMinType = new Uint32(3);
        public Uint32 anchorId = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override public Uint32 getMaxType() { return MsgMaxType.MOBENT_MAX; }

        @Override public Uint32 getMinType() { return sMinType; }

        @Override
        public void toString(ByteString bs) {
            Pack p = new Pack().push(anchorId);
            MarshalContainer.marshalMapStringString(p, extendInfo);
            bs.setBytes(p.toBytes());
        }

        @Override
        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            anchorId = u.popUint32();
            UnmarshalContainer.unmarshalMapStringString(u, extendInfo);
        }
    }

    public static class FansNumRsp implements IEntProtocol {
        public static final Uint32 sMinType = new Uint32(4);
        public Uint32 result = new Uint32(0);
        public Uint32 anchorId = new Uint32(0);
        public Uint32 count = new Uint32(0);

        @Override public Uint32 getMaxType() { return MsgMaxType.MOBENT_MAX; }

        @Override public Uint32 getMinType() { return sMinType; }

        @Override public void toString(ByteString bs) { bs.setBytes(new Pack().push(result).push(anchorId).push(count).toBytes()); }

        @Override
        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
            anchorId = u.popUint32();
            count = u.popUint32();
        }
    }
}
