/*
 * A horizontally scrolling strip of EgglaHomeClassItemView tabs built from a list of class
 * records. setClassDatas replaces all tabs, picks each tab's texts by the stored language, and
 * marks the default tab. A tap first notifies the OnItemSelected listener and then calls
 * updateStatus, so only the tapped tab looks selected. Scroll changes are forwarded to
 * OnScrollListener, and callers can scroll the strip or hide single tabs by index.
 */
package com.eltalin.o2o.widget.eggla.scroll;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.LogUtils;
import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.bean.EgglaHomeClassBean;

import java.util.List;

/**
 * View.setOnScrollChangeListener, used in initListener, exists only from API 23, which is why the
 * class is limited to that level.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class EgglaHomeScrollClassView extends FrameLayout {
    private LinearLayout egglaViewScrollclassContainer;
    private HorizontalScrollView egglaViewScrollclassHsv;
    private EgglaHomeScrollClassView.OnItemSelected onItemSelected;
    private EgglaHomeScrollClassView.OnScrollListener onScrollListener;

    public OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public EgglaHomeScrollClassView.OnItemSelected getOnItemSelected() {
        return onItemSelected;
    }

    public void setOnItemSelected(EgglaHomeScrollClassView.OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    public EgglaHomeScrollClassView(Context context) {
        this(context, null);
    }

    public EgglaHomeScrollClassView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EgglaHomeScrollClassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.eggla_view_scrollclass, this);
        initView();
        initListener();
    }

    private void initListener() {
        egglaViewScrollclassHsv.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Every scroll change is logged before it is forwarded. The listener is read on
                // each event, so one set after construction still receives later scrolls.
                LogUtils.eTag("Eggla横向滑动", scrollX + "=" + scrollY + "=" + oldScrollX + "=" + oldScrollY);
                if (onScrollListener != null) {
                    onScrollListener.onScroll(scrollX, scrollY, oldScrollX, oldScrollY);

                }


            }
        });
    }

    private void initView() {
        egglaViewScrollclassContainer = (LinearLayout) findViewById(R.id.eggla_view_scrollclass_container);
        egglaViewScrollclassHsv = (HorizontalScrollView) findViewById(R.id.eggla_view_scrollclass_hsv);
    }


    public void setClassDatas(List<EgglaHomeClassBean.DataBean> classDatas, int defaultSelect) {
        // A null list leaves the existing tabs untouched, while an empty list clears them.
        if (classDatas != null) {
            egglaViewScrollclassContainer.removeAllViews();

            String language = SharePreferenceMethodUtils.getSysSameLanguage();


            for (int i = 0; i < classDatas.size(); i++) {
                EgglaHomeClassItemView eGgLaHClassItemView = new EgglaHomeClassItemView(getContext());


                // Localised text is used only when the stored language is non-empty and not "cn".
                // Each localised value falls back to the plain name or description when it comes
                // back empty; for example, with language "en" and an empty localised name, the tab
                // shows getName().
                if (!TextUtils.isEmpty(language) && !language.equals("cn")) {


                    String nameLang = LanguageUtils.getGsonString(classDatas.get(i).getNameLang());
                    String descLang = LanguageUtils.getGsonString(classDatas.get(i).getDescsLang());

                    if (TextUtils.isEmpty(nameLang)) {
                        eGgLaHClassItemView.setTabText(classDatas.get(i).getName());
                    } else {
                        eGgLaHClassItemView.setTabText(LanguageUtils.getGsonString(classDatas.get(i).getNameLang()));
                    }
                    if (TextUtils.isEmpty(descLang)) {
                        eGgLaHClassItemView.setFTitleText(classDatas.get(i).getDescs());
                    } else {
                        eGgLaHClassItemView.setFTitleText(LanguageUtils.getGsonString(classDatas.get(i).getDescsLang()));
                    }
                } else {
                    eGgLaHClassItemView.setTabText(classDatas.get(i).getName());
                    eGgLaHClassItemView.setFTitleText(classDatas.get(i).getDescs());
                }
                // The first tab always ends up with the plain name and description, overwriting
                // any localised text set above.
                if (i == 0) {
                    eGgLaHClassItemView.setTabText(classDatas.get(i).getName());
                    eGgLaHClassItemView.setFTitleText(classDatas.get(i).getDescs());
                }

                // Only the default tab is styled here, and the other tabs keep the look from their
                // layout. A defaultSelect outside 0..size-1 selects none.
                if (i == defaultSelect) {
                    eGgLaHClassItemView.setStatusSelect(true);

                }
                final int finalI = i;
                eGgLaHClassItemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        if (onItemSelected != null) {
                            // Reads classDatas at tap time, so the caller's list must still hold
                            // this index. The listener runs before the tabs restyle.
                            onItemSelected.onItemSelected(finalI, classDatas.get(finalI));
                        }
                        updateStatus(finalI);

                    }
                });
                egglaViewScrollclassContainer.addView(eGgLaHClassItemView);
            }


        }

    }


    public void updateStatus(int selectPosition) {

        // Casts every child of the container to EgglaHomeClassItemView, which holds as long as
        // only setClassDatas adds to it. A position outside the range leaves every tab unselected.
        for (int i = 0; i < egglaViewScrollclassContainer.getChildCount(); i++) {
            EgglaHomeClassItemView eGgLaHClassItemView = (EgglaHomeClassItemView) egglaViewScrollclassContainer.getChildAt(i);
            if (i == selectPosition) {
                eGgLaHClassItemView.setStatusSelect(true);
            } else {
                eGgLaHClassItemView.setStatusSelect(false);
            }
        }

    }

    public interface OnItemSelected {
        void onItemSelected(int pos, EgglaHomeClassBean.DataBean item);
    }

    public interface OnScrollListener {
        void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * status goes straight to setVisibility as VISIBLE, INVISIBLE or GONE. Positions at or past
     * the child count are ignored.
     */
    public void hideOrShowItem(int position, int status) {
        if (egglaViewScrollclassContainer.getChildCount() > position) {
            View childAt = egglaViewScrollclassContainer.getChildAt(position);
            childAt.setVisibility(status);
        }
    }


    public void scrollPosTo(int scrollPos) {
        // Animates to the given horizontal pixel offset; the vertical offset is always 0.
        egglaViewScrollclassHsv.smoothScrollTo(scrollPos, 0);
    }
}
