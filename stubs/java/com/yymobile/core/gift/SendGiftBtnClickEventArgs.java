// Stand-in for the host app's event: the send-gift button was clicked.
package com.yymobile.core.gift;

public class SendGiftBtnClickEventArgs {
}
