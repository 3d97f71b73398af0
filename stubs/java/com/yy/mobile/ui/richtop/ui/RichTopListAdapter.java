// Stand-in for the host app's rich-top list adapter: builds each row with createTopInfoView (the plugin's createTopRichInfoView plus the rank, face, nick, contribution and gift views) and binds it through getRankIconRes, defaultFaceRes, setContributionCountRes, setOppoUserSex and setOppoLevel.
package com.yy.mobile.ui.richtop.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.ui.richtop.core.RichTopGiftInfo;
import com.yy.mobile.ui.richtop.core.RichTopInfo;

import java.util.List;

public abstract class RichTopListAdapter extends BaseAdapter {
    protected final Context mContext;
    protected final List<RichTopInfo> mTopInfoList;
    protected final List<RichTopGiftInfo> mGiftInfoList;

    public RichTopListAdapter(Context context, List<RichTopInfo> topInfoList, List<RichTopGiftInfo> giftInfoList, boolean showReachTag) {
        mContext = context;
        mTopInfoList = topInfoList;
        mGiftInfoList = giftInfoList;
    }

    public abstract View createTopRichInfoView(Context context, ViewGroup parent);

    public abstract int getRankIconRes(int rank);

    public abstract int setContributionCountRes();

    public abstract void setOppoUserSex(ImageView tv, int sex);

    public abstract void setOppoLevel(TextView tv, int level);

    public abstract int defaultFaceRes();

    public View createTopInfoView(TopInfoHolder holder, ViewGroup parent) {
        View view = createTopRichInfoView(mContext, parent);
        holder.rankImg = new ImageView(mContext);
        holder.tvRank = new TextView(mContext);
        holder.faceImg = new ImageView(mContext);
        holder.tvNick = new TextView(mContext);
        holder.tvContribution = new TextView(mContext);
        holder.tvGift = new TextView(mContext);
        if (view instanceof ViewGroup) {
            for (View v : new View[]{holder.rankImg, holder.tvRank, holder.faceImg, holder.tvNick, holder.tvContribution, holder.tvGift}) {
                ((ViewGroup) view).addView(v);
            }
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopInfoHolder holder;
        if (convertView == null) {
            holder = new TopInfoHolder();
            convertView = createTopInfoView(holder, parent);
            convertView.setTag(holder);
        } else {
            holder = (TopInfoHolder) convertView.getTag();
        }
        RichTopInfo info = getItem(position);
        int rankIcon = getRankIconRes(position + 1);
        holder.rankImg.setImageResource(rankIcon);
        holder.rankImg.setVisibility(rankIcon != 0 ? View.VISIBLE : View.GONE);
        holder.tvRank.setText(rankIcon != 0 ? "" : String.valueOf(position + 1));
        holder.faceImg.setImageResource(defaultFaceRes());
        holder.tvNick.setText(info.nick);
        holder.tvContribution.setText(mContext.getString(setContributionCountRes(), String.valueOf(info.contribution)));
        StringBuilder gifts = new StringBuilder();
        for (RichTopGiftInfo gift : mGiftInfoList) {
            if (gift.uid == info.uid) {
                gifts.append(gift.giftName).append(" x").append(gift.count).append(' ');
            }
        }
        holder.tvGift.setText(gifts.toString().trim());
        if (holder.sexImg != null) {
            setOppoUserSex(holder.sexImg, info.sex);
        }
        if (holder.tvLevel != null) {
            setOppoLevel(holder.tvLevel, info.level);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return mTopInfoList.size();
    }

    @Override
    public RichTopInfo getItem(int position) {
        return mTopInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class TopInfoHolder {
        public ImageView rankImg;
        public ImageView faceImg;
        public ImageView sexImg;
        public TextView tvRank;
        public TextView tvNick;
        public TextView tvContribution;
        public TextView tvGift;
        public TextView tvLevel;
    }
}
