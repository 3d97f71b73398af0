// Stand-in for the host app's channel-rule notice shown in public chat on entering.
package com.yy.mobile.ui.publicchat;

import com.yymobile.core.channel.NoticeMessage;

public class EnterRuleNoticeMessage extends NoticeMessage {
}
