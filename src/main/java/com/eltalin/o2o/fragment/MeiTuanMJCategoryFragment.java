/*
 * Lists the goods combos of one offer and lets a combo be bought by refilling the shop's cart with
 * its goods. initExtras reads the offer bean and shop id from the arguments, and with a shop id
 * calls getShopInfo. Only a successful shop-info response calls initAdapter, so the list and the
 * buy handler always have shopInfo set. A buy click clears the stored cart for the shop and saves
 * each good through addShopCar. It then posts events, reads the cart back for the current user and
 * hands a non-empty cart to JumpUtil.gotoXD.
 */
package com.eltalin.o2o.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.o2o.adapter.MeiTuanMJAdapter;
import com.eltalin.o2o.bean.EgglaHomeClassGoods;
import com.eltalin.o2o.bean.MjBean;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.eltalin.o2o.utils.JumpUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.M)
public class MeiTuanMJCategoryFragment extends BaseFragment {

    private View mView;
    private MultipleStatusView multipleStatusView;
    private MeiTuanMJAdapter meiTuanMJAdapter;
    private RecyclerView contentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same layout as the category fragment, but with a single-column vertical list.
        mView = inflater.inflate(R.layout.meituan_fragment_homecategory, container, false);
        // Checked with isRegistered, like the category fragment, so a second onCreateView on the
        // same instance does not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView();
        initDatas();
        initListener();
    }

    private void initView() {
        multipleStatusView = (MultipleStatusView) mView.findViewById(R.id.multipleStatusView);
        contentView = (RecyclerView) mView.findViewById(com.eltalin.signin.R.id.content_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        contentView.setLayoutManager(linearLayoutManager);
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                // Retry rereads the arguments and requests the shop info again; without a shop id
                // nothing is requested and loading stays.
                initDatas();
            }
        });
        multipleStatusView.showLoading();
    }


    private void initListener() {
    }


    /**
     * Data arrives only through initExtras, which starts the shop-info request; the list itself is
     * built in that request's success callback.
     */
    private void initDatas() {
        initExtras();
    }

    private void initExtras() {
        Bundle extras = getArguments();
        if (extras != null) {
            // A missing MJ_GOODS entry leaves mjDataBean null.
            mjDataBean = (MjBean.DataBean) extras.getSerializable(Extras.MJ_GOODS);
            shopId = extras.getString(Extras.MJ_SHOP_ID);

            // Without a shop id no request is made, so the loading view is never replaced.
            if (ValidateUtil.isNotNull(shopId)) {
                getShopInfo();
            }
        }
    }

    /**
     * Held as a string and parsed with Long.parseLong for cart access; a parse failure there is
     * caught and ignored.
     */
    private String shopId;
    /**
     * Null until getShopInfo succeeds. The list is created only after that, so clicks see it set.
     */
    private ShopInfoBean.InfoBean shopInfo;
    private MjBean.DataBean mjDataBean;

    private void initAdapter(List<MjBean.DataBean.GoodsComposesBean> datas) {
        if (ValidateUtil.isAbsList(datas)) {
            multipleStatusView.showContent();
        } else {
            multipleStatusView.showEmpty();
        }
        if (meiTuanMJAdapter == null) {
            // shopInfo reaches the adapter only here, at creation; later refreshes pass only the
            // new list.
            meiTuanMJAdapter = new MeiTuanMJAdapter(datas, shopInfo);
            meiTuanMJAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    MjBean.DataBean.GoodsComposesBean goodsComposesBean = meiTuanMJAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.tv_buy:

                            //TODO 数据添加到购物车
                            if (ValidateUtil.isAbsList(goodsComposesBean.getGoods())) {
                                //清空购物车
                                try {
                                    // Clearing first makes the cart hold exactly this combo's
                                    // goods; if shopId cannot be parsed, the clear is skipped and
                                    // the goods are still added.
                                    SysDBUtils.getInstance().clearShopCar(Long.parseLong(shopId));
                                } catch (Exception e) {
                                }

                                // Each good goes through addShopCar, which saves it and posts one
                                // event per item.
                                for (EgglaHomeClassGoods.DataBean dataBean : goodsComposesBean.getGoods()) {
                                    addShopCar(dataBean);
                                }

                                // Posted once, after every good of the combo has been saved.
                                EventBus.getDefault().post(new CommonEvent(125));

                                try {
                                    // The cart is read back for this shop and the stored user
                                    // name; only a non-empty result is passed on, together with
                                    // shopInfo and the value 1, and any exception means nothing
                                    // happens.
                                    List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(Long.parseLong(shopId), SharePreferenceMethodUtils.getShareUserName());
                                    if (ValidateUtil.isAbsList(dbList)) {
                                        JumpUtil.gotoXD(getContext(), shopInfo, dbList, 1);
                                    }
                                } catch (Exception e) {
                                }
                            }

                            break;
                    }
                }
            });

            // Adds a blank footer 70 dp high after the last item; it is added only when the
            // adapter is created, so refreshes do not add more.
            TextView footerView = new TextView(getContext());
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(70)));
            meiTuanMJAdapter.addFooterView(footerView);
            contentView.setAdapter(meiTuanMJAdapter);
        } else {
            if (contentView.getAdapter() != meiTuanMJAdapter) {
                contentView.setAdapter(meiTuanMJAdapter);
            }
            meiTuanMJAdapter.setNewData(datas);
            meiTuanMJAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Converts the good with shopInfo, saves or updates it, and posts event 51 with the saved
     * item's type. With no shopInfo, the good is not saved and only a new shop-info request
     * starts.
     */
    private void addShopCar(EgglaHomeClassGoods.DataBean item) {
        if (shopInfo != null) {
            ShopCarBean shopCarBean = EgglaDataUtils.paseShopCar(item, shopInfo);
            SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarBean);
            EventBus.getDefault().post(new CommonEvent(51, shopCarBean.getType()));
        } else {
            getShopInfo();
        }
    }


    private void getShopInfo() {

        // Each successful call replaces shopInfo and rebuilds the list from mjDataBean's combos.
        // On retry the adapter already exists, so it only gets the new data.
        ApiHomeActions.getShopInfo(shopId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    Gson gson = new Gson();
                    ShopInfoBean shopInfoBean = gson.fromJson(responseInfo.result, ShopInfoBean.class);
                    // A non-1 status or missing info leaves the loading state showing; a parse
                    // failure or a null mjDataBean, which throws inside this try, shows the error.
                    if (1 == shopInfoBean.getStatus()) {
                        if (shopInfoBean.getInfo() != null) {
                            shopInfo = shopInfoBean.getInfo();

                            initAdapter(mjDataBean.getGoodsComposes());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    multipleStatusView.showError();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                multipleStatusView.showError();
            }
        });
    }

    /**
     * Empty handler that lets EventBus registration succeed; received CommonEvents, including the
     * ones this fragment posts, are ignored here.
     */
    public void onEventMainThread(CommonEvent event) {
    }

    /**
     * Argument keys under which callers must put the offer bean and the shop id.
     */
    public class Extras {
        public static final String MJ_GOODS = "mjGoods";
        public static final String MJ_SHOP_ID = "shopId";
    }
}
