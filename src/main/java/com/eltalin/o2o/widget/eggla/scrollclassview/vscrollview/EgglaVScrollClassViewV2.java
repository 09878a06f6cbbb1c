/*
 * A vertical category column for EgglaSecondSortBean items that reuses the eggla_view_vscrollclass
 * layout and EgglaVClassItemView cells, with no tag support. Each fill clears the container, adds
 * one cell per entry with a localized label, and preselects row 0. Taps notify the typed listener
 * first and then move the highlight through updateStatus.
 */
package com.eltalin.o2o.widget.eggla.scrollclassview.vscrollview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.bean.EgglaSecondSortBean;

import java.util.List;

/**
 * 纵向分类
 */
public class EgglaVScrollClassViewV2 extends FrameLayout {

    private LinearLayout egglaViewScrollclassContainer;

    private OnItemSelected onItemSelected;

    public OnItemSelected getOnItemSelected() {
        return onItemSelected;
    }

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    public EgglaVScrollClassViewV2(Context context) {
        this(context,null);
    }

    public EgglaVScrollClassViewV2(Context context, AttributeSet attrs){
        this(context, attrs,0);
    }


    public EgglaVScrollClassViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.eggla_view_vscrollclass,this);
        // These parameters hold only when the view is built in code; a parent adding it with its
        // own parameters replaces them.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView();
    }



    private void initView(){
        egglaViewScrollclassContainer = (LinearLayout) findViewById(com.eltalin.signin.R.id.eggla_view_vscrollclass_container);
    }

    /**
     * A null list keeps the current rows, while an empty list clears them and leaves no row
     * selected.
     */
    public void setClassDatas(List<EgglaSecondSortBean> classDatas){
        if (classDatas != null){
            String language = SharePreferenceMethodUtils.getSysSameLanguage();
            egglaViewScrollclassContainer.removeAllViews();
            for (int i = 0; i < classDatas.size(); i++) {
                EgglaVClassItemView egglaHClassItemView = new EgglaVClassItemView(getContext());
                if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
                    // With language "en", a non-empty extract from getNameLang() becomes the
                    // label, and an empty one falls back to getName(). An empty language or "cn"
                    // uses getName().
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
                            // Reads the bean from classDatas when tapped, so the list must stay at
                            // least as long as the rows built from it.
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
     * Builds the same rows as the one-argument overload, then lets defaultSelectPos override the
     * row-0 highlight.
     */
    public void setClassDatas(List<EgglaSecondSortBean> classDatas,int defaultSelectPos){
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
            // A valid value such as 1 of three rows selects only row 1, while an out-of-range
            // value such as -1 clears every highlight.
            updateStatus(defaultSelectPos);
        }
    }


    /**
     * Visits every child of the container, and any child that is not an EgglaVClassItemView would
     * fail the cast.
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
     * Typed to EgglaSecondSortBean, so handlers receive the bean without the unchecked cast that
     * the generic listener in EgglaVScrollClassView needs.
     */
    public  interface OnItemSelected{
        void onItemSelected(EgglaSecondSortBean item, int position);
    }
}
