// Stand-in for the host's HTTP library: the query parameters of a request.
package com.yy.mobile.http;

import java.util.Map;

public interface RequestParam {
    void put(String key, String value);

    Map<String, String> getUrlParams();
}
