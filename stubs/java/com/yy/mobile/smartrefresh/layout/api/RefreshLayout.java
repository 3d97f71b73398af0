// Stand-in for the refresh library's layout interface.
package com.yy.mobile.smartrefresh.layout.api;

public interface RefreshLayout {
}
