/*
 * A smaller variant of FlowPopWindow: the same popup layout, adapter and button behavior, but
 * fewer options. It offers three business features and one merchant service. Reset clears every
 * flag and leaves the popup open. Confirm reports the selections, dismisses and then clears them.
 * A tap on the empty area reports through onConfirmReset before clearing and dismissing. Its
 * setter and field take FlowPopWindow.OnConfirmClickListener, so one listener implementation works
 * for both popups. A listener must be set before any tap, because the handlers call it without a
 * null check.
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
public class GroupFlowPopWindow extends PopupWindow {

    private CustomHeightListView mListView;
    private FlowPopWindow.OnConfirmClickListener onConfirmClickListener;
    private TextView tvReset;
    private TextView tvConfirm;
    private View nullView;
    private FlowPopListViewAdapter adapter;

    /**
     * The same list object backs the adapter and is passed to every callback, so changes made by
     * either are seen by both.
     */
    private List<FiltrateBean> dictList = new ArrayList<>();

    private final Activity context;

    public GroupFlowPopWindow(Activity context) {
        super();
        this.context = context;
        initParam();
        initPop();
    }

    /**
     * The codes match the same-named options in FlowPopWindow, so results from either popup can be
     * read the same way.
     */
    private void initParam() {
        /********************************************** 分类:业务特色-列表 **********************************************/
        FiltrateBean businessFeatures = new FiltrateBean();
        businessFeatures.setTypeName(context.getResources().getString(R.string.Business_features));
        List<FiltrateBean.Children> featureChildren = new ArrayList<>();
        featureChildren.add(new FiltrateBean.Children(context.getResources().getString(R.string.New_business), 51, false));
        featureChildren.add(new FiltrateBean.Children(context.getResources().getString(R.string.Review_high_score), 61, false));
        featureChildren.add(new FiltrateBean.Children(context.getResources().getString(R.string.Brand_merchant), 52, false));
        businessFeatures.setChildren(featureChildren);

        /********************************************** 分类:商家服务-列表 **********************************************/
        FiltrateBean merchantService = new FiltrateBean();
        merchantService.setTypeName(context.getResources().getString(R.string.Merchant_service));
        List<FiltrateBean.Children> serviceChildren = new ArrayList<>();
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
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A background is required for outside taps to dismiss the popup; the color is a
        // translucent black.
        this.setBackgroundDrawable(new ColorDrawable(0x33000000));

        // The layout must give the listview id a CustomHeightListView, or this cast throws.
        mListView = (CustomHeightListView) popView.findViewById(R.id.listview);
        tvReset = (TextView) popView.findViewById(R.id.tv_reset);
        tvConfirm = (TextView) popView.findViewById(R.id.tv_confirm);
        nullView = popView.findViewById(R.id.view_null);

        adapter = new FlowPopListViewAdapter(context, dictList);
        mListView.setAdapter(adapter);

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flags are cleared before the callback, so onConfirmReset receives an
                // all-unselected list.
                reset();
                onConfirmClickListener.onConfirmReset(dictList);
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selections are cleared on these same objects right after this call, so the
                // listener must copy what it needs now.
                onConfirmClickListener.onConfirmClick(dictList);
                dismiss();
                reset();
            }
        });

        nullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called before clearing, so this reset callback still sees the current
                // selections.
                onConfirmClickListener.onConfirmReset(dictList);
                reset();
                dismiss();


            }
        });
    }

    public interface OnConfirmClickListener {

        public void onConfirmClick(List<FiltrateBean> filtrateList);
        public void onConfirmReset(List<FiltrateBean> filtrateList);
    }
    /**
     * Store the listener here before showing the popup; all three button handlers rely on it.
     */
    public void setOnConfirmClickListener(FlowPopWindow.OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * Sets isSelected to false on every option of both groups, then tells the adapter to redraw.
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
