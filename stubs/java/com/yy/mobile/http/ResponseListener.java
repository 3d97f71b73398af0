// Stand-in for the host's HTTP library: receives a response body.
package com.yy.mobile.http;

public interface ResponseListener<T> {
    void onResponse(T response);
}
