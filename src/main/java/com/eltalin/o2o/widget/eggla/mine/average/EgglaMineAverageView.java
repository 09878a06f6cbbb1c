/*
 * Builds one horizontal row of equally wide cells from a list of EgglaMineAverageBean, either all
 * text cells or all image cells. setDatas clears the row, remembers the list and the chosen type,
 * and creates one child per bean in list order. updateItem later refreshes one child in place
 * using that remembered type. Clicks report the bean and index from the remembered list.
 */
package com.eltalin.o2o.widget.eggla.mine.average;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

public class EgglaMineAverageView extends LinearLayout {

    private List<EgglaMineAverageBean> mDatas;
    private AverageType currentType;
    /**
     * Width 0 with weight 1 gives every child an equal share of the row; for example, four cells
     * in a 1080 px row are 270 px each. One instance is shared by all children, so changing it
     * changes every cell.
     */
    private LinearLayout.LayoutParams itemLP;
    private EgglaMineAverageView.OnItemClickListener onItemClickListener;

    public EgglaMineAverageView.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Must be set before setDatas, because click handlers are attached only while the children are
     * built. A listener set later has no effect until setDatas runs again.
     */
    public void setOnItemClickListener(EgglaMineAverageView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public EgglaMineAverageView(Context context) {
        this(context, null);
    }

    public EgglaMineAverageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EgglaMineAverageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.HORIZONTAL);

        itemLP = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemLP.weight = 1;
    }

    public void setDatas(@NonNull List<EgglaMineAverageBean> datas, AverageType averageType) {
        this.mDatas = datas;
        // Children from an earlier call are removed first, so calling this again replaces the row
        // instead of appending to it.
        removeAllViews();
        currentType = averageType;
        switch (averageType) {
            case TEXT:
                setTextDatas();
                break;
            case IMAGE:
                setImgDatas();
                break;
            default:
                break;


        }
    }

    private void setImgDatas() {

        for (int i = 0; i < mDatas.size(); i++) {
            EgglaMineAverageImageItem egglaMineAverageImageItem = new EgglaMineAverageImageItem(getContext());

            int imgRes = mDatas.get(i).getImgRes();
            // A bean with imgRes 0 uses its Drawable; any other value is loaded as a resource id.
            if (imgRes == 0) {
                egglaMineAverageImageItem.setTextAndImg(mDatas.get(i).getImgDrawable(), mDatas.get(i).getBottomText());
            } else {
                egglaMineAverageImageItem.setTextAndImg(imgRes, mDatas.get(i).getBottomText());
            }
            egglaMineAverageImageItem.setLayoutParams(itemLP);

            final int finalI = i;
            if (onItemClickListener != null) {

                egglaMineAverageImageItem.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean is read from mDatas by its index when the click happens, not
                        // captured when the cell was built.
                        onItemClickListener.onItemClick(mDatas.get(finalI), finalI);
                    }
                });
            }
            addView(egglaMineAverageImageItem);
        }
    }

    private void setTextDatas() {
        for (int i = 0; i < mDatas.size(); i++) {
            EgglaMineAverageTextItem egglaMineAverageTextItem = new EgglaMineAverageTextItem(getContext());
            egglaMineAverageTextItem.setText(mDatas.get(i).getTopText(), mDatas.get(i).getBottomText());
            egglaMineAverageTextItem.setLayoutParams(itemLP);
            final int finalI = i;
            if (onItemClickListener != null) {

                egglaMineAverageTextItem.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onItemClickListener.onItemClick(mDatas.get(finalI), finalI);
                    }
                });
            }


            addView(egglaMineAverageTextItem);
        }

    }

    public enum AverageType {
        TEXT, IMAGE
    }

    /**
     * Uses the type from the last setDatas to decide which cell class the child at position is
     * cast to. mDatas is left unchanged, so a click on this cell still passes the bean given to
     * setDatas.
     */
    public void updateItem(int position, EgglaMineAverageBean data) {
        switch (currentType) {
            case TEXT:
                EgglaMineAverageTextItem egglaMineAverageTextItem = (EgglaMineAverageTextItem) getChildAt(position);
                egglaMineAverageTextItem.setText(data.getTopText(), data.getBottomText());
                break;
            case IMAGE:
                EgglaMineAverageImageItem egglaMineAverageImageItem = (EgglaMineAverageImageItem) getChildAt(position);
                int imgRes = data.getImgRes();
                if (imgRes == 0) {
                    egglaMineAverageImageItem.setTextAndImg(data.getImgDrawable(), data.getBottomText());
                } else {
                    egglaMineAverageImageItem.setTextAndImg(imgRes, data.getBottomText());
                }

                break;

        }
    }

    /**
     * The view stores this listener as a raw type and passes an EgglaMineAverageBean as item.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }


}
