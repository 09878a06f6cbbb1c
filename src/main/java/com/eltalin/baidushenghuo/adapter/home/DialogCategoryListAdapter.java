/*
 * Lists second-level categories in a dialog, highlighting one selected row and showing each name
 * in the app's language. The adapter owns its list: setData replaces the contents and addData
 * appends, and both then refresh every row. The caller picks the highlighted row with
 * setThisPosition and hears taps through onItemDetailClickListener.
 */
package com.eltalin.baidushenghuo.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.bean.EgglaSecondaryBean;

import java.util.ArrayList;
import java.util.List;

public class DialogCategoryListAdapter extends RecyclerView.Adapter<DialogCategoryListAdapter.LeleShopHolder> {

    private Context mContext;

    private List<EgglaSecondaryBean.DataBean> mList = new ArrayList<>();

    private LayoutInflater mInflater;
    /**
     * Starts at 0, so the first row is highlighted until the caller sets another position.
     * setThisPosition alone doesn't redraw; the colour changes on the next bind.
     */
    private int thisPosition;// 当前点击的位置
    private onItemDetailClickListener listener;
    private String language;

	public DialogCategoryListAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
        // Read once here, so this adapter doesn't see a language change made after construction.
        language = SharePreferenceMethodUtils.getSysSameLanguage();
    }

    public void setData(List<EgglaSecondaryBean.DataBean> list) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list
        // don't reach the rows.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<EgglaSecondaryBean.DataBean> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public int getThisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    @Override
    public LeleShopHolder onCreateViewHolder(ViewGroup parent, int viewType) {

     return new LeleShopHolder(mInflater.inflate(R.layout.item_dialog_category, parent, false));

    }

    @Override
    public void onBindViewHolder(final LeleShopHolder viewHolder, final int position) {
        final EgglaSecondaryBean.DataBean data = mList.get(position);
        // The plain name is used when the language is the string "cn" or fails
        // ValidateUtil.isNotNull. Any other language code takes the localized name from
        // getNameLang through LanguageUtils.
        if(!ValidateUtil.isNotNull(language)||language.equals("cn")){
            viewHolder.tvCategoryName.setText(data.getName());
        }else {
            viewHolder.tvCategoryName.setText(LanguageUtils.getGsonString(data.getNameLang(),mContext));
        }

        if(position==getThisPosition()){
            viewHolder.tvCategoryName.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        }else {
            viewHolder.tvCategoryName.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        viewHolder.itemView.setTag(data);
        // The handler is attached only if a listener was set before this bind, and it reports the
        // bean and the position from this bind.
        if (listener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.detailOnClick(data,position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        this.listener = listener;
    }

    public interface onItemDetailClickListener {
        void detailOnClick(EgglaSecondaryBean.DataBean data, int position);
    }


    public class LeleShopHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_goodsNum)
        TextView tvGoodsNum;
        @BindView(R.id.tv_categoryName)
        TextView tvCategoryName;

        public LeleShopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
