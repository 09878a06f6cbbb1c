/*
 * Drives a two-level shopping cart list: each group is a shop (ShopCarListBean) and each child is
 * one of its goods (ShopCarBean). Tapping a checkbox first writes the chosen flag into the bean
 * and then reports the change through CheckInterface. The plus and minus buttons change the bean's
 * quantity in place, refresh the count label and then call onCallBackListener.updateProduct. The
 * shop name and delete buttons forward the group's shop id to
 * onItemDetailClickListener.detailOnClick and onCallBackListener.delShop. checkInterface, the
 * item-detail listener and delShop are called without null checks, so the host must register them
 * before the user can tap.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.sys.sysCommon;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarListBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.o2o.common.SysSettingUtils;

import java.util.List;

public class ShopCarAdapter extends BaseExpandableListAdapter {
	private List<ShopCarListBean> list;
	private Context context;
	public int flag = 0;

    private LayoutInflater inflater;
    private CheckInterface checkInterface;
	private SharePreferenceUtils sharePreferenceUtils;

	private onCallBackListener shopCarListener;
	private onItemDetailClickListener listener;
	public ShopCarAdapter(List<ShopCarListBean> list, Context context) {
		this.list = list;

		this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

	@Override
	public int getGroupCount() {
		// A null list yields zero groups.
		return list == null ? 0 : list.size();
	}

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group that is null or has a null goods list reports zero children, so expanding it
        // shows nothing.
        return (list != null && list.get(groupPosition) != null
                && list.get(groupPosition).getGoods() != null) ? list.get(
                groupPosition).getGoods().size() : 0;
    }

    @Override
    public ShopCarListBean getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Throws if the group's goods list is null. getChildrenCount reports 0 for such a group,
        // so no child index is requested for it.
        return list.get(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the position inside its group, so children of different groups share ids.
        // Because hasStableIds returns false, these ids are not used for identity.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (list == null && list.size() == 0) {
            convertView = inflater.inflate(R.layout.item_common_empty, null);
        } else {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_shopcar, null);
            }
            // A new group holder is built on every bind and never stored in the tag, so the five
            // views are looked up each time.
            GroupViewHolder gholder = new GroupViewHolder();
            gholder.cb_title_status = (CheckBox) convertView.findViewById(R.id.cb_title_status);
            gholder.tv_shopname = (TextView) convertView.findViewById(R.id.tv_shopname);
            gholder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            gholder.tv_yungou = (TextView) convertView.findViewById(R.id.tv_yungou);
            gholder.ll_title = (LinearLayout) convertView.findViewById(R.id.ll_title);

            // A shop id of exactly 0 hides the shop header row. A null id keeps the header
            // visible.
            if (list.get(groupPosition).getShopId() != null && list.get(groupPosition).getShopId() == 0) {
                gholder.ll_title.setVisibility(View.GONE);
            } else {
                gholder.ll_title.setVisibility(View.VISIBLE);
            }

            final ShopCarListBean gourp = getGroup(groupPosition);
            if (gourp.isChoosed()) {
                gholder.cb_title_status.setChecked(true);
            } else {
                gholder.cb_title_status.setChecked(false);
            }

            // The bean is updated before checkInterface.checkGroup runs, so the callback already
            // sees the new chosen flag.
            gholder.cb_title_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gourp.setChoosed(((CheckBox) v).isChecked());
                    checkInterface.checkGroup(groupPosition, ((CheckBox) v).isChecked());// 暴露组选接口
                }
            });

            gholder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete tap sends the group's shop id, which may be null, straight to
                    // shopCarListener. That listener is not null-checked here.
                    shopCarListener.delShop(list.get(groupPosition).getShopId());
                }
            });

            gholder.tv_shopname.setText(list.get(groupPosition).getShopName());
            gholder.tv_yungou.setText("云购(" + list.get(groupPosition).getShopName() + ")");

            gholder.tv_shopname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the shop id, possibly null, to the listener set with
                    // setOnItemDetailClickListener.
                    listener.detailOnClick(list.get(groupPosition).getShopId());
                }
            });


        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final ChildViewHolder cholder;
		// Child rows keep their holder in the view tag, so recycled rows reuse the lookups and
		// only their contents and listeners are rebound below.
		if (convertView == null) {
			convertView = View.inflate(context,R.layout.item_shopcar_list, null);
			cholder = new ChildViewHolder();
			cholder.cb_status = (CheckBox) convertView.findViewById(R.id.cb_status);
			cholder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
			cholder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			cholder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			cholder.txt_add = (ImageView) convertView.findViewById(R.id.txt_add);
			cholder.txt_count = (TextView) convertView.findViewById(R.id.txt_count);
			cholder.txt_del = (ImageView) convertView.findViewById(R.id.txt_del);
			cholder.tv_specs_name = (TextView) convertView.findViewById(R.id.tv_specs_name);
			cholder.tv_zhekou = (TextView) convertView.findViewById(R.id.tv_zhekou);
			convertView.setTag(cholder);
		} else {
            cholder = (ChildViewHolder) convertView.getTag();
        }

		if (sharePreferenceUtils == null) {
			sharePreferenceUtils = new SharePreferenceUtils(context);
		}

		final ShopCarBean goodsInfo = (ShopCarBean) getChild(groupPosition,childPosition);
		// A null child skips all binding and listener setup, so a recycled row would keep its
		// earlier contents.
		if (goodsInfo != null) {
            // The image is decoded at 200x200, its source is cached on disk, and the launcher icon
            // is shown if loading fails.
            Glide.with(context).load(goodsInfo.getImageUrl()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(200, 200).into(cholder.iv_image);
            cholder.tv_name.setText(goodsInfo.getGoodsName());
            cholder.tv_money.setText(context.getResources().getString(R.string.currency) + goodsInfo.getPrice());
            cholder.txt_count.setText("" + goodsInfo.getNumber());
            String SpecsName = goodsInfo.getSpecsName();
            String goodsAttrVals = goodsInfo.goodsAttrVals;
            // Null or empty parts become "" so the label is a plain concatenation. Example: specs
            // "L" with no attribute values shows "L".
            if (TextUtils.isEmpty(SpecsName)) {
                SpecsName = "";
            }
            if (TextUtils.isEmpty(goodsAttrVals)) {
                goodsAttrVals = "";
            }
            cholder.tv_specs_name.setText(SpecsName + goodsAttrVals);
            cholder.cb_status.setChecked(goodsInfo.isChoosed());

			String isZheKou = SharePreferenceMethodUtils.getIsShowZhekouTip();
			// The discount label is shown only when the stored preference is exactly "1", and only
			// for goods priced below their original price.
			if (!TextUtils.isEmpty(isZheKou) && isZheKou.equals("1")) {
				if (!TextUtils.isEmpty(goodsInfo.getOriginalPrice() + "")) {
					double price = goodsInfo.getPrice();
					double priceOrig = goodsInfo.getOriginalPrice();
					if (price < priceOrig) {
						cholder.tv_zhekou.setVisibility(View.VISIBLE);
						// Example: price 8 with original price 10 gives 8 / 10 * 10 = 8.0. That
						// value is formatted by formatDouble2 and suffixed with the discount
						// character.
						String discount = sysCommon.formatDouble2(price / priceOrig * 10);
						cholder.tv_zhekou.setText(discount + "折");
					} else {
						cholder.tv_zhekou.setVisibility(View.GONE);
					}

				} else {
					cholder.tv_zhekou.setVisibility(View.GONE);
				}
			} else {
				cholder.tv_zhekou.setVisibility(View.GONE);
			}

			// The listeners capture this bind's holder and bean. They are replaced on every bind,
			// so a tap always acts on the item the row currently shows.
			final ChildViewHolder holder = cholder;
            cholder.cb_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goodsInfo.setChoosed(((CheckBox) v).isChecked());
                    holder.cb_status.setChecked(((CheckBox) v).isChecked());
                    checkInterface.checkChild(groupPosition, childPosition, ((CheckBox) v).isChecked());
                }
            });
            if (goodsInfo.isChoosed()) {
                goodsInfo.setChoosed(true);
            } else {
                goodsInfo.setChoosed(false);
            }

            cholder.txt_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodsInfo != null) {
                        // Quantity and limits are read at tap time, so repeated taps see the
                        // number written by the previous tap.
                        int num = goodsInfo.getNumber();
                        int kucun = goodsInfo.getStock();
                        // Null limit fields default to 0. A canBuyType of 0 means the
                        // purchase-limit check below is skipped.
                        int canBuyType = goodsInfo.getCanBuyType() != null ? goodsInfo.getCanBuyType() : 0;
                        int canBuyCount = goodsInfo.getCanBuyCount() != null ? goodsInfo.getCanBuyCount() : 0;
                        int canBuyTimes = goodsInfo.getCanBuyTimes() != null ? goodsInfo.getCanBuyTimes() : 0;

                        // The test is stock minus current quantity. Example: stock 5 and quantity
                        // 4 give 1, so the tap is allowed and the quantity becomes 5. At quantity
                        // 5 the result is 0, so "lack of stock" is shown instead.
                        boolean isStock = kucun - num > 0 ? true : false;

                        // A checkStock of 0 turns the stock test off. A null checkStock keeps the
                        // stock test.
                        if (goodsInfo.getCheckStock() != null && goodsInfo.getCheckStock() == 0) { //checkStock为0时不验证库存
                            isStock = true;
                        }
						if (isStock) {
                            //限购商品达到限购数量时提示
                            if (canBuyType != 0 && num >= canBuyCount) { //如果限购的话，并且购买的数量达到限购数量
                                // If isOverVersion returns false, the toast is shown and the
                                // quantity stays unchanged. Otherwise a longer toast is shown and
                                // the increment still goes ahead past the limit.
                                if (!SysSettingUtils.isOverVersion(context, "4.3.50")) {
                                    ToastUtil.showToast(context, context.getResources().getString(R.string.restricted_purchase) + goodsInfo.getCanBuyCount() + context.getResources().getString(R.string.piece));
                                    return;
                                } else {
                                    ToastUtil.showToast(context, context.getResources().getString(R.string.restricted_purchase) + goodsInfo.getCanBuyCount() + context.getResources().getString(R.string.piece) + "," + context.getResources().getString(R.string.calculated_original_price));
                                }
                            }
                            // The bean is changed in place and the label is set directly, with no
                            // notifyDataSetChanged, before the listener is told.
                            num = num + 1;
                            goodsInfo.setNumber(num);
							holder.txt_count.setText("" + goodsInfo.getNumber());
							if (shopCarListener != null) {
                                // Limited goods go to the three-argument updateProduct overload
                                // with true. All other goods use the two-argument form with code
                                // 1.
                                if (goodsInfo.getCanBuyType() != null && goodsInfo.getCanBuyType() != 0) { //是限购商品的话，传一个特殊标记
                                    shopCarListener.updateProduct(goodsInfo, 1, true);
                                } else {
                                    shopCarListener.updateProduct(goodsInfo, 1);
                                }
                            }
                        } else {
                            ToastUtil.showToast(context, R.string.Lack_of_stock);
                        }
                    }
                }
            });
            cholder.txt_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = goodsInfo.getNumber();
                    // At quantity 0 the tap does nothing and sends no callback.
                    if (num > 0) {
                        --num;
                        // Only a non-zero result is written to the count label. Code 2 is sent to
                        // the listener in both cases.
                        if (num == 0) {
							goodsInfo.setNumber(num);
                        } else {
							goodsInfo.setNumber(num);
							holder.txt_count.setText("" + goodsInfo.getNumber());
						}
						if (shopCarListener != null) {
                            shopCarListener.updateProduct(goodsInfo, 2);
                        }
                    }
                }
            });

        }
        return convertView;
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as list items, so all interaction goes through the row's own
        // checkbox and buttons.
        return false;
    }

    static class GroupViewHolder {
        CheckBox cb_title_status; //选中店铺
        TextView tv_shopname;//店铺名称
        TextView tv_delete; // 删除店铺中的商品
        TextView tv_yungou;
        LinearLayout ll_title;
    }

    static class ChildViewHolder{
		CheckBox cb_status; //选中商品
        ImageView iv_image;
        TextView tv_name,tv_specs_name;
        TextView tv_money;
        ImageView txt_del; // 减商品
        TextView txt_count; // 商品数量
        ImageView txt_add; // 加
		TextView tv_zhekou; // 折扣
	}

    /**
     * Implemented by the cart host. Both methods are called after the bean's chosen flag has
     * already been updated.
     */
    public interface CheckInterface {
        /**
         *
         * 组选当前组
         *
         * @param groupPosition
         * @param isChecked
         */
        void checkGroup(int groupPosition, boolean isChecked);

        /**
         * 复选当前组中的子条目
         *
         * @param groupPosition
         *            当前组的索引
         * @param childPosition
         *            要复选条目的索引
         * @param isChecked
         *            true为选中 false为取消
         */
        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    public void setShopCarListener(onCallBackListener shopToDetailListener) {
        this.shopCarListener = shopToDetailListener;
    }

    /**
     * Receives the tapped group's shop id as a Long, which may be null.
     */
    public interface onItemDetailClickListener {
        public void detailOnClick(Long shopId);
    }

    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        this.listener = listener;
    }
}
