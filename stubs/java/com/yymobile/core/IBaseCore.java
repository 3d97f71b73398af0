// Stand-in for the host app's marker interface of every core.
package com.yymobile.core;

public interface IBaseCore {
}
