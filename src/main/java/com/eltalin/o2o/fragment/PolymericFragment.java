/*
 * Hosts two child pages, MeiTuanHomeFragment at index 0 and TakeawayFragment at index 1, in a
 * pager, and uses the default EventBus to report which page is showing. onCreateView inflates the
 * layout and registers for events; onViewCreated then finds the pager, installs the adapter and
 * posts a first key-120 event with the outside-home type. Each later page selection posts key 120
 * with the matching type. An incoming key-117 event moves the pager to the index in its op field.
 * Registration lasts until onDestroy.
 */
package com.eltalin.o2o.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.fragment.MainFragmentAdapter;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.easyinfo.widget.EasyInfoNoScrollViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 聚合页面
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class PolymericFragment extends BaseFragment {

    /**
     * Root view from onCreateView; initView looks up the pager inside it, so it must be set before
     * onViewCreated runs.
     */
    private View mView;
    private ArrayList<Fragment> mFragments;
    private EasyInfoNoScrollViewPager fragmentPolymericVpContainer;

    /**
     * Values carried by key-120 events: index 0 maps to the outside type and index 1 to the
     * takeaway type.
     */
    public class CurrentPageType {
        //户外和美团首页
        public static final String TYPE_OUTSIDE_HOME = "outside";
        //外卖首页
        public static final String TYPE_TAKEAWAY_HOME = "takeaway";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_polymeric, container, false);
        // Guards against registering the same instance twice, which EventBus rejects, when the
        // view is created again for the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解注册事件总线
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initView must come first, because initDatas and initListener both use the pager field it
        // sets.
        initView();
        initDatas();
        initListener();
    }

    private void initView() {
        fragmentPolymericVpContainer = (EasyInfoNoScrollViewPager) mView.findViewById(R.id.fragment_polymeric_vp_container);
    }

    private void initListener() {
        fragmentPolymericVpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only two pages are added, so only positions 0 and 1 occur; any other index would
                // post the event with no value set.
                CommonEvent commonEvent = new CommonEvent(120);
                switch (position) {
                    case 0:
                        commonEvent.setValue(CurrentPageType.TYPE_OUTSIDE_HOME);
                        break;
                    case 1:
                        commonEvent.setValue(CurrentPageType.TYPE_TAKEAWAY_HOME);
                        break;
                }
                EventBus.getDefault().post(commonEvent);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initDatas() {
        initFragments();
    }

    /**
     * 界面ui
     */
    private void initFragments() {
        if (null == mFragments) {
            mFragments = new ArrayList<>();
        }
        mFragments.clear();
        mFragments.add(new MeiTuanHomeFragment()); // 首页
        mFragments.add(new TakeawayFragment()); // 外卖

        fragmentPolymericVpContainer.setAdapter(new MainFragmentAdapter(getChildFragmentManager(), mFragments));
        // A limit equal to the page count (2) keeps both child pages alive while switching between
        // them.
        fragmentPolymericVpContainer.setOffscreenPageLimit(mFragments.size());
        // Reports the first page by hand, because the page listener is attached only after
        // initDatas and setting an adapter does not report page 0 as selected.
        CommonEvent commonEvent = new CommonEvent(120);
        commonEvent.setValue(CurrentPageType.TYPE_OUTSIDE_HOME);
        EventBus.getDefault().post(commonEvent);
    }

    /**
     * EventBus delivers CommonEvent posts here on the main thread. This includes this fragment's
     * own key-120 events, which match no case. For key 117 with op 1, the pager moves to the
     * takeaway page, and onPageSelected then posts key 120 with the takeaway type.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 117:
                int index = event.getOp();
                if (index < mFragments.size()) {
                    fragmentPolymericVpContainer.setCurrentItem(index);
                }
                break;
        }
    }
}
