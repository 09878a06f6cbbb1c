/*
 * Builds two dialogs from data lists. The discount dialog sorts the price-tier list in place and
 * fills a RecyclerView with one sentence per tier. It shows itself at once, three quarters of the
 * screen width wide. The category dialog is built but not shown: the caller gets the Dialog back
 * and must call show. Each row tap in it moves the adapter's highlighted position and forwards the
 * position and bean to the optional listener.
 */
package com.eltalin.o2o.factory;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.adapter.home.DialogCategoryListAdapter;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.common.utils.NumberFormatUtil;
import com.eltalin.o2o.bean.EgglaSecondaryBean;

import java.util.Collections;
import java.util.List;

public class DialogFactory {

    /**
     * 显示优惠信息
     * @param context
     * @param goodsPriceNumberList
     */
    public static void showCompanyDiscountInfoDialog(Context context, List<GoodsBean.DataBean.GoodsListBean.NumPriceBean> goodsPriceNumberList){
        // Returns without building or showing anything when ValidateUtil.isAbsList rejects the
        // list.
        if(!ValidateUtil.isAbsList(goodsPriceNumberList))return;
        // Sorts the caller's own list by the element type's natural ordering, so the caller sees
        // the new order too, and the rows appear in that order.
        Collections.sort(goodsPriceNumberList);
        View dialogView = View.inflate(context, R.layout.dialog_companydis, null);
        RecyclerView dialogCompanydisRv=dialogView.findViewById(R.id.dialog_companydis_rv);
        TextView dialogCompanydisTvClose=dialogView.findViewById(R.id.dialog_companydis_tv_close);
        dialogCompanydisRv.setLayoutManager(new LinearLayoutManager(context));
        // Each row joins string resources with the tier's minimum count and its tenths figure into
        // one line of text.
        BaseQuickAdapter baseQuickAdapter=new BaseQuickAdapter<GoodsBean.DataBean.GoodsListBean.NumPriceBean, BaseViewHolder>(R.layout.item_companydis,goodsPriceNumberList) {

            @Override
            protected void convert(BaseViewHolder helper, GoodsBean.DataBean.GoodsListBean.NumPriceBean item) {
                TextView itemCompanydisTv=helper.getView(R.id.item_companydis_tv);
                // The scale price is treated as a percentage off and turned into a tenths figure,
                // e.g. 20 gives (100-20)/10 = 8 and 25 gives 7.5.
                double scale= (100-item.getScalePrice())/10d;
                itemCompanydisTv.setText(GetTextUtil.getResText(mContext,com.eltalin.common.R.string.Satisfy)+item.getMinNumber()+GetTextUtil.getResText(mContext,R.string.Pieces)+","+ GetTextUtil.getResText(mContext,R.string.Total_price_will_be)+ NumberFormatUtil.getDoublePointNum(scale,false)+GetTextUtil.getResText(mContext,R.string.Discount_flag));
            }
        };
        dialogCompanydisRv.setAdapter(baseQuickAdapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        // The dialog is created before the close listener so that the anonymous listener can
        // capture this final reference and dismiss it.
        final AlertDialog dialog = builder.create();
        dialogCompanydisTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        // The window is sized after show; -2 is WRAP_CONTENT, so the height follows the content,
        // and the width uses integer division, e.g. 1080 / 4 * 3 = 810 pixels.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 4 * 3,-2);
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }



    /**
     * Returns an unshown Dialog anchored to the bottom edge; selectpos is the row highlighted at
     * first, and onCategorySelectListener may be null.
     */
    public static Dialog createCategoryDialog(Context context
            , List<EgglaSecondaryBean.DataBean> categoryDatas
            , int selectpos
            , OnCategorySelectListener onCategorySelectListener){
        View categoryDialogView=View.inflate(context,R.layout.dialog_shopdetails_category,null);

        ImageView imgClose = (ImageView) categoryDialogView.findViewById(R.id.img_close);
        RecyclerView rvCategory  = (RecyclerView) categoryDialogView.findViewById(R.id.rv_category);
        rvCategory.setLayoutManager(new LinearLayoutManager(context));
        //获取dialog实例
         final Dialog bottomDialog = new Dialog(context, R.style.dialog_bottom_full);
        // close
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });


        final DialogCategoryListAdapter categoryListAdapter = new DialogCategoryListAdapter(context);
        rvCategory.setAdapter(categoryListAdapter);
        categoryListAdapter.setData(categoryDatas);

        //添加监听
        categoryListAdapter.setOnItemDetailClickListener(new DialogCategoryListAdapter.onItemDetailClickListener() {

            @Override
            public void detailOnClick(EgglaSecondaryBean.DataBean dataBean, int position) {


                // The tapped row becomes the highlighted one and the whole list redraws so that
                // the old highlight clears; the dialog stays open after a selection.
                categoryListAdapter.setThisPosition(position);
                categoryListAdapter.notifyDataSetChanged();

                // A null listener is allowed; the highlight still moves, but nothing is reported.
                if(onCategorySelectListener!=null){
                    onCategorySelectListener.onCategorySelect(position,dataBean);
                }

            }

        });

        // The starting highlight is set from selectpos as given, with no range check in this
        // method.
        categoryListAdapter.setThisPosition(selectpos);
        categoryListAdapter.notifyDataSetChanged();


        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setCancelable(true);
        Window window = bottomDialog.getWindow();

        // The content view goes straight onto the window, whose width is stretched to MATCH_PARENT
        // so the sheet spans the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        window.setContentView(categoryDialogView);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        return bottomDialog;
    }


    /**
     * Called on each row tap with the adapter position and the bean at that position.
     */
    public interface OnCategorySelectListener{
        void onCategorySelect(int position, EgglaSecondaryBean.DataBean dataBean);
    }

}
