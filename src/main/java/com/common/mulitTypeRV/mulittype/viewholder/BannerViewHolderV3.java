/*
 * Binds a BannerBeanV3 into a ViewPager row. Each bind gives the pager a fresh adapter over the
 * model's advert list, with one centre-cropped ImageView per advert whose picture Glide loads from
 * the advert's image URL. The pager creates and drops pages as it scrolls.
 */
package com.common.mulitTypeRV.mulittype.viewholder;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.common.mulitTypeRV.mulittype.bean.BannerBeanV3;
import com.eltalin.baidushenghuo.bean.HomeAdvertBean;
import com.melladex.yunsong.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Banner row: pages through the adverts' pictures.
 */
public class BannerViewHolderV3 extends BaseViewHolder<BannerBeanV3> {

    @BindView(R.id.vp_banner)
    ViewPager vp_banner;

    public BannerViewHolderV3(View itemView) {
        super(itemView);
        // Fills vp_banner from the row's layout before setUpView can use it.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setUpView(BannerBeanV3 model, int position) {
        // A null list becomes empty, so getCount is 0 and the pager shows no page instead of
        // failing.
        final List<HomeAdvertBean.DataBean> list = model.getList() == null
                ? new ArrayList<HomeAdvertBean.DataBean>() : model.getList();
        vp_banner.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Holds because instantiateItem returns the page view itself as the page's key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(container.getContext()).load(list.get(i).getImageUrl()).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
