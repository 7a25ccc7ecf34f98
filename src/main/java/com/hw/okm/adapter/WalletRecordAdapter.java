/*
 * Binds MyWalletGoldData records into rows showing a title, date-time text, gold text and a type
 * icon. Data arrives through setData rather than the constructor. The same type value applies to
 * every row: 1 hides the icon, and any other value shows it.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.bean.MyWalletGoldData;

import java.util.List;

public class WalletRecordAdapter extends BaseAdapter {
    private Context context;

    /**
     * Public, and null until setData is called; while null the list shows as empty.
     */
    public List<MyWalletGoldData> goldList;

    private int type;

    public WalletRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list and type without calling notifyDataSetChanged, so the caller must trigger
     * a refresh afterwards for the new rows to appear.
     */
    public void setData(List<MyWalletGoldData> goldList, int type) {
        this.goldList = goldList;
        this.type = type;
    }

    @Override
    public int getCount() {
        if (goldList == null) {
            return 0;
        }
        return goldList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        WalletRecordViewHolder walletRecordViewHolder;
        // New rows store their views in a WalletRecordViewHolder tag and recycled rows reuse it.
        // Each bind below resets the divider and icon visibility so an earlier row's state does
        // not carry over.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_list_my_wallet_record, null);
            walletRecordViewHolder = new WalletRecordViewHolder();
            walletRecordViewHolder.divider = view.findViewById(R.id.item_my_wallet_record_divider);
            walletRecordViewHolder.titleView = (TextView) view.findViewById(R.id.item_my_wallet_record_title);
            walletRecordViewHolder.dateTimeView = (TextView) view.findViewById(R.id.item_my_wallet_record_date_time);
            walletRecordViewHolder.goldView = (TextView) view.findViewById(R.id.item_my_wallet_record_gold);
            walletRecordViewHolder.typeIcon =  (ImageView) view.findViewById(R.id.item_my_wallet_record_type_icon);

            view.setTag(walletRecordViewHolder);
        } else {
            view = convertView;
            walletRecordViewHolder = (WalletRecordViewHolder) convertView.getTag();
        }
        MyWalletGoldData data = goldList.get(position);
        // The divider is hidden only under the last row; with 3 records, position 2 has none.
        if (position == getCount() - 1) {
            walletRecordViewHolder.divider.setVisibility(View.GONE);
        } else {
            walletRecordViewHolder.divider.setVisibility(View.VISIBLE);
        }
        walletRecordViewHolder.titleView.setText(data.getTitle());
        walletRecordViewHolder.dateTimeView.setText(data.getDateTime());
        walletRecordViewHolder.goldView.setText(data.getGold());
        // type belongs to the adapter, not to each record, so all rows share the same icon
        // visibility.
        if (type == 1) {
            walletRecordViewHolder.typeIcon.setVisibility(View.GONE);
        } else {
            walletRecordViewHolder.typeIcon.setVisibility(View.VISIBLE);
        }
        return view;
    }

    class WalletRecordViewHolder {
        View divider;

        TextView titleView;

        TextView dateTimeView;

        TextView goldView;

        ImageView typeIcon;
    }
}
