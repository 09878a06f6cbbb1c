/*
 * Binds a list of shop records to list rows, each showing the shop name, a rounded score, distance
 * text, an area name, a horizontal strip of banner images, and at most one group deal and one
 * voucher taken from the shop's goods list. Inflated rows are reused through a holder stored in
 * the view tag, so the per-shop blocks are hidden on every bind before being shown again. Tapping
 * a deal or voucher opens the group goods detail screen with shop and goods ids. A private helper
 * fetches goods detail over HTTP, parses it with Gson and opens the order submission screen only
 * when stock allows it.
 */
package com.eltalin.o2o.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.views.RoundedImageView;
import com.eltalin.o2o.activity.group.GroupGoodsActivity;
import com.eltalin.o2o.activity.group.GroupSubmitActivity;
import com.eltalin.o2o.bean.ShopListBeanV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/**
 * List adapter for shop rows; it owns no data copy and reads the caller's list on every call, so
 * changes to that list appear after the list view refreshes.
 */
public class MeiTuanShopGroupListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private Activity activity;
    /**
     * Must be non-null, because getCount reads its size without a check.
     */
    private List<ShopListBeanV2.DataBean> list;

    public MeiTuanShopGroupListAdapter(Activity activity, Context context, List<ShopListBeanV2.DataBean> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow positions rather than shops when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The placeholder layout is inflated fresh with no holder attached.
        if (null == list || list.size() == 0) {
            //数据集为空
            convertView = inflater.inflate(R.layout.item_common_empty, null);
        } else {
            ViewHolder viewHolder = null;
            // Child views are looked up only on first inflation and cached in the holder, so later
            // binds of a reused row skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.meituan_item_shop_group, null);
                viewHolder = new ViewHolder();
                viewHolder.tvShopname = (TextView) convertView.findViewById(R.id.tv_shopname);
                viewHolder.tvScore = (TextView) convertView.findViewById(R.id.tv_score);
                viewHolder.tvCategoryandshangquan = (TextView) convertView.findViewById(R.id.tv_categoryandshangquan);
                viewHolder.tvDistance = (TextView) convertView.findViewById(R.id.tv_distance);
                viewHolder.tvTapOne = (TextView) convertView.findViewById(R.id.tv_tap_one);
                viewHolder.tvTuanprice = (TextView) convertView.findViewById(R.id.tv_tuanprice);
                viewHolder.tvTuanname = (TextView) convertView.findViewById(R.id.tv_tuanname);
                viewHolder.llQuan = (LinearLayout) convertView.findViewById(R.id.ll_quan);
                viewHolder.tvQuanname = (TextView) convertView.findViewById(R.id.tv_quanname);
                viewHolder.llTuan = (LinearLayout) convertView.findViewById(R.id.ll_tuan);
                viewHolder.rvBanner = (RecyclerView) convertView.findViewById(R.id.rv_banner);
                viewHolder.vLine =  convertView.findViewById(R.id.v_line);
                viewHolder.tv_tuanorprice = (TextView) convertView.findViewById(R.id.tv_tuanorprice);
                // The layout manager is attached once per inflated row, turning the banner
                // RecyclerView into a horizontal strip that stays configured when the row is
                // reused.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                viewHolder.rvBanner.setLayoutManager(linearLayoutManager);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvShopname.setText(list.get(position).getShopName());
            // The score is rounded to one decimal place and turned into text, so 4.36 shows as
            // 4.4.
            viewHolder.tvScore.setText(JYMathDoubleUtils.round(list.get(position).getScore(), 1) + "" );

            String distance = "";
            String address = list.get(position).getAddress();
            // Lengths under 1 are scaled by 1000 and shown with m, lengths from 1 up to under 50
            // keep their value with km, and 50 or more leave the distance blank; for example 0.35
            // becomes 0.35*1000 followed by m and 12.5 becomes 12.5km.
            if (list.get(position).getLength() < 50) {
                if (list.get(position).getLength() < 1) {
                    distance = (list.get(position).getLength() * 1000) + "m";
                } else {
                    distance = list.get(position).getLength() + "km";
                }
            }

            //放商圈地址
            viewHolder.tvCategoryandshangquan.setText(list.get(position).getCityAgentName());

            // A new banner adapter is built on every bind over this shop's banner list, and Glide
            // loads each banner URL into the rounded image of its child row.
            if (ValidateUtil.isAbsList(list.get(position).getShopBanners())) {
                viewHolder.rvBanner.setVisibility(View.VISIBLE);
                BaseQuickAdapter<ShopListBeanV2.DataBean.ShopBannersBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<ShopListBeanV2.DataBean.ShopBannersBean, BaseViewHolder>(R.layout.meituan_item_groupshop_child, list.get(position).getShopBanners()) {
                    @Override
                    protected void convert(BaseViewHolder helper, ShopListBeanV2.DataBean.ShopBannersBean item) {
                        RoundedImageView rimgOne = (RoundedImageView) helper.getView(R.id.rimg_one);
                        Glide.with(context).load(item.getImageUrl()).into(rimgOne);
                    }
                };
                viewHolder.rvBanner.setAdapter(baseQuickAdapter);

            } else {
                viewHolder.rvBanner.setVisibility(View.GONE);
            }
            viewHolder.tvDistance.setText(distance);
            // These are hidden first because a reused row may still show the previous shop's deal,
            // voucher or divider.
            viewHolder.llTuan.setVisibility(View.GONE);
            viewHolder.llQuan.setVisibility(View.GONE);
            viewHolder.vLine.setVisibility(View.GONE);

            if (ValidateUtil.isAbsList(list.get(position).getGoodsInfoVOList())) {
                List<ShopListBeanV2.DataBean.GoodsInfoVOListBean> goodsInfoVOList = list.get(position).getGoodsInfoVOList();
                boolean isHaveTuangou = false;
                boolean isHaveDaijin = false;
                // Only the first group deal and the first voucher are shown; the two flags stop
                // later entries of the same type from overwriting the row.
                for (final ShopListBeanV2.DataBean.GoodsInfoVOListBean goodsInfoVOListBean : goodsInfoVOList) {
                    // Null entries are skipped, and the type is checked for null before it is
                    // unboxed; type 1 marks a group deal and type 2 a voucher.
                    if (null != goodsInfoVOListBean) {
                        //1:团购商品
                        if (!isHaveTuangou && null != goodsInfoVOListBean.getType() && goodsInfoVOListBean.getType() - 1 == 0) {
                            isHaveTuangou = true;
                            //团购商品
                            viewHolder.llTuan.setVisibility(View.VISIBLE);
                            // Prices are prefixed with the currency sign that sysCommon gives for
                            // this context.
                            viewHolder.tvTuanprice.setText(sysCommon.getMoneyFlag(context) + goodsInfoVOListBean.getPrice());
                            viewHolder.tvTuanname.setText(goodsInfoVOListBean.getName());
                            // The crossed-out original price appears only when it exists and is
                            // above zero; setFlags replaces the paint's flags with strike-through
                            // alone, and that setting stays on the reused TextView.
                            if (goodsInfoVOListBean.getOriginalPrice() != null && goodsInfoVOListBean.getOriginalPrice() > 0) {
                                viewHolder.tv_tuanorprice.setVisibility(View.VISIBLE);
                                viewHolder.tv_tuanorprice.setText(sysCommon.getMoneyFlag(context) + goodsInfoVOListBean.getOriginalPrice());
                                viewHolder.tv_tuanorprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            } else {
                                viewHolder.tv_tuanorprice.setVisibility(View.GONE);

                            }
                            // The listener is set again on every bind, capturing the final
                            // position and entry, so a reused row opens the shop and goods it now
                            // displays.
                            viewHolder.llTuan.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gotoGoodsDetails(list.get(position), "" + goodsInfoVOListBean.getId());
                                }
                            });

                        }

                        //2:代金券
                        if (!isHaveDaijin && null != goodsInfoVOListBean.getType() && goodsInfoVOListBean.getType() - 2 == 0) {
                            isHaveDaijin = true;
                            viewHolder.llQuan.setVisibility(View.VISIBLE);
                            viewHolder.tvQuanname.setText(goodsInfoVOListBean.getName());
                            viewHolder.llQuan.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gotoGoodsDetails(list.get(position), "" + goodsInfoVOListBean.getId());
                                }
                            });
                        }
                    }
                }
                // The divider shows only when a voucher was found, whether or not a group deal
                // was.
                viewHolder.vLine.setVisibility(isHaveDaijin ? View.VISIBLE : View.GONE);

            }

        }
        return convertView;
    }

    /**
     * 跳转到商品的详情界面
     *
     * @param info    商家信息
     * @param goodsid 商品id
     */
    private void gotoGoodsDetails(ShopListBeanV2.DataBean info, String goodsid) {
        // Shop id and isWork are turned into strings by joining them to an empty string, so the
        // detail screen receives every value as text.
        Intent intent = new Intent(context, GroupGoodsActivity.class);
        intent.putExtra("shopName", info.getShopName());
        intent.putExtra("goodsId", goodsid);
        intent.putExtra("shopId", "" + info.getId());
        intent.putExtra("isWork", "" + info.getIsWork());
        context.startActivity(intent);
    }


    /**
     * Holds the row's child views, filled once when the row is inflated and read back from the
     * view tag on reuse.
     */
    class ViewHolder {
        LinearLayout llQuan, llTuan;
        TextView tvShopname, tvScore, tvCategoryandshangquan, tvDistance, tvTapOne, tvTuanprice, tvTuanname, tvQuanname, tv_tuanorprice;
        RecyclerView rvBanner;
        View vLine;

    }

    /**
     * 获取商品详情
     */
    private void getGoodsInfo(final String shopId, final String goodsId, final String shopName) {
        // The callback runs after the request finishes; success and failure each lead either to a
        // new screen or a short toast.
        ApiHomeActions.getGroupGoodsDetail(shopId, goodsId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("团购商品详情" + responseInfo.result.toString());
                // The body is parsed as a single goods record; status 1 counts as success, any
                // other status shows the server's error text.
                SingleGoodsBean bean = new Gson().fromJson(responseInfo.result, SingleGoodsBean.class);
                if (1 == bean.getStatus()) {
                    if (null != bean.getInfo()) {
                        Intent intent = new Intent(context, GroupSubmitActivity.class);
                        // The item starts as sold out and is cleared either by positive stock or
                        // by checkStock being 0; for example stock 0 with checkStock 0 opens the
                        // screen, while stock 0 with checkStock 1 or null does nothing and shows
                        // no message.
                        boolean isSellOut = true;//默认是已经售空了
                        boolean add = true;
                        //有库存
                        if (bean.getInfo().getStock() > 0) {
                            isSellOut = false;
                        }
                        //不校验库存
                        if (null != bean.getInfo().getCheckStock() && 0 == bean.getInfo().getCheckStock()) {
                            isSellOut = false;
                        }
                        //如果有售空的
                        if (isSellOut) {
                            add = false;
                        }

                        if (null != bean.getInfo() && add) {
                            intent.putExtra("shopId", shopId);
                            intent.putExtra("shopName", shopName);
                            // The parsed goods record travels to the submission screen as an
                            // extra, together with the shop id and name passed in.
                            intent.putExtra("goodsInfo", bean.getInfo());
                            context.startActivity(intent);
                        }

                    }
                } else {
                    ToastUtils.showShort(bean.getError());
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Network or HTTP failures show a shared connection-error string instead of the
                // server message.
                ToastUtils.showShort(com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

}
