/*
 * Displays a step-by-step application guide for either a rider or a merchant, chosen by an int
 * extra stored under Extras.TYPE. ButterKnife binds the views in onCreate before initView and
 * initData use them. initData builds the step texts from string resources, appends the app-name
 * and port strings for the chosen role, and sets the matching title and button label. The start
 * button opens a download web page in a browser, with BaseApplication.APP_ID inserted into its
 * path.
 */
package com.eltalin.o2o.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yunsong.R;
import com.common.utils.GetTextUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.base.BaseApplication;
import com.eltalin.o2o.app.SystemBarTintManagerV2;

public class ShopApplyActivity extends BaseActivity {

    /**
     * Key under which callers pass the role as an int extra.
     */
    public class Extras {
        public static final String TYPE = "tyep";
    }

    /**
     * Role values; initData treats any value other than TYPE_POSTMAN as a merchant.
     */
    public class Type {
        public static final int TYPE_POSTMAN = 1;
        public static final int TYPE_SHOP = 0;
    }


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_one_info)
    TextView tvOneInfo;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_two_info)
    TextView tvTwoInfo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_three_info)
    TextView tvThreeInfo;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_fourinfo)
    TextView tvFourinfo;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.tv_fiveinfo)
    TextView tvFiveinfo;
    @BindView(R.id.btn_start)
    Button btnStart;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_apply);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        // Binding must come before initView and initData, which dereference the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }


    @Override
    public void initView() {
        tvBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // A missing extra falls back to TYPE_SHOP, so the merchant guide is shown by default.
        int type = getIntent().getIntExtra(Extras.TYPE, Type.TYPE_SHOP);
        // Step lines are numbered by literal prefixes; the role-specific app name and port text
        // are appended to the first step below.
        String one = "1." + GetTextUtil.getResText(this, R.string.Download);
        String one_info = GetTextUtil.getResText(this, R.string.Download) + GetTextUtil.getResText(this, R.string.about_name);
        String two = "2." + GetTextUtil.getResText(this, R.string.Data_upload);
        String two_info = GetTextUtil.getResText(this, R.string.Data_upload) + "," + GetTextUtil.getResText(this, R.string.Perfect_information);
        String three = "3." + GetTextUtil.getResText(this, R.string.Review);
        String four = "4." + GetTextUtil.getResText(this, R.string.Waiting_for_contact);
        String two_btn;
        // The rider branch sets the title, the first-step texts and the button label for the
        // postman app; the else branch mirrors it with the shop strings.
        if (type == Type.TYPE_POSTMAN) {
            tvMainTitle.setText(getResources().getString(R.string.Rider_Recruitment));
            one = one + GetTextUtil.getResText(this, R.string.PostManApp) + GetTextUtil.getResText(this, R.string.Port);
            // Produces the download string, the about-name string, the role app name, the port
            // string, a literal APP and comma, then the carry-out and register-account strings.
            one_info = one_info + GetTextUtil.getResText(this, R.string.PostManApp) + GetTextUtil.getResText(this, R.string.Port) + "APP," + GetTextUtil.getResText(this, R.string.carry_out) + GetTextUtil.getResText(this, R.string.Register_an_account);
            two_btn = GetTextUtil.getResText(this, R.string.Apply_to_be_postman);
        } else {
            tvMainTitle.setText(getResources().getString(R.string.Merchants_Settled));
            one = one + GetTextUtil.getResText(this, R.string.ShopApp) + GetTextUtil.getResText(this, R.string.Port);
            one_info = one_info + GetTextUtil.getResText(this, R.string.ShopApp) + GetTextUtil.getResText(this, R.string.Port) + "APP," + GetTextUtil.getResText(this, R.string.carry_out) + GetTextUtil.getResText(this, R.string.Register_an_account);
            two_btn = GetTextUtil.getResText(this, R.string.Apply_to_open_store);
        }
        tvOne.setText(one);
        tvOneInfo.setText(one_info);
        tvTwo.setText(two);
        tvTwoInfo.setText(two_info);
        tvThree.setText(three);
        tvFive.setText(four);
        btnStart.setText(two_btn);
    }


    @OnClick({R.id.tv_back, R.id.btn_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_start:
                // ACTION_VIEW with an http Uri hands the page to whichever installed app handles
                // web links.
                Uri uri = Uri.parse("http://www.appvendor.example/xiangmuxiazai/" + BaseApplication.APP_ID + "/shop.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
        }
    }
}
