/*
 * Flattens sections into the single row list a ListView expects. Every section takes one header
 * row followed by getCountForSection(section) item rows. Each flat position is mapped back to a
 * section and an index inside it by walking the sections from the start. The final BaseAdapter
 * methods route through those mappings to the abstract per-section methods, so a subclass answers
 * only in section terms. View types put item types first and header types after them. Every lookup
 * loops over all sections, so getSectionCount and getCountForSection are called many times during
 * layout and should be cheap.
 */
package com.eltalin.baidushenghuo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eltalin.baidushenghuo.views.PinnedHeaderListView;

/**
 * A list adapter made of sections: each section is one header row followed by its item rows.
 * Subclasses give the sections and items; the flat list positions are worked out here.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedSectionedHeaderAdapter {

    /**
     * Both constants are 0. Headers still get a type apart from items because getItemViewType(int)
     * adds getItemViewTypeCount() to the header type.
     */
    private static final int HEADER_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 0;

    @Override
    public final int getCount() {
        // Each section adds its items plus one header row. With section sizes 2 and 3 the count is
        // 3 + 4 = 7, and a section with no items still takes one row.
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        // On a header row the in-section index is -1, so the subclass's getItem(section, -1) and
        // getItemId(section, -1) are what get called for headers.
        return getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final long getItemId(int position) {
        return getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (isSectionHeader(position)) {
            return getSectionHeaderView(getSectionForPosition(position), convertView, parent);
        }
        return getItemView(getSectionForPosition(position), getPositionInSectionForPosition(position), convertView, parent);
    }

    @Override
    public final int getItemViewType(int position) {
        // With the default counts, items report type 0 and headers report 1 + 0 = 1, so the two
        // kinds of row are not recycled into each other. getViewTypeCount must cover every value
        // returned here.
        if (isSectionHeader(position)) {
            return getItemViewTypeCount() + getSectionHeaderViewType(getSectionForPosition(position));
        }
        return getItemViewType(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final int getViewTypeCount() {
        return getItemViewTypeCount() + getSectionHeaderViewTypeCount();
    }

    /** The section the flat position falls in. */
    public final int getSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            // Each section spans [start, end). With sizes 2 and 3, positions 0–2 fall in section 0
            // and positions 3–6 in section 1. A position past the last row falls through to 0.
            if (position >= start && position < end) {
                return i;
            }
            start = end;
        }
        return 0;
    }

    /** The item index within its section of the flat position; -1 for a header row. */
    public int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position >= start && position < end) {
                // Subtracting one skips the header. In the sizes-2-and-3 example, position 3 gives
                // -1 (its header), position 4 gives item 0 and position 6 gives item 2. Positions
                // past the end give 0.
                return position - start - 1;
            }
            start = end;
        }
        return 0;
    }

    public final boolean isSectionHeader(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            // start walks the header positions 0, 3, … in order. Landing on one means a header;
            // having passed it means the position lies among the previous section's items.
            if (position == start) {
                return true;
            } else if (position < start) {
                return false;
            }
            start += getCountForSection(i) + 1;
        }
        // Reached once the loop passes the last header. That covers items of the last section,
        // positions beyond the list and the case of no sections.
        return false;
    }

    public int getItemViewType(int section, int position) {
        return ITEM_VIEW_TYPE;
    }

    public int getItemViewTypeCount() {
        return 1;
    }

    public int getSectionHeaderViewType(int section) {
        return HEADER_VIEW_TYPE;
    }

    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);
}
