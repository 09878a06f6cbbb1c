/*
 * A vertical LinearLayout that shows a list by inflating one child view per item instead of
 * recycling views. The adapter fills the view when setAdapter binds it and rebuilds every row on
 * notifyDataSetChange. The subclass's coverView fills in each row.
 */
package com.eltalin.o2o.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

public class SimpleAddressListView extends LinearLayout {
    private SimpleListViewAdapter adapter;

    public SimpleAddressListView(Context context) {
        this(context,null);
    }

    public SimpleAddressListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SimpleAddressListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
    }

    public interface OnItemClickListener{
        void onItemClick(Object object,int position);
    }


    public void setAdapter(@NonNull SimpleListViewAdapter adapter) {
       adapter.bindListView(this);
    }

    /**
     * This is an inner, non-static class, so an instance needs an enclosing view, e.g.
     * listView.new SimpleListViewAdapter<...>(layout, items){...}. bindListView must run before
     * notifyDataSetChange, since that is where mListView is set.
     */
    public abstract class SimpleListViewAdapter<T>{
        private List<T> datas;
        private int itemLayout;
        private SimpleAddressListView mListView;

        public List<T> getDatas() {
            return datas;
        }

        /**
         * Only swaps the list; the rows change on the next notifyDataSetChange.
         */
        public void setNewDatas(List<T> datas) {
            this.datas = datas;
        }

        public SimpleListViewAdapter(@LayoutRes int itemLayout, List<T> datas) {
            this.datas=datas;
            this.itemLayout=itemLayout;
        }

        public void bindListView(SimpleAddressListView listView){
            mListView=listView;
            mListView.removeAllViews();
            // datas must be non-null, and an empty list leaves the view empty. Three items inflate
            // three rows, each filled by coverView in list order.
            for(int i=0;i<datas.size();i++){
                T t=datas.get(i);
                View view=View.inflate(mListView.getContext(),itemLayout,null);
                coverView(view,t);
                mListView.addView(view);
            }
        }

        public void notifyDataSetChange(){
            mListView.removeAllViews();
            for(T t:datas){
                View view=View.inflate(mListView.getContext(),itemLayout,null);
                coverView(view,t);
                mListView.addView(view);
            }
        }

        public abstract void coverView(View view,T t);
    }
}
