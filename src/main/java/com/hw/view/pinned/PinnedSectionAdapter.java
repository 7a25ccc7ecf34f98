/*
 * Flattens sections into one list in which each section takes one header row plus its item rows.
 * Every position method walks the sections from the start to find where a position falls.
 * Subclasses supply the counts and views of each section. The final overrides route headers and
 * items to them and give the two row kinds separate view types, so recycled views of one kind are
 * not reused for the other.
 */
package com.hw.view.pinned;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter made of sections: each section is a header row followed by its item rows.
 * Subclasses give the sections; list positions are mapped to (section, position in section).
 */
public abstract class PinnedSectionAdapter extends BaseAdapter {
    /**
     * These must stay within 0..getViewTypeCount()-1, because the list indexes its recycled views
     * by them.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            // The +1 is the header row, so section counts 2 and 0 give (2 + 1) + (0 + 1) = 4 rows.
            count += getCountForSection(section) + 1;
        }
        return count;
    }

    /**
     * The section the list position lies in.
     */
    public final int getSectionForPosition(int position) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int end = start + getCountForSection(section) + 1;
            if (position < end) {
                return section;
            }
            start = end;
        }
        // A position past the end falls back to the last section, which is -1 when there are no
        // sections.
        return getSectionCount() - 1;
    }

    /**
     * The position inside its section, -1 for the section's header row.
     */
    public final int getPositionInSection(int position) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int end = start + getCountForSection(section) + 1;
            if (position < end) {
                // With counts 2 and 3, positions 0-2 are section 0 and positions 3-6 are section
                // 1. Position 4 gives 4 - 3 - 1 = 0, the first item of section 1, and position 3
                // gives -1, its header.
                return position - start - 1;
            }
            start = end;
        }
        // A position past the end also yields -1, so isSectionHeader treats it as a header.
        return -1;
    }

    public final boolean isSectionHeader(int position) {
        return getPositionInSection(position) == -1;
    }

    @Override
    public final Object getItem(int position) {
        int inSection = getPositionInSection(position);
        // Header rows carry no item, so they give null here and -1 as their id.
        return inSection == -1 ? null : getItem(getSectionForPosition(position), inSection);
    }

    @Override
    public final long getItemId(int position) {
        int inSection = getPositionInSection(position);
        return inSection == -1 ? -1 : getItemId(getSectionForPosition(position), inSection);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        int inSection = getPositionInSection(position);
        if (inSection == -1) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, inSection, convertView, parent);
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows are not clickable or selectable.
        return !isSectionHeader(position);
    }
}
