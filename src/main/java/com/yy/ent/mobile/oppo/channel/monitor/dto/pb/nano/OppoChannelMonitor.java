/*
 * Defines the channel monitor request and reply as protobuf nano messages. Both use max type
 * 0xC92, with min type 1 for the request and 2 for the reply. The constructors call clear, which
 * sets every field to its default. writeTo and computeSerializedSize skip default-valued fields
 * under the same conditions. mergeFrom reads tags until the end of input, so a field absent on the
 * wire keeps its cleared default, and unknown fields are skipped.
 */
package com.yy.ent.mobile.oppo.channel.monitor.dto.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.ent.protos.EntMessageNano;

import java.io.IOException;

public interface OppoChannelMonitor {

    /**
     * Both messages share this max type; the min type tells the request from the reply.
     */
    int MAX = 0xC92;

    /** Channel heartbeat: a join, leave or ping (actionType) of user uid in channel sid/ssid. */
    public static final class ChannelMonitorReq extends EntMessageNano {
        public static final int max = MAX;
        public static final int min = 1;

        // optional uint64 uid = 1; optional uint64 sid = 2; optional uint64 ssid = 3;
        // optional uint32 actionType = 4; optional string hdid = 5; optional string actId = 6;
        public long uid;
        public long sid;
        public long ssid;
        public int actionType;
        public String hdid;
        public String actId;

        public ChannelMonitorReq() { clear(); }

        public ChannelMonitorReq clear() {
            uid = 0L;
            sid = 0L;
            ssid = 0L;
            actionType = 0;
            hdid = "";
            actId = "";
            // A cachedSize of -1 marks the size as not computed, so the next size query recomputes
            // it after the fields are reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero values are not written, and the reader leaves a missing field at 0, so sending
            // 0 and sending nothing decode the same.
            if (uid != 0) output.writeUInt64(1, uid);
            if (sid != 0) output.writeUInt64(2, sid);
            if (ssid != 0) output.writeUInt64(3, ssid);
            if (actionType != 0) output.writeUInt32(4, actionType);
            // hdid and actId come from other code and may be null; null is left off like "".
            if (hdid != null && !hdid.equals("")) output.writeString(5, hdid);
            if (actId != null && !actId.equals("")) output.writeString(6, actId);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This must count exactly the fields that writeTo writes, under the same conditions,
            // or the cached size will not match the bytes written.
            int size = super.computeSerializedSize();
            if (uid != 0) size += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
            if (sid != 0) size += CodedOutputByteBufferNano.computeUInt64Size(2, sid);
            if (ssid != 0) size += CodedOutputByteBufferNano.computeUInt64Size(3, ssid);
            if (actionType != 0) size += CodedOutputByteBufferNano.computeUInt32Size(4, actionType);
            if (hdid != null && !hdid.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, hdid);
            if (actId != null && !actId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(6, actId);
            return size;
        }

        @Override
        public ChannelMonitorReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number shifted left by 3, plus the wire type. uid gives
                // 1<<3|0 = 8, and hdid, a length-delimited string, gives 5<<3|2 = 42.
                int tag = input.readTag();
                switch (tag) {
                // A tag of 0 means the input has ended.
                case 0: return this;
                case 8: uid = input.readUInt64(); break;
                case 16: sid = input.readUInt64(); break;
                case 24: ssid = input.readUInt64(); break;
                case 32: actionType = input.readUInt32(); break;
                case 42: hdid = input.readString(); break;
                case 50: actId = input.readString(); break;
                // Unknown tags are skipped. parseUnknownField returns false on an end-group tag,
                // which also ends this message.
                default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        /**
         * The int constants are wrapped in the Uint32 type that the interface returns.
         */
        @Override public Uint32 getMaxType() { return Uint32.toUInt(max); }
        @Override public Uint32 getMinType() { return Uint32.toUInt(min); }
    }

    /** The answer to ChannelMonitorReq: result 0 is success, msg tells why not. */
    public static final class ChannelMonitorResp extends EntMessageNano {
        public static final int max = MAX;
        public static final int min = 2;

        // optional uint32 result = 1; optional string msg = 2;
        public int result;
        public String msg;

        public ChannelMonitorResp() { clear(); }

        public ChannelMonitorResp clear() {
            result = 0;
            msg = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // result travels as an unsigned 32-bit varint. A zero result, which is success, is not
            // written at all.
            if (result != 0) output.writeUInt32(1, result);
            if (!msg.equals("")) output.writeString(2, msg);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (result != 0) size += CodedOutputByteBufferNano.computeUInt32Size(1, result);
            if (!msg.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, msg);
            return size;
        }

        @Override
        public ChannelMonitorResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0: return this;
                case 8: result = input.readUInt32(); break;
                // Tag 18 is field 2 with wire type 2 (2<<3|2), a length-delimited string.
                case 18: msg = input.readString(); break;
                default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override public Uint32 getMaxType() { return Uint32.toUInt(max); }
        @Override public Uint32 getMinType() { return Uint32.toUInt(min); }
    }
}
