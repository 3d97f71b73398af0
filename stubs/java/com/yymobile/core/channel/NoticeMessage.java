// Stand-in for the host app's notice message in the public chat.
package com.yymobile.core.channel;

public class NoticeMessage extends ChannelMessage {
}
