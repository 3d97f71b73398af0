// Stand-in for the host app's AR-gift amount list adapter: a description row (amount -1) for the gift's level and then the amount rows the run sets; the plugin's getView draws the rows.
package com.yy.mobile.ui.gift;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class ArGiftListAdapter extends BaseAdapter {
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    private final SparseArray<ArGiftInfo> mInfos = new SparseArray<>();
    private final List<ArAmountInfo> mRows = new ArrayList<>();
    private List<ArAmountInfo> mAmounts = new ArrayList<>();
    private int mCurrentAmount = 1;

    public ArGiftListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setAmountList(List<ArAmountInfo> amounts) {
        mAmounts = new ArrayList<>(amounts);
        rebuild(mRows.isEmpty() ? null : mRows.get(0));
    }

    public void setArGiftInfo(int type, int level, int curLevelGiftSetNum) {
        mInfos.put(type, new ArGiftInfo(level, curLevelGiftSetNum));
        rebuild(new ArAmountInfo(-1, "Lv." + level + " (" + curLevelGiftSetNum + ")", false));
    }

    private void rebuild(ArAmountInfo description) {
        mRows.clear();
        if (description != null) {
            mRows.add(description);
        }
        mRows.addAll(mAmounts);
        notifyDataSetChanged();
    }

    public ArGiftInfo getArGiftInfo(int type) {
        return mInfos.get(type);
    }

    public boolean getLockState(int position) {
        return mRows.get(position).isLock;
    }

    public int getAmount(int position) {
        return mRows.get(position).amount;
    }

    public void setCurrentAmount(int amount) {
        mCurrentAmount = amount;
    }

    public int getCurrentAmount() {
        return mCurrentAmount;
    }

    @Override
    public int getCount() {
        return mRows.size();
    }

    @Override
    public Object getItem(int position) {
        return mRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ArGiftInfo {
        public final int lockLevel;
        public final int levelGiftSetNum;

        public ArGiftInfo(int lockLevel, int levelGiftSetNum) {
            this.lockLevel = lockLevel;
            this.levelGiftSetNum = levelGiftSetNum;
        }
    }

    public static class ArAmountInfo {
        public final int amount;
        public final String description;
        public final boolean isLock;

        public ArAmountInfo(int amount, String description, boolean isLock) {
            this.amount = amount;
            this.description = description;
            this.isLock = isLock;
        }
    }

    public static class ArAmountItemViewHolder {
        public TextView amountTextView;
        public ImageView lockImageView;
        public TextView descriptionTextView;
    }
}
