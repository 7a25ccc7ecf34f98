/*
 * Renders a list of gift cells from GiftData and runs a two-tap flow on them: the first tap
 * selects a cell and the second sends it. setData supplies the gifts and the balance. getView
 * binds each cell and compares its position with the shared selectedPosition to show either the
 * title or the send text and mask. A tap on the selected cell checks the balance when a dialog is
 * present, may dismiss that dialog, and posts the gift to the handler as message what 162.
 */
package com.hw.okm.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.bean.GiftBean;
import com.hw.okm.bean.GiftData;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.utils.GlideImageUtils;

import java.util.List;

public class GiftAdapter extends BaseAdapter {
    /**
     * Index of the cell shown in its send state, or -1 for none; it is a single value, so at most
     * one cell is selected at a time.
     */
    private int selectedPosition = -1;
    private Context context;
    private Dialog dialog;
    private List<GiftData> gifts;
    private Handler handler;
    private GiftBean balance;

    public GiftAdapter(Context context, Dialog dialog, Handler handler) {
        this.context = context;
        this.dialog = dialog;
        this.handler = handler;
    }

    /**
     * Only swaps the references and redraws nothing, so the new data appears after the caller
     * triggers notifyDataSetChanged.
     */
    public void setData(List<GiftData> gifts, GiftBean balance) {
        this.gifts = gifts;
        this.balance = balance;
    }

    @Override
    public int getCount() {
        return gifts == null ? 0 : gifts.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final GiftViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131558588, null);
            holder = new GiftViewHolder();
            holder.itemLayout = convertView.findViewById(2131364177);
            holder.iconImage = convertView.findViewById(R.id.iv_gift_image);
            holder.goldText = convertView.findViewById(2131364897);

            holder.selectedMark = convertView.findViewById(R.id.v_gift_mask);
            holder.titleText = convertView.findViewById(2131364899);
            holder.sendText = convertView.findViewById(2131364896);
            holder.freeText = convertView.findViewById(2131364898);
            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }

        // Every attribute below is set in both branches because cells are recycled; otherwise a
        // reused cell would keep the free badge or the selection of its previous gift.
        final GiftData gift = gifts.get(position);
        GlideImageUtils.loadUrlImageWithFlag(context, gift.getIcon(), holder.iconImage,false);
        holder.goldText.setText(gift.getGold() + "里豆");
        holder.titleText.setText(gift.getTitle());
        if (gift.getFree() == 1) {
            holder.freeText.setVisibility(View.VISIBLE);
        } else {
            holder.freeText.setVisibility(View.GONE);
        }
        if (selectedPosition == position) {
            holder.titleText.setVisibility(View.GONE);
            holder.sendText.setVisibility(View.VISIBLE);
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.sendText.setVisibility(View.GONE);
            holder.selectedMark.setVisibility(View.GONE);
        }
        final GiftViewHolder itemHolder = holder;
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A hidden title means getView bound this cell as selected, so this tap is a send
                // rather than a select.
                if (itemHolder.titleText.getVisibility() == View.GONE) {
                    //发送
                    if (dialog != null) {
                        int num = 0;
                        try {
                            // A non-numeric balance leaves num at 0, and a num of 0 skips the
                            // shortage check below.
                            num = Integer.parseInt(balance.getGold());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // For example, balance "50" with a gift costing 80 shows the tip and
                        // returns early, leaving the cell selected and the dialog open; a gift
                        // costing 30 dismisses the dialog and goes on to send.
                        if (num > 0 && gift.getGold() > num) {
                            //里豆不足
                            TipDialog.make(context,"里豆不足", 0).show();
                            return;
                        } else {
                            dialog.dismiss();
                        }
                    }
                    selectedPosition = -1;
                    Message message = new Message();
                    message.what = 162;
                    message.obj = gift;
                    handler.sendMessage(message);
                } else {
                    selectedPosition = position;
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class GiftViewHolder {
        RelativeLayout itemLayout;
        ImageView iconImage;
        TextView goldText;
        View selectedMark;
        TextView titleText;
        TextView sendText;
        TextView freeText;
    }
}
