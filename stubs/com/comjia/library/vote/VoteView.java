// Stand-in for VoteView (com.comjia.library.vote.VoteView): one row per option; tapping a row asks
// the listener; once results are shown each row carries its count and share, the chosen row a mark.
// Shrunk names the app calls: b() = show results without a choice, e() = reset to unvoted rows.
package com.comjia.library.vote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VoteView extends LinearLayout {
    private final List<String> titles = new ArrayList<>();
    private final List<Integer> counts = new ArrayList<>();
    private VoteListener voteListener;
    private long animationRate;

    public VoteView(Context context) {
        this(context, null);
    }

    public VoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initVote(LinkedHashMap<String, Integer> votes) {
        removeAllViews();
        titles.clear();
        counts.clear();
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (Map.Entry<String, Integer> entry : votes.entrySet()) {
            titles.add(entry.getKey());
            counts.add(entry.getValue() == null ? 0 : entry.getValue());
            final TextView row = new TextView(getContext());
            row.setPadding(pad, pad, pad, pad);
            row.setText(entry.getKey());
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (voteListener != null) {
                        voteListener.onItemClick(row, indexOfChild(row), !row.isSelected());
                    }
                }
            });
            addView(row, new LayoutParams(-1, -2));
        }
    }

    public void setAnimationRate(long rate) {
        animationRate = rate;
    }

    public void setVoteListener(VoteListener listener) {
        voteListener = listener;
    }

    public void b() {
        showResults(null);
    }

    public void notifyUpdateChildren(View view, boolean status, boolean animate) {
        showResults(status ? view : null);
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(animationRate).start();
        }
    }

    public void e() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView row = (TextView) getChildAt(i);
            row.setSelected(false);
            row.setText(titles.get(i));
        }
    }

    private void showResults(View chosen) {
        int total = 0;
        for (int count : counts) {
            total += count;
        }
        for (int i = 0; i < getChildCount(); i++) {
            TextView row = (TextView) getChildAt(i);
            int count = counts.get(i);
            row.setSelected(row == chosen);
            row.setText((row == chosen ? "\u2713 " : "") + titles.get(i) + "  " + count + "  "
                    + (total == 0 ? 0 : count * 100 / total) + "%");
        }
    }
}
