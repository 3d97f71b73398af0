// Stand-in for the host app's chat-tips repository: only the tip message type it serves.
package com.yy.mobile.ui.publicchat.uiv2

class ChatTipsConfigRepository {
    data class HttpTipMessage(val id: Int, val sex: Int, val title: String)
}
