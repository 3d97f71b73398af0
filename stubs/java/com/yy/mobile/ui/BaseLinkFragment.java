// Stand-in for the host app's base fragment of the live room's linked pages: a plain support Fragment.
package com.yy.mobile.ui;

import android.support.v4.app.Fragment;

public class BaseLinkFragment extends Fragment {
}
