// Stand-in for the host app's popup component base: a DialogFragment of the live room.
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.content.Context;
import android.support.v4.app.DialogFragment;

public class BasePopupComponent extends DialogFragment implements IComponent {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void hide() {
        dismissAllowingStateLoss();
    }
}
