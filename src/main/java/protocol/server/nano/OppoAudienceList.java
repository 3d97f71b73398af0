/*
 * Defines the audience-list exchange. PAudienceListReq carries uid, topcid and subcid, while
 * PAudienceListRsp and NotifyRoomUserList each carry one repeated AudienceItem field. The two list
 * messages hold no encoding logic of their own for that field: their writeTo,
 * computeSerializedSize and mergeFrom call AudienceItem's static writeList, listSize and readList,
 * so both encode it identically. The three top-level messages return MAX from getMaxType and are
 * told apart by getMinType values 1, 2 and 3. AudienceItem extends MessageNano directly and has no
 * type pair, so it appears only nested inside the list messages.
 */
package protocol.server.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.ent.protos.EntMessageNano;

import java.io.IOException;

public interface OppoAudienceList {

    int MAX = 0xC90;

    /** Asks for the online audience of the anchor's channel. */
    public static final class PAudienceListReq extends EntMessageNano {
        public static final int max = MAX;
        public static final int min = 1;

        // optional uint64 uid = 1; optional uint64 topcid = 2; optional uint64 subcid = 3;
        public long uid;
        public long topcid;
        public long subcid;

        public PAudienceListReq() { clear(); }

        public PAudienceListReq clear() {
            uid = 0L;
            topcid = 0L;
            subcid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero ids are left off the wire, and a reader then keeps the 0 that clear set, so 0
            // and absent mean the same.
            if (uid != 0) output.writeUInt64(1, uid);
            if (topcid != 0) output.writeUInt64(2, topcid);
            if (subcid != 0) output.writeUInt64(3, subcid);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (uid != 0) size += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
            if (topcid != 0) size += CodedOutputByteBufferNano.computeUInt64Size(2, topcid);
            if (subcid != 0) size += CodedOutputByteBufferNano.computeUInt64Size(3, subcid);
            return size;
        }

        @Override
        public PAudienceListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 8, 16 and 24 are fields 1 to 3 as varints (field * 8 + 0); if a field repeats
            // in the input, the later value overwrites the earlier one.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0: return this;
                case 8: uid = input.readUInt64(); break;
                case 16: topcid = input.readUInt64(); break;
                case 24: subcid = input.readUInt64(); break;
                default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override public Uint32 getMaxType() { return Uint32.toUInt(max); }
        @Override public Uint32 getMinType() { return Uint32.toUInt(min); }
    }

    /** The online audience list: the answer to PAudienceListReq. */
    public static final class PAudienceListRsp extends EntMessageNano {
        public static final int max = MAX;
        public static final int min = 2;

        // repeated AudienceItem audienceList = 1;
        public AudienceItem[] audienceList;

        public PAudienceListRsp() { clear(); }

        public PAudienceListRsp clear() {
            // Starts from the one shared zero-length array instead of allocating a new array for
            // every cleared message.
            audienceList = AudienceItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null item becomes one field-1 record; listSize skips the same items, so the
            // computed size matches the written bytes.
            AudienceItem.writeList(output, 1, audienceList);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + AudienceItem.listSize(1, audienceList);
        }

        @Override
        public PAudienceListRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0: return this;
                // Tag 10 is field 1 with wire type 2 (1 * 8 + 2). The same number is passed on so
                // that readList counts only the records carrying that tag.
                case 10: audienceList = AudienceItem.readList(input, 10, audienceList); break;
                default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override public Uint32 getMaxType() { return Uint32.toUInt(max); }
        @Override public Uint32 getMinType() { return Uint32.toUInt(min); }
    }

    /** Broadcast of the room's audience list, pushed when it changes. */
    public static final class NotifyRoomUserList extends EntMessageNano {
        public static final int max = MAX;
        public static final int min = 3;

        // repeated AudienceItem audienceList = 1;
        public AudienceItem[] audienceList;

        public NotifyRoomUserList() { clear(); }

        public NotifyRoomUserList clear() {
            audienceList = AudienceItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            AudienceItem.writeList(output, 1, audienceList);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + AudienceItem.listSize(1, audienceList);
        }

        @Override
        public NotifyRoomUserList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0: return this;
                // Decoding here matches PAudienceListRsp exactly, so the same bytes parse as
                // either message; only getMinType tells the two apart.
                case 10: audienceList = AudienceItem.readList(input, 10, audienceList); break;
                default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override public Uint32 getMaxType() { return Uint32.toUInt(max); }
        @Override public Uint32 getMinType() { return Uint32.toUInt(min); }
    }

    /** One audience member: uid, avatar URL and how much the member has spent in the room. */
    public static final class AudienceItem extends MessageNano {
        // optional uint64 uid = 1; optional string avatar = 2; optional uint64 consumeTotal = 3;
        public long uid;
        public String avatar;
        public long consumeTotal;

        public AudienceItem() { clear(); }

        public AudienceItem clear() {
            uid = 0L;
            avatar = "";
            consumeTotal = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (uid != 0) output.writeUInt64(1, uid);
            // clear and mergeFrom only ever store non-null strings in avatar, and this equals call
            // and the one in computeSerializedSize rely on that.
            if (!avatar.equals("")) output.writeString(2, avatar);
            if (consumeTotal != 0) output.writeUInt64(3, consumeTotal);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (uid != 0) size += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
            if (!avatar.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, avatar);
            if (consumeTotal != 0) size += CodedOutputByteBufferNano.computeUInt64Size(3, consumeTotal);
            return size;
        }

        @Override
        public AudienceItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0: return this;
                case 8: uid = input.readUInt64(); break;
                case 18: avatar = input.readString(); break;
                case 24: consumeTotal = input.readUInt64(); break;
                default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        /**
         * The zero-length array is created lazily and shared by every cleared list message.
         * volatile makes the write done inside the lock visible to threads that read the field
         * without locking.
         */
        private static volatile AudienceItem[] _emptyArray;

        /**
         * Double-checked creation: the first null test skips the lock once the array exists, and
         * the second stops two threads that both saw null from each creating one. A zero-length
         * array has no slots to change, so every holder sees the same empty contents.
         */
        public static AudienceItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new AudienceItem[0];
                }
            }
            return _emptyArray;
        }

        // The repeated-field code the list messages share: one length-delimited entry per item.
        static void writeList(CodedOutputByteBufferNano output, int field, AudienceItem[] list) throws IOException {
            // writeMessage writes the tag, then the item's serialized size, then its bytes, so
            // each item's own computeSerializedSize has to be right for the output to parse.
            if (list != null) for (AudienceItem item : list) if (item != null) output.writeMessage(field, item);
        }

        /**
         * Adds one computeMessageSize per non-null item, each counting the tag, the length prefix
         * and the body; a null or empty list gives 0.
         */
        static int listSize(int field, AudienceItem[] list) {
            int size = 0;
            if (list != null) for (AudienceItem item : list) if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(field, item);
            return size;
        }

        // Called with the first entry's tag just read; reads that run of entries and appends them to list.
        static AudienceItem[] readList(CodedInputByteBufferNano input, int tag, AudienceItem[] list) throws IOException {
            // Counts the back-to-back records with this tag without consuming input. With list
            // holding 1 item and 2 records waiting, out gets 3 slots: the old item is copied, and
            // 2 new AudienceItems are read through readMessage, which reads the length and stops
            // there. The next tag is read only between records, so the tag after the run is left
            // for the caller's loop.
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, tag);
            int i = list == null ? 0 : list.length;
            AudienceItem[] out = new AudienceItem[i + count];
            if (i != 0) System.arraycopy(list, 0, out, 0, i);
            for (; i < out.length; i++) {
                out[i] = new AudienceItem();
                input.readMessage(out[i]);
                if (i < out.length - 1) input.readTag();
            }
            return out;
        }
    }
}
