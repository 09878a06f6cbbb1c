/*
 * Builds a profile screen from user values read through EasyInfoDatasUtil: an avatar, a phone
 * number with its middle digits masked, and a name, plus three clickable rows. onCreateView
 * inflates the layout and looks up every child view, so onViewCreated can then fill them and
 * attach listeners. The fragment itself is the single click listener for the rows and routes each
 * tap by view id to one of three activity classes.
 */
package com.eltalin.easyinfo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.activity.EasyInfoMineLikeActivity;
import com.eltalin.easyinfo.activity.EasyInfoMineNoticeActivity;
import com.eltalin.easyinfo.activity.EasyInfoMineOrderActivity;
import com.eltalin.easyinfo.utils.EasyInfoDatasUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的页面
 */
public class EasyInfoMineFragment extends EasyInfoBaseFragment implements View.OnClickListener {

    private View mView;
    private CircleImageView easyinfoFragmentMineCimgUsericon;
    private TextView easyinfoFragmentMineTvName;
    private TextView easyinfoFragmentMineTvPhone;
    private RelativeLayout easyinfoFragmentMineItemDingdan;
    private RelativeLayout easyinfoFragmentMineItemMinefabu;
    private RelativeLayout easyinfoFragmentMineItemMinelike;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment machinery attaches the returned
        // view itself; initView must run after this assignment since it searches mView.
        mView = inflater.inflate(R.layout.easyinfo_fragment_mine, container, false);
        initView();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so every view field set by initView is already non-null here.
        initDatas();
        initListener();
    }

    /**
     * All three rows share this fragment as their listener, so adding a row means adding its id to
     * onClick as well.
     */
    private void initListener() {
        easyinfoFragmentMineItemMinefabu.setOnClickListener(this);
        easyinfoFragmentMineItemDingdan.setOnClickListener(this);
        easyinfoFragmentMineItemMinelike.setOnClickListener(this);
    }

    private void initDatas() {
        // If the icon fails to load, the error drawable is shown in its place instead of an empty
        // circle.
        Glide.with(getContext()).load(EasyInfoDatasUtil.getUserIcon()).error(R.drawable.easyinfo_bg_head).into(easyinfoFragmentMineCimgUsericon);
        String phone = EasyInfoDatasUtil.getPhone();
        // Only numbers of at least 11 characters are masked and shown, keeping characters 0-2 and
        // 7-10; for example 12345678901 becomes 123****8901. Shorter numbers leave the view
        // unchanged, and any characters past the eleventh are dropped.
        if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            easyinfoFragmentMineTvPhone.setText(phone);
        }
        // An empty name leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(EasyInfoDatasUtil.getCurrentUserName()))
            easyinfoFragmentMineTvName.setText(EasyInfoDatasUtil.getCurrentUserName());
    }

    private void initView() {
        easyinfoFragmentMineCimgUsericon = (CircleImageView) mView.findViewById(R.id.easyinfo_fragment_mine_cimg_usericon);
        easyinfoFragmentMineTvName = (TextView) mView.findViewById(R.id.easyinfo_fragment_mine_tv_name);
        easyinfoFragmentMineTvPhone = (TextView) mView.findViewById(R.id.easyinfo_fragment_mine_tv_phone);
        easyinfoFragmentMineItemDingdan = (RelativeLayout) mView.findViewById(R.id.easyinfo_fragment_mine_item_dingdan);
        easyinfoFragmentMineItemMinefabu = (RelativeLayout) mView.findViewById(R.id.easyinfo_fragment_mine_item_minefabu);
        easyinfoFragmentMineItemMinelike = (RelativeLayout) mView.findViewById(R.id.easyinfo_fragment_mine_item_minelike);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; a click from any other view does nothing.
        int id = v.getId();
        if (id == R.id.easyinfo_fragment_mine_item_dingdan) {//我的订单
            gotoActivity(EasyInfoMineOrderActivity.class);
        } else if (id == R.id.easyinfo_fragment_mine_item_minefabu) {//我的发布
            gotoActivity(EasyInfoMineNoticeActivity.class);
        } else if (id == R.id.easyinfo_fragment_mine_item_minelike) {//我的收藏
            gotoActivity(EasyInfoMineLikeActivity.class);
        }
    }


}
