/*
 * Full-width filter popup listing two fixed groups of options built from string resources:
 * business features and merchant services. Each option carries a numeric code and a selected flag.
 * The option list dictList is handed directly to the adapter and to the listener callbacks, so
 * every party works on the same objects. Reset clears all flags and keeps the window open. Confirm
 * reports the selections, dismisses and clears. A tap on the empty area reports through
 * onConfirmReset, then clears and dismisses. The listener must be set before any tap, since every
 * handler calls it without a null check.
 */
package com.eltalin.baidushenghuo.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.FlowPopListViewAdapter;
import com.eltalin.baidushenghuo.bean.FiltrateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条件弹窗
 */
public class FlowPopWindow extends PopupWindow {

    private CustomHeightListView mListView;
    private OnConfirmClickListener onConfirmClickListener;
    private TextView tvReset;
    private TextView tvConfirm;
    private View nullView;
    private FlowPopListViewAdapter adapter;

    /**
     * Group order here is the order the adapter shows. Flags are cleared in place by reset, never
     * replaced.
     */
    private List<FiltrateBean> dictList = new ArrayList<>();

    /**
     * The Activity used to read strings and inflate the popup layout.
     */
    private final Activity context;

    public FlowPopWindow(Activity context) {
        super();
        this.context = context;
        initParam();
        initPop();
    }

    /**
     * Each Children gets a label, a numeric code reported along with it, and false so every option
     * starts unselected.
     */
    private void initParam() {
        /********************************************** 分类:业务特色-列表 **********************************************/
        FiltrateBean businessFeatures = new FiltrateBean();
        businessFeatures.setTypeName(context.getResources().getString(R.string.Business_features));
        List<FiltrateBean.Children> featureChildren = new ArrayList<>();
        featureChildren.add(new FiltrateBean.Children(context.getResources().getString(R.string.New_business), 51, false));
        featureChildren.add(new FiltrateBean.Children(context.getResources().getString(R.string.Reduce_delivery_fee), 22, false));
        featureChildren.add(new FiltrateBean.Children(context.getResources().getString(R.string.Review_high_score), 61, false));
        featureChildren.add(new FiltrateBean.Children(context.getResources().getString(R.string.Brand_merchant), 52, false));
        featureChildren.add(new FiltrateBean.Children(context.getResources().getString(R.string.Free_distribution), 21, false));
        featureChildren.add(new FiltrateBean.Children(context.getResources().getString(R.string.Free_shipping_fee), 23, false));
        businessFeatures.setChildren(featureChildren);

        /********************************************** 分类:商家服务-列表 **********************************************/
        FiltrateBean merchantService = new FiltrateBean();
        merchantService.setTypeName(context.getResources().getString(R.string.Merchant_service));
        List<FiltrateBean.Children> serviceChildren = new ArrayList<>();
        serviceChildren.add(new FiltrateBean.Children(context.getResources().getString(R.string.Merchant_shipping), 13, false));
        serviceChildren.add(new FiltrateBean.Children(context.getResources().getString(R.string.Platform_distribution), 11, false));
        serviceChildren.add(new FiltrateBean.Children(context.getResources().getString(R.string.Self_lifting), 12, false));
        serviceChildren.add(new FiltrateBean.Children(context.getResources().getString(R.string.Full_reduction), 31, false));
        serviceChildren.add(new FiltrateBean.Children(context.getResources().getString(R.string.Full_gift), 33, false));
        serviceChildren.add(new FiltrateBean.Children(context.getResources().getString(R.string.First_gift), 34, false));
        serviceChildren.add(new FiltrateBean.Children(context.getResources().getString(R.string.First_reduction), 32, false));
        serviceChildren.add(new FiltrateBean.Children(context.getResources().getString(R.string.Discount_merchant), 30, false));
        merchantService.setChildren(serviceChildren);

        dictList.add(businessFeatures);
        dictList.add(merchantService);
    }

    private void initPop() {
        View popView = View.inflate(context, R.layout.flow_pop_listview, null);
        this.setContentView(popView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable with a background set lets taps outside the popup
        // dismiss it. The background is a translucent black.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x33000000));

        // The cast requires the layout's listview id to be a CustomHeightListView.
        mListView = (CustomHeightListView) popView.findViewById(R.id.listview);
        tvReset = (TextView) popView.findViewById(R.id.tv_reset);
        tvConfirm = (TextView) popView.findViewById(R.id.tv_confirm);
        nullView = popView.findViewById(R.id.view_null);

        // The adapter holds dictList itself, so reset's flag changes appear once
        // notifyDataSetChanged is called.
        adapter = new FlowPopListViewAdapter(context, dictList);
        mListView.setAdapter(adapter);

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears first, so onConfirmReset receives a list with every flag false; the
                // window stays open.
                reset();
                onConfirmClickListener.onConfirmReset(dictList);
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the live selections, but reset clears these same objects right
                // after. It must copy whatever it needs during this call.
                onConfirmClickListener.onConfirmClick(dictList);
                dismiss();
                reset();
            }
        });

        nullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the reset button, the listener here is called before clearing, so
                // onConfirmReset sees the current selections.
                onConfirmClickListener.onConfirmReset(dictList);
                reset();
                dismiss();


            }
        });
    }

    public interface OnConfirmClickListener {

        public void onConfirmClick(List<FiltrateBean> filtrateList);
        /**
         * Both methods receive dictList itself, not a copy.
         */
        public void onConfirmReset(List<FiltrateBean> filtrateList);
    }
    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * Unselects every option in every group, then refreshes the list. The window is not dismissed
     * here.
     */
    private void reset() {
        for (int x = 0; x < dictList.size(); x++) {

            List<FiltrateBean.Children> childrenBeen = dictList.get(x).getChildren();
            for (int y = 0; y < childrenBeen.size(); y++) {

                if (childrenBeen.get(y).isSelected)
                    childrenBeen.get(y).isSelected = false;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
