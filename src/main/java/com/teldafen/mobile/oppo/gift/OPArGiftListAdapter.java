/*
 * A list adapter for AR gift amount rows that swaps in its own row layout and reuses row views
 * through a holder kept in the view tag. Each row gets one of three styles from its ArAmountInfo:
 * an amount of -1 gives a centred, description-only tip, a locked item shows a lock icon with
 * dimmed text, and any other item shows its amount in white.
 */
package com.teldafen.mobile.oppo.gift;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldafen.mobile.oppo.R;
import com.yy.mobile.ui.gift.ArGiftListAdapter;

public class OPArGiftListAdapter extends ArGiftListAdapter {

    public OPArGiftListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArAmountItemViewHolder holder = null;
        // New rows are built only when there is no recycled view; a recycled view must carry the
        // holder tag, which every row built here has.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.op_ar_gift_amount_list_item, parent, false);
            holder = new ArAmountItemViewHolder();
            holder.amountTextView = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.lockImageView = (ImageView) convertView.findViewById(R.id.iv_lock);
            holder.descriptionTextView = (TextView) convertView.findViewById(R.id.tv_description);
            convertView.setTag(holder);
        } else {
            holder = (ArAmountItemViewHolder) convertView.getTag();
        }
        Object item = getItem(position);
        // A null item leaves a recycled row showing its previous content.
        if (item != null) {
            ArAmountInfo ari = (ArAmountInfo) item;
            holder.descriptionTextView.setText(ari.description);
            // For example, amount -1 with description "X" shows only "X", centred in the long-tip
            // size; amount 10, unlocked, shows "10" beside a left-aligned description.
            if (ari.amount == -1) {
                holder.amountTextView.setVisibility(View.GONE);
                holder.lockImageView.setVisibility(View.GONE);
                holder.amountTextView.setText("");
                holder.descriptionTextView.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.descriptionTextView.setGravity(Gravity.CENTER);
                holder.descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(com.yy.mobile.plugin.pluginunionlive.R.dimen.long_text_tips_fnt));
            } else {
                if (ari.isLock) {
                    // INVISIBLE keeps the amount's space in the layout, and because its text is
                    // not reset, a recycled row keeps its old number hidden.
                    holder.amountTextView.setVisibility(View.INVISIBLE);
                    holder.lockImageView.setVisibility(View.VISIBLE);
                    holder.amountTextView.setTextColor(mContext.getResources().getColor(R.color.op_gift_white_p40));
                    holder.descriptionTextView.setTextColor(mContext.getResources().getColor(R.color.op_gift_white_p40));
                    convertView.setBackgroundResource(R.color.transparent);
                } else {
                    holder.amountTextView.setVisibility(View.VISIBLE);
                    holder.lockImageView.setVisibility(View.GONE);
                    holder.amountTextView.setText(String.valueOf(ari.amount));
                    holder.amountTextView.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.descriptionTextView.setTextColor(mContext.getResources().getColor(R.color.white));
                    convertView.setBackgroundResource(R.color.transparent);
                }
                // Both non-tip styles reset gravity and text size, undoing the tip style when a
                // recycled row is reused.
                holder.descriptionTextView.setGravity(Gravity.LEFT);
                holder.descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(com.yy.mobile.plugin.pluginunionlive.R.dimen.short_text_navigation_fnt));
            }
        }
        return convertView;
    }
}
