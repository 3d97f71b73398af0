/*
 * An empty class with no fields or methods.
 */
package com.teldafen.mobile.oppo.component.revenue.livetemplate

class OppoLiveComponentConfig {
}
