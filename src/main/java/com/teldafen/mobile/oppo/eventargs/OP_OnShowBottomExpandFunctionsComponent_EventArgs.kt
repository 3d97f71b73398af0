/*
 * Declares an empty event-argument class that has no fields or behavior.
 */
package com.teldafen.mobile.oppo.eventargs

class OP_OnShowBottomExpandFunctionsComponent_EventArgs
