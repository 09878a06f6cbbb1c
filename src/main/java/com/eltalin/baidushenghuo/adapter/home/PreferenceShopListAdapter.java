/*
 * Binds shop beans to RecyclerView rows showing a rounded shop image and a name that depends on
 * the stored system language. The language setting is read once when the adapter is created. The
 * "cn" value shows the plain shop name, and every other value shows a name that LanguageUtils
 * builds from the bean's language data. Data arrives through the constructor or setData. When an
 * item click listener is set, each row passes its tagged bean and its position to it.
 */
package com.eltalin.baidushenghuo.adapter.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.bean.ModHomeShopHuodongBean;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.views.RoundedImageView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PreferenceShopListAdapter extends RecyclerView.Adapter<PreferenceShopListAdapter.CategoryShopHolder>
        implements Serializable {
    private PreferenceShopListAdapter.CategoryShopListener mListener;
    private Activity mContext;
    private WeakReference<RecyclerView> mRecyclerView;
    private List<ModHomeShopHuodongBean.DataBean> mData; //商铺列表数据源
    private PreferenceShopListAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Read once per adapter instance, so a later change to the saved language is not seen until a
     * new adapter is built.
     */
    private String sysSameLanguage = SharePreferenceMethodUtils.getSysSameLanguage();
    public PreferenceShopListAdapter(Activity context, List<ModHomeShopHuodongBean.DataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * Null becomes an empty list, so the count is 0 and no row is bound; all rows are then
     * redrawn.
     */
    public void setData(List<ModHomeShopHuodongBean.DataBean> data) {
        if (data != null) {
            this.mData = data;
        } else {
            this.mData = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public PreferenceShopListAdapter.CategoryShopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the first parent is kept, and only through a weak reference.
        if (null == mRecyclerView) {
            mRecyclerView = new WeakReference<RecyclerView>((RecyclerView) parent);
        }
        return new PreferenceShopListAdapter.CategoryShopHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_preference_shop_list, parent, false));
    }

    @Override
    public void onBindViewHolder(PreferenceShopListAdapter.CategoryShopHolder holder, final int position) {
        // equals is called on the literal, so a null setting does not throw and takes the
        // localized branch like any other value that is not "cn".
        if (!"cn".equals(sysSameLanguage)) {
            holder.tv_name.setText(LanguageUtils.getGsonString(mData.get(position).getShopNameLang(),mContext));
        }else {
            holder.tv_name.setText(mData.get(position).getShopName());
        }
        // Glide loads the image into the rounded view and falls back to the launcher icon if the
        // load fails.
        Glide.with(mContext).load(mData.get(position).getImageUrl()).error(R.mipmap.ic_launcher).into(holder.iv_image);
        holder.itemView.setTag(mData.get(position));//设置数据对象为view的tag
        // Rows bound before a listener is set keep no click handler until they are rebound.
        if (null != mOnItemClickListener) {
            //为Item设置点击监听器，并且在点击的时候回调接口方法，用于实现Item的单击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean comes from the row's tag set just above, and position is fixed at
                    // bind time.
                    mOnItemClickListener.onItemClick(holder.itemView, (ModHomeShopHuodongBean.DataBean) v.getTag(), position);
                }
            });
        }
    }

    public void setOnItemClickListener(PreferenceShopListAdapter.OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class CategoryShopHolder extends RecyclerView.ViewHolder {
        RoundedImageView iv_image;//商铺图片
        TextView tv_name; //商铺名称

        /**
         * Finds the rounded image and the name view once per inflated row.
         */
        public CategoryShopHolder(View convertView) {
            super(convertView);
            iv_image = (RoundedImageView) convertView.findViewById(R.id.iv_image);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        }
    }

    public interface CategoryShopListener {
        public void onSelected(Long id, HomeShopTypeBean.DataBean bean);
    }

    /**
     * 用于RecyclerView的点击事件回调接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ModHomeShopHuodongBean.DataBean data, int position);
    }


}
