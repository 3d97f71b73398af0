/*
 * Defines four protobuf nano messages under max type 0xC91: a request for one anchor's popularity
 * (min 1), its reply (min 2), a pushed popularity change (min 3) and a pushed log text (min 4).
 * Every class follows the same pattern. clear resets the fields to their defaults, writeTo and
 * computeSerializedSize leave out default-valued fields under the same conditions, and mergeFrom
 * reads tags until the end of input and skips unknown ones. The reply and the change broadcast
 * have the same layout, a uint32 popularity as field 1, and differ only in min type.
 */
package com.yy.ent.mobile.oppo.popularity.server.msg.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.ent.protos.EntMessageNano;

import java.io.IOException;

public interface OppoPopularity {

    /**
     * All four messages share this max type; the min type, from 1 to 4, picks the class.
     */
    int MAX = 0xC91;

    /** Asks for the popularity of the anchor aid. */
    public static final class PopularityReq extends EntMessageNano {
        public static final int max = MAX;
        public static final int min = 1;

        // optional uint64 aid = 1;
        public long aid;

        public PopularityReq() { clear(); }

        public PopularityReq clear() {
            aid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An aid of 0 is not written, so a request for anchor 0 goes out with an empty body.
            if (aid != 0) output.writeUInt64(1, aid);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // This counts the same field under the same condition as writeTo, so the cached size
            // matches the bytes.
            if (aid != 0) size += CodedOutputByteBufferNano.computeUInt64Size(1, aid);
            return size;
        }

        @Override
        public PopularityReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0: return this;
                // Tag 8 is field 1 as a varint (1<<3|0). readUInt64 keeps all 64 bits in a signed
                // long, so ids above Long.MAX_VALUE read back as negative.
                case 8: aid = input.readUInt64(); break;
                default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override public Uint32 getMaxType() { return Uint32.toUInt(max); }
        @Override public Uint32 getMinType() { return Uint32.toUInt(min); }
    }

    /** The answer to PopularityReq. */
    public static final class PopularityResp extends EntMessageNano {
        public static final int max = MAX;
        public static final int min = 2;

        // optional uint32 popularity = 1;
        public int popularity;

        public PopularityResp() { clear(); }

        public PopularityResp clear() {
            popularity = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // popularity is a uint32 on the wire but a Java int. A negative int is written as its
            // unsigned 32-bit value, and values above Integer.MAX_VALUE read back as negative.
            if (popularity != 0) output.writeUInt32(1, popularity);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (popularity != 0) size += CodedOutputByteBufferNano.computeUInt32Size(1, popularity);
            return size;
        }

        @Override
        public PopularityResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0: return this;
                // If tag 8 appears twice in one input, the later value overwrites the earlier one.
                case 8: popularity = input.readUInt32(); break;
                default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override public Uint32 getMaxType() { return Uint32.toUInt(max); }
        @Override public Uint32 getMinType() { return Uint32.toUInt(min); }
    }

    /** Pushed whenever the channel's popularity changes. */
    public static final class PopularityBroadcast extends EntMessageNano {
        public static final int max = MAX;
        /**
         * The only difference from PopularityResp is this min type, which tells a pushed change
         * from a reply.
         */
        public static final int min = 3;

        // optional uint32 popularity = 1;
        public int popularity;

        public PopularityBroadcast() { clear(); }

        public PopularityBroadcast clear() {
            popularity = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (popularity != 0) output.writeUInt32(1, popularity);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (popularity != 0) size += CodedOutputByteBufferNano.computeUInt32Size(1, popularity);
            return size;
        }

        @Override
        public PopularityBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0: return this;
                // Reading into an object that already holds a value replaces it only when the
                // field is present; without tag 8 the old popularity stays.
                case 8: popularity = input.readUInt32(); break;
                default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override public Uint32 getMaxType() { return Uint32.toUInt(max); }
        @Override public Uint32 getMinType() { return Uint32.toUInt(min); }
    }

    /** Pushed by the server to ask the client to upload its logs; log is the text sent with the upload. */
    public static final class LogBroadcast extends EntMessageNano {
        public static final int max = MAX;
        public static final int min = 4;

        // optional string log = 1;
        public String log;

        public LogBroadcast() { clear(); }

        public LogBroadcast clear() {
            log = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty log is left off the wire and decodes as "".
            if (!log.equals("")) output.writeString(1, log);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!log.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, log);
            return size;
        }

        @Override
        public LogBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0: return this;
                // Tag 10 is field 1 with wire type 2 (1<<3|2), read as a UTF-8 string.
                case 10: log = input.readString(); break;
                // A value of another wire type under field 1, such as a varint with tag 8, is
                // skipped as unknown and does not fail the parse.
                default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override public Uint32 getMaxType() { return Uint32.toUInt(max); }
        @Override public Uint32 getMinType() { return Uint32.toUInt(min); }
    }
}
