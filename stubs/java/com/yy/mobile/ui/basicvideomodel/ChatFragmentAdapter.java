// Stand-in for the host app's public-chat list adapter: one text row per parsed message, styled by setMessageBg.
package com.yy.mobile.ui.basicvideomodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yymobile.core.channel.ChannelMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatFragmentAdapter extends BaseAdapter {
    protected final Context mContext;
    private final List<ChannelMessage> mMessages = new ArrayList<>();

    public ChatFragmentAdapter(Context context) {
        mContext = context;
    }

    public void addMessages(List<ChannelMessage> messages) {
        mMessages.addAll(messages);
        notifyDataSetChanged();
    }

    public void setMessageBg(ChannelMessage msg, TextView tv) {
    }

    @Override
    public int getCount() {
        return mMessages.size();
    }

    @Override
    public ChannelMessage getItem(int position) {
        return mMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout row = (RelativeLayout) convertView;
        if (row == null) {
            row = new RelativeLayout(mContext);
            TextView tv = new TextView(mContext);
            row.addView(tv, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView tv = (TextView) row.getChildAt(0);
        ChannelMessage msg = getItem(position);
        tv.setText(msg.spannable != null ? msg.spannable : msg.text);
        setMessageBg(msg, tv);
        return row;
    }
}
