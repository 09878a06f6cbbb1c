/*
 * Builds one row for each goods attribute, such as a taste group, in a spec dialog. The row shows
 * the attribute name and lays out its values as tags in an AutoFlowLayout through
 * SkuShopAttrAdapter. A tap on a value passes that SpecValues to the OnDialogInteface set by the
 * caller.
 */
package com.eltalin.baidushenghuo.adapter.goods;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.guigeBean.SpecValues;
import com.eltalin.baidushenghuo.bean.guigeBean.ZYGoodsAttrVOListData;
import com.eltalin.baidushenghuo.utils.AutoFlowLayout;

import java.util.List;

public class ShopSpecificationsAttributeAdapter extends BaseQuickAdapter<ZYGoodsAttrVOListData,BaseViewHolder> {
    private  List<ZYGoodsAttrVOListData> attrName;
    public ShopSpecificationsAttributeAdapter() {
        super(R.layout.item_dialog_specifications_attribute);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZYGoodsAttrVOListData item) {
        // Marks the first value as selected each time a row binds, so that value shows as
        // activated.
        final List<SpecValues> goodsAttrValVOList=item.goodsAttrValVOList;
        for (int i=0;i<goodsAttrValVOList.size();i++){
            if (i==0){
                goodsAttrValVOList.get(i).setSelect(true);
            }
        }
        helper.setText(R.id.tv_mouth_taste,item.name);
        AutoFlowLayout mAutoFlowLayout_attr = (AutoFlowLayout) helper.getView(R.id.mAutoFlowLayout_attr);
        SkuShopAttrAdapter adapter = new SkuShopAttrAdapter(mContext,goodsAttrValVOList,mAutoFlowLayout_attr);
        mAutoFlowLayout_attr.setAdapter(adapter);
        mAutoFlowLayout_attr.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                SpecValues specValues=goodsAttrValVOList.get(position);
                // Called without a null check, so setOnDialogInteface must run before any value is
                // tapped.
                onDialogInteface.setOnDialogInteface(specValues);
            }
        });
    }


    public interface OnDialogInteface{
        public void setOnDialogInteface( SpecValues specValues);
    }
    public OnDialogInteface onDialogInteface;

    public void setOnDialogInteface(OnDialogInteface onDialogInteface){
        this.onDialogInteface=onDialogInteface;

    }


}
