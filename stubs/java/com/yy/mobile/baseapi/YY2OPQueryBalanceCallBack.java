// Stand-in for the embedding app's balance answer callback.
package com.yy.mobile.baseapi;

public interface YY2OPQueryBalanceCallBack {
    void onResult(int resultCode, long balance);
}
