/*
 * Shows home-page activity banners in a RecyclerView, one row per ActivityBean.DataBean, each
 * drawn in one of four layouts chosen by its show type. Every row inflates item_multi_layout,
 * which holds all four layouts. onBindViewHolder makes one layout visible, hides the other three
 * and loads the first one to four shop-type images into it with Glide. Taps are reported through
 * OnActivityItemClickListener with the row position and the index of the tapped image in that
 * row's shop type list, so the listener must be set before any image is tapped.
 */
package com.eltalin.baidushenghuo.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.home.ActivityBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.views.RoundedImageView;

import java.util.List;

/**
 * 多样的活动栏
 */


public class ActivityMultiAdapter extends RecyclerView.Adapter<ActivityMultiAdapter.VH> {

    /**
     * Held by reference, not copied; setData swaps the list without notifying, so callers must
     * call a notify method themselves for the rows to refresh.
     */
    private List<ActivityBean.DataBean> data;
    private Context context;
    /**
     * Shared by every click handler created in onBindViewHolder and read at tap time, so a
     * listener set after binding still receives the taps.
     */
    private ActivityMultiAdapter.OnActivityItemClickListener mOnItemClickListener = null;

    public ActivityMultiAdapter(Context context, List<ActivityBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    public List<ActivityBean.DataBean> getData() {
        return data;
    }

    /**
     * Replaces the list reference only: getItemCount and later binds read the new list, but rows
     * already on screen stay as they are until the caller notifies the adapter.
     */
    public void setData(List<ActivityBean.DataBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(ActivityMultiAdapter.OnActivityItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view holder carries all four layouts, so one view type serves every show type and
        // switching layouts only means changing visibility.
        View view = LayoutInflater.from(context).inflate(R.layout.item_multi_layout, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH viewHolder, final int position) {
        // Rows whose bean or shop type list is null are left untouched, with no images loaded and
        // no click handlers attached.
        if (data.get(position) != null && data.get(position).getShopTypeList() != null) {
            // Each branch needs at least as many shop types as the images it shows: show type 1
            // needs one, 2 needs two, 3 needs three and 4 needs four. For example, show type 3
            // with five entries shows entries 0 to 2 in the three-image layout and ignores the
            // rest, while show type 3 with two entries matches no branch and changes no
            // visibility.
            if (1 == data.get(position).getShowType() && data.get(position).getShopTypeList().size() > 0) {
                viewHolder.ll_type_one.setVisibility(View.VISIBLE);
                viewHolder.ll_type_two.setVisibility(View.GONE);
                viewHolder.ll_type_three.setVisibility(View.GONE);
                viewHolder.llTypeFour.setVisibility(View.GONE);
                Glide.with(context).load(data.get(position).getShopTypeList().get(0).getImageUrl()).into(viewHolder.iv_image);
            } else if (2 == data.get(position).getShowType() && data.get(position).getShopTypeList().size() >= 2) {
                viewHolder.ll_type_two.setVisibility(View.VISIBLE);
                viewHolder.ll_type_one.setVisibility(View.GONE);
                viewHolder.ll_type_three.setVisibility(View.GONE);
                viewHolder.llTypeFour.setVisibility(View.GONE);
                Glide.with(context).load(data.get(position).getShopTypeList().get(0).getImageUrl()).into(viewHolder.iv_image_one);
                Glide.with(context).load(data.get(position).getShopTypeList().get(1).getImageUrl()).into(viewHolder.iv_image_two);
                // When the style flag read from SharePreferenceMethodUtils is the string "1", the
                // two-image row gets 2 pixels of top and bottom padding; setPadding takes pixels,
                // not dp, and also sets left and right padding to 0.
                if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())){
                    viewHolder.ll_type_two.setPadding(0,2,0,2);
                }
            } else if (3 == data.get(position).getShowType() && data.get(position).getShopTypeList().size() >= 3) {
                viewHolder.ll_type_three.setVisibility(View.VISIBLE);
                viewHolder.ll_type_one.setVisibility(View.GONE);
                viewHolder.ll_type_two.setVisibility(View.GONE);
                viewHolder.llTypeFour.setVisibility(View.GONE);
                Glide.with(context).load(data.get(position).getShopTypeList().get(0).getImageUrl()).into(viewHolder.image_one);
                Glide.with(context).load(data.get(position).getShopTypeList().get(1).getImageUrl()).into(viewHolder.image_two);
                Glide.with(context).load(data.get(position).getShopTypeList().get(2).getImageUrl()).into(viewHolder.image_three);
            } else if (4 == data.get(position).getShowType() && data.get(position).getShopTypeList().size() >= 4) {
                viewHolder.ll_type_three.setVisibility(View.GONE);
                viewHolder.ll_type_one.setVisibility(View.GONE);
                viewHolder.ll_type_two.setVisibility(View.GONE);
                viewHolder.llTypeFour.setVisibility(View.VISIBLE);
                Glide.with(context).load(data.get(position).getShopTypeList().get(0).getImageUrl()).into(viewHolder.typeFourImageOne);
                Glide.with(context).load(data.get(position).getShopTypeList().get(1).getImageUrl()).into(viewHolder.typeFourImageTwo);
                Glide.with(context).load(data.get(position).getShopTypeList().get(2).getImageUrl()).into(viewHolder.typeFourImageThree);
                Glide.with(context).load(data.get(position).getShopTypeList().get(3).getImageUrl()).into(viewHolder.typeFourImageFour);
            }
            // Handlers are attached to all ten image views on every bind, whichever layout is
            // visible; views set to GONE receive no touches, so only the visible layout reports
            // clicks. The last argument is the image's index in getShopTypeList, and the position
            // is the one given to this bind.
            viewHolder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, data, position, 0);
                }
            });
            viewHolder.iv_image_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, data, position, 0);
                }
            });
            viewHolder.iv_image_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, data, position, 1);
                }
            });
            viewHolder.image_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, data, position, 0);
                }
            });
            viewHolder.image_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, data, position, 1);
                }
            });
            viewHolder.image_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, data, position, 2);
                }
            });
            viewHolder.typeFourImageOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, data, position, 0);
                }
            });
            viewHolder.typeFourImageTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, data, position, 1);
                }
            });
            viewHolder.typeFourImageThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, data, position, 2);
                }
            });
            viewHolder.typeFourImageFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, data, position, 3);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the views of all four layouts, looked up once in the constructor so that binds don't
     * search the hierarchy again.
     */
    public class VH extends RecyclerView.ViewHolder {
        private ImageView iv_image;
        private ImageView iv_image_one;
        private ImageView iv_image_two;
        private ImageView image_one;
        private ImageView image_two;
        private ImageView image_three;
        private LinearLayout ll_type_one;
        private LinearLayout ll_type_two;
        private LinearLayout ll_type_three;
        private RoundedImageView typeFourImageOne;
        private RoundedImageView typeFourImageTwo;
        private RoundedImageView typeFourImageThree;
        private RoundedImageView typeFourImageFour;
        private LinearLayout llTypeFour;

        public VH(View itemView) {
            super(itemView);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            iv_image_one = (ImageView) itemView.findViewById(R.id.iv_image_one);
            iv_image_two = (ImageView) itemView.findViewById(R.id.iv_image_two);
            image_one = (ImageView) itemView.findViewById(R.id.image_one);
            image_two = (ImageView) itemView.findViewById(R.id.image_two);
            image_three = (ImageView) itemView.findViewById(R.id.image_three);
            ll_type_one = (LinearLayout) itemView.findViewById(R.id.ll_type_one);
            ll_type_two = (LinearLayout) itemView.findViewById(R.id.ll_type_two);
            ll_type_three = (LinearLayout) itemView.findViewById(R.id.ll_type_three);
            llTypeFour = (LinearLayout) itemView.findViewById(R.id.ll_type_four);
            typeFourImageOne = (RoundedImageView) itemView.findViewById(R.id.type_four_image_one);
            typeFourImageTwo = (RoundedImageView) itemView.findViewById(R.id.type_four_image_two);
            typeFourImageThree = (RoundedImageView) itemView.findViewById(R.id.type_four_image_three);
            typeFourImageFour = (RoundedImageView) itemView.findViewById(R.id.type_four_image_four);
        }
    }

    /**
     * Receives the whole list rather than just the tapped bean; the tapped entry is
     * data.get(position).getShopTypeList().get(index), with index from 0 to 3.
     */
    public interface OnActivityItemClickListener {
        void onItemClick(View v, List<ActivityBean.DataBean> data, int position, int index);
    }
}
