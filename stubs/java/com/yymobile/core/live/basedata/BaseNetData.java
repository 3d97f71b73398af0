// Stand-in for the host app's HTTP answer envelope, read by Gson.
package com.yymobile.core.live.basedata;

public class BaseNetData<T> {
    public T data;
}
