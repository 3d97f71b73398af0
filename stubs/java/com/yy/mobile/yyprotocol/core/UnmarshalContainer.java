// Stand-in for the host's protocol library: reads the count-prefixed maps and lists MarshalContainer wrote.
package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class UnmarshalContainer {
    public static void unmarshalMapStringString(Unpack unpack, Map<String, String> out) {
        for (int n = unpack.popInt(); n > 0; n--) {
            String key = unpack.popString();
            out.put(key, unpack.popString());
        }
    }

    public static void unmarshalColMapStringString(Unpack unpack, Collection<Map<String, String>> out) {
        for (int n = unpack.popInt(); n > 0; n--) {
            Map<String, String> m = new HashMap<>();
            unmarshalMapStringString(unpack, m);
            out.add(m);
        }
    }
}
