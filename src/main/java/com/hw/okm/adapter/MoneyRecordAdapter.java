/*
 * Shows money records, one per row, with a remark, a creation time formatted by
 * DateUtils.formatMinute and a gold amount. The list arrives through setRecords and is read on
 * every getCount, getItem and getView call. Rows reuse a view holder stored in the view's tag.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.bean.MoneyRecordData;
import com.hw.okm.utils.DateUtils;

import java.util.List;

public class MoneyRecordAdapter extends BaseAdapter {
	private Context context;
	
	private List<MoneyRecordData> records;
	
	public MoneyRecordAdapter(Context context) {
		this.context = context;
	}
	
	public void setRecords(List<MoneyRecordData> records) {
		this.records = records;
	}
	
	@Override
	public int getCount() {
		// Until setRecords supplies a list, the adapter has no rows.
		return records == null ? 0:records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MoneyRecordViewHolder viewHolder;
		// Only a newly inflated row looks up its children; a recycled row takes its holder from
		// the tag.
		if(convertView == null) {
			viewHolder = new MoneyRecordViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_money_record, null);
			
			viewHolder.remarkView = (TextView) convertView.findViewById(R.id.remark);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
			viewHolder.goldView = (TextView) convertView.findViewById(R.id.gold);
			
			viewHolder.divider = convertView.findViewById(R.id.divider);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MoneyRecordViewHolder) convertView.getTag();
		}
		
		MoneyRecordData moneyRecordData = records.get(position);
		viewHolder.remarkView.setText(moneyRecordData.getRemark());
		viewHolder.timeView.setText(DateUtils.formatMinute(moneyRecordData.getCreateTime()));
		// Positive amounts go through the plus_money_record format string. Zero and negative
		// amounts print as plain numbers, so -20 shows "-20" and 0 shows "0".
		if(moneyRecordData.getGold() > 0) {
			viewHolder.goldView.setText(String.format(context.getString(R.string.plus_money_record), moneyRecordData.getGold()));
		} else {
			viewHolder.goldView.setText(String.valueOf(moneyRecordData.getGold()));
		}
		
		// The last row hides its divider. Both states are set because recycled views keep their
		// old visibility.
		if(position == getCount() - 1) {
			viewHolder.divider.setVisibility(View.GONE);
		} else {
			viewHolder.divider.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	class MoneyRecordViewHolder {
		TextView remarkView;
		TextView timeView;
		TextView goldView;
		View divider;
	}

}
