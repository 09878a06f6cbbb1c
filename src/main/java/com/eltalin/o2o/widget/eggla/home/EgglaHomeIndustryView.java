/*
 * Shows a paged horizontal grid of industry entry icons. Construction inflates the layout and
 * reads the industryType attribute (default 1). It then takes the column count from a preference
 * (default 5), attaches a page snap helper, and requests the home shop types. A successful load
 * keeps only entries whose type equals industryType and works out the row count, capped by a
 * preference. It then installs a PagerGridLayoutManager (resizing the height the first time),
 * re-inserts any custom entry from addIndustryData, and binds or updates a single adapter. A tap
 * posts a CommonEvent for the 外卖 entry, otherwise goes to an external listener if one is set, and
 * otherwise opens the entry's link.
 */
package com.eltalin.o2o.widget.eggla.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.views.MyPagerGridLayoutManager;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.adapter.EgglaHomeIndustryClassAdapter;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.eltalin.o2o.utils.JumpUtil;
import com.eltalin.o2o.widget.eggla.listener.EgglaViewRefreshListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 行业分类主界面
 */

public class EgglaHomeIndustryView extends FrameLayout implements PagerGridLayoutManager.PageListener, EgglaViewRefreshListener {

    private MyPagerGridLayoutManager singleLayoutManager;

    private RecyclerView recyclerViewClass;
    private EgglaHomeIndustryClassAdapter egglaHomeIndustryClassAdapter;
    private PagerGridLayoutManager mLayoutManager;
    /**
     * Recomputed on every load from the number of matching entries.
     */
    private int mRows = 1;
    /**
     * Defaults to 5 and may be replaced by the preference read in initView. Both the row count and
     * the layout manager use it.
     */
    private int mColumns = 5;
    /**
     * mData holds the full server list, and industryDatas holds the filtered list rebuilt on each
     * load.
     */
    private List<HomeShopTypeBean.DataBean> mData;
    /**
     * The custom entry and its index are remembered so that every reload inserts them again after
     * filtering.
     */
    private HomeShopTypeBean.DataBean addDataBean;
    private ArrayList<HomeShopTypeBean.DataBean> industryDatas;
    private int addPos = 0;
    private OnItemSelectListener onItemSelectListener;

    /**
     * initAttrs runs before initDatas because the filter uses industryType, and initView runs
     * before it because the response needs recyclerViewClass and mColumns.
     */
    public EgglaHomeIndustryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.eggla_view_home_industry, this);
        initAttrs(attrs);
        initView();
        initDatas();
    }

    public OnItemSelectListener getOnItemSelectListener() {
        return onItemSelectListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public EgglaHomeIndustryView(@NonNull Context context) {
        this(context, null);
    }

    public EgglaHomeIndustryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This initializer runs before the constructor body, so initAttrs can overwrite the default of
     * 1.
     */
    private int industryType = IndustryType.TYPE_TAKEAWAY;

    private void initAttrs(AttributeSet attrs) {
        //默认 外卖
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.eltalin.baidushenghuo.R.styleable.EgglaHomeIndustryView);
        // A null attrs still yields a TypedArray, which returns the default. recycle hands it back
        // once the value is read.
        if (typedArray != null) {
            industryType = typedArray.getInt(com.eltalin.baidushenghuo.R.styleable.EgglaHomeIndustryView_industryType, IndustryType.TYPE_TAKEAWAY);
            typedArray.recycle();
        }
    }

    /**
     * The values are compared against each entry's type when filtering, for example 11 keeps only
     * entries typed 11.
     */
    public class IndustryType {
        public static final int TYPE_HOMEOUTSIDE = 11;//同城外卖
        public static final int TYPE_TAKEAWAY = 1;//通用数据（外卖等）
    }

    private void initDatas() {
        initIndustry();
    }

    private void initIndustry() {
        String pId = "";
        String lat = SharePreferenceMethodUtils.getUserSelectedLat();
        String lng = SharePreferenceMethodUtils.getUserSelectedLng();
        String userSelectCity = SharePreferenceMethodUtils.getUserSelectCity("");
        userSelectCity = sysCommon.convertSHI(sysCommon.convertSHI(userSelectCity));
        int typeStyle = Integer.parseInt(SharePreferenceMethodUtils.getBannerStyle());
        ApiHomeActions.getHomeShopTypeList(pId, userSelectCity, lat, lng, typeStyle, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("Eggla行业入口", responseInfo.result);
                HomeShopTypeBean resultBean = null;
                try {
                    resultBean = new Gson().fromJson(responseInfo.result, HomeShopTypeBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If the reply cannot be parsed, nothing changes. Status 1 with a null or empty
                // list also changes nothing, and only a status other than 1 hides the view.
                if (resultBean != null) {
                    if (1 == resultBean.getStatus()) {
                        mData = resultBean.getData();
                        if (mData != null && mData.size() > 0) {
                            industryDatas = new ArrayList<HomeShopTypeBean.DataBean>();
                            for (HomeShopTypeBean.DataBean shopType : mData) {
                                if (shopType.getType() == industryType) {
                                    industryDatas.add(shopType);
                                }
                            }
                            int industryRows = 2;
                            try {
                                // A bad value keeps the setting's default of 2 rows.
                                industryRows = Integer.parseInt(SharePreferenceMethodUtils.getIndustryEntryRows());//行业入口的行数
                            } catch (Exception e) {
                            }
                            // For example, 7 entries in 5 columns gives ceil(1.4) = 2 rows. 12
                            // entries gives 3 rows, which a cap of 2 lowers to 2, and the rest
                            // scroll as further pages.
                            int rows = (int) Math.ceil(industryDatas.size() * 1.0 / mColumns);//占比多少行
                            if (rows > industryRows) {//超出限定的行数
                                mRows = industryRows;
                            } else {//自适应
                                mRows = rows;
                            }
                            // A new layout manager is built on each load, using the rows just
                            // computed.
                            initLayoutManagerLayManager(mRows);
                            if (industryDatas.size() > 0) {
                                //eggla 中英切换 在中文地区 则不用显示
                                if (sysCommon.isEgglaStyle() && EgglaDataUtils.isIsZY()) {
                                    setVisibility(GONE);
                                } else {
                                    //显示数据
                                    setVisibility(VISIBLE);
                                }
                                //添加自定义分类
                                if (addDataBean != null) {
                                    // The custom entry is added after filtering and after the row
                                    // count is fixed, so addPos counts within the filtered list
                                    // and the extra entry does not add a row.
                                    industryDatas.add(addPos, addDataBean);
                                }

                                initClassAdapter(industryDatas);
                            } else {
                                setVisibility(GONE);
                            }
                        }

                    } else {
                        setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    private void initSingleLayoutManagerLayManager(int row) {
        singleLayoutManager = new MyPagerGridLayoutManager(row, mColumns, PagerGridLayoutManager.HORIZONTAL);
        singleLayoutManager.setPageListener(this);
        recyclerViewClass.setLayoutManager(singleLayoutManager);
    }

    private void initLayoutManagerLayManager(int row) {
        mLayoutManager = new PagerGridLayoutManager(row, mColumns, PagerGridLayoutManager.HORIZONTAL);
        mLayoutManager.setPageListener(this);
        recyclerViewClass.setLayoutManager(mLayoutManager);
        //只需要将行数 改变一次即可
        if (!isAlreadyChangeHight) {
            changeViewHeight(row);
        }
    }

    /**
     * 修改行业入口的界面高度
     *
     * @param rows
     */
    public void changeViewHeight(int rows) {
        //修改行业入口的高
        ViewGroup.LayoutParams layoutParams = recyclerViewClass.getLayoutParams();
        // Treats the current height as a two-row height in pixels, using integer division. For
        // example, 300 becomes 150 for one row, 450 for three, or 300 for two. Each call scales
        // the current height again.
        layoutParams.height = layoutParams.height / 2 * rows;
        recyclerViewClass.setLayoutParams(layoutParams);
        isAlreadyChangeHight = true;
    }

    /**
     * 添加自定义分类
     */
    public void addIndustryData(@DrawableRes int imgRes, String title, int pos) {
        // If this is called before the first load, the entry is only remembered and the load
        // inserts it. If called after, it is also inserted now, so pos must be between 0 and the
        // list size, as ArrayList.add requires.
        addPos = pos;
        addDataBean = new HomeShopTypeBean.DataBean();
        addDataBean.setImgRes(imgRes);
        addDataBean.setName(title);
        if (industryDatas != null) {
            industryDatas.add(pos, addDataBean);//需要提前添加
            // Reached only once industryDatas is set; the adapter is not made if that load had no
            // items of this type.
            if (egglaHomeIndustryClassAdapter != null) {
                egglaHomeIndustryClassAdapter.setmClassDatas(industryDatas);
                egglaHomeIndustryClassAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPageSizeChanged(int pageSize) {
    }

    //界面切换
    @Override
    public void onPageSelect(int pageIndex) {
    }

    private void initView() {

        // A non-numeric column preference throws inside the try, so mColumns keeps 5.
        recyclerViewClass = (RecyclerView) findViewById(R.id.eggla_view_home_industry_rv_class);
        String industryEntryNum = SharePreferenceMethodUtils.getIndustryEntryNum();
        if (ValidateUtil.isNotNull(industryEntryNum)) {
            try {
                mColumns = Integer.parseInt(industryEntryNum);
            } catch (Exception e) {

            }
        }

        // Makes horizontal scrolling settle on whole pages of the grid.
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(recyclerViewClass);
    }


    private void initClassAdapter(List<HomeShopTypeBean.DataBean> classDatas) {
        // The adapter is created once, and later loads swap its data and notify it.
        if (egglaHomeIndustryClassAdapter == null) {
            egglaHomeIndustryClassAdapter = new EgglaHomeIndustryClassAdapter(classDatas, getContext());
            egglaHomeIndustryClassAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {//数据发生改变

                @Override
                public void onChanged() {
                    super.onChanged();
                    egglaHomeIndustryClassAdapter.getItemCount();
                }
            });
            egglaHomeIndustryClassAdapter.setItemClickListener(new EgglaHomeIndustryClassAdapter.ItemClickListener() {
                @Override
                public void onIemClick(HomeShopTypeBean.DataBean model) {
                    // An entry named exactly 外卖 posts CommonEvent 117 with op 1, and this takes
                    // precedence over both the external listener and the link.
                    if (ValidateUtil.isNotNull(model.getName()) && model.getName().equals("外卖")) {
                        CommonEvent commonEvent = new CommonEvent(117);
                        commonEvent.setOp(1);
                        EventBus.getDefault().post(commonEvent);
                    } else if (onItemSelectListener != null) {
                        onItemSelectListener.onItemSelect(model);
                    } else {
                        if (model != null) {
                            // Entries whose isLink is not 1 do nothing when tapped.
                            if (1 == model.getIsLink()) {
                                String name = "";
                                String language = SharePreferenceMethodUtils.getSysSameLanguage();
                                // A non-empty language other than "cn" takes the localized name
                                // from nameLang, and an empty language or "cn" uses the plain
                                // name.
                                if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
                                    name = LanguageUtils.getGsonString(model.getNameLang(), getContext());
                                } else {
                                    name = model.getName();
                                }
                                JumpUtil.doLink(getContext(),
                                        model.getId(),
                                        model.getLinkType(),
                                        model.getLink(),
                                        model.getCode(),
                                        name,
                                        model.getDescs(),
                                        model.getImageUrl(),
                                        model.getShopInfo(),
                                        model.getPageTopImageUrl());
                            }
                        }
                    }
                }

            });
            recyclerViewClass.setAdapter(egglaHomeIndustryClassAdapter);

        } else {
            egglaHomeIndustryClassAdapter.setmClassDatas(classDatas);
            egglaHomeIndustryClassAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Set only by changeViewHeight, so even a direct outside call stops later loads from resizing.
     */
    private boolean isAlreadyChangeHight = false;//是否已经修改过行业入口的界面高度

    @Override
    public void onRefresh() {
        //eggla 中英切换 在中文地区 则不用显示
        if (sysCommon.isEgglaStyle() && EgglaDataUtils.isIsZY()) {
            setVisibility(GONE);
        } else {
            //显示数据
            setVisibility(VISIBLE);
            initIndustry();
        }

    }


    /**
     * Receives the tapped entry for every entry except the 外卖 one.
     */
    public interface OnItemSelectListener {
        void onItemSelect(HomeShopTypeBean.DataBean dataBean);
    }
}
