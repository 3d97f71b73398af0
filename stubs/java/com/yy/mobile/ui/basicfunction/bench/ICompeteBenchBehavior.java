// Stand-in for the host app's bench popup behaviour.
package com.yy.mobile.ui.basicfunction.bench;

public interface ICompeteBenchBehavior {
    void hideBenchPopupComponent();
}
