// Stand-in for the host's expected class of the statistics init options (the plug-in's Spdt factory makes the actual).
package com.yy.mobile.hiido;

import android.content.Context;

public interface SpdtHiidoInitOption {
    void registerLifeCycle(Context context);

    void setHostApp();
}
