// Stand-in for Glide's RequestOptions: the drawables a request shows instead of a loaded image.
package com.bumptech.glide.request;

public class RequestOptions {
    public int placeholderId;
    public int errorId;
    public int fallbackId;

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public RequestOptions fallback(int resourceId) {
        fallbackId = resourceId;
        return this;
    }
}
