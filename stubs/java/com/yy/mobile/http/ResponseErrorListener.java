// Stand-in for the host's HTTP library: receives the error of a failed request.
package com.yy.mobile.http;

public interface ResponseErrorListener {
    void onErrorResponse(Exception error);
}
