// Stand-in for the host's protocol library: writes values little-endian, strings as int32 length + UTF-8.
package com.yy.mobile.yyprotocol.core;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class Pack {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public Pack push(int v) {
        out.write(v);
        out.write(v >>> 8);
        out.write(v >>> 16);
        out.write(v >>> 24);
        return this;
    }

    public Pack push(Uint32 v) { return push(v == null ? 0 : v.intValue()); }

    public Pack push(String s) {
        byte[] b = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
        push(b.length);
        out.write(b, 0, b.length);
        return this;
    }

    public byte[] toBytes() { return out.toByteArray(); }
}
