/*
 * Renders a list of HuoDongImageListBean rows in a RecyclerView, where every row inflates one
 * layout holding twelve fixed ImageView slots. For a row whose getDateBeanList() has n entries,
 * from 1 to 12, onBindViewHolder gives slots 1..n a LinearLayout weight of 12 minus each entry's
 * getmSize(), starts a Glide load of each entry's image URL into its slot, shows those n slots and
 * sets the rest to GONE. setData swaps the backing list and triggers a full rebind, and
 * getItemCount reports that list's size. A callback registered through setOnItemClickListener is
 * attached to each row at bind time and receives the bean stored in the row view's tag.
 */
package com.eltalin.baidushenghuo.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.bean.HuoDongImageListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter keeps the activity used for image requests and the list it renders. That list is the
 * only source for getItemCount and every bind. Changes to it reach the screen only after a notify
 * call, which setData makes itself.
 */
public class HomeHuoDongRecylerViewAdapter extends RecyclerView.Adapter<HomeHuoDongRecylerViewAdapter.CategoryGoodsHolder> implements Serializable {
    /**
     * Passed to Glide.with, so image requests follow this activity's lifecycle and are paused or
     * cleared with it. Inflation does not use it; onCreateViewHolder takes its context from the
     * parent view instead.
     */
    private Activity mContext;
    /**
     * Position i of the RecyclerView binds mData.get(i). The constructor and setData assign the
     * caller's list without copying it, so later edits the caller makes to that list are what the
     * next bind reads.
     */
    private List<HuoDongImageListBean> mData;
    private CategoryGoodsListener mListener;
    private String specsId="";
    /**
     * Null until setOnItemClickListener runs. It is checked while a row is being bound, not when
     * the row is clicked, and that check decides whether the row gets an OnClickListener at all.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener=null;
    //定义接口
    public  interface OnRecyclerViewItemClickListener {
        /**
         * Receives the clicked row's root view and the bean read back from that view's tag. It
         * also gets the adapter position that was current when the row was last bound.
         */
        void onItemClick(View view,  HuoDongImageListBean data,int position);
    }


    public interface CategoryGoodsListener {
        void onSelected(Long categoryId, HomeShopTypeBean.DataBean shopType);
    }

    /**
     * Stores the activity and the list as given. Unlike setData it does not replace a null list,
     * so getItemCount needs the caller to pass a non-null list here. It does not notify, because
     * no data is shown before the RecyclerView first asks this adapter for its count.
     */
    public HomeHuoDongRecylerViewAdapter(Activity context, List<HuoDongImageListBean> mData) {
        this.mContext = context;
        this.mData = mData;
    }

    /**
     * Every row uses the same twelve-slot layout, since getItemViewType is not overridden and
     * viewType is ignored. How many slots a row shows is decided later, in onBindViewHolder, not
     * by picking a different layout.
     */
    @Override
    public CategoryGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent.getContext() carries the RecyclerView's theme. With attachToRoot false the row's
        // root LayoutParams are resolved against the parent, but the view is not added to it. The
        // RecyclerView adds the row itself when it lays out the holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_guqing, parent, false);

        // The new holder looks up its twelve slot views once here. Every later bind of this holder
        // reuses those references instead of searching the view tree.
        return new CategoryGoodsHolder(view);
    }

    /**
     * Replaces the whole backing list, then rebinds every visible row. notifyDataSetChanged sends
     * no per-item changes, so rows are not animated and all holders are treated as changed. Like
     * any adapter notify, it belongs on the main thread.
     */
    public void setData(List<HuoDongImageListBean> data) {
        // A non-null list is taken by reference as it is. An empty list is accepted too, and it
        // leaves the RecyclerView with zero rows.
        if (data != null) {
            mData = data;
        } else {
            // Substituting an empty list keeps getItemCount free of null checks. Passing null
            // therefore clears every row from the screen instead of failing.
            mData = new ArrayList<>();
        }
        // Runs in both branches, so the RecyclerView drops its cached item count and rebinds the
        // visible rows from whichever list was just stored.
        notifyDataSetChanged();
    }


    /**
     * Fills one recycled holder from mData.get(position). The switch value is
     * getDateBeanList().size(), and slot k (counting from 1) is always fed from list index k-1.
     * Holders are reused across rows, so each branch sets the visibility of all twelve slots. For
     * example, a row of 3 that reuses a holder last bound to a row of 12 ends with slots 4..12
     * hidden.
     */
    @Override
    public void onBindViewHolder(final CategoryGoodsHolder holder, final int position) {
        // Each image's layout weight is 12 minus its size; unused slots are hidden
        switch (mData.get(position).getDateBeanList().size()){
            // One image: iv_image1 gets entry 0's URL and is the only visible slot. This branch
            // sets no LayoutParams, so iv_image1 keeps the params it last had. Those come from the
            // inflated layout on a fresh holder, or from an earlier bind of this holder.
            // getmSize() is not read for a single-image row.
            case 1:
                // override(800,800) makes Glide decode to 800x800 instead of the view's measured
                // size. DiskCacheStrategy.SOURCE keeps the downloaded source data on disk, so a
                // rebind can load from cache. icon_no_pic shows while the image loads, and the
                // launcher icon replaces it if the load fails. into() on a recycled ImageView
                // cancels that view's earlier request, so a late image from a previous row does
                // not land here.
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(0).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image1);
                // iv_image1 is set VISIBLE in every branch from 1 to 12.
                holder.iv_image1.setVisibility(View.VISIBLE);
                // GONE rather than INVISIBLE takes the eleven unused slots out of measurement
                // entirely. They occupy no space, and a LinearLayout parent leaves them out when
                // it shares out weight.
                holder.iv_image2.setVisibility(View.GONE);
                holder.iv_image3.setVisibility(View.GONE);
                holder.iv_image4.setVisibility(View.GONE);
                holder.iv_image5.setVisibility(View.GONE);
                holder.iv_image6.setVisibility(View.GONE);
                holder.iv_image7.setVisibility(View.GONE);
                holder.iv_image8.setVisibility(View.GONE);
                holder.iv_image9.setVisibility(View.GONE);
                holder.iv_image10.setVisibility(View.GONE);
                holder.iv_image11.setVisibility(View.GONE);
                holder.iv_image12.setVisibility(View.GONE);
                break;
            // Two images. Each slot's weight is 12 minus its entry's mSize. For example, mSize 4
            // and 8 give weights 8 and 4, and mSize 6 and 6 give 6 and 6. An mSize of 12 gives
            // weight 0, since the subtraction is used as it is.
            case 2:
                // Width and height are both MATCH_PARENT, and the weight is the third constructor
                // argument. These are LinearLayout.LayoutParams, the type whose weight field a
                // LinearLayout parent reads during layout.
                LinearLayout.LayoutParams param  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(0).getmSize());
                // setLayoutParams replaces the slot's params and requests a new layout, so this
                // row's weight is used on the next layout pass. It also overwrites the weight left
                // over from whichever row this holder showed before.
                holder.iv_image1.setLayoutParams(param);
                // Slot 2 reads entry index 1. That slot-k-to-index-(k-1) pairing holds in every
                // branch of the switch.
                LinearLayout.LayoutParams para2  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(1).getmSize());
                holder.iv_image2.setLayoutParams(para2);
                // Unlike the other branches, the two loads for a two-image row set no placeholder.
                // Only the error drawable is configured for them, while the rest of the chain
                // matches the other cases.
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(0).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.mipmap.ic_launcher).into(holder.iv_image1);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(1).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.mipmap.ic_launcher).into(holder.iv_image2);
                // In every numbered case, slots 1..n are set VISIBLE and slots n+1..12 GONE. Here
                // n is 2.
                holder.iv_image1.setVisibility(View.VISIBLE);
                holder.iv_image2.setVisibility(View.VISIBLE);
                // Slots 3..12 are hidden here even though this branch never loads them. A recycled
                // holder may still be showing them from a longer row.
                holder.iv_image3.setVisibility(View.GONE);
                holder.iv_image4.setVisibility(View.GONE);
                holder.iv_image5.setVisibility(View.GONE);
                holder.iv_image6.setVisibility(View.GONE);
                holder.iv_image7.setVisibility(View.GONE);
                holder.iv_image8.setVisibility(View.GONE);
                holder.iv_image9.setVisibility(View.GONE);
                holder.iv_image10.setVisibility(View.GONE);
                holder.iv_image11.setVisibility(View.GONE);
                holder.iv_image12.setVisibility(View.GONE);
                break;
            // Three images. Entries 0, 1 and 2 supply both the weights and the URLs of
            // iv_image1..iv_image3. For example, mSize 3, 4 and 5 give weights 9, 8 and 7.
            case 3:
                LinearLayout.LayoutParams param3  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(0).getmSize());
                holder.iv_image1.setLayoutParams(param3);
                LinearLayout.LayoutParams para32  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(1).getmSize());
                holder.iv_image2.setLayoutParams(para32);
                LinearLayout.LayoutParams para33  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(2).getmSize());
                holder.iv_image3.setLayoutParams(para33);
                // Glide loads are asynchronous: each call only starts a request, and the bitmap
                // arrives after onBindViewHolder returns. The weights and visibility set in this
                // same call are therefore already in place when the images appear.
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(0).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image1);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(1).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image2);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(2).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image3);
                holder.iv_image1.setVisibility(View.VISIBLE);
                holder.iv_image2.setVisibility(View.VISIBLE);
                holder.iv_image3.setVisibility(View.VISIBLE);
                // From this branch on, the GONE run starts one slot later per case: case 3 hides
                // 4..12, case 4 hides 5..12, and so on up to case 11, which hides only slot 12.
                holder.iv_image4.setVisibility(View.GONE);
                holder.iv_image5.setVisibility(View.GONE);
                holder.iv_image6.setVisibility(View.GONE);
                holder.iv_image7.setVisibility(View.GONE);
                holder.iv_image8.setVisibility(View.GONE);
                holder.iv_image9.setVisibility(View.GONE);
                holder.iv_image10.setVisibility(View.GONE);
                holder.iv_image11.setVisibility(View.GONE);
                holder.iv_image12.setVisibility(View.GONE);
                break;
            // Four images. For example, mSize 2, 2, 4 and 4 give weights 10, 10, 8 and 8. Indices
            // 0 to 3 are all valid here, because this branch is chosen only when the list's size
            // is exactly 4.
            case 4:
                LinearLayout.LayoutParams param4  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(0).getmSize());
                holder.iv_image1.setLayoutParams(param4);
                LinearLayout.LayoutParams para42  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(1).getmSize());
                holder.iv_image2.setLayoutParams(para42);
                LinearLayout.LayoutParams para43  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(2).getmSize());
                holder.iv_image3.setLayoutParams(para43);
                LinearLayout.LayoutParams para44 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(3).getmSize());
                holder.iv_image4.setLayoutParams(para44);
                // Each call goes through mData.get(position).getDateBeanList() again, and the
                // index passed to get() matches the slot number minus one.
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(0).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image1);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(1).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image2);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(2).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image3);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(3).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image4);
                holder.iv_image1.setVisibility(View.VISIBLE);
                holder.iv_image2.setVisibility(View.VISIBLE);
                holder.iv_image3.setVisibility(View.VISIBLE);
                holder.iv_image4.setVisibility(View.VISIBLE);
                holder.iv_image5.setVisibility(View.GONE);
                holder.iv_image6.setVisibility(View.GONE);
                holder.iv_image7.setVisibility(View.GONE);
                holder.iv_image8.setVisibility(View.GONE);
                holder.iv_image9.setVisibility(View.GONE);
                holder.iv_image10.setVisibility(View.GONE);
                holder.iv_image11.setVisibility(View.GONE);
                holder.iv_image12.setVisibility(View.GONE);
                break;
            // Five images, with slots 6..12 hidden. For example, mSize 1 through 5 in order give
            // weights 11, 10, 9, 8 and 7. Each step of one in mSize lowers the weight by one.
            case 5:
                LinearLayout.LayoutParams param5  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(0).getmSize());
                holder.iv_image1.setLayoutParams(param5);
                LinearLayout.LayoutParams para52  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(1).getmSize());
                holder.iv_image2.setLayoutParams(para52);
                LinearLayout.LayoutParams para53  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(2).getmSize());
                holder.iv_image3.setLayoutParams(para53);
                LinearLayout.LayoutParams para54 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(3).getmSize());
                holder.iv_image4.setLayoutParams(para54);
                LinearLayout.LayoutParams para55 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(4).getmSize());
                holder.iv_image5.setLayoutParams(para55);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(0).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image1);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(1).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image2);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(2).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image3);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(3).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image4);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(4).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image5);
                // The five visible slots are the first five. A row never shows slot k unless slots
                // 1..k-1 are shown too.
                holder.iv_image1.setVisibility(View.VISIBLE);
                holder.iv_image2.setVisibility(View.VISIBLE);
                holder.iv_image3.setVisibility(View.VISIBLE);
                holder.iv_image4.setVisibility(View.VISIBLE);
                holder.iv_image5.setVisibility(View.VISIBLE);
                holder.iv_image6.setVisibility(View.GONE);
                holder.iv_image7.setVisibility(View.GONE);
                holder.iv_image8.setVisibility(View.GONE);
                holder.iv_image9.setVisibility(View.GONE);
                holder.iv_image10.setVisibility(View.GONE);
                holder.iv_image11.setVisibility(View.GONE);
                holder.iv_image12.setVisibility(View.GONE);
                break;
            // Six images, half of the slots. With every mSize equal to 6, each weight is 6. Equal
            // mSize values always give equal weights, whatever the common value is.
            case 6:
                LinearLayout.LayoutParams param6  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(0).getmSize());
                holder.iv_image1.setLayoutParams(param6);
                LinearLayout.LayoutParams para62  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(1).getmSize());
                holder.iv_image2.setLayoutParams(para62);
                LinearLayout.LayoutParams para63  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(2).getmSize());
                holder.iv_image3.setLayoutParams(para63);
                LinearLayout.LayoutParams para64 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(3).getmSize());
                holder.iv_image4.setLayoutParams(para64);
                LinearLayout.LayoutParams para65 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(4).getmSize());
                holder.iv_image5.setLayoutParams(para65);
                LinearLayout.LayoutParams para66 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(5).getmSize());
                holder.iv_image6.setLayoutParams(para66);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(0).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image1);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(1).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image2);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(2).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image3);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(3).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image4);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(4).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image5);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(5).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image6);
                // Slots 1..6 are shown and 7..12 hidden. This reverses whatever a longer or
                // shorter earlier row left on this holder.
                holder.iv_image1.setVisibility(View.VISIBLE);
                holder.iv_image2.setVisibility(View.VISIBLE);
                holder.iv_image3.setVisibility(View.VISIBLE);
                holder.iv_image4.setVisibility(View.VISIBLE);
                holder.iv_image5.setVisibility(View.VISIBLE);
                holder.iv_image6.setVisibility(View.VISIBLE);
                holder.iv_image7.setVisibility(View.GONE);
                holder.iv_image8.setVisibility(View.GONE);
                holder.iv_image9.setVisibility(View.GONE);
                holder.iv_image10.setVisibility(View.GONE);
                holder.iv_image11.setVisibility(View.GONE);
                holder.iv_image12.setVisibility(View.GONE);
                break;
            // Seven images, with iv_image8..iv_image12 set GONE. For example, mSize 10 gives
            // weight 2 and mSize 11 gives weight 1.
            case 7:
                LinearLayout.LayoutParams param7  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(0).getmSize());
                holder.iv_image1.setLayoutParams(param7);
                LinearLayout.LayoutParams para72  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(1).getmSize());
                holder.iv_image2.setLayoutParams(para72);
                LinearLayout.LayoutParams para73  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(2).getmSize());
                holder.iv_image3.setLayoutParams(para73);
                LinearLayout.LayoutParams para74 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(3).getmSize());
                holder.iv_image4.setLayoutParams(para74);
                LinearLayout.LayoutParams para75 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(4).getmSize());
                holder.iv_image5.setLayoutParams(para75);
                LinearLayout.LayoutParams para76 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(5).getmSize());
                holder.iv_image6.setLayoutParams(para76);
                LinearLayout.LayoutParams para77 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(6).getmSize());
                holder.iv_image7.setLayoutParams(para77);
                // Slots 1 to 7 load entries 0 to 6. Each into() targets a distinct ImageView, so
                // the seven requests run independently.
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(0).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image1);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(1).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image2);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(2).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image3);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(3).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image4);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(4).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image5);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(5).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image6);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(6).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image7);
                holder.iv_image1.setVisibility(View.VISIBLE);
                holder.iv_image2.setVisibility(View.VISIBLE);
                holder.iv_image3.setVisibility(View.VISIBLE);
                holder.iv_image4.setVisibility(View.VISIBLE);
                holder.iv_image5.setVisibility(View.VISIBLE);
                holder.iv_image6.setVisibility(View.VISIBLE);
                holder.iv_image7.setVisibility(View.VISIBLE);
                holder.iv_image8.setVisibility(View.GONE);
                holder.iv_image9.setVisibility(View.GONE);
                holder.iv_image10.setVisibility(View.GONE);
                holder.iv_image11.setVisibility(View.GONE);
                holder.iv_image12.setVisibility(View.GONE);
                break;
            // Eight images. Each case declares its own params variables, because all cases of one
            // switch share a single block scope in Java. A name reused from another case would not
            // compile.
            case 8:
                LinearLayout.LayoutParams param8  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(0).getmSize());
                holder.iv_image1.setLayoutParams(param8);
                LinearLayout.LayoutParams para82  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(1).getmSize());
                holder.iv_image2.setLayoutParams(para82);
                LinearLayout.LayoutParams para83  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(2).getmSize());
                holder.iv_image3.setLayoutParams(para83);
                LinearLayout.LayoutParams para84 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(3).getmSize());
                holder.iv_image4.setLayoutParams(para84);
                LinearLayout.LayoutParams para85 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(4).getmSize());
                holder.iv_image5.setLayoutParams(para85);
                LinearLayout.LayoutParams para86 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(5).getmSize());
                holder.iv_image6.setLayoutParams(para86);
                LinearLayout.LayoutParams para87 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(6).getmSize());
                holder.iv_image7.setLayoutParams(para87);
                LinearLayout.LayoutParams para88 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(7).getmSize());
                holder.iv_image8.setLayoutParams(para88);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(0).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image1);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(1).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image2);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(2).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image3);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(3).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image4);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(4).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image5);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(5).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image6);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(6).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image7);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(7).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image8);
                // Eight visible slots and four GONE ones (9..12). A later change to the number of
                // slots in the row layout would need every branch's visibility list updated.
                holder.iv_image1.setVisibility(View.VISIBLE);
                holder.iv_image2.setVisibility(View.VISIBLE);
                holder.iv_image3.setVisibility(View.VISIBLE);
                holder.iv_image4.setVisibility(View.VISIBLE);
                holder.iv_image5.setVisibility(View.VISIBLE);
                holder.iv_image6.setVisibility(View.VISIBLE);
                holder.iv_image7.setVisibility(View.VISIBLE);
                holder.iv_image8.setVisibility(View.VISIBLE);
                holder.iv_image9.setVisibility(View.GONE);
                holder.iv_image10.setVisibility(View.GONE);
                holder.iv_image11.setVisibility(View.GONE);
                holder.iv_image12.setVisibility(View.GONE);
                break;
            // Nine images, with slots 10..12 hidden. For example, a row whose entries all have
            // mSize 11 gets nine slots of weight 1 each.
            case 9:
                LinearLayout.LayoutParams param9  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(0).getmSize());
                holder.iv_image1.setLayoutParams(param9);
                LinearLayout.LayoutParams para92  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(1).getmSize());
                holder.iv_image2.setLayoutParams(para92);
                LinearLayout.LayoutParams para93  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(2).getmSize());
                holder.iv_image3.setLayoutParams(para93);
                LinearLayout.LayoutParams para94 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(3).getmSize());
                holder.iv_image4.setLayoutParams(para94);
                LinearLayout.LayoutParams para95 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(4).getmSize());
                holder.iv_image5.setLayoutParams(para95);
                LinearLayout.LayoutParams para96 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(5).getmSize());
                holder.iv_image6.setLayoutParams(para96);
                LinearLayout.LayoutParams para97 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(6).getmSize());
                holder.iv_image7.setLayoutParams(para97);
                LinearLayout.LayoutParams para98 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(7).getmSize());
                holder.iv_image8.setLayoutParams(para98);
                LinearLayout.LayoutParams para99 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(8).getmSize());
                holder.iv_image9.setLayoutParams(para99);
                // The first nine entries feed iv_image1..iv_image9 in order. Any tenth or later
                // entry cannot occur here, since the list size is exactly 9.
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(0).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image1);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(1).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image2);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(2).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image3);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(3).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image4);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(4).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image5);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(5).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image6);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(6).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image7);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(7).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image8);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(8).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image9);
                holder.iv_image1.setVisibility(View.VISIBLE);
                holder.iv_image2.setVisibility(View.VISIBLE);
                holder.iv_image3.setVisibility(View.VISIBLE);
                holder.iv_image4.setVisibility(View.VISIBLE);
                holder.iv_image5.setVisibility(View.VISIBLE);
                holder.iv_image6.setVisibility(View.VISIBLE);
                holder.iv_image7.setVisibility(View.VISIBLE);
                holder.iv_image8.setVisibility(View.VISIBLE);
                holder.iv_image9.setVisibility(View.VISIBLE);
                holder.iv_image10.setVisibility(View.GONE);
                holder.iv_image11.setVisibility(View.GONE);
                holder.iv_image12.setVisibility(View.GONE);
                break;
            // Ten images; only iv_image11 and iv_image12 are hidden. For example, mSize 0 gives
            // the largest weight reachable here, 12.
            case 10:
                LinearLayout.LayoutParams param10  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(0).getmSize());
                holder.iv_image1.setLayoutParams(param10);
                LinearLayout.LayoutParams para102  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(1).getmSize());
                holder.iv_image2.setLayoutParams(para102);
                LinearLayout.LayoutParams para103  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(2).getmSize());
                holder.iv_image3.setLayoutParams(para103);
                LinearLayout.LayoutParams para104 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(3).getmSize());
                holder.iv_image4.setLayoutParams(para104);
                LinearLayout.LayoutParams para105 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(4).getmSize());
                holder.iv_image5.setLayoutParams(para105);
                LinearLayout.LayoutParams para106 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(5).getmSize());
                holder.iv_image6.setLayoutParams(para106);
                LinearLayout.LayoutParams para107 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(6).getmSize());
                holder.iv_image7.setLayoutParams(para107);
                LinearLayout.LayoutParams para108= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(7).getmSize());
                holder.iv_image8.setLayoutParams(para108);
                LinearLayout.LayoutParams para109 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(8).getmSize());
                holder.iv_image9.setLayoutParams(para109);
                LinearLayout.LayoutParams para100 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(9).getmSize());
                holder.iv_image10.setLayoutParams(para100);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(0).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image1);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(1).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image2);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(2).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image3);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(3).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image4);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(4).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image5);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(5).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image6);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(6).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image7);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(7).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image8);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(8).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image9);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(9).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image10);
                // Ten VISIBLE calls, then two GONE calls, so the row keeps the same twelve
                // children and only their visibility changes.
                holder.iv_image1.setVisibility(View.VISIBLE);
                holder.iv_image2.setVisibility(View.VISIBLE);
                holder.iv_image3.setVisibility(View.VISIBLE);
                holder.iv_image4.setVisibility(View.VISIBLE);
                holder.iv_image5.setVisibility(View.VISIBLE);
                holder.iv_image6.setVisibility(View.VISIBLE);
                holder.iv_image7.setVisibility(View.VISIBLE);
                holder.iv_image8.setVisibility(View.VISIBLE);
                holder.iv_image9.setVisibility(View.VISIBLE);
                holder.iv_image10.setVisibility(View.VISIBLE);
                holder.iv_image11.setVisibility(View.GONE);
                holder.iv_image12.setVisibility(View.GONE);
                break;
            // Eleven images: entry index 10 goes to iv_image11, and only iv_image12 is set GONE.
            case 11:
                LinearLayout.LayoutParams param11  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(0).getmSize());
                holder.iv_image1.setLayoutParams(param11);
                LinearLayout.LayoutParams para12  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(1).getmSize());
                holder.iv_image2.setLayoutParams(para12);
                LinearLayout.LayoutParams para13  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(2).getmSize());
                holder.iv_image3.setLayoutParams(para13);
                LinearLayout.LayoutParams para14 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(3).getmSize());
                holder.iv_image4.setLayoutParams(para14);
                LinearLayout.LayoutParams para15 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(4).getmSize());
                holder.iv_image5.setLayoutParams(para15);
                LinearLayout.LayoutParams para16 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(5).getmSize());
                holder.iv_image6.setLayoutParams(para16);
                LinearLayout.LayoutParams para17 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(6).getmSize());
                holder.iv_image7.setLayoutParams(para17);
                LinearLayout.LayoutParams para18= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(7).getmSize());
                holder.iv_image8.setLayoutParams(para18);
                LinearLayout.LayoutParams para19 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(8).getmSize());
                holder.iv_image9.setLayoutParams(para19);
                LinearLayout.LayoutParams para10 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(9).getmSize());
                holder.iv_image10.setLayoutParams(para10);
                LinearLayout.LayoutParams para11 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(10).getmSize());
                holder.iv_image11.setLayoutParams(para11);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(0).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image1);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(1).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image2);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(2).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image3);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(3).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image4);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(4).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image5);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(5).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image6);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(6).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image7);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(7).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image8);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(8).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image9);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(9).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image10);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(10).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image11);
                // Eleven visible slots. iv_image12 is the only slot that can still carry a stale
                // image from a twelve-image row, and making it GONE keeps that image off screen.
                holder.iv_image1.setVisibility(View.VISIBLE);
                holder.iv_image2.setVisibility(View.VISIBLE);
                holder.iv_image3.setVisibility(View.VISIBLE);
                holder.iv_image4.setVisibility(View.VISIBLE);
                holder.iv_image5.setVisibility(View.VISIBLE);
                holder.iv_image6.setVisibility(View.VISIBLE);
                holder.iv_image7.setVisibility(View.VISIBLE);
                holder.iv_image8.setVisibility(View.VISIBLE);
                holder.iv_image9.setVisibility(View.VISIBLE);
                holder.iv_image10.setVisibility(View.VISIBLE);
                holder.iv_image11.setVisibility(View.VISIBLE);
                holder.iv_image12.setVisibility(View.GONE);
                break;
            case 12:
                // With twelve images every slot gets a weight of 12 minus its mSize, in list
                // order, so weights left by a shorter row are replaced.
                ImageView[] slots12 = {holder.iv_image1, holder.iv_image2, holder.iv_image3, holder.iv_image4, holder.iv_image5, holder.iv_image6,
                        holder.iv_image7, holder.iv_image8, holder.iv_image9, holder.iv_image10, holder.iv_image11, holder.iv_image12};
                // The loop index i is both the slot index into slots12 and the entry index into
                // getDateBeanList(). The array order above fixes which ImageView gets which entry.
                // For example, i = 11 gives iv_image12 the weight 12 minus entry 11's mSize.
                for (int i = 0; i < slots12.length; i++) {
                    slots12[i].setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 12-mData.get(position).getDateBeanList().get(i).getmSize()));
                }
                // The loads come after the loop, one request per slot, matching the per-slot calls
                // written out in the shorter cases.
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(0).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image1);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(1).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image2);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(2).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image3);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(3).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image4);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(4).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image5);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(5).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image6);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(6).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image7);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(7).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image8);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(8).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image9);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(9).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image10);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(10).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image11);
                Glide.with(mContext).load(mData.get(position).getDateBeanList().get(11).getImageUrl()).override(800,800).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image12);
                // All twelve slots are visible, and no slot is GONE in this branch.
                holder.iv_image1.setVisibility(View.VISIBLE);
                holder.iv_image2.setVisibility(View.VISIBLE);
                holder.iv_image3.setVisibility(View.VISIBLE);
                holder.iv_image4.setVisibility(View.VISIBLE);
                holder.iv_image5.setVisibility(View.VISIBLE);
                holder.iv_image6.setVisibility(View.VISIBLE);
                holder.iv_image7.setVisibility(View.VISIBLE);
                holder.iv_image8.setVisibility(View.VISIBLE);
                holder.iv_image9.setVisibility(View.VISIBLE);
                holder.iv_image10.setVisibility(View.VISIBLE);
                holder.iv_image11.setVisibility(View.VISIBLE);
                holder.iv_image12.setVisibility(View.VISIBLE);
                break;
            // Any other count, 0 or above 12, matches no case. Then no slot's params, image or
            // visibility is touched, and the holder keeps what it had from its previous bind, or
            // the inflated layout's defaults on a fresh holder.
            default:
        }

        // Storing the bean on the row's root view lets the click handler read the row from the
        // view rather than from mData. The handler therefore gets the bean of the latest bind,
        // even if mData has since been replaced.
        holder.itemView.setTag(mData.get(position));
        // A handler is attached only when a callback is registered at bind time. Rows bound before
        // setOnItemClickListener get no handler until they are bound again. A handler attached
        // earlier stays on its holder, since nothing here removes it.
        if (mOnItemClickListener != null){
            // A new anonymous listener is created on every bind and replaces the holder's previous
            // one. It captures holder and position as final values.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                // The clicked view v is holder.itemView itself, so the view passed to the callback
                // and the view whose tag is read are the same object.
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time, so after items move without a
                    // rebind it can differ from the row's current adapter position.
                    mOnItemClickListener.onItemClick(holder.itemView, (HuoDongImageListBean) v.getTag(),position);
                }
            });
        }
    }

    /**
     * The callback takes effect only for rows bound after this call. Call it before setData, or
     * follow it with a notify call, for rows already on screen to respond to clicks.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    /**
     * Returns the backing list's size. This relies on mData being non-null, which setData
     * guarantees and the constructor leaves to the caller.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Caches the twelve ImageView slots of the row layout. As a non-static inner class, each
     * holder keeps a reference to the adapter that created it.
     */
    public class
    CategoryGoodsHolder extends RecyclerView.ViewHolder {
        /**
         * The slots are ordered: iv_image1 shows entry 0 of a row's list and iv_image12 shows
         * entry 11, and the bind code depends on that order.
         */
        ImageView iv_image1;
        ImageView iv_image2;
        ImageView iv_image3;
        ImageView iv_image4;
        ImageView iv_image5;
        ImageView iv_image6;
        ImageView iv_image7;
        ImageView iv_image8;
        ImageView iv_image9;
        ImageView iv_image10;
        ImageView iv_image11;
        ImageView iv_image12;


        /**
         * Looks up each slot once, when the holder is created. findViewById returns null for an id
         * absent from the inflated layout, and the first bind that touches that slot would then
         * throw.
         */
        public CategoryGoodsHolder(View convertView) {
            super(convertView);
            iv_image1 = convertView.findViewById(R.id.iv_image1);
            iv_image2 = convertView.findViewById(R.id.iv_image2);
            iv_image3 = convertView.findViewById(R.id.iv_image3);
            iv_image4 = convertView.findViewById(R.id.iv_image4);
            iv_image5 = convertView.findViewById(R.id.iv_image5);
            iv_image6 = convertView.findViewById(R.id.iv_image6);
            iv_image7 = convertView.findViewById(R.id.iv_image7);
            iv_image8 = convertView.findViewById(R.id.iv_image8);
            iv_image9 = convertView.findViewById(R.id.iv_image9);
            iv_image10 = convertView.findViewById(R.id.iv_image10);
            iv_image11 = convertView.findViewById(R.id.iv_image11);
            iv_image12 = convertView.findViewById(R.id.iv_image12);
        }
    }

}
