// Stand-in for the host app's chat message announcing an AR gift level-up.
package com.yy.mobile.ui.gift.message;

import com.yymobile.core.channel.ChannelMessage;

public class ArGiftUpgradeMessage extends ChannelMessage {
}
