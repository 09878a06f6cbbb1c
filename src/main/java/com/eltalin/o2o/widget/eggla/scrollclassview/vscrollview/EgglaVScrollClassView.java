/*
 * A vertical category column. Each fill method clears the container, builds one
 * EgglaVClassItemView per entry with a localized label, wires taps, and highlights a row. The two
 * setClassDatas overloads take second-level GoodsCategoryVOListBean lists, with or without a
 * default position. setFirstClassDatas takes first-level DataBean lists and shows tags when
 * isHaveTag was set beforehand. The shared listener receives whichever bean type the last fill
 * used, so its handler must match that call.
 */
package com.eltalin.o2o.widget.eggla.scrollclassview.vscrollview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.bean.EgglaSecondaryBean;

import java.util.List;

/**
 * 纵向分类
 */
public class EgglaVScrollClassView extends FrameLayout {

    private LinearLayout egglaViewScrollclassContainer;

    private OnItemSelected onItemSelected;
    private ScrollView svContainer;
    /**
     * Read only while setFirstClassDatas builds cells, so changing it afterward neither adds nor
     * removes tags on existing rows.
     */
    private boolean isHaveTag  =false;
    public boolean isHaveTag() {
        return isHaveTag;
    }

    public void setHaveTag(boolean haveTag) {
        isHaveTag = haveTag;
    }
    public OnItemSelected getOnItemSelected() {
        return onItemSelected;
    }

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    public EgglaVScrollClassView(Context context) {
        this(context,null);
    }

    public EgglaVScrollClassView(Context context, AttributeSet attrs){
        this(context, attrs,0);
    }


    public EgglaVScrollClassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.eggla_view_vscrollclass,this);
        // These parameters apply when the view is built in code; a parent that adds it with its
        // own parameters replaces them.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView();
    }



    private void initView(){
        egglaViewScrollclassContainer = findViewById(com.eltalin.signin.R.id.eggla_view_vscrollclass_container);
        svContainer = findViewById(R.id.sv_vscrollclass_container);
    }

    /**
     * Uses the same label rule as the horizontal view: a non-empty language other than "cn"
     * prefers the getGsonString text of getNameLang(), otherwise getName(). A null list keeps the
     * current rows.
     */
    public void setClassDatas(List<EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean> classDatas){
        if (classDatas != null){
            String language = SharePreferenceMethodUtils.getSysSameLanguage();
            egglaViewScrollclassContainer.removeAllViews();
            for (int i = 0; i < classDatas.size(); i++) {
                EgglaVClassItemView egglaHClassItemView = new EgglaVClassItemView(getContext());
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
                // In this overload only row 0 is ever preselected.
                if (i == 0){
                    egglaHClassItemView.setStatusSelect(true);
                }
                final int finalI = i;
                egglaHClassItemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemSelected != null){
                            // The bean is looked up in classDatas at tap time. Changes the caller
                            // makes to the list afterward alter what is reported, and a list that
                            // has become shorter makes get throw.
                            onItemSelected.onItemSelected(classDatas.get(finalI), finalI);
                        }
                        updateStatus(finalI);

                    }
                });
                egglaViewScrollclassContainer.addView(egglaHClassItemView);
            }
        }
    }
    /**
     * Builds the same rows as the one-argument overload, then applies defaultSelectPos after the
     * loop.
     */
    public void setClassDatas(List<EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean> classDatas,int defaultSelectPos){
        if (classDatas != null){
            String language = SharePreferenceMethodUtils.getSysSameLanguage();
            egglaViewScrollclassContainer.removeAllViews();
            for (int i = 0; i < classDatas.size(); i++) {
                EgglaVClassItemView egglaHClassItemView = new EgglaVClassItemView(getContext());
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
                if (i == 0){
                    egglaHClassItemView.setStatusSelect(true);
                }
                final int finalI = i;
                egglaHClassItemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemSelected != null){
                            onItemSelected.onItemSelected(classDatas.get(finalI), finalI);
                        }
                        updateStatus(finalI);

                    }
                });
                egglaViewScrollclassContainer.addView(egglaHClassItemView);
            }
            // Runs after every row is added so it can clear the provisional highlight on row 0.
            // With four rows, position 2 leaves only row 2 selected, while -1 or 4 leaves none
            // selected.
            updateStatus(defaultSelectPos);
        }
    }

    /**
     * The first-level variant: rows, labels and clicks work as in setClassDatas, but the listener
     * receives a DataBean.
     */
    public void setFirstClassDatas(List<EgglaSecondaryBean.DataBean> classDatas,int defaultSelectPos){
        if (classDatas != null){
            String language = SharePreferenceMethodUtils.getSysSameLanguage();
            egglaViewScrollclassContainer.removeAllViews();
            for (int i = 0; i < classDatas.size(); i++) {
                EgglaVClassItemView egglaHClassItemView = new EgglaVClassItemView(getContext());
                // Tags appear only when isHaveTag is true and ValidateUtil.isNotNull accepts the
                // value; otherwise the label keeps the visibility set in its layout.
                if (isHaveTag()&&ValidateUtil.isNotNull(classDatas.get(i).getTags())){
                    egglaHClassItemView.setTag(classDatas.get(i).getTags());
                }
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
                if (i == 0){
                    egglaHClassItemView.setStatusSelect(true);
                }
                final int finalI = i;
                egglaHClassItemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemSelected != null){
                            // The item passed here is a DataBean, unlike the
                            // GoodsCategoryVOListBean passed by both setClassDatas overloads.
                            onItemSelected.onItemSelected(classDatas.get(finalI), finalI);
                        }
                        updateStatus(finalI);

                    }
                });
                egglaViewScrollclassContainer.addView(egglaHClassItemView);
            }
            updateStatus(defaultSelectPos);
        }
    }


    /**
     * Selects only the child at selectPosition and deselects all others. Every child is cast to
     * EgglaVClassItemView, so nothing else may be added to the container.
     */
    private void updateStatus(int selectPosition){
        for (int i = 0; i < egglaViewScrollclassContainer.getChildCount(); i++) {
            EgglaVClassItemView childAt = (EgglaVClassItemView) egglaViewScrollclassContainer.getChildAt(i);
            if (i == selectPosition){
                childAt.setStatusSelect(true);
            }else{
                childAt.setStatusSelect(false);
            }
        }
    }



    /**
     * The field holds the raw type, so calls pass the bean unchecked. In practice T is DataBean or
     * GoodsCategoryVOListBean, depending on the fill method used.
     */
    public  interface OnItemSelected<T>{
        void onItemSelected(T item, int position);
    }
}
