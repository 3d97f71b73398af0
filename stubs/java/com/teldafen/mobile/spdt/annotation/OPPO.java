// Stand-in for the Spdt flavour of the OPPO audience app (the flavour object Spdt.currentFlavor() returns).
package com.teldafen.mobile.spdt.annotation;

public final class OPPO {
}
