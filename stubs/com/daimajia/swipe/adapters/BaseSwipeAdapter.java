// Stand-in for com.daimajia.swipe.adapters.BaseSwipeAdapter (AndroidSwipeLayout): a list adapter whose rows
// are made once by generateView and filled by fillValues; a reused row comes back closed.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

public abstract class BaseSwipeAdapter extends BaseAdapter {

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
        } else {
            View swipe = v.findViewById(getSwipeLayoutResourceId(position));
            // A reused row always comes back closed here, whereas AndroidSwipeLayout's item
            // manager remembers which rows were left open and reopens them.
            if (swipe instanceof SwipeLayout) {
                ((SwipeLayout) swipe).close(false);
            }
        }
        fillValues(position, v);
        return v;
    }
}
