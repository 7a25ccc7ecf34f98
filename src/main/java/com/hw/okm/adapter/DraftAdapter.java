/*
 * Lists saved drafts, each with content text, time, a type label and an optional cover, plus a
 * check mark shown only in selection mode. Selection state lives in a map owned by the caller and
 * keyed by draft id, so the screen can change selections and redraw without the adapter holding
 * its own copy. setSelectionMode switches the check marks on or off for the rows drawn after the
 * change.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.bean.DraftData;
import com.hw.okm.utils.CommentTextHelper;
import com.hw.okm.utils.DateUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.TextHelper;

import java.util.List;
import java.util.Map;

public class DraftAdapter extends BaseAdapter {

    private Context context;
    private List<DraftData> drafts;
    /**
     * Keyed by draft id, not by list position.
     */
    private Map<Integer, Boolean> selectedStates;
    private boolean selectionMode;

    public DraftAdapter(Context context, List<DraftData> drafts, Map<Integer, Boolean> selectedStates) {
        this.context = context;
        this.drafts = drafts;
        this.selectedStates = selectedStates;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    @Override
    public int getCount() {
        return drafts == null ? 0 : drafts.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DraftViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_draft, null);

            holder = new DraftViewHolder();
            holder.checkBox = convertView.findViewById(R.id.check);
            holder.contentText = convertView.findViewById(R.id.content);
            holder.timeText = convertView.findViewById(R.id.time);
            holder.typeText = convertView.findViewById(R.id.type);
            holder.coverImage = convertView.findViewById(R.id.cover);

            convertView.setTag(holder);
        } else {
            holder = (DraftViewHolder) convertView.getTag();
        }

        DraftData draft = drafts.get(position);

        // setSelected takes a primitive boolean, so the map needs an entry for the id of every
        // draft shown.
        holder.checkBox.setSelected(selectedStates.get(draft.getId()));
        // A topic title, when present, is bound together with the content; with no topic, blank
        // content shows a fixed "no content" placeholder and other content is bound without a
        // topic.
        if (!TextHelper.isBlank(draft.getTopicTitle())) {
            CommentTextHelper.bindTopicText(context, holder.contentText, draft.getContent(), draft.getTopicTitle());
        } else if (TextHelper.isBlank(draft.getContent())) {
            holder.contentText.setText("无内容");
        } else {
            CommentTextHelper.bindTopicText(context, holder.contentText, draft.getContent(), null);
        }
        holder.timeText.setText(DateUtils.formatMonthDayTime(draft.getInputTime()));
        // A video path takes precedence, so a draft with a video is labelled as a short video
        // whatever its feed type; feed type 6 gets its own label, and everything else is labelled
        // as image and text.
        if (!TextHelper.isBlank(draft.getVideoPath())) {
            holder.typeText.setText("小视频");
        } else if (draft.getFeedType() == 6) {
            holder.typeText.setText("里里号M");
        } else {
            holder.typeText.setText("图文");
        }
        // The cover is hidden when blank so a recycled row does not show another draft's image.
        if (TextHelper.isBlank(draft.getImage())) {
            holder.coverImage.setVisibility(View.GONE);
        } else {
            holder.coverImage.setVisibility(View.VISIBLE);
            if (draft.getImage().startsWith("http")) {
                GlideImageUtils.loadRoundedImageWithRadius(context, draft.getImage(), holder.coverImage, 4);
            } else {
                GlideImageUtils.loadRoundedImageWithRadius(context, "file://" + draft.getImage(), holder.coverImage, 4);
            }
        }

        // Visibility is set on every bind, so toggling selection mode also reaches rows built from
        // recycled views.
        if (selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        return convertView;
    }

    class DraftViewHolder {
        ImageView checkBox;
        TextView contentText;
        TextView timeText;
        TextView typeText;
        ImageView coverImage;
    }
}
