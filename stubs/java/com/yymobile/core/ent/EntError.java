// Stand-in for the host app's ent-server error.
package com.yymobile.core.ent;

public class EntError extends RuntimeException {
    public EntError(String message) { super(message); }
}
