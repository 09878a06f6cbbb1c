/*
 * Flattens several home-screen data sets into one RecyclerView list. Each setter stores its data
 * and calls rebuild, which recomputes the rows from every stored set and refreshes the whole view.
 * getItemViewType reads a row's type, onCreateViewHolder picks a layout per type, and
 * onBindViewHolder hands the row to a bind method. Banner, type and activity rows each host a
 * nested RecyclerView with its own adapter. Goods rows change the count stored on the goods bean
 * and report a cart row built from the goods and the shown shop.
 */
package com.eltalin.o2o.adapter.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.bean.HomeAdvertBean;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.bean.home.ActivityBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.o2o.shopCar.onDoLinkListener;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The one list of the single-shop home (HomeFragmentV3), in this order: the top banners, the shop
 * type grid, the activity pictures, the title with the nearest shop's name, that shop, then each
 * goods category of the shop with its goods. Banners, types and activities open their link through
 * onDoLinkListener; the goods' add / remove buttons report the new count to onCallBackListener
 * (type 1 add, 2 remove).
 */
public class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.Holder> {

    /**
     * Row type ids, also used as RecyclerView view types, so rows of different types are never
     * recycled into each other.
     */
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_CLASSIFY = 2;
    private static final int TYPE_ACTION = 3;
    private static final int TYPE_TITLE = 4;
    private static final int TYPE_SHOP = 5;
    private static final int TYPE_CATEGORY = 6;
    private static final int TYPE_GOODS = 7;

    /**
     * These three start as empty lists and are never set to null, so rebuild can call isEmpty on
     * them without checks.
     */
    private List<HomeAdvertBean.DataBean> bannerData = new ArrayList<>();
    private List<HomeShopTypeBean.DataBean> classifyData = new ArrayList<>();
    private List<ActivityBean.DataBean.ShopTypeListBean> actionData = new ArrayList<>();
    /**
     * title, shopData and goodsData may be null; a null one simply yields no row.
     */
    private String title;
    private Activity activity;
    private HomeRecommendShopBean.DataBean shopData;
    /**
     * Maps category name to goods. Category rows follow the map's iteration order, so a
     * LinkedHashMap keeps the caller's order.
     */
    private Map<String, List<GoodsBean.DataBean.GoodsListBean>> goodsData;

    /** The rows shown: each is {type, payload}. */
    private final List<Object[]> rows = new ArrayList<>();

    /**
     * Both listeners are optional; every use checks for null first.
     */
    private onCallBackListener callBackListener;
    private onDoLinkListener onDoLinkListener;

    public void setCallBackListener(onCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public void setOnDoLinkListener(onDoLinkListener onDoLinkListener) {
        this.onDoLinkListener = onDoLinkListener;
    }

    public void setBannerData(List<HomeAdvertBean.DataBean> data) {
        // A null list is stored as a new empty list, so the banner row is dropped instead of
        // failing.
        bannerData = data == null ? new ArrayList<HomeAdvertBean.DataBean>() : data;
        rebuild();
    }

    public void setGoodsClassifyData(List<HomeShopTypeBean.DataBean> data) {
        classifyData = data == null ? new ArrayList<HomeShopTypeBean.DataBean>() : data;
        rebuild();
    }

    public void setActionData(List<ActivityBean.DataBean> data) {
        // Each activity's shopTypeList is merged into one list, skipping null activities and null
        // sublists. Two activities with 2 and 3 entries give 5 pictures in one strip.
        actionData = new ArrayList<>();
        if (data != null) {
            for (ActivityBean.DataBean dataBean : data) {
                if (dataBean != null && dataBean.getShopTypeList() != null) {
                    actionData.addAll(dataBean.getShopTypeList());
                }
            }
        }
        rebuild();
    }

    public void setTitleData(String title, Activity activity) {
        this.title = title;
        this.activity = activity;
        rebuild();
    }

    public void setShopData(HomeRecommendShopBean.DataBean shopData) {
        this.shopData = shopData;
        rebuild();
    }

    public void setGoodsFilterListData(Map<String, List<GoodsBean.DataBean.GoodsListBean>> goodsData) {
        this.goodsData = goodsData;
        rebuild();
    }

    /**
     * Runs after every setter, so the rows always match the stored data whatever order the setters
     * are called in. Example: 2 banners, no types, no activities, a title, a shop and goods {A:
     * [g1, g2], B: []} give 6 rows: banner, title, shop, category A, g1, g2. B is skipped because
     * it is empty.
     */
    private void rebuild() {
        rows.clear();
        if (!bannerData.isEmpty()) rows.add(new Object[]{TYPE_BANNER, null});
        if (!classifyData.isEmpty()) rows.add(new Object[]{TYPE_CLASSIFY, null});
        if (!actionData.isEmpty()) rows.add(new Object[]{TYPE_ACTION, null});
        if (title != null) rows.add(new Object[]{TYPE_TITLE, title});
        if (shopData != null) rows.add(new Object[]{TYPE_SHOP, shopData});
        if (goodsData != null) {
            for (Map.Entry<String, List<GoodsBean.DataBean.GoodsListBean>> entry : goodsData.entrySet()) {
                // Empty or null goods lists add no category header, so a header is never shown
                // without goods beneath it. Null goods inside a list are dropped.
                if (entry.getValue() == null || entry.getValue().isEmpty()) continue;
                rows.add(new Object[]{TYPE_CATEGORY, entry.getKey()});
                for (GoodsBean.DataBean.GoodsListBean goods : entry.getValue()) {
                    if (goods != null) rows.add(new Object[]{TYPE_GOODS, goods});
                }
            }
        }
        // A full refresh, since rows can be added or removed anywhere in the list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is stored boxed in the Object array and unboxed here.
        return (Integer) rows.get(position)[0];
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout;
        // Banner, type and activity rows share one layout holding a nested list, and title and
        // category rows share the title layout. Any other type, in practice goods, gets the goods
        // layout.
        switch (viewType) {
            case TYPE_BANNER:
            case TYPE_CLASSIFY:
            case TYPE_ACTION:
                layout = R.layout.item_index_list;
                break;
            case TYPE_TITLE:
            case TYPE_CATEGORY:
                layout = R.layout.item_index_title;
                break;
            case TYPE_SHOP:
                layout = R.layout.item_index_shop;
                break;
            default:
                layout = R.layout.item_index_goods;
                break;
        }
        return new Holder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Title and category rows carry their text as payload. Banner, type and activity rows
        // carry null and bind from the fields instead.
        Object payload = rows.get(position)[1];
        switch (getItemViewType(position)) {
            case TYPE_BANNER:
                bindBanner(holder);
                break;
            case TYPE_CLASSIFY:
                bindClassify(holder);
                break;
            case TYPE_ACTION:
                bindAction(holder);
                break;
            case TYPE_TITLE:
            case TYPE_CATEGORY:
                holder.text(R.id.item_index_title_tv).setText((String) payload);
                break;
            case TYPE_SHOP:
                bindShop(holder, (HomeRecommendShopBean.DataBean) payload);
                break;
            default:
                bindGoods(holder, (GoodsBean.DataBean.GoodsListBean) payload);
                break;
        }
    }

    /**
     * Builds a new horizontal layout manager and anonymous adapter on every bind, over the
     * bannerData list itself.
     */
    private void bindBanner(Holder holder) {
        RecyclerView list = (RecyclerView) holder.itemView.findViewById(R.id.item_index_list_rv);
        list.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        BaseQuickAdapter<HomeAdvertBean.DataBean, BaseViewHolder> adapter = new BaseQuickAdapter<HomeAdvertBean.DataBean, BaseViewHolder>(R.layout.item_index_banner, bannerData) {
            @Override
            protected void convert(BaseViewHolder helper, HomeAdvertBean.DataBean item) {
                Glide.with(mContext).load(item.getImageUrl()).error(R.drawable.icon_no_pic).into((ImageView) helper.getView(R.id.item_index_banner_img));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The banner is looked up in bannerData at tap time. The link opens only with a
                // listener set and isLink exactly 1, so null or any other value does nothing.
                HomeAdvertBean.DataBean bean = bannerData.get(position);
                if (onDoLinkListener != null && bean.getIsLink() != null && bean.getIsLink() == 1) {
                    onDoLinkListener.onDoLink(bean.getId(), bean.getLinkType(), bean.getLink(), bean.getCode(), bean.getName(),
                            bean.getDescs(), bean.getImageUrl(), bean.getShopInfo());
                }
            }
        });
        list.setAdapter(adapter);
    }

    private void bindClassify(Holder holder) {
        RecyclerView list = (RecyclerView) holder.itemView.findViewById(R.id.item_index_list_rv);
        // Shop types are laid out four per row.
        list.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 4));
        BaseQuickAdapter<HomeShopTypeBean.DataBean, BaseViewHolder> adapter = new BaseQuickAdapter<HomeShopTypeBean.DataBean, BaseViewHolder>(R.layout.item_index_classify, classifyData) {
            @Override
            protected void convert(BaseViewHolder helper, HomeShopTypeBean.DataBean item) {
                helper.setText(R.id.item_index_classify_tv_name, item.getName());
                Glide.with(mContext).load(item.getImageUrl()).error(R.drawable.icon_no_pic).into((ImageView) helper.getView(R.id.item_index_classify_img));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onDoLinkListener != null) {
                    // The tapped type's whole bean is passed on, with no isLink check.
                    onDoLinkListener.onDoLink(classifyData.get(position));
                }
            }
        });
        list.setAdapter(adapter);
    }

    private void bindAction(Holder holder) {
        RecyclerView list = (RecyclerView) holder.itemView.findViewById(R.id.item_index_list_rv);
        list.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Activities reuse the banner item layout and the same horizontal strip.
        BaseQuickAdapter<ActivityBean.DataBean.ShopTypeListBean, BaseViewHolder> adapter = new BaseQuickAdapter<ActivityBean.DataBean.ShopTypeListBean, BaseViewHolder>(R.layout.item_index_banner, actionData) {
            @Override
            protected void convert(BaseViewHolder helper, ActivityBean.DataBean.ShopTypeListBean item) {
                Glide.with(mContext).load(item.getImageUrl()).error(R.drawable.icon_no_pic).into((ImageView) helper.getView(R.id.item_index_banner_img));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityBean.DataBean.ShopTypeListBean bean = actionData.get(position);
                // Same rule as banners: a tap opens a link only when isLink equals 1.
                if (onDoLinkListener != null && bean.getIsLink() != null && bean.getIsLink() == 1) {
                    onDoLinkListener.onDoLink(bean.getId(), bean.getLinkType(), bean.getLink(), bean.getCode(), bean.getName(),
                            bean.getDescs(), bean.getImageUrl(), bean.getShopInfo());
                }
            }
        });
        list.setAdapter(adapter);
    }

    private void bindShop(Holder holder, HomeRecommendShopBean.DataBean shop) {
        holder.text(R.id.item_index_shop_tv_name).setText(shop.getShopName());
        holder.text(R.id.item_index_shop_tv_address).setText(shop.getAddress());
        // A null start fee prints 0.0 after the money flag.
        holder.text(R.id.item_index_shop_tv_startfree).setText(sysCommon.getMoneyFlag(holder.itemView.getContext())
                + (shop.getStartFree() == null ? "0.0" : shop.getStartFree() + ""));
        Glide.with(holder.itemView.getContext()).load(shop.getImageUrl()).error(R.drawable.icon_no_pic)
                .into((ImageView) holder.itemView.findViewById(R.id.item_index_shop_img));
    }

    private void bindGoods(Holder holder, final GoodsBean.DataBean.GoodsListBean goods) {
        holder.text(R.id.item_index_goods_tv_name).setText(goods.getName());
        holder.text(R.id.item_index_goods_tv_price).setText(sysCommon.getMoneyFlag(holder.itemView.getContext()) + goods.getPrice());
        Glide.with(holder.itemView.getContext()).load(goods.getImageUrl()).error(R.drawable.icon_no_pic)
                .into((ImageView) holder.itemView.findViewById(R.id.item_index_goods_img));
        // The count is read once at bind time and captured by both click listeners. Each change
        // triggers a full refresh, which rebinds the row with the new count.
        final int number = goods.getNumber() == null ? 0 : goods.getNumber();
        TextView tvCount = holder.text(R.id.item_index_goods_tv_count);
        View btnDel = holder.itemView.findViewById(R.id.item_index_goods_img_del);
        tvCount.setText(number + "");
        // At zero, the count and the remove button are hidden, leaving only the add button.
        tvCount.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        btnDel.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.findViewById(R.id.item_index_goods_img_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sold out: stock is checked and none is left
                if (goods.getCheckStock() != null && goods.getCheckStock() == 1 && goods.getStock() != null && goods.getStock() <= number) {
                    return;
                }
                changeCount(goods, number + 1, 1);
            }
        });
        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the count from going below zero.
                if (number > 0) {
                    changeCount(goods, number - 1, 2);
                }
            }
        });
    }

    /**
     * Stores the new count on the goods bean before refreshing, so the rebind shows it. It then
     * reports a cart row whose number is the new total rather than the change, with type telling
     * add from remove.
     */
    private void changeCount(GoodsBean.DataBean.GoodsListBean goods, int number, int type) {
        goods.setNumber(number);
        notifyDataSetChanged();
        if (callBackListener != null) {
            callBackListener.updateProduct(toShopCar(goods, number), type);
        }
    }

    /** The cart row of a goods of the shown shop. */
    private ShopCarBean toShopCar(GoodsBean.DataBean.GoodsListBean goods, int number) {
        // Copies the goods' identity, prices, spec flags, stock and purchase limits, with the user
        // name read from SharePreferenceMethodUtils. A null isMultiSpecs becomes 0.
        ShopCarBean bean = new ShopCarBean();
        bean.setNumber(number);
        bean.setUsername(SharePreferenceMethodUtils.getShareUserName());
        bean.setGoodsId(goods.getId());
        bean.setCategoryId(goods.getCategoryId());
        bean.setSpecsId(goods.getSpecsId());
        bean.setGoodsName(goods.getName());
        bean.setImageUrl(goods.getImageUrl());
        bean.setImageUrlB(goods.getImageUrlB());
        bean.setPrice(goods.getPrice());
        bean.setOriginalPrice(goods.getOriginalPrice());
        bean.setIsMultiSpecs(goods.getIsMultiSpecs() == null ? 0 : goods.getIsMultiSpecs());
        bean.setIsZhekou(goods.getIsZhekou());
        bean.setStock(goods.getStock());
        bean.setCheckStock(goods.getCheckStock());
        bean.setGoodsPacketPrice(goods.getPacketPrice());
        bean.setCanBuyType(goods.getCanBuyType());
        bean.setCanBuyCount(goods.getCanBuyCount());
        bean.setCanBuyTimes(goods.getCanBuyTimes());
        // Shop fields are filled only when a shop is set; otherwise the cart row carries no shop
        // id, name, location or fees.
        if (shopData != null) {
            bean.setShopId(shopData.getId());
            bean.setShopName(shopData.getShopName());
            bean.setLat(shopData.getLat());
            bean.setLng(shopData.getLng());
            bean.setPacketPrice(shopData.getPacketPrice());
            // Delivery fee and start fee are turned into text, while a null stays null rather than
            // becoming "null".
            bean.setYunfei(shopData.getYunfei() == null ? null : shopData.getYunfei() + "");
            bean.setStartFree(shopData.getStartFree() == null ? null : shopData.getStartFree() + "");
        }
        return bean;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }

        /**
         * Looks the view up on each call and casts it to TextView, so the id must name a TextView
         * in the row's layout.
         */
        TextView text(int id) {
            return (TextView) itemView.findViewById(id);
        }
    }
}
