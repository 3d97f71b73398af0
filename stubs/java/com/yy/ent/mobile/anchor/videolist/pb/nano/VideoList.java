// Stand-in for the host's video-list nano protocol: the video info query of a channel or anchor, really encoded.
package com.yy.ent.mobile.anchor.videolist.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.ent.protos.EntMessageNano;

import java.io.IOException;

public interface VideoList {

    int MAX = 0xC94;

    public static final class MobVideoInfo extends MessageNano {
        // optional uint64 topcid = 1; optional uint64 subcid = 2; optional uint64 uid = 3; optional string actid = 4;
        public long topcid;
        public long subcid;
        public long uid;
        public String actid;

        public MobVideoInfo() { clear(); }

        public MobVideoInfo clear() {
            topcid = 0L;
            subcid = 0L;
            uid = 0L;
            actid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (topcid != 0) output.writeUInt64(1, topcid);
            if (subcid != 0) output.writeUInt64(2, subcid);
            if (uid != 0) output.writeUInt64(3, uid);
            if (!actid.equals("")) output.writeString(4, actid);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (topcid != 0) size += CodedOutputByteBufferNano.computeUInt64Size(1, topcid);
            if (subcid != 0) size += CodedOutputByteBufferNano.computeUInt64Size(2, subcid);
            if (uid != 0) size += CodedOutputByteBufferNano.computeUInt64Size(3, uid);
            if (!actid.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, actid);
            return size;
        }

        @Override
        public MobVideoInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0: return this;
                case 8: topcid = input.readUInt64(); break;
                case 16: subcid = input.readUInt64(); break;
                case 24: uid = input.readUInt64(); break;
                case 34: actid = input.readString(); break;
                default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    public static final class QueryVideoInfoReq extends EntMessageNano {
        public static final int max = MAX;
        public static final int min = 1;

        // optional uint64 appid = 1; optional uint64 topcid = 2; optional uint64 subcid = 3; optional uint64 uid = 4;
        public long appid;
        public long topcid;
        public long subcid;
        public long uid;

        public QueryVideoInfoReq() { clear(); }

        public QueryVideoInfoReq clear() {
            appid = 0L;
            topcid = 0L;
            subcid = 0L;
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (appid != 0) output.writeUInt64(1, appid);
            if (topcid != 0) output.writeUInt64(2, topcid);
            if (subcid != 0) output.writeUInt64(3, subcid);
            if (uid != 0) output.writeUInt64(4, uid);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (appid != 0) size += CodedOutputByteBufferNano.computeUInt64Size(1, appid);
            if (topcid != 0) size += CodedOutputByteBufferNano.computeUInt64Size(2, topcid);
            if (subcid != 0) size += CodedOutputByteBufferNano.computeUInt64Size(3, subcid);
            if (uid != 0) size += CodedOutputByteBufferNano.computeUInt64Size(4, uid);
            return size;
        }

        @Override
        public QueryVideoInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0: return this;
                case 8: appid = input.readUInt64(); break;
                case 16: topcid = input.readUInt64(); break;
                case 24: subcid = input.readUInt64(); break;
                case 32: uid = input.readUInt64(); break;
                default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override public Uint32 getMaxType() { return Uint32.toUInt(max); }
        @Override public Uint32 getMinType() { return Uint32.toUInt(min); }
    }

    public static final class QueryVideoInfoRsp extends EntMessageNano {
        public static final int max = MAX;
        public static final int min = 2;

        // optional uint32 result = 1; optional string msg = 2; optional MobVideoInfo videoInfo = 3;
        public int result;
        public String msg;
        public MobVideoInfo videoInfo;

        public QueryVideoInfoRsp() { clear(); }

        public QueryVideoInfoRsp clear() {
            result = 0;
            msg = "";
            videoInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (result != 0) output.writeUInt32(1, result);
            if (!msg.equals("")) output.writeString(2, msg);
            if (videoInfo != null) output.writeMessage(3, videoInfo);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (result != 0) size += CodedOutputByteBufferNano.computeUInt32Size(1, result);
            if (!msg.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, msg);
            if (videoInfo != null) size += CodedOutputByteBufferNano.computeMessageSize(3, videoInfo);
            return size;
        }

        @Override
        public QueryVideoInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0: return this;
                case 8: result = input.readUInt32(); break;
                case 18: msg = input.readString(); break;
                case 26:
                    if (videoInfo == null) videoInfo = new MobVideoInfo();
                    input.readMessage(videoInfo);
                    break;
                default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override public Uint32 getMaxType() { return Uint32.toUInt(max); }
        @Override public Uint32 getMinType() { return Uint32.toUInt(min); }
    }
}
