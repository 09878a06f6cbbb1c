/*
 * Binds one spec group per row: a title, an optional min/max subtitle and a TagFlowLayout of the
 * spec's values, localized by the stored language. Each tag click reads the layout's selected set
 * and rewrites this row's entry in specUpDatas. It then calls OnGetSpec so the owner can read the
 * new choices. specUpDatas therefore needs a slot for every row, and setOnGetSpec must be called
 * before the user taps a tag.
 */
package com.eltalin.baidushenghuo.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.guigeBean.Spec;
import com.eltalin.baidushenghuo.bean.guigeBean.SpecUpData;
import com.eltalin.baidushenghuo.bean.guigeBean.SpecValues;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class SpecLvAdapter extends BTAdapterBase<Spec> {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;
    @BindView(R.id.tag_flow)
    TagFlowLayout tagFlow;
    private SpecLvAdapter.OnGetSpec listener;
    /**
     * Shares the caller's list by reference; entry i holds the current choice for row i.
     */
    private List<SpecUpData> specUpDatas = new ArrayList<>();
    private String language;

    public SpecLvAdapter( Context context, int itemXmlId, List<SpecUpData> specUpDatas) {
        super(context, itemXmlId);
        this.specUpDatas = specUpDatas;
        // Read once here, so every row bound later uses this language.
        language = SharePreferenceMethodUtils.getSysSameLanguage();
    }

    @Override
    protected void setItemData(View convertView, final Spec spec, final int position) {
        // Binds the view fields to this row's views on every call, before anything uses them.
        ButterKnife.bind(this, convertView);
        if (spec==null){
            return;
        }
        tvName.setText(spec.name);
        // A maxCount that passes ValidateUtil.isAbsInteger caps how many tags may be selected;
        // otherwise only one may be.
        if (ValidateUtil.isAbsInteger(spec.maxCount)){
            tagFlow.setMaxSelectCount(spec.maxCount);
        }else {
            tagFlow.setMaxSelectCount(1);
        }

        //必选,多选逻辑
        String subTitle = "";
        // The subtitle appears only when both bounds pass the check. minCount 1 with maxCount 3
        // shows only the maximum. minCount 2 and maxCount 3 with four values shows both. Any other
        // combination hides it.
        if (ValidateUtil.isAbsInteger(spec.minCount)&&ValidateUtil.isAbsInteger(spec.maxCount)){
            if (spec.minCount==1&& spec.maxCount>1){
                subTitle = "最多可选"+spec.maxCount;
            }else  if (spec.minCount>1&&spec.values!=null&&spec.values.size()>spec.minCount){
                subTitle = "必选"+spec.minCount+",最多可选"+spec.maxCount;
            }
        }
        if (ValidateUtil.isNotNull(subTitle)){
            tv_sub_title.setText("("+subTitle+")");
            tv_sub_title.setVisibility(View.VISIBLE);
        }else {
            tv_sub_title.setVisibility(View.GONE);
        }

        List<String> values = new ArrayList<>();
        if (ValidateUtil.isAbsList(spec.values)) {
            for (SpecValues s: spec.values) {
                if (s!=null){
                    // For "cn" the plain name is shown; any other language takes its text from
                    // nameLang through LanguageUtils.
                    switch (language) {
                        case "cn":
                            values.add(s.name);
                            break;
                        default:
                            String name = LanguageUtils.getGsonString(s.nameLang,mContext);
                            values.add(name);
                            break;
                    }
                }
            }
        }
        final TagAdapter tagAdapter = new TagAdapter<String>(values) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tvSpec = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_spec_tv, tagFlow, false);
                tvSpec.setText(s);
                return tvSpec;
            }
        };
        tagAdapter.setSelected(0, null);
        tagFlow.setAdapter(tagAdapter);
        tagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int p, FlowLayout parent) {
                // When the list is null or empty, a new one is made here, and later writes go to
                // it instead of the caller's list.
                if (!ValidateUtil.isAbsList(specUpDatas)) {
                    // A replacement list is empty, so it is padded to one entry per row
                    // before the set calls below.
                    specUpDatas = new ArrayList<>();
                    while (specUpDatas.size() < getCount()) {
                        specUpDatas.add(null);
                    }
                }
                Set<Integer> set = ((TagFlowLayout) parent).getSelectedList();
                if (set != null&&set.size()!=0) {
                    //有选择项
                    List<Integer> posList = new ArrayList<>(set);
                    // Sorted so the value names join in tag order rather than in set order.
                    Collections.sort(posList);
                    if (ValidateUtil.isAbsList(posList)) {
                        String name = spec.name;
                        String valuesName = "";
                        int nowCount = 0;
                        // Each pass overwrites the same row slot, so the last pass wins. With tags
                        // 0 and 2 selected, the entry keeps tag 2's id, price and stock, the names
                        // of both tags in valuesName, and a nowCount of 2.
                        for (int i = 0;i < posList.size();i++){
                            Integer tagIndex = posList.get(i);
                            if (tagIndex!=null){
                                String id = spec.values.get(tagIndex).id;
                                String weight = spec.values.get(tagIndex).weight;
                                String packetPrice = spec.values.get(tagIndex).packetPrice;
                                switch (language) {
                                    case "cn":
                                        valuesName = valuesName +" "+spec.values.get(tagIndex).name;
                                        break;
                                    default:
                                        String nameLang = LanguageUtils.getGsonString(spec.values.get(tagIndex).nameLang,mContext);
                                        valuesName = valuesName +" "+nameLang;
                                        break;
                                }
                                String price ;
                                Double originalPrice;
                                // Groups with isSpecs use each value's own price; otherwise the
                                // group's price and originalPrice apply to every tag.
                                if (spec.isSpecs){
                                    price = spec.values.get(tagIndex).price;
                                    originalPrice = spec.values.get(tagIndex).getOriginalPrice();
                                }else {
                                    price = ""+ spec.price;
                                    originalPrice = spec.originalPrice;
                                }
                                Integer stock = spec.values.get(tagIndex).stock;
                                Integer checkStock = spec.values.get(tagIndex).checkStock;
                                nowCount = nowCount+1;
                                SpecUpData upData = new SpecUpData(!spec.isSpecs, id, name,price, originalPrice, valuesName, weight, packetPrice, stock,checkStock,spec.minCount,spec.maxCount);
                                upData.nowCount = nowCount;
                                specUpDatas.set(position,upData);
                            }
                        }
                    }
                } else {
                   // With nothing selected, the row falls back to the spec's own id, name and
                   // price, with the value fields left empty.
                   specUpDatas.set(position,new SpecUpData(!spec.isSpecs, spec.id, spec.name, spec.nameLang,""+ spec.price, spec.originalPrice, "", "", "",spec.minCount,spec.maxCount));
                }

                // Fires after every click, whether the selection grew, shrank or became empty.
                listener.OnGetSpec();
                return true;
            }
        });
        if (position == 0) {
            tagFlow.onChanged();
        }
        // Keeps the adapter's selected set in step with the layout's selection.
        tagFlow.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                tagAdapter.setSelectedList(selectPosSet);
            }
        });

    }

    public void setOnGetSpec(SpecLvAdapter.OnGetSpec listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the owner to re-read specUpDatas after a tag changes.
     */
    public interface OnGetSpec {
        void OnGetSpec();
    }
}
