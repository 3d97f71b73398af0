// Stand-in for the host app's live-room component type: what the template's component lists hold.
package com.yy.mobile.ui.basicchanneltemplate.component;

public interface IComponent {
}
