// Stand-in for the host app's broadcast-registering core interface (the plug-in implements it).
package com.yymobile.core.broadcastgroup;

import com.yymobile.core.IBaseCore;

public interface IRegisteBroadCastCore extends IBaseCore {
}
