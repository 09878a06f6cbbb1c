/*
 * A header widget for the "mine" screen. It shows the stored user name and avatar and a row of
 * summary items built from stored feature flags. When an access token is stored, it sends three
 * asynchronous requests whose callbacks fill in an item's top text. Each callback finds its item
 * by comparing bottom text with a resource string. Clicks go to the login screen when no token is
 * stored, otherwise to the matching screen. The view listens for CommonEvent through EventBus, and
 * onRefresh repeats the loading done at construction.
 */
package com.eltalin.o2o.widget.eggla.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.mine.MyMessageActivity;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.BlanceBean;
import com.eltalin.baidushenghuo.bean.IntegralData;
import com.eltalin.baidushenghuo.bean.RedEnvelopesBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.data.OPERATING_DATA;
import com.eltalin.o2o.utils.JumpUtil;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.MeUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.eltalin.o2o.widget.eggla.listener.EgglaViewRefreshListener;
import com.eltalin.o2o.widget.eggla.mine.average.EgglaMineAverageBean;
import com.eltalin.o2o.widget.eggla.mine.average.EgglaMineAverageView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class EgglaMineTopView extends FrameLayout implements View.OnClickListener, EgglaViewRefreshListener {
    private   EgglaMineAverageView   egglaMineAverageView;
    private FrameLayout egglaViewMineTopFl;
    private CircleImageView egglaViewMineTopCimgUsericon;
    private TextView egglaViewMineTopTvUsername;
    private ImageView egglaViewMineTopImgNotice;
    private ImageView egglaViewMineTopImgSetting;
    private TextView egglaViewMineTopTvUvip;
    private TextView egglaViewMineTopTvZvip;
    private ImageView egglaViewMineTopImgVip;
    /**
     * The list given to egglaMineAverageView.setDatas. Its length and order depend on stored
     * flags, so the callbacks search it by bottom text. They pass the index they find to
     * updateItem, which relies on this list keeping the same order as the displayed items.
     */
    private ArrayList<EgglaMineAverageBean> averageBeans;
    /**
     * Created in initDatas during construction. Every click handler that calls setP runs after
     * that, so it is never null there.
     */
    private OPERATING_DATA operatingUtils = null;

    public EgglaMineTopView(@NonNull Context context) {
        this(context, null);
    }

    public EgglaMineTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run first because initListener and initDatas use the fields it looks up.
     * initDatas comes last so operatingUtils exists before any click can reach setP.
     */
    public EgglaMineTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.eggla_view_mine_top, this);
        initView();
        initListener();
        initDatas();
    }

    private void initListener() {
        egglaViewMineTopFl.setOnClickListener(this);
        egglaViewMineTopCimgUsericon.setOnClickListener(this);
        egglaViewMineTopTvUsername.setOnClickListener(this);
        egglaViewMineTopImgNotice.setOnClickListener(this);
        egglaViewMineTopImgSetting.setOnClickListener(this);
    }

    /**
     * When ValidateUtil.isNull rejects the stored token, the stored token and password are reset
     * to empty strings before the login screen opens. Otherwise the red packet list opens and a
     * label is passed to setP.
     */
    private void gotoRedPack() {
        if (ValidateUtil.isNull(SharePreferenceMethodUtils.getAccessToken())) {
            SharePreferenceMethodUtils.putAccessToken("");
            SharePreferenceMethodUtils.putPassWord("");
            LoginUtils.gotoLogin(getContext());
        } else {
            JumpUtil.gotoRedPacketList(getContext(), null, null, null);
            operatingUtils.setP("我的红包");
            operatingUtils.setP("我的红包");
        }
    }
    private void gotoBalance() {
        if (ValidateUtil.isNull(SharePreferenceMethodUtils.getAccessToken())) {
            SharePreferenceMethodUtils.putAccessToken("");
            SharePreferenceMethodUtils.putPassWord("");
            LoginUtils.gotoLogin(getContext());
        } else {
            MeUtils.gotoBalance(getContext());

            operatingUtils.setP("我的钱包");
        }
    }

    /**
     * Registers with EventBus here, during construction, so onAttachedToWindow must check
     * isRegistered before registering again. The three network loads run only with a token, so a
     * logged-out user keeps the placeholder texts set by initAverageDatas.
     */
    private void initDatas() {
        EventBus.getDefault().register(this);
        if (operatingUtils == null) {
            operatingUtils = new OPERATING_DATA();
        }
        initUserInfo();
        if (ValidateUtil.isNotNull(SharePreferenceMethodUtils.getAccessToken())) {
            initBalance();
            getRedEnvelopesList();
            getUserIntegral();
        }
    }

    private void initUserInfo() {
        // The literal is the receiver, so a null token does not throw here. Only an empty token
        // string shows the Not_logged_in text; any other value takes the else branch.
        if ("".equalsIgnoreCase(SharePreferenceMethodUtils.getAccessToken())) {
            egglaViewMineTopTvUsername.setText(getResources().getString(R.string.Not_logged_in));
        } else {
            egglaViewMineTopTvUsername.setText(SharePreferenceMethodUtils.getShareName());
            // If the avatar fails to load, the launcher icon is shown in the circular image
            // instead.
            Glide.with(getContext())
                    .load(SharePreferenceMethodUtils.getShareAvatar())
                    .error(R.mipmap.ic_launcher)
                    .into(egglaViewMineTopCimgUsericon);
        }
    }

    /**
     * Public so callers outside the view can reload only the balance. A failed request is ignored
     * and the item keeps its current text.
     */
    public void initBalance() {
        ApiMineActions.getBlance(new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("Eggla获取钱包余额", responseInfo.result);
                BlanceBean bean = new Gson().fromJson(responseInfo.result, BlanceBean.class);
                // Only status 1 updates the item; any other status shows the server's error text
                // as a toast.
                if (bean.getStatus() == 1) {
                    double totalMoney = bean.getInfo().getMoney();
                    String money ;
                    // Amounts above one million are shown in millions
                    if (totalMoney > 1E06) {
                        // For 2,500,000 this gives 2.5 followed by the Million string. Exactly
                        // 1,000,000 is not greater than 1E06, so it takes the else branch and
                        // shows the money flag followed by 1000000.0.
                        money = (totalMoney / 1E06) + EgglaMineTopView.this.getResources().getString(R.string.Million);
                    }else {
                        money = sysCommon.getMoneyFlag(getContext()) + totalMoney;
                    }
                    // Finds the item labelled eggla_mine_ye and updates only the first match. If
                    // that item was not added, because the wallet flag was not "1" or "2", nothing
                    // changes.
                    for (int i = 0; i < averageBeans.size(); i++) {
                        if (averageBeans.get(i).getBottomText().equals(GetTextUtil.getResText(getContext(), R.string.eggla_mine_ye))) {
                            EgglaMineAverageBean egglaMineAverageBean = averageBeans.get(i);
                            egglaMineAverageBean.setTopText(money);
                            egglaMineAverageView.updateItem(i, egglaMineAverageBean);
                            break;
                        }
                    }
                } else {
                    ToastUtils.showShort(bean.getError());
                }
            }
        });
    }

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

    private void getRedEnvelopesList() {
        // On status 1 the promo-code item shows how many entries the response holds. For example,
        // three entries show "3".
        ApiMineActions.getRedEnvelopesList("1", "100", new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                RedEnvelopesBean bean = gson.fromJson(responseInfo.result, RedEnvelopesBean.class);
                if (1 == bean.getStatus()) {
                    for (int i = 0; i < averageBeans.size(); i++) {
                        if (averageBeans.get(i).getBottomText().equals(GetTextUtil.getResText(getContext(), R.string.Promo_Code))) {
                            EgglaMineAverageBean egglaMineAverageBean = averageBeans.get(i);
                            // A null data list counts as zero entries rather than failing on
                            // size().
                            if (bean.getData() != null) {
                                egglaMineAverageBean.setTopText(bean.getData().size() + "");
                            } else {
                                egglaMineAverageBean.setTopText("0");
                            }
                            egglaMineAverageView.updateItem(i, egglaMineAverageBean);
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Uses the sysCustomer resource string and the stored user name as request arguments.
     */
    private void getUserIntegral() {
        ApiOrderActions.getIntegralRecords(getResources().getString(R.string.sysCustomer), SharePreferenceMethodUtils.getShareUserName(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                IntegralData data = gson.fromJson(responseInfo.result, IntegralData.class);
                if (data.status == 1) {
                    // A zero integral skips the update, so the integral item keeps whatever text
                    // it already shows, either the initial "0" or an earlier value.
                    if (data.info.integral != 0) {
                        for (int i = 0; i < averageBeans.size(); i++) {
                            if (averageBeans.get(i).getBottomText().equals(GetTextUtil.getResText(getContext(), R.string.integral))) {
                                EgglaMineAverageBean egglaMineAverageBean = averageBeans.get(i);
                                egglaMineAverageBean.setTopText(data.info.integral + "");
                                egglaMineAverageView.updateItem(i, egglaMineAverageBean);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }


    //钱包   优惠券   积分   红包
    private void initAverageDatas() {
        // Items are added in a fixed order: wallet, coupon, integral, promo code. Only the promo
        // code item is unconditional, so the row holds one to four items. For example, wallet flag
        // "2", coupon flag "0" and integral flag "1" give wallet, integral, promo code. Item
        // positions therefore vary, and clicks are dispatched by type rather than position.
        averageBeans = new ArrayList<>();
        // The wallet item appears for either "1" or "2". It starts as the money flag followed by
        // "0" until initBalance replaces it.
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getHasWallet()) || "2".equalsIgnoreCase(SharePreferenceMethodUtils.getHasWallet())) {
            averageBeans.add(new EgglaMineAverageBean(sysCommon.getMoneyFlag(getContext()) + "0", GetTextUtil.getResText(getContext(), R.string.eggla_mine_ye), Type.TYPE_QB));
        }

        String haveCoupon = SharePreferenceMethodUtils.getHaveCoupon();
        // The isEmpty check lets a null flag skip the coupon item instead of throwing on equals.
        if (!TextUtils.isEmpty(haveCoupon) && haveCoupon.equals("1")){
            averageBeans.add(new EgglaMineAverageBean("0", GetTextUtil.getResText(getContext(), R.string.eggla_mine_spq),Type.TYPE_SPQ));
        }
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowIntegralMall())) {
            averageBeans.add(new EgglaMineAverageBean("0", GetTextUtil.getResText(getContext(), R.string.integral),Type.TYPE_JF));
        }

        averageBeans.add(new EgglaMineAverageBean("0", GetTextUtil.getResText(getContext(), R.string.Promo_Code),Type.TYPE_HB));
        egglaMineAverageView.setDatas(averageBeans,EgglaMineAverageView.AverageType.TEXT);
    }

    private void initView() {
        egglaMineAverageView = (EgglaMineAverageView) findViewById(R.id.eggla_view_mine_top_ema);
        egglaViewMineTopFl = (FrameLayout) findViewById(R.id.eggla_view_mine_top_fl);
        egglaViewMineTopCimgUsericon = (CircleImageView) findViewById(R.id.eggla_view_mine_top_cimg_usericon);
        egglaViewMineTopTvUsername = (TextView) findViewById(R.id.eggla_view_mine_top_tv_username);
        egglaViewMineTopImgNotice = (ImageView) findViewById(R.id.eggla_view_mine_top_img_notice);
        egglaViewMineTopImgSetting = (ImageView) findViewById(R.id.eggla_view_mine_top_img_setting);
        egglaViewMineTopTvUvip = (TextView) findViewById(R.id.eggla_view_mine_top_tv_uvip);
        egglaViewMineTopTvZvip = (TextView) findViewById(R.id.eggla_view_mine_top_tv_zvip);
        egglaViewMineTopImgVip = (ImageView) findViewById(R.id.eggla_view_mine_top_img_vip);

        // The three VIP views are hidden only when the stored flag is exactly "0". An empty, null
        // or any other value leaves them as the layout defines them.
        String hasVip = SharePreferenceMethodUtils.getHasVip();
        if (ValidateUtil.isNotNull(hasVip)){
            if ("0".equals(hasVip)){
                egglaViewMineTopTvUvip.setVisibility(GONE);
                egglaViewMineTopTvZvip.setVisibility(GONE);
                egglaViewMineTopImgVip.setVisibility(GONE);
            }
        }
        // A value of "1" recolours the avatar border and the user name; the same rule applies to
        // the icon style that follows.
        String isUseColorForMy = SharePreferenceMethodUtils.getIsUseColorForMy();
        if ("1".equals(isUseColorForMy)){
            egglaViewMineTopCimgUsericon.setBorderColor(getResources().getColor(R.color.colorAccent));
            egglaViewMineTopTvUsername.setTextColor(getResources().getColor(R.color.white));
        }
        String isUseHanmeiStyle = SharePreferenceMethodUtils.getIsUseHanmeiStyle();
        if ("1".equals(isUseHanmeiStyle)){
            egglaViewMineTopImgNotice.setImageResource(R.drawable.eggla_mine_icon_message_news_hm);
            egglaViewMineTopImgSetting.setImageResource(R.drawable.eggla_mine_icon_setting_hm);
        }
        // Dispatches on the type stored in each bean, since an item's position depends on which
        // optional items were added.
        egglaMineAverageView.setOnItemClickListener(new EgglaMineAverageView.OnItemClickListener<EgglaMineAverageBean>() {
            @Override
            public void onItemClick(EgglaMineAverageBean data, int position) {
                switch (data.getType()){
                    case Type.TYPE_QB://钱包
                        gotoBalance();
                        break;
                    case Type.TYPE_SPQ://优惠券
                        break;
                    case Type.TYPE_JF://积分
                        jifen();
                        break;
                    case Type.TYPE_HB://红包
                        gotoRedPack();
                        break;
                }
            }
        });
        // Runs last in initView because it needs egglaMineAverageView to be looked up already.
        initAverageDatas();
    }

    @Override
    public void onClick(View v) {
        // The background, avatar, name and settings icon all share one path into gotoLoginOrInfor.
        switch (v.getId()) {
            case R.id.eggla_view_mine_top_fl:
            case R.id.eggla_view_mine_top_cimg_usericon:
            case R.id.eggla_view_mine_top_tv_username:
            case R.id.eggla_view_mine_top_img_setting:
                gotoLoginOrInfor();
                break;
            case R.id.eggla_view_mine_top_img_notice:
                // Same empty-token handling as gotoRedPack, but this path opens MyMessageActivity.
                if (ValidateUtil.isNull(SharePreferenceMethodUtils.getAccessToken())) {
                    SharePreferenceMethodUtils.putAccessToken("");
                    SharePreferenceMethodUtils.putPassWord("");
                    LoginUtils.gotoLogin(getContext());
                } else {
                    getContext().startActivity(new Intent(getContext(), MyMessageActivity.class));
                    operatingUtils.setP("我的消息");
                }
                break;
        }
    }

    /**
     * Shared by four views. With no token it resets the stored token and password and opens login;
     * otherwise it opens the user's info screen.
     */
    private void gotoLoginOrInfor() {
        if (ValidateUtil.isNull(SharePreferenceMethodUtils.getAccessToken())) {
            SharePreferenceMethodUtils.putAccessToken("");
            SharePreferenceMethodUtils.putPassWord("");
            LoginUtils.gotoLogin(getContext());
        } else {
            MeUtils.gotoMyInfo(getContext());
            operatingUtils.setP("基本信息");
        }
    }

    /**
     * EventBus delivers CommonEvent here on the main thread because of the method name. Keys 7 and
     * 10 both reload only the name and avatar.
     */
    public void onEventMainThread(CommonEvent commonEvent) {
        switch (commonEvent.getKey()) {
            case 7:
                initUserInfo();
                break;
            case 8:
                // Only an empty value triggers the reset. The event this view posts from logOut
                // carries "mine", so it passes through here without causing a second logout. The
                // null check covers an event arriving before the list exists.
                if (TextUtils.isEmpty(commonEvent.getValue())) {
                    if (averageBeans!=null){
                        averageBeans.clear();
                        initAverageDatas();
                    }
                    logOut();
                }
                break;
            case 10:
                initUserInfo();
                break;
        }
    }

    /**
     * Clears the stored session and user profile fields and resets the name and avatar on screen.
     * It also starts the login screen, then tells other listeners through key 8.
     */
    private void logOut() {
        SharePreferenceMethodUtils.putAccessToken("");
        SharePreferenceMethodUtils.putPassWord("");
        LoginUtils.gotoLogin(getContext());
        SharePreferenceMethodUtils.putShareName("");
        egglaViewMineTopTvUsername.setText("");
        Glide.with(getContext()).load(R.mipmap.ic_launcher).into(egglaViewMineTopCimgUsericon);
        SharePreferenceMethodUtils.putShareTelPhone("");
        SharePreferenceMethodUtils.putShareAvatar("");
        SharePreferenceMethodUtils.putUserCity("");
        SharePreferenceMethodUtils.putShareUserDefaultAddress("");
        SharePreferenceMethodUtils.putShareUserDefaultLNG("");
        SharePreferenceMethodUtils.putShareUserDefaultLAT("");
        SharePreferenceMethodUtils.putShareUserDefaultDeliveryName("");
        SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("");
        SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone("");
        SharePreferenceMethodUtils.putHasOrder(0);

        EventBus.getDefault().post(new CommonEvent(8, "mine"));
    }

    /**
     * Registers again only if needed. The constructor already registered, and EventBus throws when
     * an object is registered twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering here stops events from reaching a detached view; reattaching registers it
        // again.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Repeats the loading from initDatas without registering with EventBus again.
     */
    @Override
    public void onRefresh() {
        initUserInfo();
        if (ValidateUtil.isNotNull(SharePreferenceMethodUtils.getAccessToken())) {
            initBalance();
            getRedEnvelopesList();
            getUserIntegral();
        }
    }

    /**
     * Type values stored in each bean at creation and matched in the item click switch.
     */
    public class Type {
        public static final int TYPE_QB = 0;
        public static final int TYPE_SPQ = 1;
        public static final int TYPE_JF = 2;
        public static final int TYPE_HB = 3;
    }
}
