// Stand-in for the host app's public-chat message that someone followed the anchor.
package com.yy.mobile.ui.subscribebroadcast;

import com.yymobile.core.channel.ChannelMessage;

public class SubscribeMessage extends ChannelMessage {
}
