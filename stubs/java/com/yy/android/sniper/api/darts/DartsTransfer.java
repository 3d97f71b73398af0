// Stand-in for the Darts base of a core that wants a hook once it is created.
package com.yy.android.sniper.api.darts;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DartsTransfer {
    public final AtomicBoolean state = new AtomicBoolean(false);

    public void onDartsCreated() {
    }
}
