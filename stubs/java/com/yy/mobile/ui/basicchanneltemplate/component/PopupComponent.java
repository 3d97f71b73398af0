// Stand-in for the host app's popup component: a BasePopupComponent shown over the live room.
package com.yy.mobile.ui.basicchanneltemplate.component;

public class PopupComponent extends BasePopupComponent {
}
