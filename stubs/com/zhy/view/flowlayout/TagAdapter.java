// Stand-in for com.zhy.view.flowlayout.TagAdapter (zhy FlowLayout): the tags' data, the views made from it,
// and the positions that start selected (setSelectedList, or a subclass's setSelected).
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Whether the tag at position starts selected, asked as the tags are made: none unless a subclass says so. */
    public boolean setSelected(int position, T t) {
        return false;
    }

    /** The given positions become the selection, and the tags are made again. */
    public void setSelectedList(Set<Integer> set) {
        Set<Integer> copy = new HashSet<>(set);
        mCheckedPosList.clear();
        mCheckedPosList.addAll(copy);
        if (mLayout != null) {
            mLayout.onChanged();
        }
    }

    int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }
}
