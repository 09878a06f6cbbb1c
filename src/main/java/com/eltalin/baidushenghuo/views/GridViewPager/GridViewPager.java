/*
 * Shows a list of shop types as swipeable pages of grids, with a row of page dots under them. init
 * splits the list into pages by ceiling division and installs a PagesAdapter, which builds a
 * GridView for each page backed by a PageGridAdapter. Both adapters read list, pageSize and
 * numColumns live from the outer view, so the setters belong before init. A page change enables
 * only that page's dot.
 */
package com.eltalin.baidushenghuo.views.GridViewPager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's shop-type grid: the types are split into pages of pageSize icons (five to a
 * row unless setNumColumns says otherwise) that are swiped sideways, with one dot per page under them.
 * Each type is named as HomeGridViewV1Adapter names it: its nameLang under a language other than Chinese.
 */
public class GridViewPager extends LinearLayout {

    private int numColumns = 5;

    private final ViewPager viewPager;
    private final LinearLayout pointLayout;
    private int pageSize = 10;
    private List<HomeShopTypeBean.DataBean> list = new ArrayList<>();
    private GridItemClickListener gridItemClickListener;

    public GridViewPager(Context context) {
        this(context, null);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new ViewPager(context);
        viewPager.setId(R.id.grid_view_pager_pages);
        // Zero height with weight 1 lets the pager take all the height left over after the dots
        // row.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        pointLayout = new LinearLayout(context);
        pointLayout.setGravity(Gravity.CENTER);
        addView(pointLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < pointLayout.getChildCount(); i++) {
                    // Only the current page's dot is enabled; circle_point_selector decides how
                    // each state looks.
                    pointLayout.getChildAt(i).setEnabled(i == position);
                }
            }
        });
    }

    public GridViewPager setPageSize(int pageSize) {
        // Zero or negative sizes fall back to 10, which keeps the page-count division from
        // dividing by zero.
        this.pageSize = pageSize > 0 ? pageSize : 10;
        return this;
    }

    public GridViewPager setNumColumns(int numColumns) {
        // There is no check here; the value is read each time a page's GridView is made.
        this.numColumns = numColumns;
        return this;
    }

    public GridViewPager setGridItemClickListener(GridItemClickListener listener) {
        this.gridItemClickListener = listener;
        return this;
    }

    public void init(List<HomeShopTypeBean.DataBean> list) {
        // The caller's list itself is kept, not a copy; null becomes an empty list and so zero
        // pages.
        this.list = list == null ? new ArrayList<HomeShopTypeBean.DataBean>() : list;
        // Ceiling division: 23 types with pageSize 10 give (23 + 9) / 10 = 3 pages.
        int pageCount = (this.list.size() + pageSize - 1) / pageSize;
        viewPager.setAdapter(new PagesAdapter(pageCount));
        // Dots from an earlier init are removed first; a single page, or none, gets no dots.
        pointLayout.removeAllViews();
        if (pageCount > 1) {
            for (int i = 0; i < pageCount; i++) {
                View point = new View(getContext());
                point.setBackgroundResource(R.drawable.circle_point_selector);
                // Dot size and margins are raw pixels, not dp.
                LayoutParams param = new LayoutParams(15, 15);
                param.leftMargin = 10;
                param.rightMargin = 10;
                // The first page is the one shown after setAdapter, so its dot starts enabled.
                point.setEnabled(i == 0);
                pointLayout.addView(point, param);
            }
        }
    }

    private class PagesAdapter extends PagerAdapter {
        private final int pageCount;

        PagesAdapter(int pageCount) {
            this.pageCount = pageCount;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int page) {
            // A new GridView is built every time the pager needs this page; destroyItem removes it
            // again.
            GridView gridView = new GridView(getContext());
            gridView.setNumColumns(numColumns);
            gridView.setGravity(Gravity.CENTER);
            gridView.setAdapter(new PageGridAdapter(page));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Flat index into list: cell 3 on page 2 with pageSize 10 is item 23.
                    int index = page * pageSize + position;
                    if (gridItemClickListener != null) {
                        gridItemClickListener.click(page, index, list.get(index).getName());
                    }
                }
            });
            container.addView(gridView);
            return gridView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private class PageGridAdapter extends BaseAdapter {
        private final int page;

        PageGridAdapter(int page) {
            this.page = page;
        }

        @Override
        public int getCount() {
            // Full pages hold pageSize items and the last page holds the remainder: 23 items on
            // page 2 gives min(10, 23 - 20) = 3.
            return Math.min(pageSize, list.size() - page * pageSize);
        }

        @Override
        public HomeShopTypeBean.DataBean getItem(int position) {
            return list.get(page * pageSize + position);
        }

        @Override
        public long getItemId(int position) {
            return page * pageSize + position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_grid_view_pager, parent, false);
            }
            HomeShopTypeBean.DataBean bean = getItem(position);
            ImageView ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            String language = SharePreferenceMethodUtils.getSysSameLanguage();
            // An unset language or cn shows name; any other language shows nameLang through
            // LanguageUtils.getGsonString.
            if (TextUtils.isEmpty(language) || language.equals("cn")) {
                tvName.setText(bean.getName());
            } else {
                tvName.setText(LanguageUtils.getGsonString(bean.getNameLang(), getContext()));
            }
            // Glide loads the icon from imageUrl into the cell, whether it is reused or newly
            // inflated.
            Glide.with(getContext()).load(bean.getImageUrl()).into(ivImage);
            return convertView;
        }
    }
}
