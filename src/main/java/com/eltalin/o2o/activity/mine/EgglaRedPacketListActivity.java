/*
 * Lets the user pick one red envelope for an order, or none, and reports the choice over EventBus
 * before closing. initData starts a fetch of page 1 with size 50 and binds an adapter to
 * dataBeanList. The fetch callback refills that same list, puts any envelopes passed in the intent
 * ahead of the server's, and marks the one whose id matches the selected-id extra. Item clicks are
 * wired only when a type extra is given; they check the used, expiry and amount rules and then
 * post event 49 with id and price, while the no-envelope row posts 49 without them. Event 110
 * triggers a reload while the activity is registered, from onCreate until onDestroy.
 */
package com.eltalin.o2o.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melladex.yunsong.R;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.adapter.EgglaRedEnvelopesListAdapter;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.RedEnvelopesBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.base.EgglaBaseActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户选择可用的红包
 *
 */
public class EgglaRedPacketListActivity extends EgglaBaseActivity{

    private ListView lv_listview;
    private LinearLayout ll_no_red_envelopes;
    private EgglaRedEnvelopesListAdapter adapter;


    /**
     * Paging is sent as strings; nothing here advances page, so only one page of 50 is ever
     * requested.
     */
    private int page = 1;
    private int size = 50;
    /**
     * The adapter holds this same instance, so the fetch callback must fill it in place with clear
     * and addAll rather than assign a new list.
     */
    private List<RedEnvelopesBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Intent type extra; when empty, no item click handler is set and the no-envelope row is not
     * made visible here.
     */
    private String type = "";
    /**
     * Envelopes handed over by the caller; when present, their data is listed before the server's
     * on each successful load.
     */
    private RedEnvelopesBean vipdatas;
    /**
     * Ticked when nothing is preselected, and unticked when the user picks an entry.
     */
    private CheckBox cb_title_status;

    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eggla_activity_red_packet_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initListener dereferences ll_no_red_envelopes, so it must run after super.onCreate has
        // bound the views; this registration pairs with the unregister in onDestroy.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        initListener();
    }

    @Override
    public void initView() {
        isShowBack(true);
        lv_listview = (ListView) findViewById(R.id.lv_listview);
        ll_no_red_envelopes = (LinearLayout) findViewById(R.id.ll_no_red_envelopes);
        cb_title_status = (CheckBox) findViewById(R.id.cb_title_status);

        setCurrentTitle(com.eltalin.common.R.string.Promo_Code);
        setBackIcon(R.drawable.eggla_ic_back);

        type =  getIntent().getStringExtra(EXTRA_CODE.S_TYPE);
        // A failed read or cast is swallowed and leaves vipdatas null, so only server envelopes
        // are shown.
        try {
            vipdatas = (RedEnvelopesBean) getIntent().getSerializableExtra(EXTRA_CODE.S_SUBMITORDER_VIPDATAS);
        }catch (Exception e){

        }

        // The title-bar button to RedEnvelopeActivity appears only when the stored flag is exactly
        // "1".
        if("1".equals(SharePreferenceMethodUtils.geHasRedEnvelope())){
            setFTitle(getResources().getString(R.string.Red_envelope), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, RedEnvelopeActivity.class));
                }
            });


        }

    }

    @Override
    public void initData() {

        // The request starts before the adapter exists; this relies on onSuccess, which calls
        // adapter.notifyDataSetChanged, arriving after the adapter below is assigned.
        getRedEnvelopesList();

        // Order total as a string; when ValidateUtil finds it null, a tap skips every check and
        // just posts event 111.
        final String goodsPrice = getIntent().getStringExtra(EXTRA_CODE.S_TOTAL_MONEY);
        adapter = new EgglaRedEnvelopesListAdapter(mContext, dataBeanList, goodsPrice, type);
        lv_listview.setAdapter(adapter);

        if(!TextUtils.isEmpty(type)){
            ll_no_red_envelopes.setVisibility(View.VISIBLE);

            lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                    /**
                     * 有商品金额时才校验，
                     * 否则直接通知订单确认页
                     * 已使用的不能选
                     */
                    if(ValidateUtil.isNotNull(goodsPrice)){
                        // A used envelope (isUsed 1) is refused before any other check, and the
                        // screen stays open.
                        if (dataBeanList.get(position).getIsUsed() == 1) {
                            ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.The_red_envelope_has_been_used));
                            return;
                        }

                        /**
                         * 判断过期，金额
                         */
                        if(ValidateUtil.isNotNull(type) ){
                            //判断过期时间
                            long currtTime = Long.parseLong(DateTimeUtils.timeStamp());
                            // Only a time strictly before the end time passes; an equal time
                            // counts as expired.
                            if( currtTime < dataBeanList.get(position).getEndTime() ){
                                /**
                                 * 判断金额
                                 */
                                double price = JYMathDoubleUtils.str2Double(goodsPrice);
                                // Entries with a null id or an id of -1 skip the amount rule.
                                // Otherwise the total must reach priceRang and also exceed the
                                // envelope's own price. With a total of 30: priceRang 50 fails (30
                                // < 50); priceRang 20 with price 30 fails (30 <= 30); priceRang 20
                                // with price 10 passes.
                                if( dataBeanList.get(position).getId()!=null
                                        && dataBeanList.get(position).getId() != -1
                                        && ( price < dataBeanList.get(position).getPriceRang()  || price <= dataBeanList.get(position).getPrice() ) ){
                                    ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.unsatisfied_red_envelope_condition));
                                }else{
                                    //当前选择的红包位置
                                    for (int x = 0; x < dataBeanList.size(); x++) {
                                        if(position != x){
                                            dataBeanList.get(x).setChoosed(false);
                                        }
                                    }
                                    // Tapping an entry that is already chosen unchooses it, yet
                                    // the event below is still posted with its id and price.
                                    if (!dataBeanList.get(position).isChoosed()) {
                                        dataBeanList.get(position).setChoosed(true);
                                        cb_title_status.setChecked(false);
                                    }else{
                                        dataBeanList.get(position).setChoosed(false);
                                    }
                                    adapter.notifyDataSetChanged();

                                    // Key 49 carries id and price as strings; by Java string
                                    // concatenation, a null id becomes the text "null".
                                    EventBus.getDefault().post(new CommonEvent(
                                            49,
                                            dataBeanList.get(position).getId()+"",
                                            dataBeanList.get(position).getPrice()+""));
                                    finish();
                                }

                            }else{
                                ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.The_red_envelope_has_expired));
                            }

                        }else{
                            /**
                             * 直接通知订单确认页，不判断过期
                             */
                            EventBus.getDefault().post(new CommonEvent(111));
                            finish();
                        }

                    }else{
                        // Without an order total, event 111 is posted and the screen closes, with
                        // no used, expiry or amount check.
                        EventBus.getDefault().post(new CommonEvent(111));
                        finish();
                    }

                }
            });
        }


    }

    /**
     * Loads one page and rebuilds dataBeanList in place; because the list is cleared first, a
     * reload through event 110 replaces the entries rather than adding duplicates.
     */
    private void getRedEnvelopesList(){
        ApiMineActions.getRedEnvelopesList(page+"", size+"", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                RedEnvelopesBean bean = gson.fromJson(responseInfo.result, RedEnvelopesBean.class);
                // Status 1 is success; any other status shows the server's error text and leaves
                // the list as it was.
                if( 1 == bean.getStatus()){
                    // The clear happens before the null check, so a success with no data empties
                    // the list.
                    dataBeanList.clear();
                    if(bean.getData() != null ){
                        // Caller-supplied envelopes go first, so their positions precede every
                        // server entry.
                        if(vipdatas != null )dataBeanList.addAll(vipdatas.getData());
                        dataBeanList.addAll(bean.getData());
                        /**
                         * 标记选中的
                         */
                        if(TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_SELECTED_ID))) {
                            cb_title_status.setChecked(true);
                            for (int i = 0; i < dataBeanList.size(); i++) {
                                dataBeanList.get(i).setChoosed(false);
                            }
                        }else{
                            for (int i = 0; i < dataBeanList.size(); i++) {
                                // Compares the id as a string the same way key 49 posts it, so
                                // entries with a null id, vip ones included, are handled too.
                                if( String.valueOf(dataBeanList.get(i).getId()).equals(getIntent().getStringExtra(EXTRA_CODE.S_SELECTED_ID)) ){
                                    dataBeanList.get(i).setChoosed(true);
                                }else{
                                    dataBeanList.get(i).setChoosed(false);
                                }

                            }
                        }

                    }
                    // Runs on every success, including the empty case, so the view shows the
                    // cleared list too.
                    adapter.notifyDataSetChanged();
                }else {
                    ToastUtil.showToast(mContext, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On network failure the list is left unchanged and only a generic error is shown.
                System.out.print(e.getExceptionCode() + "," + s + e.toString());
                ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    /**
     * The no-envelope row clears every choice, posts key 49 without an id or price, then leaves
     * through back.
     */
    public void initListener(){
        ll_no_red_envelopes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int x = 0; x < dataBeanList.size(); x++) {
                    dataBeanList.get(x).setChoosed(false);
                }
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new CommonEvent(49));
                onBackPressed();
            }
        });
    }

    public static class EXTRA_TYPE_CODE {
        public static String S_ORDER_SURE = "orderSure";         //订单确认
    }

    /**
     * Intent extra names: type and vip data are read in initView, the total in initData, and the
     * selected id in the fetch callback.
     */
    public static class EXTRA_CODE {
        public static String S_TYPE = "type";
        public static String S_SELECTED_ID = "red_envelopes_id";
        public static String S_TOTAL_MONEY = "goodsPrice";
        public static String S_SUBMITORDER_VIPDATAS = "vipRedPack";
    }

    /**
     * Key 110 reloads the list; every other key is ignored, including the 49 and 111 this screen
     * posts itself.
     */
    public void onEventMainThread(CommonEvent commonEvent){
        switch (commonEvent.getKey()){
            case 110:
                getRedEnvelopesList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters so that the destroyed activity no longer receives events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
