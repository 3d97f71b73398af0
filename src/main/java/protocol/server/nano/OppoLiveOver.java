/*
 * Defines three protobuf-nano messages as static nested classes of one interface: a request with a
 * single actid string, a response with five numbers and a message string, and a notification with
 * an anchor id, popularity and duration. Each constructor calls clear() to set defaults. writeTo
 * emits only fields that differ from those defaults, computeSerializedSize adds up the same fields
 * under the same conditions, and mergeFrom loops over wire tags, filling the field each tag names.
 * Each class also hands out a lazily created shared empty array and reports its min and max
 * constants through getMinType and getMaxType.
 */
package protocol.server.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.ent.protos.EntMessageNano;

import java.io.IOException;

public interface OppoLiveOver {

    /**
     * Single-field message; an empty actid is treated as absent, so only what super.writeTo adds
     * is written for it.
     */
    public static final class QueryLiveoverHintReq extends EntMessageNano{
        public QueryLiveoverHintReq(){
            clear();
        }
        
        /**
         * Restores defaults and sets cachedSize to -1 so that a size computed before the reset is
         * not reused. actid must stay non-null, since writeTo and computeSerializedSize call
         * actid.equals on it.
         */
        public QueryLiveoverHintReq clear(){
            actid = "";
            cachedSize = -1;
            return this;
        }
        // optional string actid =         1;
        public String actid;
        
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty string is skipped, so a receiver cannot tell an empty actid from an unset
            // one; both read back as the clear() default.
            if (!actid.equals("")) {
                output.writeString(1, actid);
            }
            super.writeTo(output);
        }
        
        @Override
        protected int computeSerializedSize() {
            // Must use the same skip rule as writeTo. Example: actid "abc" adds 1 tag byte, 1
            // length byte and 3 UTF-8 bytes, 5 in all.
            int size = super.computeSerializedSize();
            if (!actid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, actid);
            }
            return size;
        }
        
        /**
         * Reads tags until the input ends. Fields are not cleared first, so merging into an object
         * already in use keeps any field the input does not carry, and a field that arrives twice
         * keeps the last value read.
         */
        @Override
        public QueryLiveoverHintReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                // readTag returns 0 when the input is exhausted, which ends the loop.
                case 0: {
                    return this;
                }
                // Skips fields this class does not know so that parsing continues past them;
                // parseUnknownField returns false on an end-group tag, which also ends this
                // message. Listing default before the other labels does not change which tags it
                // catches.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // A tag is the field number shifted left three bits and ORed with the wire type:
                // actid is field 1 with wire type 2 (length-delimited), giving 1<<3|2 = 10.
                case 10: {
                    actid = input.readString();
                    break;
                }
                }
            }
        }
        
        
        /**
         * volatile together with the second null check inside the lock means a single zero-length
         * array is created and published, and later calls return that same instance without taking
         * the lock.
         */
        private static volatile QueryLiveoverHintReq[] _emptyArray;
        public static QueryLiveoverHintReq[] emptyArray() {
        if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new QueryLiveoverHintReq[0];
                }
            }
        }
        return _emptyArray;
        }
        
        public static final int none = 0;
        public static final int max = 0x403;
        public static final int min = 0x79;
        
        @Override
        public Uint32 getMinType() {
            // Among these three messages only min differs (0x79, 0x7a, 0x7b), while max stays 0x403.
            return Uint32.toUInt(min);
        }
        
        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }
        
        /**
         * Uses the base class's text when it is non-null and non-empty, otherwise falls back to
         * the bare class name.
         */
        @Override
        public String toString() {
            String className = super.toString();
            if (className == null || className.isEmpty()) {
                className = "QueryLiveoverHintReq";
            }
            return className;
        }
    }
    
    /**
     * Five numeric fields and one string; each zero or empty value is left off the wire and reads
     * back as its clear() default.
     */
    public static final class QueryLiveoverHintRsp extends EntMessageNano{
        public QueryLiveoverHintRsp(){
            clear();
        }
        
        /**
         * message must stay non-null for the same reason actid must in the request: writeTo and
         * computeSerializedSize call message.equals.
         */
        public QueryLiveoverHintRsp clear(){
            result = 0;
            newAttention = 0;
            popularity = 0;
            diamondNum = 0;
            duration = 0L;
            message = "";
            cachedSize = -1;
            return this;
        }
        // optional uint32 result =        1;
        public int result;
        // optional uint32 new_attention = 2;
        public int newAttention;
        // optional uint32 popularity =    3;
        public int popularity;
        // optional uint32 diamondNum =    4;
        public int diamondNum;
        // optional int64 duration =       5;
        public long duration;
        // optional string message =       6;
        public String message;
        
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The uint32 fields are Java ints, so values of 2^31 and above appear negative here
            // but keep their bit pattern on the wire; computeUInt32Size counts such values as 5
            // bytes plus the tag.
            if (result != 0) {
                output.writeUInt32(1, result);
            }
            if (newAttention != 0) {
                output.writeUInt32(2, newAttention);
            }
            if (popularity != 0) {
                output.writeUInt32(3, popularity);
            }
            if (diamondNum != 0) {
                output.writeUInt32(4, diamondNum);
            }
            // duration is a signed int64, so a negative value such as -1 is encoded as a 10-byte
            // varint after its 1-byte tag.
            if (duration != 0) {
                output.writeInt64(5, duration);
            }
            if (!message.equals("")) {
                output.writeString(6, message);
            }
            super.writeTo(output);
        }
        
        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo field for field; if a condition changes in one method and not the
            // other, the computed size will disagree with the bytes writeTo produces.
            int size = super.computeSerializedSize();
            if (result != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, result);
            }
            if (newAttention != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, newAttention);
            }
            if (popularity != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, popularity);
            }
            if (diamondNum != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, diamondNum);
            }
            if (duration != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, duration);
            }
            if (!message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, message);
            }
            return size;
        }
        
        @Override
        public QueryLiveoverHintRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0: {
                    return this;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Fields 1 to 5 are varints with wire type 0, so their tags are the field number
                // times 8: 8, 16, 24, 32 and 40; message is field 6 with wire type 2, so 6*8+2 =
                // 50.
                case 8: {
                    result = input.readUInt32();
                    break;
                }
                case 16: {
                    newAttention = input.readUInt32();
                    break;
                }
                case 24: {
                    popularity = input.readUInt32();
                    break;
                }
                case 32: {
                    diamondNum = input.readUInt32();
                    break;
                }
                case 40: {
                    duration = input.readInt64();
                    break;
                }
                case 50: {
                    message = input.readString();
                    break;
                }
                }
            }
        }
        
        
        /**
         * Same lazily created shared empty array as in the request class.
         */
        private static volatile QueryLiveoverHintRsp[] _emptyArray;
        public static QueryLiveoverHintRsp[] emptyArray() {
        if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new QueryLiveoverHintRsp[0];
                }
            }
        }
        return _emptyArray;
        }
        
        public static final int none = 0;
        public static final int max = 0x403;
        public static final int min = 0x7a;
        
        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }
        
        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }
        
        @Override
        public String toString() {
            String className = super.toString();
            if (className == null || className.isEmpty()) {
                className = "QueryLiveoverHintRsp";
            }
            return className;
        }
    }
    
    /**
     * Three numeric fields and no string, so no field here needs to be kept non-null for writeTo
     * to work.
     */
    public static final class NotifyLiveoverHint extends EntMessageNano{
        public NotifyLiveoverHint(){
            clear();
        }
        
        public NotifyLiveoverHint clear(){
            anchorId = 0L;
            popularity = 0;
            duration = 0L;
            cachedSize = -1;
            return this;
        }
        // optional uint64 anchorId = 1;
        public long anchorId;
        // optional uint32 popularity = 2;
        public int popularity;
        // optional int64 duration = 3;
        public long duration;
        
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // anchorId is a uint64 held in a Java long; values above Long.MAX_VALUE appear
            // negative here but are written as their unsigned bit pattern.
            if (anchorId != 0) {
                output.writeUInt64(1, anchorId);
            }
            if (popularity != 0) {
                output.writeUInt32(2, popularity);
            }
            if (duration != 0) {
                output.writeInt64(3, duration);
            }
            super.writeTo(output);
        }
        
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (anchorId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, anchorId);
            }
            if (popularity != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, popularity);
            }
            if (duration != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, duration);
            }
            return size;
        }
        
        @Override
        public NotifyLiveoverHint mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0: {
                    return this;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tags 8, 16 and 24 are fields 1, 2 and 3 with varint wire type 0, matching the
                // field numbers used in writeTo.
                case 8: {
                    anchorId = input.readUInt64();
                    break;
                }
                case 16: {
                    popularity = input.readUInt32();
                    break;
                }
                case 24: {
                    duration = input.readInt64();
                    break;
                }
                }
            }
        }
        
        
        private static volatile NotifyLiveoverHint[] _emptyArray;
        public static NotifyLiveoverHint[] emptyArray() {
        if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NotifyLiveoverHint[0];
                }
            }
        }
        return _emptyArray;
        }
        
        public static final int none = 0;
        public static final int max = 0x403;
        public static final int min = 0x7b;
        
        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }
        
        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }
        
        @Override
        public String toString() {
            String className = super.toString();
            if (className == null || className.isEmpty()) {
                className = "NotifyLiveoverHint";
            }
            return className;
        }
    }
}
