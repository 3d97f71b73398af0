/*
 * Defines the two protobuf-nano messages of one report exchange, PReportReq and PReportResp, and
 * each encodes, sizes and decodes its own fields by hand. Both return MAX from getMaxType and are
 * told apart by getMinType: 1 for the request and 2 for the answer. Encoding skips any field still
 * at its default (zero, empty string, null, or an empty array or map), so a freshly cleared
 * message writes only what the base class adds. writeTo and computeSerializedSize test the same
 * conditions in the same field order, so a change to one must go into the other, or a length
 * written ahead of the message stops matching its bytes.
 */
package com.yy.ent.mobile.oppo.report.dto.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.ent.protos.EntMessageNano;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public interface OppoReport {

    int MAX = 0xC93;

    /** A report against user reportedUid, with the channel (video) it was made in. */
    public static final class PReportReq extends EntMessageNano {
        public static final int max = MAX;
        public static final int min = 1;

        // optional uint64 reportedUid = 1; optional uint32 type = 2; optional uint32 reportType = 3;
        // repeated string speaks = 4; optional string reason = 5; optional uint64 videoId = 6;
        // optional string videoTitle = 7; optional string voiceUrl = 8; map<string, string> extendInfo = 9;
        public long reportedUid;
        public int type;
        public int reportType;
        public String[] speaks;
        public String reason;
        public long videoId;
        public String videoTitle;
        public String voiceUrl;
        public Map<String, String> extendInfo;

        public PReportReq() { clear(); }

        /**
         * Sets every field back to its default and returns this so calls can chain. extendInfo
         * gets a new empty map rather than having the old one emptied, so a map taken out earlier
         * keeps its entries. A cachedSize of -1 marks any cached size as stale.
         */
        public PReportReq clear() {
            reportedUid = 0L;
            type = 0;
            reportType = 0;
            speaks = WireFormatNano.EMPTY_STRING_ARRAY;
            reason = "";
            videoId = 0L;
            videoTitle = "";
            voiceUrl = "";
            extendInfo = new HashMap<>();
            cachedSize = -1;
            return this;
        }

        /**
         * True only for a string that is neither null nor empty; the three optional string fields
         * use it in both writeTo and computeSerializedSize.
         */
        private static boolean has(String s) { return s != null && !s.equals(""); }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (reportedUid != 0) output.writeUInt64(1, reportedUid);
            if (type != 0) output.writeUInt32(2, type);
            if (reportType != 0) output.writeUInt32(3, reportType);
            // Each non-null entry of speaks becomes its own field-4 record in array order;
            // computeSerializedSize drops null entries in the same way, so the sizes agree.
            if (speaks != null) for (String s : speaks) if (s != null) output.writeString(4, s);
            // reason, videoTitle and voiceUrl are set from other code and may be null; null is left off like "".
            if (has(reason)) output.writeString(5, reason);
            if (videoId != 0) output.writeUInt64(6, videoId);
            if (has(videoTitle)) output.writeString(7, videoTitle);
            if (has(voiceUrl)) output.writeString(8, voiceUrl);
            // Each map entry is written as one field-9 record holding a string key and a string
            // value; a null or empty map writes nothing.
            if (extendInfo != null) {
                InternalNano.serializeMapField(output, extendInfo, 9, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
            }
            // The base class writes after this message's own fields, and computeSerializedSize
            // starts from the base class's size, so both totals cover the same bytes.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (reportedUid != 0) size += CodedOutputByteBufferNano.computeUInt64Size(1, reportedUid);
            if (type != 0) size += CodedOutputByteBufferNano.computeUInt32Size(2, type);
            if (reportType != 0) size += CodedOutputByteBufferNano.computeUInt32Size(3, reportType);
            if (speaks != null) for (String s : speaks) if (s != null) size += CodedOutputByteBufferNano.computeStringSize(4, s);
            if (has(reason)) size += CodedOutputByteBufferNano.computeStringSize(5, reason);
            if (videoId != 0) size += CodedOutputByteBufferNano.computeUInt64Size(6, videoId);
            if (has(videoTitle)) size += CodedOutputByteBufferNano.computeStringSize(7, videoTitle);
            if (has(voiceUrl)) size += CodedOutputByteBufferNano.computeStringSize(8, voiceUrl);
            if (extendInfo != null) {
                size += InternalNano.computeMapFieldSize(extendInfo, 9, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
            }
            return size;
        }

        @Override
        public PReportReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads tags until readTag returns 0 at the end of the input and switches on tag =
            // field number * 8 + wire type, so 8 is field 1 as a varint and 34 is field 4
            // length-delimited. On a message that already holds data this merges: scalars and
            // strings are overwritten, speaks is appended to, and map entries are added or
            // replaced.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0: return this;
                case 8: reportedUid = input.readUInt64(); break;
                case 16: type = input.readUInt32(); break;
                case 24: reportType = input.readUInt32(); break;
                // getRepeatedFieldArrayLength counts the field-4 records that follow back to back
                // without consuming them. With 2 speaks already held and 3 records waiting, out
                // has 5 slots, the 2 old strings are copied and 3 are read. The next tag is read
                // between records but not after the last one, which leaves it for the loop's
                // readTag.
                case 34: {
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = speaks == null ? 0 : speaks.length;
                    String[] out = new String[i + count];
                    if (i != 0) System.arraycopy(speaks, 0, out, 0, i);
                    for (; i < out.length; i++) {
                        out[i] = input.readString();
                        if (i < out.length - 1) input.readTag();
                    }
                    speaks = out;
                    break;
                }
                case 42: reason = input.readString(); break;
                case 48: videoId = input.readUInt64(); break;
                case 58: videoTitle = input.readString(); break;
                case 66: voiceUrl = input.readString(); break;
                // Each map entry is a small nested message whose key has tag 10 (field 1) and
                // whose value has tag 18 (field 2), both length-delimited. Entries go into the
                // current map, and a later duplicate key replaces the earlier value.
                case 74:
                    extendInfo = InternalNano.mergeMapEntry(input, extendInfo, MapFactories.getMapFactory(),
                            InternalNano.TYPE_STRING, InternalNano.TYPE_STRING, null, 10, 18);
                    break;
                // Unknown fields are skipped and not kept; parseUnknownField returns false on an
                // end-group tag, and that also ends this message.
                default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override public Uint32 getMaxType() { return Uint32.toUInt(max); }
        @Override public Uint32 getMinType() { return Uint32.toUInt(min); }
    }

    /** The answer to PReportReq: result 0 is success. */
    public static final class PReportResp extends EntMessageNano {
        public static final int max = MAX;
        public static final int min = 2;

        // optional uint32 result = 1;
        public int result;

        public PReportResp() { clear(); }

        public PReportResp clear() {
            result = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A result of 0 is never written, so a reader that finds no field 1 keeps the 0 that
            // clear set.
            if (result != 0) output.writeUInt32(1, result);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (result != 0) size += CodedOutputByteBufferNano.computeUInt32Size(1, result);
            return size;
        }

        @Override
        public PReportResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0: return this;
                case 8: result = input.readUInt32(); break;
                default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override public Uint32 getMaxType() { return Uint32.toUInt(max); }
        @Override public Uint32 getMinType() { return Uint32.toUInt(min); }
    }
}
