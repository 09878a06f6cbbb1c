package com.eltalin.baidushenghuo.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.bean.EgglaSecondaryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The first-level goods categories of the class screen, in a sideways strip; the chosen one is drawn in the accent colour.
 */
public class PrimaryClassListAdapter extends RecyclerView.Adapter<PrimaryClassListAdapter.TabHolder> {

    private Context mContext;
    private List<EgglaSecondaryBean.DataBean> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    private int thisPosition;// 当前点击的位置
    private onItemDetailClickListener listener;
    private String language;
    /** The kind of listing the categories belong to, as the class screen was opened with. */
    private final String type;

    public PrimaryClassListAdapter(Context context, String type) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        language = SharePreferenceMethodUtils.getSysSameLanguage();
        this.type = type;
    }

    public void setData(List<EgglaSecondaryBean.DataBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public int getThisPosition() {
        return thisPosition;
    }

    /** Only stores the index; the caller notifies the adapter for the highlight to move. */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabHolder(mInflater.inflate(R.layout.item_category_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(final TabHolder viewHolder, final int position) {
        final EgglaSecondaryBean.DataBean data = mList.get(position);
        if (!ValidateUtil.isNotNull(language) || language.equals("cn")) {
            viewHolder.tvName.setText(data.getName());
        } else {
            viewHolder.tvName.setText(LanguageUtils.getGsonString(data.getNameLang(), mContext));
        }
        if (position == getThisPosition()) {
            viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        } else {
            viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.detailOnClick(data, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        this.listener = listener;
    }

    public interface onItemDetailClickListener {
        void detailOnClick(EgglaSecondaryBean.DataBean dataBean, int position);
    }

    public class TabHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public TabHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_categoryName);
        }
    }
}
