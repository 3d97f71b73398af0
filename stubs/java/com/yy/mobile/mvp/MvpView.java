// Stand-in for the host MVP view marker.
package com.yy.mobile.mvp;

public interface MvpView {
}
