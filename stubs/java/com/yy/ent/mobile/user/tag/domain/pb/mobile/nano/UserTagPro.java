// Stand-in for the host's user-tag nano protocol: the entrance broadcast of a user joining the channel, really encoded.
package com.yy.ent.mobile.user.tag.domain.pb.mobile.nano;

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

public interface UserTagPro {

    public static final class EntranceMsg extends EntMessageNano {
        public static final int max = 0xC95;
        public static final int min = 1;

        // optional string nick = 1; map<string, string> info = 2; repeated string tags = 3;
        public String nick;
        public Map<String, String> info;
        public String[] tags;

        public EntranceMsg() { clear(); }

        public EntranceMsg clear() {
            nick = "";
            info = new HashMap<>();
            tags = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (nick != null && !nick.equals("")) output.writeString(1, nick);
            if (info != null) InternalNano.serializeMapField(output, info, 2, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
            if (tags != null) for (String t : tags) if (t != null) output.writeString(3, t);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (nick != null && !nick.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, nick);
            if (info != null) size += InternalNano.computeMapFieldSize(info, 2, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
            if (tags != null) for (String t : tags) if (t != null) size += CodedOutputByteBufferNano.computeStringSize(3, t);
            return size;
        }

        @Override
        public EntranceMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0: return this;
                case 10: nick = input.readString(); break;
                case 18:
                    info = InternalNano.mergeMapEntry(input, info, MapFactories.getMapFactory(),
                            InternalNano.TYPE_STRING, InternalNano.TYPE_STRING, null, 10, 18);
                    break;
                case 26: {
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = tags == null ? 0 : tags.length;
                    String[] out = new String[i + count];
                    if (i != 0) System.arraycopy(tags, 0, out, 0, i);
                    for (; i < out.length; i++) {
                        out[i] = input.readString();
                        if (i < out.length - 1) input.readTag();
                    }
                    tags = out;
                    break;
                }
                default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override public Uint32 getMaxType() { return Uint32.toUInt(max); }
        @Override public Uint32 getMinType() { return Uint32.toUInt(min); }
    }
}
