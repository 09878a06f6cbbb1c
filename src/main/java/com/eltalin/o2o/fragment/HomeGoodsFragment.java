/*
 * Displays a two-column grid of goods passed in through arguments, together with shop data that is
 * handed to the adapter. A tap on a row opens goods details with that row's shop, category and
 * goods ids. Quantity changes from the adapter are posted on EventBus as CommonEvent code 51 with
 * the count and the product. EXTRA_CODE holds the two argument keys.
 */
package com.eltalin.o2o.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melladex.yunsong.R;
import com.common.utils.EgglaStartActivityUtil;
import com.eltalin.baidushenghuo.adapter.home.HomeGoodsListAdapter2;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 首页-商品列表
 */
public class HomeGoodsFragment extends BaseFragment {
    private View view;

    @BindView(R.id.rv_goods_list)
    RecyclerView rv_goods_list;
    private List<GoodsBean.DataBean.GoodsListBean> goodsListBeanList = new ArrayList<>();
    private HomeRecommendShopBean.DataBean shopData = new HomeRecommendShopBean.DataBean();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not resolved against a
        // container.
        view = inflater.inflate(R.layout.fragment_home_goods, null);
        // Binding has to come before initData, which uses rv_goods_list.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // The list is cleared and then replaced by a copy of the argument list. Both extras are needed:
            // a missing extra leaves that field null and passes it to the adapter.
            goodsListBeanList.clear();
            List<GoodsBean.DataBean.GoodsListBean> argGoodsList = (List<GoodsBean.DataBean.GoodsListBean>) getArguments().getSerializable(EXTRA_CODE.LIST_GOODS);
            goodsListBeanList = argGoodsList != null ? new ArrayList<GoodsBean.DataBean.GoodsListBean>(argGoodsList) : null;
            shopData = (HomeRecommendShopBean.DataBean) getArguments().getSerializable(EXTRA_CODE.BEAN_SHOPDATA);

        }
        initData();
        return view;
    }


    private void initData() {
        rv_goods_list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        HomeGoodsListAdapter2 homeGoodsListAdapter2 = new HomeGoodsListAdapter2(getActivity(), goodsListBeanList, shopData);
        rv_goods_list.setAdapter(homeGoodsListAdapter2);
        homeGoodsListAdapter2.setOnItemClickListener(new HomeGoodsListAdapter2.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The list is read at tap time using the adapter position, so it has to be the
                // same list the adapter shows.
                bundle.putLong("shopId", goodsListBeanList.get(position).getShopId());
                bundle.putLong("categoryId", goodsListBeanList.get(position).getCategoryId());
                bundle.putLong("goodsId", goodsListBeanList.get(position).getId());
                EgglaStartActivityUtil.gotoGoodsDetails(getActivity(), bundle);
            }
        });
        homeGoodsListAdapter2.setCallBackListener(new onCallBackListener() {
            @Override
            public void updateProduct(ShopCarBean product, int num) {
                // Both update variants post the same event code 51, so the isDelShop flag is not
                // passed on; delShop does nothing here.
                EventBus.getDefault().post(new CommonEvent(51, num, product));
            }

            @Override
            public void updateProduct(ShopCarBean product, int number, boolean isDelShop) {
                EventBus.getDefault().post(new CommonEvent(51, number, product));
            }

            @Override
            public void delShop(Long shopId) {

            }
        });
    }

    /**
     * Keys a caller must use when it builds this fragment's argument Bundle; both values are read
     * back as Serializable.
     */
    public class EXTRA_CODE {
        public static final String LIST_GOODS = "goodsList";
        public static final String BEAN_SHOPDATA = "shopData";

    }
}
