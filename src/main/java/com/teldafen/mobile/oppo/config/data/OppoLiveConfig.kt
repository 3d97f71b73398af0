/*
 * Empty marker type that the chat guide, chat notice and extension configs implement.
 */
package com.teldafen.mobile.oppo.config.data

interface OppoLiveConfig
