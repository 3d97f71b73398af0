// Stand-in for the host app's private chat list adapter: binds each message into the plug-in's row layout through its row hooks.
package com.yy.mobile.ui.privatechat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore.OneChatMessage;

import java.util.ArrayList;
import java.util.List;

public abstract class PrivateChatAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<OneChatMessage> messages = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    public PrivateChatAdapter(Activity activity) {
        this.activity = activity;
    }

    protected boolean needVestDrawable() {
        return true;
    }

    protected abstract int getItemLayoutResId();

    protected abstract int getLeftNameColor();

    protected abstract int getRightNameColor();

    public void addMessage(OneChatMessage message, String name) {
        messages.add(message);
        names.add(name);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public OneChatMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(activity != null ? activity : parent.getContext())
                .inflate(getItemLayoutResId(), parent, false);
        OneChatMessage message = messages.get(position);
        TextView name = row.findViewById(R.id.tv_name);
        name.setText(names.get(position));
        name.setTextColor(message.formUid == LoginUtil.getUid() ? getRightNameColor() : getLeftNameColor());
        ((TextView) row.findViewById(R.id.tv_content)).setText(message.text);
        View vest = row.findViewById(R.id.iv_vest);
        if (vest != null) {
            vest.setVisibility(needVestDrawable() ? View.VISIBLE : View.GONE);
        }
        return row;
    }
}
