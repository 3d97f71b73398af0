// Stand-in for the host app's mobile-live core: registers its protocols when it is built.
package com.yymobile.core.mobilelive;

import com.yymobile.core.AbstractBaseCore;

public class MobileLiveCoreImpl extends AbstractBaseCore implements IMobileLiveCore {
    public MobileLiveCoreImpl() { registerProtocols(); }

    public void registerProtocols() {}
}
