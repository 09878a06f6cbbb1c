/*
 * Shows the language choices and switches the app language on tap. initData makes visible the view
 * that matches the language code stored in preferences. There is no branch for Chinese, so under
 * that code or any unknown one no view is changed. Each language tap writes a code through
 * putSysSameLanguage and an index from 1 to 6 through LocalManageUtil, then calls
 * MainActivityV2.reStart.
 */
package com.eltalin.o2o.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.utils.o2u.LocalManageUtil;
import com.eltalin.o2o.activity.MainActivityV2;
import com.eltalin.o2o.app.SystemBarTintManagerV2;

public class LanguageActivity extends BaseActivity {

    private SharePreferenceUtils sharePreferenceUtils;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.txt_chinese)
    TextView txtChinese;
    @BindView(R.id.txt_english)
    TextView txtEnglish;
    @BindView(R.id.txt_cambodian)
    TextView txt_cambodian;
    @BindView(R.id.txt_laotian)
    TextView txt_laotian;
    @BindView(R.id.txt_wiwuer)
    TextView txt_weiwuer;

    @BindView(R.id.txt_japan)
    TextView txtJapan;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // Binding must follow setContentView and come before initData, which uses the bound
        // fields.
        ButterKnife.bind(this);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        initView();
        initData();
    }

    @Override
    public void initView() {



    }

    @Override
    public void initData() {
        tvMainTitle.setText(getResources().getString(com.eltalin.common.R.string.Language));
        tvBack.setVisibility(View.VISIBLE);
        sharePreferenceUtils = new SharePreferenceUtils(mContext);
        // Codes read here (en_, lao_, km, wwl_, ja_) come from a different getter and mostly
        // differ from the codes written on tap (en, lo, km, ug, ja).
        String languageType = SharePreferenceMethodUtils.getInternationalLanguage();
        if("en_".equals(languageType)){
            txtEnglish.setVisibility(View.VISIBLE);
        }else if("lao_".equals(languageType)){
            txt_laotian.setVisibility(View.VISIBLE);
        }else if("km".equals(languageType)){
            txt_cambodian.setVisibility(View.VISIBLE);
        }else if("wwl_".equals(languageType)){
            txt_weiwuer.setVisibility(View.VISIBLE);
        }else if("ja_".equals(languageType)){
            txtJapan.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_back, R.id.txt_chinese, R.id.txt_english, R.id.txt_cambodian, R.id.txt_laotian, R.id.txt_wiwuer,R.id.txt_japan,})
    public void onViewClicked(View view) {
        // Mapping: txt_chinese cn/1, txt_english en/2, txt_cambodian km/3, txt_laotian lo/4,
        // txt_wiwuer ug/5, txt_japan ja/6. Both stores are written before reStart is called.
        switch (view.getId()) {
            case R.id.tv_back:
                // Back closes the screen without changing the language.
                finish();
                break;
            case R.id.txt_chinese:
                SharePreferenceMethodUtils.putSysSameLanguage("cn");
                LocalManageUtil.saveSelectLanguage(LanguageActivity.this, 1);
                MainActivityV2.reStart(LanguageActivity.this);
                break;
            case R.id.txt_english:
                SharePreferenceMethodUtils.putSysSameLanguage("en");
                LocalManageUtil.saveSelectLanguage(LanguageActivity.this, 2);
                MainActivityV2.reStart(LanguageActivity.this);
                break;
            case R.id.txt_cambodian:
                SharePreferenceMethodUtils.putSysSameLanguage("km");
                LocalManageUtil.saveSelectLanguage(LanguageActivity.this, 3);
                MainActivityV2.reStart(LanguageActivity.this);
                break;
            case R.id.txt_laotian:
                SharePreferenceMethodUtils.putSysSameLanguage("lo");
                LocalManageUtil.saveSelectLanguage(LanguageActivity.this, 4);
                MainActivityV2.reStart(LanguageActivity.this);
                break;
            case R.id.txt_wiwuer:
                SharePreferenceMethodUtils.putSysSameLanguage("ug");
                LocalManageUtil.saveSelectLanguage(LanguageActivity.this, 5);
                MainActivityV2.reStart(LanguageActivity.this);
                break;
            case R.id.txt_japan:
                SharePreferenceMethodUtils.putSysSameLanguage("ja");
                LocalManageUtil.saveSelectLanguage(LanguageActivity.this, 6);
                MainActivityV2.reStart(LanguageActivity.this);
                break;
            default:
                break;
        }
    }
}
