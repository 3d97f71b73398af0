/*
 * Shared config entry point, delegating to the caching repo over the remote repo.
 */
package com.teldafen.mobile.oppo.config

object OppoLiveConfigModel : OppoLiveConfigRepo by OppoCacheLiveConfigRepo(OppoRemoteLiveConfigRepo())
