// Stand-in for the host's HTTP client: hands each request to the responder the run set for its URL; no network.
package com.yy.mobile.http;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();
    private final Map<String, Function<RequestParam, String>> responders = new ConcurrentHashMap<>();

    public static RequestManager instance() { return INSTANCE; }

    // Test hook: answers requests whose URL starts with urlPrefixOrUrl (longest prefix wins); null removes.
    public void setResponder(String urlPrefixOrUrl, Function<RequestParam, String> responder) {
        if (responder == null) responders.remove(urlPrefixOrUrl);
        else responders.put(urlPrefixOrUrl, responder);
    }

    public void submitStringQueryRequest(String url, RequestParam param, ResponseListener<String> listener,
                                         ResponseErrorListener errorListener) {
        submitStringQueryRequest(url, param, listener, errorListener, false);
    }

    /**
     * useCache is ignored, and a listener is called on the calling thread before this returns,
     * unlike a real network request, which answers later.
     */
    public void submitStringQueryRequest(String url, RequestParam param, ResponseListener<String> listener,
                                         ResponseErrorListener errorListener, boolean useCache) {
        String key = null;
        for (String prefix : responders.keySet()) {
            if (url != null && url.startsWith(prefix) && (key == null || prefix.length() > key.length())) key = prefix;
        }
        String body;
        try {
            body = key == null ? null : responders.get(key).apply(param == null ? new DefaultRequestParam() : param);
        } catch (Exception e) {
            if (errorListener != null) errorListener.onErrorResponse(e);
            return;
        }
        if (body == null) {
            if (errorListener != null) errorListener.onErrorResponse(new java.io.IOException("No response for " + url));
        } else if (listener != null) {
            listener.onResponse(body);
        }
    }
}
