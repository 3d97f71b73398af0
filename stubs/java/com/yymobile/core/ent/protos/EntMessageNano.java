// Stand-in for the host app's protobuf-nano ent protocol: encodes with toByteArray and decodes with mergeFrom.
package com.yymobile.core.ent.protos;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.yy.mobile.yyprotocol.core.ByteString;

public abstract class EntMessageNano extends MessageNano implements IEntProtocol {
    @Override
    public void toString(ByteString bs) { bs.setBytes(MessageNano.toByteArray(this)); }

    @Override
    public void unString(ByteString bs) {
        try {
            MessageNano.mergeFrom(this, bs.getBytes());
        } catch (InvalidProtocolBufferNanoException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
