/*
 * Shows a goods item's specs as a flow of choices and its attribute groups in a list, keeps one
 * value selected per group, and shows a combined summary with the spec price. Views are bound in
 * onCreate, so setDatas works only after the dialog has been created, for example after the first
 * show. Spec clicks go through updateView, attribute clicks toggle SpecValues flags, and both end
 * in updataView2, which rebuilds the summary from shopNames and the selected flags.
 */
package com.eltalin.baidushenghuo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.goods.ShopSpecificationsAttributeAdapter;
import com.eltalin.baidushenghuo.adapter.goods.SkuComposeAdapter;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.eltalin.baidushenghuo.bean.guigeBean.SpecValues;
import com.eltalin.baidushenghuo.bean.guigeBean.ZYGoodsAttrVOListData;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.AutoFlowLayout;
import com.eltalin.baidushenghuo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopSpecificationsAttributeDialog extends Dialog {

    private ShopSpecificationsAttributeAdapter attrAdapter;

    private Context mContext;
    @BindView(R.id.tv_specs_name)
    TextView tv_specs_name;
    @BindView(R.id.mAutoFlowLayout)
    AutoFlowLayout mAutoFlowLayout;
    @BindView(R.id.tv_shopName)
    TextView tv_shopName;
    @BindView(R.id.tv_money_price)
    TextView tv_money_price;
    @BindView(R.id.tv_assembling)
    TextView tv_assembling;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private String name;
    private Double shopPrice;
    private GoodsBean.DataBean.GoodsListBean goodsListBean;
    /**
     * Attribute groups: each goodsAttrValVOList holds SpecValues whose isSelect flag decides what
     * updataView2 puts in the summary.
     */
    private List<ZYGoodsAttrVOListData> attrNames = new ArrayList<>();

    //规格
    private List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> specsListNames = new ArrayList<>();
    /**
     * Holds the first spec, used as the default when setDatas runs.
     */
    private SingleGoodsBean.InfoBean.GoodsSpecsListBean goodsSpecsListBean;
    private SkuComposeAdapter skuComposeAdapter;
    private int lastPosition = 0;
    /**
     * Current spec name, the first part of the summary text; set to the first spec by default and
     * replaced on each spec click.
     */
    private String shopNames;
    /**
     * Recreated on every updataView2 call, so selections never carry over between rebuilds.
     */
    private StringBuffer buffer = null;

    public ShopSpecificationsAttributeDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the @BindView fields stay null.
        setContentView(R.layout.dialog_shop_specifications_attribute);
        ButterKnife.bind(this);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        // Centered, full width and only as tall as its content.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initData();

    }

    public void initData() {

    }

    /**
     * Stores the caller's lists themselves, so the setSelect calls below and in the click handlers
     * change the caller's bean objects. Only index 0 is marked; the other specs keep whatever
     * flags they already had.
     */
    public void setDatas(Context context, GoodsBean.DataBean.GoodsListBean bean, String name, List<ZYGoodsAttrVOListData> attrName, List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> specsListName) {
        goodsListBean = bean;
        this.name = name;
        mContext = context;
        this.attrNames = attrName;
        this.specsListNames = specsListName;
        tv_shopName.setText(name);
        if (!specsListNames.isEmpty()) {
            //设置默认第一个为选中
            for (int i = 0; i <= specsListNames.size(); i++) {
                if (i == 0) {
                    (specsListNames.get(i)).setSelect(true);
                }
            }
        }
        // Built after the first spec is flagged, so the flow layout first draws that spec as
        // selected.
        skuComposeAdapter = new SkuComposeAdapter(mContext, specsListNames, mAutoFlowLayout);
        mAutoFlowLayout.setAdapter(skuComposeAdapter);
        if (specsListNames != null && !specsListNames.isEmpty()) {

            // The first spec's name and price are shown at once; shopPrice stays null until a spec
            // is clicked.
            goodsSpecsListBean = specsListNames.get(0);
            String specName = goodsSpecsListBean.getName();
            Double price = goodsSpecsListBean.getPrice();
            shopNames = specName;
            updateView(specName, price);
        } else {
            // With no specs the spec-name label is hidden and shopNames stays null.
            tv_specs_name.setVisibility(View.GONE);
        }
        //点击事件
        mAutoFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The clicked position indexes specsListNames directly, matching the adapter built
                // from the same list.
                SingleGoodsBean.InfoBean.GoodsSpecsListBean name = specsListNames.get(position);
                //对应规格名称
                shopNames = name.getName();
                //对应规格单价
                shopPrice = name.getPrice();
                //显示
                updateView(shopNames, shopPrice);
                // When attrNames has entries, this replaces the "(name)" text that updateView just
                // wrote with the spec plus the selected attributes.
                updataView2();
            }
        });

        //规格属性
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        attrAdapter = new ShopSpecificationsAttributeAdapter();
        mRecyclerView.setAdapter(attrAdapter);
        // The data is set before updataView2 so the first summary already counts any values that
        // start out selected.
        attrAdapter.setNewData(attrNames);
        attrAdapter.notifyDataSetChanged();
        updataView2();
        attrAdapter.setOnDialogInteface(new ShopSpecificationsAttributeAdapter.OnDialogInteface() {

            @Override
            public void setOnDialogInteface(SpecValues specValues) {
                String stringData = specValues.name;

                ToastUtil.showToast(mContext, stringData);

                //轮询集合多维数组，获取重复的值。并修改选择状态
                //goodsAttrValVOList
                if (attrNames != null && !attrNames.isEmpty()) {
                    // Matches by reference, not by name, so only the clicked instance is selected.
                    // Other values in the clicked value's group are cleared, which leaves one
                    // selected value per group.
                    for (int i = 0; i < attrNames.size(); i++) {
                        List<SpecValues> goodsAttrValVOList = attrNames.get(i).goodsAttrValVOList;
                        // containsInstance limits the change to the group that holds the clicked
                        // object itself.
                        if (goodsAttrValVOList != null && !goodsAttrValVOList.isEmpty() && containsInstance(goodsAttrValVOList, specValues)) {
                            for (int j = 0; j < goodsAttrValVOList.size(); j++) {
                                SpecValues spec = goodsAttrValVOList.get(j);
                                if (spec == specValues) {
                                    specValues.setSelect(true);
                                } else {
                                    spec.setSelect(false);
                                }
                            }
                        }
                    }
                }
                updataView2();
            }
        });
    }

    /**
     * Builds "(spec,value,value,)" from shopNames and every selected value in group order, keeping
     * the trailing comma. Example: spec "L" with "Red" and "Cotton" selected gives
     * "(L,Red,Cotton,)"; with nothing selected it gives "(L,)". A null or empty attrNames leaves
     * the text as it was.
     */
    public void updataView2() {
        buffer = new StringBuffer();
        if (attrNames != null && !attrNames.isEmpty()) {
            for (int i = 0; i < attrNames.size(); i++) {
                List<SpecValues> goodsAttrValVOList = attrNames.get(i).goodsAttrValVOList;
                if (goodsAttrValVOList != null && !goodsAttrValVOList.isEmpty()) {
                    for (int j = 0; j < goodsAttrValVOList.size(); j++) {
                        SpecValues specValues = goodsAttrValVOList.get(j);
                        if (specValues.isSelect) {
                            buffer.append(specValues.getName() + ",");
                        }
                    }
                }
            }
            tv_assembling.setText("(" + shopNames + "," + buffer + ")");
        }
    }

    /**
     * The boxed price is unboxed for this call, so a null price throws. A price of 12.5 shows as
     * "￥12.5".
     */
    public void updateView(String name, double money) {
        tv_assembling.setText("(" + name + ")");
        tv_money_price.setText("￥" + money);
    }

    /**
     * Toggles: shows when hidden, dismisses when already showing.
     */
    public void showDialog() {
        if (!this.isShowing()) {
            this.show();
        } else {
            this.dismiss();
        }
    }

    /**
     * Callback type for adding to the cart; setAddCartShopInteface stores it in shopInteface.
     */
    public interface addCartShopInteface {
        void addCartShop(ShopCarBean goodsses, int number, boolean isClick);
    }

    public addCartShopInteface shopInteface;

    @OnClick({R.id.tv_add_cart, R.id.iv_close_dialog})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_cart:
                this.dismiss();
                break;
            case R.id.iv_close_dialog:
                this.dismiss();
                break;
        }
    }

    public void setAddCartShopInteface(addCartShopInteface addCartShopInteface) {
        this.shopInteface = addCartShopInteface;
    }

    /**
     * Compares by identity rather than equals, so a different object with the same name does not
     * count.
     */
    private static boolean containsInstance(List<SpecValues> list, SpecValues value) {
        for (SpecValues v : list) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }
}
