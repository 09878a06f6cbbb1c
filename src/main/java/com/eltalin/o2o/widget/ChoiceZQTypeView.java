/*
 * Shows a shop name and a two-option toggle, and writes the selection into EgglaDataUtils as the
 * ZQ type: "0" for the wm option, "1" for the zq option, "" when no choice applies. The view
 * starts shown or hidden by the Hanmei-style preference, then reacts to CommonEvent key 108. On
 * that event it fills itself from cached shop info, or fetches shop info for the saved shop id. It
 * offers the choice only when the shop has isPeiSong and isDaoDian both equal to 1. Every path
 * that cannot offer the choice goes through hideView, which also clears the shared type and the
 * can-choose flag.
 */
package com.eltalin.o2o.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

public class ChoiceZQTypeView extends FrameLayout implements View.OnClickListener {

    private TextView viewCategoryTvShopname;
    private TextView viewCategoryTvZq;
    private TextView viewCategoryTvWm;

    public ChoiceZQTypeView(@NonNull Context context) {
        this(context, null);
    }

    public ChoiceZQTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Registers with EventBus at construction, so events can arrive before the view is attached.
     * Inflation must come before initView, because initView looks up the inflated child TextViews.
     */
    public ChoiceZQTypeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EventBus.getDefault().register(this);
        inflate(context, R.layout.view_choicezqtype, this);
        initView();
        initListener();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when an object registers twice. The check skips the first attach, which
        // the constructor already covered, and re-registers after onDetachedFromWindow has
        // unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    private void initListener() {
        viewCategoryTvZq.setOnClickListener(this);
        viewCategoryTvWm.setOnClickListener(this);
    }

    private void initView() {
        viewCategoryTvShopname = findViewById(R.id.view_category_tv_shopname);
        viewCategoryTvZq = findViewById(R.id.view_category_tv_zq);
        viewCategoryTvWm = findViewById(R.id.view_category_tv_wm);

        // The wm option starts selected, matching the "0" type that initDatas2View sets later.
        // Until then the shared type stays "", as reset below.
        viewCategoryTvWm.setSelected(true);

        if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }

        // Each new instance clears the shared ZQ type, so a value left by an earlier view does not
        // survive construction.
        EgglaDataUtils.setZQType("");
    }


    /**
     * EventBus delivers this on the main thread because of its onEventMainThread name; only key
     * 108 is handled. With the choice flag "1" and cached info it fills the view. With the flag
     * "1" but no cached info it fetches shop info. With any other flag, null included, it hides.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 108:
                String isHaveChoiceZQType = SharePreferenceMethodUtils.getIsHaveChoiceZQType();
                if (ValidateUtil.isNotNull(isHaveChoiceZQType) && isHaveChoiceZQType.equals("1") && EgglaDataUtils.getShopInfoBean() != null && EgglaDataUtils.getShopInfoBean().getInfo() != null) {
                    //INFO中数据赋值
                    ShopInfoBean.InfoBean info = EgglaDataUtils.getShopInfoBean().getInfo();
                    initDatas2View(info);
                } else if (ValidateUtil.isNotNull(isHaveChoiceZQType) && isHaveChoiceZQType.equals("1")) {
                    //本地没有店铺信息，重新获取
                    updateShopInfo();

                } else {
                    hideView();
                }
                break;
        }
    }

    private void hideView() {
        setVisibility(View.GONE);
        EgglaDataUtils.setZQType("");
        EgglaDataUtils.setCanChoiceZQType(false);
    }

    /**
     * Example: isPeiSong 1 and isDaoDian 1 show the view, enable the choice, set type "0" and
     * select wm. isPeiSong 1 with isDaoDian 0, or either value null, calls hideView. The check (x
     * - 1) == 0 is the same test as x equal to 1 after unboxing.
     */
    private void initDatas2View(ShopInfoBean.InfoBean info) {

        String shopName = info.getShopName();
        // A null or empty shop name shows as blank text.
        viewCategoryTvShopname.setText(ValidateUtil.isNotNull(shopName) ? shopName : "");

        Integer isPeiSong = info.getIsPeiSong();
        Integer isDaoDian = info.getIsDaoDian();

        setVisibility(View.VISIBLE);
        if (isPeiSong != null && (isPeiSong - 1) == 0 && isDaoDian != null && (isDaoDian - 1) == 0) {
            setVisibility(View.VISIBLE);
            EgglaDataUtils.setCanChoiceZQType(true);
            EgglaDataUtils.setZQType("0");
            viewCategoryTvWm.setSelected(true);
            viewCategoryTvZq.setSelected(false);
        } else {
            hideView();
        }

    }

    /**
     * With no saved shop id nothing is requested, and visibility and the shared type stay as they
     * were.
     */
    private void updateShopInfo() {
        String shopId = SharePreferenceMethodUtils.getUserSelectLocationShopId();
        if (!TextUtils.isEmpty(shopId)) {
            ApiHomeActions.getShopInfo(shopId, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // Any exception while parsing or reading the response, such as Gson returning
                    // null for an empty body, ends in hideView, the same as a status other than 1
                    // or a missing info.
                    try {
                        Gson gson = new Gson();
                        ShopInfoBean shopInfoBean = gson.fromJson(responseInfo.result, ShopInfoBean.class);
                        if (1 == shopInfoBean.getStatus()) {
                            if (shopInfoBean.getInfo() != null) {
                                initDatas2View(shopInfoBean.getInfo());
                            } else {
                                hideView();
                            }
                        } else {
                            hideView();
                        }
                    } catch (Exception e) {
                        hideView();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    hideView();
                }
            });
        }

    }


    @Override
    public void onClick(View v) {
        // Keeps exactly one option selected and the shared ZQ type in step with it: zq writes "1"
        // and wm writes "0".
        switch (v.getId()) {
            case R.id.view_category_tv_zq:
                viewCategoryTvZq.setSelected(true);
                viewCategoryTvWm.setSelected(false);
                EgglaDataUtils.setZQType("1");
                break;
            case R.id.view_category_tv_wm:
                viewCategoryTvZq.setSelected(false);
                viewCategoryTvWm.setSelected(true);
                EgglaDataUtils.setZQType("0");
                break;
        }
    }
}
