/*
 * A list header that inflates a layout holding a banner and a four-option sort selector. The
 * banner loads its data for the type id given to initDatas, and refresh reloads it with that same
 * stored id. Until initDatas has run, refresh passes the initial empty typeId. Choosing a sort
 * option does not call the list directly: it broadcasts the option's sort code over the default
 * EventBus.
 */
package com.eltalin.easyinfo.view;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.eltalin.common.bean.CommonEvent;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.adapter.EasyInfoBannerAdapter;
import com.eltalin.easyinfo.bean.EasyInfoInfoFilterBean;
import com.eltalin.easyinfo.widget.EasyInfoBannerView;
import com.eltalin.easyinfo.widget.multiplechoice.EasyInfoMultipleChoiceView;
import com.eltalin.easyinfo.widget.multiplechoice.EasyInfoSelectItemView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class EasyInfoMeiTuanCommonListHeaderView extends EasyInfoBaseHomeHeaderView {

    private EasyInfoBannerView ebvTopbanner;
    private EasyInfoBannerAdapter easyInfoBannerAdapter;
    private Handler handler = new Handler();
    private EasyInfoMultipleChoiceView viewEasyinfohomeheaderEmcv;
    /**
     * Type id remembered from initDatas, so that refresh can repeat the banner load for the same
     * type.
     */
    private String typeId = "";

    public EasyInfoMeiTuanCommonListHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public EasyInfoMeiTuanCommonListHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyInfoMeiTuanCommonListHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view before initView, because initView finds children
        // by id and they must already be attached.
        inflate(context, R.layout.easyinfo_view_meituan_commonlistheader, this);
        initView();
    }

    /**
     * Left empty, so calls made through the shared header type have no effect on this header.
     */
    @Override
    public void setAutoScroll(boolean isAuto) {

    }

    public void initDatas(String typeId){
        // The id is stored before the banner load starts, so a later refresh sends the same
        // request.
        this.typeId = typeId;
        ebvTopbanner.initDatas(typeId);
    }

    private void initView() {
        viewEasyinfohomeheaderEmcv = (EasyInfoMultipleChoiceView) findViewById(R.id.view_easyinfohomeheader_emcv);
        ebvTopbanner = (EasyInfoBannerView) findViewById(R.id.ebv_topbanner);
        initFilter();
    }

    /**
     * 初始化筛选
     */
    private void initFilter() {
        // Each filter pairs a localized label with a sort code from "1" to "4". That code is the
        // value onItemSelect later sends out.
        ArrayList<EasyInfoInfoFilterBean> filterBeans = new ArrayList<>();
        filterBeans.add(new EasyInfoInfoFilterBean(getResources().getString(R.string.Comprehensive_ranking), "1"));
        filterBeans.add(new EasyInfoInfoFilterBean(getResources().getString(R.string.Latest_release), "2"));
        filterBeans.add(new EasyInfoInfoFilterBean(getResources().getString(R.string.Most_likes), "3"));
        filterBeans.add(new EasyInfoInfoFilterBean(getResources().getString(R.string.latest_comment), "4"));
        viewEasyinfohomeheaderEmcv.setClassDatas(filterBeans, EasyInfoSelectItemView.class);
        viewEasyinfohomeheaderEmcv.setOnItemSelected(new EasyInfoMultipleChoiceView.OnItemChoice<EasyInfoInfoFilterBean>() {
            @Override
            public void onItemSelect(int pos, EasyInfoInfoFilterBean data) {
                // Posts event code 126 with the chosen sort code to subscribers on the default
                // EventBus. For example, the latest-release option sends "2".
                EventBus.getDefault().post(new CommonEvent(126, data.getSortType()));
            }
        });
    }


    @Override
    public void refresh() {
        // Only the banner is reloaded. The filter list is built once in the constructor and is not
        // touched here.
        ebvTopbanner.initDatas(typeId);
    }
}
