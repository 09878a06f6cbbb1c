/*
 * Reuses CategoryListAdapter's binding and highlighting for the class screen's first-level
 * categories, adding only a type string given at construction.
 */
package com.eltalin.baidushenghuo.adapter.home;

import android.content.Context;

/**
 * The first-level goods categories of the class screen, in a sideways strip; the chosen one is drawn in the accent colour.
 */
public class PrimaryClassListAdapter extends CategoryListAdapter {

    /** The kind of listing the categories belong to, as the class screen was opened with. */
    private final String type;

    public PrimaryClassListAdapter(Context context, String type) {
        super(context);
        this.type = type;
    }

    /**
     * Extending the parent's listener lets implementations of this interface go to the inherited
     * setOnItemDetailClickListener.
     */
    public interface onItemDetailClickListener extends CategoryListAdapter.onItemDetailClickListener {
    }
}
