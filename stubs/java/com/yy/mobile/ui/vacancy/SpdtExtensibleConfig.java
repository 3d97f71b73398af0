// Stand-in for the host app's flavour point for the extensible (vacancy) entry configs (Spdt.of finds the plugin's factory by this class name).
package com.yy.mobile.ui.vacancy;

import com.yy.mobile.ui.vacancy.model.ExtensibleConfig;

import java.util.List;

import io.reactivex.Single;

public interface SpdtExtensibleConfig {
    Single<List<ExtensibleConfig>> requestConfig();
}
