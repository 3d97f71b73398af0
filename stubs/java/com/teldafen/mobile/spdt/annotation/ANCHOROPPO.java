// Stand-in for the Spdt flavour of the OPPO anchor app.
package com.teldafen.mobile.spdt.annotation;

public final class ANCHOROPPO {
}
