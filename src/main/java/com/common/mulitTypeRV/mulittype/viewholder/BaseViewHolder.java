/*
 * Base for every row of the multi-type list: a subclass is built on its item view and binds it in
 * setUpView from the item and position.
 */
package com.common.mulitTypeRV.mulittype.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of the multi-type list: each kind of row binds its own item type.
 *
 * @param <T> the item the row shows
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setUpView(T model, int position);
}
