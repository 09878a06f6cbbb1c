/*
 * Builds a grid of service shortcuts for the mine screen and routes taps on them to screens, web
 * pages, a dialer dialog or login. The constructor inflates the layout, finds the grid, builds the
 * item list from SharePreferenceMethodUtils flags, and attaches a click listener to the adapter,
 * in that order. Two requests run in the background: initServicePhone fills dataBeanList, which
 * gotoKF and gotoAbout read later, and getRichText runs on demand for the agreement items. Every
 * handled tap may then post a tracking record through the shared OPERATING_DATA and
 * OperatingSubmitUtils instances.
 */
package com.eltalin.o2o.widget.eggla.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.mine.AboutActivity;
import com.eltalin.baidushenghuo.activity.mine.ChongZhiActivity;
import com.eltalin.baidushenghuo.activity.mine.MineLikeActivity;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.AboutAsBean;
import com.eltalin.baidushenghuo.bean.min.RichTextBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.o2o.activity.mine.FeedBackActivityV2;
import com.eltalin.o2o.activity.mine.LanguageActivity;
import com.eltalin.o2o.activity.mine.RechargeActivityV2;
import com.eltalin.o2o.adapter.EgglaMineServiceAdapter;
import com.eltalin.o2o.data.OPERATING_DATA;
import com.eltalin.o2o.utils.JumpUtil;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.OperatingSubmitUtils;
import com.eltalin.o2o.utils.SigninUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.eltalin.o2o.widget.WripGridView;
import com.eltalin.o2o.widget.eggla.mine.average.EgglaMineAverageBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid contents are fixed at construction, so flag changes in SharePreferenceMethodUtils show
 * up only when a new instance of this view is created.
 */
public class EgglaMineServiceView extends FrameLayout {

    /**
     * Grid that shows the items; it is found in initView and must exist before initServiceDatas
     * sets its adapter.
     */
    private WripGridView wripGridView;
    /**
     * Created in initServiceDatas; initListener dereferences it, so it must run after initDatas.
     */
    private EgglaMineServiceAdapter egglaMineServiceAdapter;

    public EgglaMineServiceView(@NonNull Context context) {
        this(context, null);
    }

    public EgglaMineServiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The call order matters: initView must come first because initServiceDatas calls setAdapter
     * on wripGridView, and initListener must follow initDatas because the adapter and
     * operatingUtils are created there.
     */
    public EgglaMineServiceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.eggla_view_mine_service, this);

        initView();
        initDatas();
        initListener();
    }

    private void initListener() {

        egglaMineServiceAdapter.setOnItemClickListener(new EgglaMineServiceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(EgglaMineAverageBean data, int position) {
                // Dispatches on the int type stored in each EgglaMineAverageBean, which comes from
                // the ServiceType constants used in initServiceDatas; a type with no case here
                // falls through to the tracking block only.
                switch (data.getType()) {
                    case ServiceType.TYPE_JFSC://积分商城
                        jifen();
                        break;
                    case ServiceType.TYPE_QD://签到
                        gotoQD();
                        break;
                    case ServiceType.TYPE_CZ://充值
                        // A non-empty access token is needed for recharge; without one the user is
                        // sent to login and no recharge screen opens.
                        String token = SharePreferenceMethodUtils.getAccessToken();
                        if (ValidateUtil.isNotNull(token)) {
                            String hasNewUserRedPacket = SharePreferenceMethodUtils.getHasChongzhi();
                            // Only the exact value "1", in any letter case, picks
                            // ChongZhiActivity; null, empty or any other value opens
                            // RechargeActivityV2.
                            if (ValidateUtil.isNotNull(hasNewUserRedPacket) && "1".equalsIgnoreCase(hasNewUserRedPacket)) {
                                Intent intent = new Intent(getContext(), ChongZhiActivity.class);
                                getContext().startActivity(intent);
                            } else {
                                Intent intent = new Intent(getContext(), RechargeActivityV2.class);
                                getContext().startActivity(intent);
                            }
                        } else {
                            LoginUtils.gotoLogin(getContext());
                        }
                        break;
                    case ServiceType.TYPE_TJYL://推荐有礼
                        tuijian();
                        break;
                    case ServiceType.TYPE_SHDZ:
                        gotoAddress();
                        break;
                    case ServiceType.TYPE_FAVORITE:
                        gotoFavorite();
                        break;

                    case ServiceType.TYPE_KFBZ:
                        gotoKF();
                        break;

                    case ServiceType.TYPE_FEED_BACK:
                        gotoFeedBack();
                        break;

                    case ServiceType.TYPE_ABOUT:
                        gotoAbout();
                        break;
                    case ServiceType.TYPE_LUNAGE://切换语言
                        changeLanguage();
                        break;
                    case ServiceType.TYPE_FENXIAO:
                        // The token is read twice, once for the check and again for the call, so
                        // both reads come from the stored preference at tap time.
                        if (ValidateUtil.isNotNull(SharePreferenceMethodUtils.getAccessToken())) {
                            String username = SharePreferenceMethodUtils.getShareUserName();
                            WebViewUtils.openFxCenter(getContext(), username, SharePreferenceMethodUtils.getAccessToken());
                            operatingUtils.setP("分销中心");
                        } else {
                            LoginUtils.gotoLogin(getContext());
                        }
                        break;
                    case ServiceType.TYPE_FWXIEYI:
                        // The integer is passed on to getRichText, which sends it to the server as
                        // a string, so 5 becomes "5".
                        getRichText(5);//服务协议
                        break;
                    case ServiceType.TYPE_YSXIEYI:
                        getRichText(4);//隐私政策
                        break;
                }
                // Tracking runs after any tap, whatever branch ran. It needs the userName read at
                // construction, so a user who logs in after this view was built is not tracked
                // until a new view is made. Branches that never call setP, such as TYPE_QD, leave
                // the page value from the previous call in operatingUtils.
                if (!ValidateUtil.isNull(userName) && operatingUtils != null) {
                    operatingUtils.setOper("ck_cate");
                    operatingUtils.setM("m");
                    operatingUtils.setUser(userName);
                    // jsonInfo is rebuilt on every tracked tap from the current field values of
                    // operatingUtils, then submitted.
                    jsonInfo = operatingUtils.jsonInfo();
                    submitUtils.submitData(jsonInfo);

                }
            }
        });
    }

    /**
     * Fetches a rich-text document and opens only the first entry's detail content and title in a
     * local web view. A status other than 1 and a failed request both end silently. An empty or
     * missing data list shows the No_agreement toast instead.
     */
    private void getRichText(int type) {
        ApiMineActions.getRichText(type + "", getResources().getString(R.string.sysCustomer), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                RichTextBean bean = gson.fromJson(responseInfo.result, RichTextBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        String mUrl = bean.getData().get(0).getDetailContent();
                        WebViewUtils.openLocalWebView(getContext(), mUrl, bean.getData().get(0).getTitle(), "", "richText");
                    } else {
                        ToastUtil.showToast(getContext(), getResources().getString(R.string.No_agreement));
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    private void gotoFavorite() {
        // This check uses TextUtils.isEmpty, so a null or zero-length token both count as logged
        // out.
        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
            LoginUtils.gotoLogin(getContext());
        } else {
            getContext().startActivity(new Intent(getContext(), MineLikeActivity.class));
            operatingUtils.setP("我的收藏");
        }
    }

    private void gotoFeedBack() {
        Intent intent = new Intent(getContext(), FeedBackActivityV2.class);
        getContext().startActivity(intent);

        operatingUtils.setP("意见反馈");
    }

    /**
     * Before initServicePhone succeeds, the list is the empty initial list, or null if the server
     * sent no data, so AboutActivity opens without the appData extra.
     */
    private void gotoAbout() {
        Intent intent = new Intent(getContext(), AboutActivity.class);
        if (dataBeanList != null && dataBeanList.size() > 0) {
            intent.putExtra("appData", dataBeanList.get(0));
        }
        getContext().startActivity(intent);
        operatingUtils.setP("关于我们");
    }

    private void changeLanguage() {
        Intent intent = new Intent(getContext(), LanguageActivity.class);
        getContext().startActivity(intent);

        operatingUtils.setP("切换语言");
    }

    /**
     * "0000" is the number shown when no service phone has been loaded yet or the loaded one is
     * empty; otherwise the first entry's getServiceTel value replaces it.
     */
    private void gotoKF() {
        String phone = "0000";
        if (dataBeanList != null && dataBeanList.size() > 0) {
            if (!TextUtils.isEmpty(dataBeanList.get(0).getServiceTel())) {
                phone = dataBeanList.get(0).getServiceTel();
            }
        }

        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        // show() is called before setContentView because AlertDialog installs its own layout when
        // first shown, which would replace content set earlier.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.item_dialog_mine);
        final TextView tv_dial_phone = (TextView) dialog.findViewById(R.id.tv_dial_phone);
        tv_dial_phone.setText(phone);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().findViewById(R.id.tv_dial_phone).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                // placed without the user confirming. The number is read back from the TextView
                // and trimmed, so it matches what the dialog shows.
                Intent intent = new Intent(
                        "android.intent.action.DIAL",
                        Uri.parse("tel:" + tv_dial_phone.getText().toString().trim()));
                getContext().startActivity(intent);
                dialog.dismiss();
            }
        });
        operatingUtils.setP("联系客服");
    }

    private void gotoAddress() {
        // When the token is judged missing, the stored token and password are both reset to empty
        // strings before the login screen opens; gotoQD does the same.
        if (ValidateUtil.isNull(SharePreferenceMethodUtils.getAccessToken())) {
            SharePreferenceMethodUtils.putAccessToken("");
            SharePreferenceMethodUtils.putPassWord("");
            LoginUtils.gotoLogin(getContext());
        } else {
            // The arguments 1, null and null are passed to JumpUtil unchanged; their meaning lies
            // in JumpUtil.
            JumpUtil.gotoEgglaAddressList(getContext(), 1, null, null);
            operatingUtils.setP("我的地址");
        }
    }

    //签到
    private void gotoQD() {

        // The name, user name and phone are read before the login check, even though they are only
        // used when a token exists.
        String signinname = SharePreferenceMethodUtils.getShareName();
        String signinuserName = SharePreferenceMethodUtils.getShareUserName();
        String signinphone = SharePreferenceMethodUtils.getShareTelPhone();
        if (ValidateUtil.isNull(SharePreferenceMethodUtils.getAccessToken())) {
            SharePreferenceMethodUtils.putAccessToken("");
            SharePreferenceMethodUtils.putPassWord("");
            LoginUtils.gotoLogin(getContext());
        } else {
            SigninUtils.gotoSignin(getContext(), signinphone, signinname, signinuserName);
        }
    }

    //推荐奖励
    private void tuijian() {
        String token = SharePreferenceMethodUtils.getAccessToken();
        if (ValidateUtil.isNotNull(token)) {
            String username = SharePreferenceMethodUtils.getShareUserName();
            WebViewUtils.openShareRedPacket(getContext(), username, token);
            operatingUtils.setP("推荐有奖");
        } else {
            LoginUtils.gotoLogin(getContext());
        }
    }

    //积分商城
    private void jifen() {
        String token = SharePreferenceMethodUtils.getAccessToken();
        if (ValidateUtil.isNotNull(token)) {
            String username = SharePreferenceMethodUtils.getShareUserName();
            WebViewUtils.openIntegralMall(getContext(), username, token);
            operatingUtils.setP("积分商城");
        } else {
            LoginUtils.gotoLogin(getContext());
        }
    }

    /**
     * Starts as an empty list and is replaced wholesale by the server response; it can become null
     * if the response has no data, which is why readers check for null as well as size.
     */
    private List<AboutAsBean.DataBean> dataBeanList = new ArrayList<>();

    private void initServicePhone() {
        // Asynchronous call started from the constructor. Taps that arrive before it completes see
        // the initial empty list.
        ApiMineActions.getServiceTel(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                AboutAsBean networkRequestRegBean = gson.fromJson(responseInfo.result, AboutAsBean.class);
                // 1 - status == 0 holds only when status is 1, so any other status leaves the
                // previous list in place.
                if (networkRequestRegBean != null && (1 - networkRequestRegBean.getStatus() == 0)) {
                    dataBeanList = networkRequestRegBean.getData();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * 服务相关
     */
    public class ServiceType {
        public static final int TYPE_CZ = 0;
        public static final int TYPE_QD = 1;
        public static final int TYPE_PT = 2;
        public static final int TYPE_TJYL = 3;
        public static final int TYPE_JFSC = 4;
        public static final int TYPE_SHDZ = 5;
        public static final int TYPE_LUNAGE = 6;
        public static final int TYPE_FAVORITE = 7;
        public static final int TYPE_ABOUT = 10;
        public static final int TYPE_FEED_BACK = 9;
        public static final int TYPE_KFBZ = 8;
        public static final int TYPE_FENXIAO = 11;
        public static final int TYPE_FWXIEYI = 12;//服务协议
        public static final int TYPE_YSXIEYI = 13;//隐私政策
    }

    /**
     * The null checks always create new instances here, because the field initializers further
     * down run right after super() and before this method.
     */
    private void initDatas() {

        if (operatingUtils == null) {
            operatingUtils = new OPERATING_DATA();
        }
        if (submitUtils == null) {
            submitUtils = new OperatingSubmitUtils();
        }
        // Read once here; later changes to the stored user name do not reach the tracking block in
        // initListener.
        userName = SharePreferenceMethodUtils.getShareUserName();
        initServiceDatas();
        initServicePhone();
    }

    /**
     * Items are added in a fixed order, and that order becomes the grid order. Optional items
     * appear only when their flag is exactly "1". The address, favorites, TYPE_KFBZ, feedback and
     * about items are always added, so with every flag empty the grid has 5 items, and with every
     * flag "1" it has 13.
     */
    private void initServiceDatas() {
        ArrayList<EgglaMineAverageBean> datas = new ArrayList<>();

        String isShowUserSignin = SharePreferenceMethodUtils.getIsShowUserSignin();
        // The isEmpty check guards equals against null, so a missing flag hides the item rather
        // than throwing.
        if (!TextUtils.isEmpty(isShowUserSignin) && isShowUserSignin.equals("1")) {
            datas.add(new EgglaMineAverageBean(R.drawable.eggla_mine_icon_qiandao, getText(R.string.eggla_mine_service_qdzq), ServiceType.TYPE_QD));
        }

        String hasVip = SharePreferenceMethodUtils.getHasVip();
        if (!TextUtils.isEmpty(hasVip) && hasVip.equals("1")) {
            datas.add(new EgglaMineAverageBean(R.drawable.eggla_mine_icon_congzhi, getText(R.string.eggla_mine_service_czshy), ServiceType.TYPE_CZ));
        }

        String hasShareRedPacket = SharePreferenceMethodUtils.getHasShareRedPacket();
        if (!TextUtils.isEmpty(hasShareRedPacket) && hasShareRedPacket.equals("1")) {
            // getIsUseHanmeiStyle switches between two icon sets for several items, and when it is
            // "1" it also adds the two agreement items at the end.
            if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {//使用新样式
                datas.add(new EgglaMineAverageBean(R.drawable.eggla_mine_icon_tuijian_hm, getText(R.string.eggla_mine_service_tjyl), ServiceType.TYPE_TJYL));
            } else {
                datas.add(new EgglaMineAverageBean(R.drawable.eggla_mine_icon_tuijian, getText(R.string.eggla_mine_service_tjyl), ServiceType.TYPE_TJYL));
            }
        }
        // Comparing the literal "1" against the flag with equalsIgnoreCase also returns false for
        // null, so no separate empty check is needed here.
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowIntegralMall())) {
            datas.add(new EgglaMineAverageBean(R.drawable.eggla_mine_icon_jifen, getText(R.string.eggla_mine_service_jfsc), ServiceType.TYPE_JFSC));
        }
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational())) {
            datas.add(new EgglaMineAverageBean(R.drawable.qiehuanyuyan, getText(R.string.eggla_mine_language), ServiceType.TYPE_LUNAGE));
        }

        if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {//使用新样式
            datas.add(new EgglaMineAverageBean(R.drawable.eggla_mine_icon_shouhuodizhi_hm, getText(com.eltalin.common.R.string.Delicery_Arredss), ServiceType.TYPE_SHDZ));
        } else {
            datas.add(new EgglaMineAverageBean(R.drawable.eggla_mine_icon_shouhuodizhi, getText(com.eltalin.common.R.string.Delicery_Arredss), ServiceType.TYPE_SHDZ));
        }


        if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {//使用新样式
            datas.add(new EgglaMineAverageBean(R.drawable.eggla_mine_icon_favorite_hm, getText(com.eltalin.common.R.string.Favourites), ServiceType.TYPE_FAVORITE));
        } else {
            datas.add(new EgglaMineAverageBean(R.drawable.eggla_mine_icon_favorite, getText(com.eltalin.common.R.string.Favourites), ServiceType.TYPE_FAVORITE));
        }

        if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {//使用新样式
            datas.add(new EgglaMineAverageBean(R.drawable.eggla_mine_listen_hm, getText(R.string.eggla_mine_service_kfhbz), ServiceType.TYPE_KFBZ));
        } else {
            datas.add(new EgglaMineAverageBean(R.drawable.eggla_mine_listen, getText(R.string.eggla_mine_service_kfhbz), ServiceType.TYPE_KFBZ));
        }

        if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {//使用新样式
            datas.add(new EgglaMineAverageBean(R.drawable.eggla_mine_icon_feed_hm, getText(com.eltalin.common.R.string.Feedbacks), ServiceType.TYPE_FEED_BACK));
        } else {
            datas.add(new EgglaMineAverageBean(R.drawable.eggla_mine_icon_feed, getText(com.eltalin.common.R.string.Feedbacks), ServiceType.TYPE_FEED_BACK));
        }

        // The TYPE_FENXIAO item is placed between feedback and about, so showing it moves about
        // and the agreement items one slot later.
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getHasFenxiao())) {
            datas.add(new EgglaMineAverageBean(R.drawable.egglafenxiao, getText(com.eltalin.common.R.string.Distribution_center), ServiceType.TYPE_FENXIAO));
        }

        if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {//使用新样式
            datas.add(new EgglaMineAverageBean(R.drawable.eggla_mine_icon_about_hm, getText(com.eltalin.common.R.string.about_us), ServiceType.TYPE_ABOUT));
        } else {
            datas.add(new EgglaMineAverageBean(R.drawable.eggla_mine_icon_about, getText(com.eltalin.common.R.string.about_us), ServiceType.TYPE_ABOUT));
        }
        if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {//使用新样式
            datas.add(new EgglaMineAverageBean(R.drawable.eggla_mine_icon_fuwu, getText(R.string.protocol), ServiceType.TYPE_FWXIEYI));
        }
        if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {//使用新样式
            datas.add(new EgglaMineAverageBean(R.drawable.eggla_mine_icon_yinsi, getText(R.string.policy), ServiceType.TYPE_YSXIEYI));
        }

        // A new adapter replaces any previous one; initListener must run afterwards, or taps would
        // reach a listener-less adapter.
        egglaMineServiceAdapter = new EgglaMineServiceAdapter(datas, getContext());
        wripGridView.setAdapter(egglaMineServiceAdapter);
    }


    /**
     * userName starts empty and stays empty if no user name is stored, which turns off tracking
     * submits.
     */
    private String userName = "";
    private String jsonInfo = "";
    /**
     * Created in initDatas and shared by every click branch, which set its page field before the
     * tracking block reads it.
     */
    private OPERATING_DATA operatingUtils = null;
    private OperatingSubmitUtils submitUtils = null;

    /**
     * Resolves a string resource through GetTextUtil and this view's context, so the same helper
     * serves both this module's R and the common module's R ids.
     */
    private String getText(int resId) {
        return GetTextUtil.getResText(getContext(), resId);
    }

    /**
     * Must run before initServiceDatas, which passes the adapter to wripGridView.
     */
    private void initView() {
        wripGridView = findViewById(R.id.eggla_view_mine_service_wgv);
    }

}
