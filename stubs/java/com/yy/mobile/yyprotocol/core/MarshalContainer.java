// Stand-in for the host's protocol library: writes maps and lists with an int32 count first.
package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.Map;

public class MarshalContainer {
    public static void marshalMapStringString(Pack pack, Map<String, String> map) {
        pack.push(map == null ? 0 : map.size());
        if (map == null) return;
        for (Map.Entry<String, String> e : map.entrySet()) {
            pack.push(e.getKey());
            pack.push(e.getValue());
        }
    }

    public static void marshalColMapStringString(Pack pack, Collection<Map<String, String>> col) {
        pack.push(col == null ? 0 : col.size());
        if (col == null) return;
        for (Map<String, String> m : col) marshalMapStringString(pack, m);
    }
}
