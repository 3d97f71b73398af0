// Stand-in for the host app's domain manager; no domain mapping is configured, so URLs pass unchanged.
package com.yymobile.core.domain;

public final class DomainManager {
    private DomainManager() {}

    public static String replaceDownhdLogoYyComDomain(String url) { return url; }
}
