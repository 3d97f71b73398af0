// Stand-in for Glide's RequestManager: starts a request for a model.
package com.bumptech.glide;

public class RequestManager {
    public RequestBuilder load(String model) {
        return new RequestBuilder(model);
    }
}
