/*
 * Shows a dismissible panel of discount categories for a shop, with one tab and one pager page per
 * category loaded over HTTP. The panel starts hidden. A caller passes a FragmentManager and a shop
 * id to initDatas, which stores both and sends the request. When the reply has status 1 and a
 * list, initFragments builds one fragment page per category and initIndefator builds a tab strip
 * bound to the same pager. show and hide only toggle visibility, and hide also posts a
 * CommonEvent; the close icon and the mask both call hide. The view registers with the default
 * EventBus when built, unregisters on detach and registers again on a later attach.
 */
package com.eltalin.o2o.widget.meituan.shop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.fragment.MainFragmentAdapter;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.bean.MjBean;
import com.eltalin.o2o.fragment.MeiTuanMJCategoryFragment;
import com.eltalin.o2o.widget.eggla.listener.EgglaViewRefreshListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 满减
 */

public class MeiTuanShopManJianView extends FrameLayout implements EgglaViewRefreshListener, View.OnClickListener {

    private ImageView meituanViewManjianImgClose;
    private MagicIndicator meituanViewManjianMidClass;
    private ViewPager meituanViewManjianVpContent;
    private ArrayList<Fragment> mFragments;
    private FragmentManager fragmentManager;
    private View meituanViewManjianVMask;
    /**
     * initFragments reads this field when it builds each page's arguments, so it must be set
     * before the reply arrives.
     */
    private String shopId="";

    /**
     * The other constructors chain here. Views are looked up only after inflation, listeners are
     * attached only after the lookup, and the panel stays GONE until show is called.
     */
    public MeiTuanShopManJianView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EventBus.getDefault().register(this);
        View.inflate(context, R.layout.meituan_view_manjian, this);
        initView();
        initListener();
        setVisibility(GONE);
    }

    public MeiTuanShopManJianView(@NonNull Context context) {
        this(context, null);
    }

    public MeiTuanShopManJianView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both fields are set before the request starts, because the reply handler later reads the
     * stored FragmentManager and shopId rather than values passed along with the reply.
     */
    public void initDatas(FragmentManager fragmentManager,String shopId) {
        this.fragmentManager = fragmentManager;
        this.shopId = shopId;
        initMJDatas(shopId);
    }

    private void initMJDatas(String shopId) {
        ApiHomeActions.getShopMJ(shopId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("满减神器",responseInfo.result);
                // Every exception is swallowed here, including the one thrown when Gson returns
                // null for an empty body and getStatus is then called on it. A bad reply therefore
                // leaves the panel as it was.
                try {
                    MjBean mjBean = new Gson().fromJson(responseInfo.result,MjBean.class);
                    if (mjBean.getStatus()!=null&&mjBean.getStatus()-1==0) {
                        if (ValidateUtil.isAbsList(mjBean.getData())) {
                            // Both calls receive the same list, so tab i and page i describe the
                            // same category.
                            initFragments(mjBean.getData());
                            initIndefator(mjBean.getData());
                        }
                    }
                }catch (Exception e){}
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.eTag("满减神器出错",error);
            }
        });
    }

    public boolean isShow(){
        // Only VISIBLE counts as shown; INVISIBLE and GONE both return false.
        return getVisibility()==VISIBLE;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already registered, so the first attach skips this step.
        // Registration happens again only after onDetachedFromWindow has unregistered, which
        // avoids a second register call, and EventBus rejects a second register call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public void onEventMainThread(CommonEvent event) {
    }

    @Override
    public void onRefresh() {

    }

    private void initListener() {
        meituanViewManjianImgClose.setOnClickListener(this);
        meituanViewManjianVMask.setOnClickListener(this);
    }

    /**
     * The list is reused but cleared first, so a repeated load replaces the pages instead of
     * appending to them. Each fragment gets its category bean and the stored shop id as
     * serializable arguments.
     */
    private void initFragments(List<MjBean.DataBean> data) {
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        mFragments.clear();
        for (MjBean.DataBean dataBean : data) {
            Bundle args = new Bundle();
            args.putSerializable("mjGoods", dataBean);
            args.putSerializable("shopId", shopId);
            MeiTuanMJCategoryFragment meiTuanMJCategoryFragment = new MeiTuanMJCategoryFragment();
            meiTuanMJCategoryFragment.setArguments(args);
            mFragments.add(meiTuanMJCategoryFragment);
        }

        meituanViewManjianVpContent.setAdapter(new MainFragmentAdapter(fragmentManager, mFragments));
        // The offscreen limit equals the page count, so every page is kept alive; for example,
        // three categories give three fragments and a limit of 3.
        meituanViewManjianVpContent.setOffscreenPageLimit(mFragments.size());
    }

    public void show(){
        this.setVisibility(VISIBLE);
    }

    public void hide(){
        this.setVisibility(GONE);
        // The event is posted after hiding, and every CommonEvent subscriber receives it. This
        // view's own handler does nothing with it.
        EventBus.getDefault().post(new CommonEvent(123));
    }

    /**
     * The navigator adapter holds on to the list it is given, so its tab count and titles come
     * from that list. Tapping title i moves the pager to page i, and ViewPagerHelper.bind keeps
     * the highlighted tab in step with swipes.
     */
    private void initIndefator(final List<MjBean.DataBean> data) {
        meituanViewManjianMidClass.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(com.eltalin.common.R.color.gray_6));
                simplePagerTitleView.setSelectedColor(getResources().getColor(com.eltalin.common.R.color.black));
                simplePagerTitleView.setText(data.get(index).getName());
                simplePagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        meituanViewManjianVpContent.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The underline is as wide as the title content rather than the full tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(getResources().getColor(R.color.EasyInfoIndefitorSelector));
                linePagerIndicator.setLineHeight(5);
                return linePagerIndicator;
            }
        });
        meituanViewManjianMidClass.setNavigator(commonNavigator);
        ViewPagerHelper.bind(meituanViewManjianMidClass, meituanViewManjianVpContent);
    }

    private void initView() {
        meituanViewManjianImgClose = (ImageView) findViewById(R.id.meituan_view_manjian_img_close);
        meituanViewManjianMidClass = (MagicIndicator) findViewById(R.id.meituan_view_manjian_mid_class);
        meituanViewManjianVpContent = (ViewPager) findViewById(R.id.meituan_view_manjian_vp_content);
        meituanViewManjianVMask = (View) findViewById(R.id.meituan_view_manjian_v_mask);
    }

    @Override
    public void onClick(View v) {
        // The mask and the close icon share one branch, so tapping the mask dismisses the panel
        // the same way the icon does, and clicks from any other id are ignored.
        switch (v.getId()){
            case R.id.meituan_view_manjian_v_mask:
            case R.id.meituan_view_manjian_img_close:
                hide();
                break;
        }
    }
}
