// Stand-in for the host app's ent protocol: a message typed by max/min type that encodes into and decodes from a ByteString.
package com.yymobile.core.ent.protos;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Uint32;

public interface IEntProtocol {
    Uint32 getMaxType();

    Uint32 getMinType();

    void toString(ByteString bs);

    void unString(ByteString bs);
}
