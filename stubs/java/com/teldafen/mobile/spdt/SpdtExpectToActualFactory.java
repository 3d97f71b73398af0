// Stand-in for the Spdt factory interface: makes the actual of one expected class for the current flavour.
package com.teldafen.mobile.spdt;

public interface SpdtExpectToActualFactory<T> {
    T create();
}
