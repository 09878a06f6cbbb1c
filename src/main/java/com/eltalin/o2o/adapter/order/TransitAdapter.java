/*
 * Binds transit-card entries to swipeable rows in BaseQuickAdapter.convert: it masks each card
 * number to its last three characters, flags one row, and registers child click ids for the host's
 * item-child click handling. The flag follows each card's isDefault value until setSelectId picks
 * an id; after that only the matching card is flagged. A shared field remembers the last fully
 * opened SwipeLayout, so starting to open another row closes it first.
 */
package com.eltalin.o2o.adapter.order;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.daimajia.swipe.SwipeLayout;
import com.eltalin.o2o.bean.TransitListBean;

import java.util.List;

/**
 * 乘车卡列表适配器
 */

public class TransitAdapter extends BaseQuickAdapter<TransitListBean.DataBean, BaseViewHolder> {

    /**
     * Set when a row finishes opening; read when another row starts opening, so that it can be
     * closed.
     */
    private SwipeLayout currentExpandedSwipeLayout;
    /**
     * -1 means no explicit selection, in which case the flag follows isDefault.
     */
    private int selectId=-1;


    public TransitAdapter( @Nullable List<TransitListBean.DataBean> data) {
        super(R.layout.item_transit, data);


    }


    public int getSelectId() {
        return selectId;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    @Override
    protected void convert(BaseViewHolder helper, TransitListBean.DataBean item) {

        TextView number = (TextView)helper.getView(R.id.item_transit_tv_number);
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.ll_container);
        TextView flag = (TextView)helper.getView(R.id.item_transit_tv_falg);
        SwipeLayout swl = (SwipeLayout) helper.getView(R.id.item_shopcar_list_swl);
        TextView tv_edit = (TextView) helper.getView(R.id.item_transit_tv_edit);
        TextView tv_delete = (TextView) helper.getView(R.id.item_transit_tv_delete);

        // Pull-out mode, with the child view tagged "delete" as the drag view on the right edge.
        swl.setShowMode(SwipeLayout.ShowMode.PullOut);
        swl.addDrag(SwipeLayout.DragEdge.Right, swl.findViewWithTag("delete"));
        String cardNumber = item.getCardNumber();
        // Taps on delete, edit and the row container go to the adapter's item-child click
        // listener, not handled here.
        helper.addOnClickListener(R.id.item_transit_tv_delete);

        helper.addOnClickListener(R.id.item_transit_tv_edit);
        helper.addOnClickListener(R.id.ll_container);
        // Every character except the last three becomes "*", e.g. "123456" shows as "***456"; null
        // or three-or-fewer-character numbers show blank.
        if (ValidateUtil.isNotNull(cardNumber) && cardNumber.length() > 3) {
            String endStr = cardNumber.substring(cardNumber.length() - 3);
            String starStr = "";
            for (int i = 0; i < cardNumber.length() - 3; i++) {
                starStr += "*";
            }
            cardNumber = starStr + endStr;
            helper.setText(R.id.item_transit_tv_number, cardNumber);
        }else{
            helper.setText(R.id.item_transit_tv_number, "");
        }

        Integer isDefault = item.getIsDefault();
        if (selectId==-1){
            // Only isDefault equal to 1 shows the flag; null or any other value uses INVISIBLE,
            // which keeps the flag's space in the layout.
            if (isDefault!=null&&(isDefault-1)==0){
                flag.setVisibility(View.VISIBLE);
            }else{
                flag.setVisibility(View.INVISIBLE);
            }
        }else{
            if (item.getId()==selectId){
                flag.setVisibility(View.VISIBLE);
            }else{
                flag.setVisibility(View.INVISIBLE);
            }
        }


        // Each bind adds another listener to this row's SwipeLayout; all of them update the same
        // shared field.
        swl.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                // Closes the previously opened row with animation, unless it is the row now
                // opening.
                if (currentExpandedSwipeLayout != null && currentExpandedSwipeLayout != layout) {
                    currentExpandedSwipeLayout.close(true);
                }
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                currentExpandedSwipeLayout = layout;
            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {

            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        });


    }
}
