package com.teldafen.mobile.entrypoint.compiler;

import com.yy.mobile.entrypoint.annotation.LibEntryPointIndexer;

/**
 * DON'T EDIT THIS FILE IT'S GENERATED. <br/>
 * com.yy.mobile.entrycompiler.EntryPointIndexerProcessor. <br/>
 */
@LibEntryPointIndexer(
        className = "com.teldafen.mobile.oppo.PluginEntryPoint",
        priority = 5)
public final class com$teldafen$mobile$oppo$PluginEntryPoint$$Indexer {
}
