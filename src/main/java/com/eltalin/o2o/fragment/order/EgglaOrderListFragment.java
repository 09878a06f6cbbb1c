/*
 * Hosts the order screen: a ViewPager with two child pages, a spinner that chooses the page, and a
 * tab grid that sets the delivery or pickup filter. onCreateView binds the views and fills the
 * spinner. onViewCreated then initializes the order-list utility, builds the pages and fills the
 * tabs. A tab click turns its position into a filter code and passes it to both pages, and each
 * page reloads its first page.
 */
package com.eltalin.o2o.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.common.utils.EgglaGetOrderListUtil;
import com.eltalin.baidushenghuo.fragment.MainFragmentAdapter;
import com.eltalin.baidushenghuo.views.EgglaGridTextView;
import com.eltalin.common.base.BaseFragment;

import java.util.ArrayList;

public class EgglaOrderListFragment extends BaseFragment {
    private View mView;
    private TextView eggla_fragment_orderlist_title;
    private ViewPager eggla_fragment_orderlist_vp;
    private EgglaGridTextView egglaFragmentOrderlistEt;
    private AppCompatSpinner egglaFragmentOrderlistSp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.eggla_fragment_orderlist, container, false);
        initView();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after initView, because initFragments and initTab use the pager and the tab grid
        // bound there.
        initDatas();
    }

    private void initDatas() {
        // The utility is initialized with the application context before any page is created.
        EgglaGetOrderListUtil.init(getContext().getApplicationContext());
        initFragments();
        initTab();
    }

    private void initTab() {
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add(getResources().getString(R.string.eggla_orderlist_tab_all));
        tabs.add(getResources().getString(R.string.eggla_orderlist_tab_ps));
        tabs.add(getResources().getString(R.string.eggla_orderlist_tab_zt));
        egglaFragmentOrderlistEt.setDatas(tabs);
        egglaFragmentOrderlistEt.setOnItemClickListener(new EgglaGridTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String title) {
                // Maps tab position to the filter code the pages send: 0 gives 2, 1 gives 0, 2
                // gives 1. For example, the third tab sends 1. Any other position keeps the
                // previous code.
                switch (position) {
                    case 0:
                        isZiqu = 2;
                        break;
                    case 1:
                        isZiqu = 0;
                        break;
                    case 2:
                        isZiqu = 1;
                        break;
                }
                // The null checks guard the call if the tab is clicked before initFragments has
                // created the pages.
                if (null != egglaOrderListCurrentFragment) {
                    egglaOrderListCurrentFragment.changeZQRefresh(isZiqu);
                }
                if (null != egglaOrderListBeforeFragment) {
                    egglaOrderListBeforeFragment.changeZQRefresh(isZiqu);
                }
            }
        });
    }

    private ArrayList<Fragment> mFragments;
    private EgglaOrderListCurrentFragment egglaOrderListCurrentFragment;
    private EgglaOrderListBeforeFragment egglaOrderListBeforeFragment;

    private void initFragments() {
        // A recreated view keeps the two pages the child manager still holds.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
            egglaOrderListCurrentFragment = new EgglaOrderListCurrentFragment();
            egglaOrderListBeforeFragment = new EgglaOrderListBeforeFragment();
            // List order fixes the pager index: 0 is the current orders page and 1 is the earlier
            // orders page.
            mFragments.add(egglaOrderListCurrentFragment);
            mFragments.add(egglaOrderListBeforeFragment);
        }
        // A new pager adapter is made for each view, but it shares the same page list and child
        // fragment manager.
        eggla_fragment_orderlist_vp.setAdapter(new MainFragmentAdapter(getChildFragmentManager(), mFragments));
    }

    private void initView() {
        eggla_fragment_orderlist_title = (TextView) mView.findViewById(R.id.eggla_fragment_orderlist_title);
        eggla_fragment_orderlist_vp = (ViewPager) mView.findViewById(R.id.eggla_fragment_orderlist_vp);
        eggla_fragment_orderlist_title.setText(com.eltalin.common.R.string.My_Order);
        egglaFragmentOrderlistEt = (EgglaGridTextView) mView.findViewById(R.id.eggla_fragment_orderlist_et);
        egglaFragmentOrderlistSp = (AppCompatSpinner) mView.findViewById(R.id.eggla_fragment_orderlist_sp);
        initSpinner();
    }

    private void initSpinner() {
        ArrayList<String> indefatorDatas = new ArrayList<>();
        indefatorDatas.add(getResources().getString(R.string.eggla_orderlist_class_one));
        indefatorDatas.add(getResources().getString(R.string.eggla_orderlist_class_two));
        SpinnerAdapter adapter = new ArrayAdapter<>(getContext(), R.layout.eggla_item_order_type, indefatorDatas);
        // Moves the dropdown 120 pixels down from the spinner.
        egglaFragmentOrderlistSp.setDropDownVerticalOffset(120);
        egglaFragmentOrderlistSp.setAdapter(adapter);
        egglaFragmentOrderlistSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner position is used directly as the pager index, so the spinner entries
                // must stay in the same order as mFragments.
                eggla_fragment_orderlist_vp.setCurrentItem(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    //区分外卖自取 2.全部  0.外卖  1.自取
    private int isZiqu = 2;
}
