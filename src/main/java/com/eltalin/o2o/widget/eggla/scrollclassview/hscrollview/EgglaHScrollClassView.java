/*
 * Builds a horizontal row of EgglaHClassItemView tabs from category beans and moves the highlight
 * to whichever tab is tapped. setClassDatas fills the container found in initView. Each tab's
 * click handler reads the onItemSelected field at tap time, so the listener may be set before or
 * after the data. After notifying the listener, the handler calls updateStatus to re-mark the row.
 */
package com.eltalin.o2o.widget.eggla.scrollclassview.hscrollview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.bean.EgglaSecondaryBean;

import java.util.List;

/**
 * 横向分类
 */
public class EgglaHScrollClassView extends FrameLayout {

    private LinearLayout egglaViewScrollclassContainer;

    private OnItemSelected onItemSelected;

    public OnItemSelected getOnItemSelected() {
        return onItemSelected;
    }

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    public EgglaHScrollClassView(Context context) {
        this(context,null);
    }

    public EgglaHScrollClassView(Context context, AttributeSet attrs){
        this(context, attrs,0);
    }


    public EgglaHScrollClassView( Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.eggla_view_scrollclass,this);
        initView();
    }

    private void initView(){
        egglaViewScrollclassContainer = (LinearLayout) findViewById(R.id.eggla_view_scrollclass_container);
    }

    /**
     * A null list leaves the current tabs as they are, and an empty list clears them. For a
     * non-empty language other than "cn", the label is the text LanguageUtils.getGsonString
     * extracts from getNameLang(). It falls back to getName() when that text is empty, so language
     * "en" with an empty extract shows getName().
     */
    public void setClassDatas(List<EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean> classDatas){
        if (classDatas != null){
            String language = SharePreferenceMethodUtils.getSysSameLanguage();
            egglaViewScrollclassContainer.removeAllViews();
            for (int i = 0; i < classDatas.size(); i++) {
                EgglaHClassItemView egglaHClassItemView = new EgglaHClassItemView(getContext());
                // The bean is captured here, so a tap reports the object that was in the list at
                // build time even if the caller later changes the list.
                final EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean goodsCategoryVOListBean = classDatas.get(i);
                if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
                    String nameLang = LanguageUtils.getGsonString(classDatas.get(i).getNameLang());
                    if (TextUtils.isEmpty(nameLang)) {
                        egglaHClassItemView.setTabText(classDatas.get(i).getName());
                    } else {
                        egglaHClassItemView.setTabText(LanguageUtils.getGsonString(classDatas.get(i).getNameLang()));
                    }
                }else{
                    egglaHClassItemView.setTabText(classDatas.get(i).getName());
                }
                // Only the first tab starts highlighted, because this method takes no default
                // position.
                if (i == 0){
                    egglaHClassItemView.setStatusSelect(true);
                }
                final int finalI = i;
                egglaHClassItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener runs before updateStatus, so during the callback the
                        // previous tab still shows as selected.
                        if (onItemSelected != null){
                            onItemSelected.onItemSelected(goodsCategoryVOListBean, finalI);
                        }
                        updateStatus(finalI);

                    }
                });
                egglaViewScrollclassContainer.addView(egglaHClassItemView);
            }
        }
    }


    /**
     * Selects only the matching index and deselects every other child, and each child must be an
     * EgglaHClassItemView for the cast to work. A position outside 0..count-1 clears all
     * highlights, as 5 does with three tabs.
     */
    private void updateStatus(int selectPosition){
        for (int i = 0; i < egglaViewScrollclassContainer.getChildCount(); i++) {
            EgglaHClassItemView childAt = (EgglaHClassItemView) egglaViewScrollclassContainer.getChildAt(i);
            if (i == selectPosition){
                childAt.setStatusSelect(true);
            }else{
                childAt.setStatusSelect(false);
            }
        }
    }




    public interface OnItemSelected{
        void onItemSelected(EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean item, int position);
    }
}
