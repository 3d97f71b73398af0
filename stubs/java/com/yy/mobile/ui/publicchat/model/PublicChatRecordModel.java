// Stand-in for the host app's public-chat model of a replay.
package com.yy.mobile.ui.publicchat.model;

public class PublicChatRecordModel extends PublicChatBaseModel {
}
