/*
 * Drives the order confirmation screen: it wires the tableware, delivery-time and submit controls,
 * works out which promotions apply, and sends the order. setMovable first loads platform
 * promotions and then, through getShopGame, the shop's own; both fill the shared fields qian,
 * Zqian, jianPrice, gameId, gameRuleId, zengId and zengxID, after which getShopGame writes the
 * discount and total texts. The tableware and time dialogs update canJuNum, canJuPrice, ziQuTime
 * and isYuYue, which the submit path reads later. Submitting runs from the button handler, which
 * checks the address and gathers selected specs, through setSubMitOrder's school match to
 * submitOrder, which posts the request and on success opens payment and resets the cart
 * quantities.
 */
package com.eltalin.baidushenghuo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.order.OrderSureBaseActivity;
import com.eltalin.baidushenghuo.adapter.CateTitleRecyleViewAdapter;
import com.eltalin.baidushenghuo.adapter.MechanismAdapter;
import com.eltalin.baidushenghuo.api.ApiYunSongOrderActions;
import com.eltalin.baidushenghuo.bean.GameInfoJsonBean;
import com.eltalin.baidushenghuo.bean.OrderBackBean;
import com.eltalin.baidushenghuo.bean.OrderShopSpecsBean;
import com.eltalin.baidushenghuo.bean.PlatformListBean;
import com.eltalin.baidushenghuo.bean.ShopSpecsTypeBean;
import com.eltalin.baidushenghuo.bean.YuYueTimeListBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.bean.CommonEvent;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * 类描述：确认订单
 */
public class OrderSureActivity extends OrderSureBaseActivity {

    /**
     * Threshold of the most recently accepted reduction or first-order rule. Each later candidate
     * must exceed it, so across both promotion fetches the highest reachable threshold wins, and
     * the gift checks subtract it from toprice.
     */
    private double qian = 0;
    /**
     * Highest gift tier accepted so far. A gift rule replaces the current one only when its
     * threshold is at least this value, so among equal thresholds the last one seen wins.
     */
    private double Zqian = 0;
    /**
     * Threshold of the gift rule last taken by any gift branch, written alongside zengId and
     * zengxID.
     */
    private double zengqian = 0;
    /**
     * Display text for the chosen reduction or first-order rule; getShopGame joins it with zeng to
     * fill tv_huodong.
     */
    private String jian;
    /**
     * Display text for the chosen gift rule; it stays null until a gift rule is accepted, and then
     * only jian is shown.
     */
    private String zeng;
    /**
     * Tableware charge added to the displayed total. It becomes negative when the no-tableware
     * option is picked in the free mode.
     */
    private double canJuPrice = 0;//餐具价格
    /**
     * Chosen number of tableware sets, sent as a string with the order; it stays 0 when nothing is
     * picked or no tableware is chosen.
     */
    private int canJuNum = 0;//餐具个数
    private LinearLayout ll_tableware;
    private TextView tv_tableware_price;
    private TextView tv_tableware_num;

    @Override
    protected void setOnclick() {
        // Binds the tableware row, the delivery-time row and the submit button; the tableware
        // row's visibility depends on hasCanJu.
        ll_tableware = findViewById(R.id.ll_tableware);
        tv_tableware_price = findViewById(R.id.tv_tableware_price);
        tv_tableware_num = findViewById(R.id.tv_tableware_num);

        //是否需要餐具
        switch (hasCanJu) {
            // Values other than 0, 2 and 11 leave the row's visibility as the layout set it.
            case 0://不需
                ll_tableware.setVisibility(View.GONE);
                break;
            case 2://收费
                ll_tableware.setVisibility(View.VISIBLE);
                break;
            case 11://免费
                ll_tableware.setVisibility(View.VISIBLE);
                // For example, cJrice 1.5 shows the free tableware as a 1.5 discount; a price of
                // zero or less shows a zero price.
                if (cJrice > 0) {
                    tv_tableware_price.setText("优惠￥" + cJrice);
                } else {
                    tv_tableware_price.setText("￥0");
                }
                break;
        }
        // Tapping the row opens the bottom sheet built by TablewareDigLog.
        ll_tableware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TablewareDigLog();
            }
        });

        // The default estimate is now plus 30 * 60 * 1000 = 1,800,000 ms. A positive
        // expectDeliveryTime replaces that offset; for example, 2,700,000 gives now plus 45
        // minutes.
        long soonestTime = Long.parseLong(DateTimeUtils.timeStamp()) + 30 * 60 * 1000;//默认时间
        if (expectDeliveryTime != null && expectDeliveryTime > 0) {//有配送时间
            soonestTime = Long.parseLong(DateTimeUtils.timeStamp()) + expectDeliveryTime;
        }
        tv_service_time.setText("尽快送达(预计" + DateTimeUtils.getTimeString5(soonestTime) + ")");
        // ziQuTime is filled here, so an order submitted without opening any time dialog still
        // carries this estimate as its time.
        ziQuTime = soonestTime + "";
        // The appointment dialog is used only when isAppointment is 1, appointAfterDate is
        // positive and appointAfterTime is non-empty. In that case the tap builds slot lists from
        // the configured ranges; otherwise it opens the five-option TimeDigLog.
        ll_service_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //预约送达

                if (isAppointment == 1 && appointAfterDate > 0 && !TextUtils.isEmpty(appointAfterTime)) {//使用预约配送时间

                    // listBeans keeps only slots later than now and listBeans2 keeps all slots;
                    // both hold one entry per bookable day.
                    List<YuYueTimeListBean> listBeans = new ArrayList<>();
                    List<YuYueTimeListBean> listBeans2 = new ArrayList<>();

                    Long rangeStart;
                    Long slotTime;

                    // appointAfterTime is a comma-separated list of ranges. Each range is split at
                    // '-' into a start and an end clock time, which get ':00' appended and are
                    // joined to today's date to become millisecond timestamps.
                    String[] timeList = appointAfterTime.split(",");
                    String[] range;
                    List<String> hourList = new ArrayList<>();//时间列表
                    List<String> hourList2 = new ArrayList<>();//时间列表
                    List<Long> times = new ArrayList<>();//时间戳列表
                    List<Long> times2 = new ArrayList<>();//时间戳列表
                    for (int i = 0; i < timeList.length; i++) {
                        range = timeList[i].split("-");

                        // Both ends are resolved against today's date only, so the same clock
                        // times are reused for every later day offered.
                        rangeStart = Long.parseLong(DateTimeUtils.date2TimeStamp(DateTimeUtils.timeStampYear3Date(Long.parseLong(DateTimeUtils.timeStamp())) + " " + range[0] + ":00"));
                        slotTime = Long.parseLong(DateTimeUtils.date2TimeStamp(DateTimeUtils.timeStampYear3Date(Long.parseLong(DateTimeUtils.timeStamp())) + " " + range[1] + ":00"));

                        //起始时间
                        long jianTime = 30 * 60 * 1000;//减时间
                        Long currentTime = Long.parseLong(DateTimeUtils.timeStamp());//当前时间毫秒
                        // Each boundary goes into times only when it lies after currentTime, but
                        // it always goes into times2.
                        if (rangeStart > currentTime) {//开始时间大当前时间
                            times.add(rangeStart);
                        }
                        times2.add(rangeStart);

                        if (slotTime > currentTime) {
                            times.add(slotTime);
                        }
                        times2.add(slotTime);

                        // Walks back from the range end in 30-minute steps while the slot stays at
                        // or after the range start. For 11:00-12:00 it adds 11:30 and 11:00, then
                        // 10:30 fails and the loop ends. For 11:00-12:15 the steps are 11:45 and
                        // 11:15, plus the 11:00 start. The 100-step cap only matters for ranges
                        // longer than 50 hours.
                        for (int j = 0; j < 100; j++) {
                            if ((slotTime - jianTime) >= rangeStart) {
                                slotTime = slotTime - jianTime;
                                if (slotTime > currentTime) {//开始时间大当前时间
                                    times.add(slotTime);
                                }
                                times2.add(slotTime);
                            } else {
                                break;
                            }
                        }
                    }

                    // In the 11:00-12:00 example, 11:00 is added both as the range start and by
                    // the loop, and adjoining ranges share boundaries, so a HashSet removes the
                    // duplicates. Its iteration order is unspecified, which is why each list is
                    // sorted ascending afterwards.
                    HashSet uniqueTimes = new HashSet(times);
                    times.clear();
                    times.addAll(uniqueTimes);
                    HashSet uniqueTimes2 = new HashSet(times2);
                    times2.clear();
                    times2.addAll(uniqueTimes2);
                    Collections.sort(times);//升序
                    for (int i = 0; i < times.size(); i++) {
                        // Each timestamp becomes the text shown in the slot grid, which the slot
                        // click later joins with dayName to rebuild a timestamp.
                        hourList.add(DateTimeUtils.timeStampYear6Date(times.get(i)));
                    }
                    Collections.sort(times2);//升序
                    for (int i = 0; i < times2.size(); i++) {
                        hourList2.add(DateTimeUtils.timeStampYear6Date(times2.get(i)));
                    }
                    // dayName defaults to the offset-0 day, the same day as the first list entry,
                    // so a slot picked before any day tap uses that day.
                    dayName = DateTimeUtils.getXDayHou(0);//默认当前


                    //按提前天数确定多少天的预定时间
                    for (int i = 0; i <= appointAfterDate; i++) {
                        // One entry per day offset from 0 to appointAfterDate inclusive, so
                        // appointAfterDate 2 gives three days. Every entry of a list shares the
                        // same hour list instance.
                        String day = DateTimeUtils.getXDayHou(i);

                        YuYueTimeListBean yuYueTimeListBean = new YuYueTimeListBean();//仅当前时间之后
                        yuYueTimeListBean.setDayName(day);
                        yuYueTimeListBean.setHourNameList(hourList);
                        listBeans.add(yuYueTimeListBean);

                        YuYueTimeListBean yuYueTimeListBean2 = new YuYueTimeListBean();//全部时间
                        yuYueTimeListBean2.setDayName(day);
                        yuYueTimeListBean2.setHourNameList(hourList2);
                        listBeans2.add(yuYueTimeListBean2);

                    }


                    // Both lists go to the dialog: the first day uses the future-only slots and
                    // the other days use the full set.
                    YuYueTimeDigLog(listBeans, listBeans2);
                } else {
                    TimeDigLog();
                }
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The address and range checks apply only when isPeisong is 1 and isZiQu is "0";
                // other combinations go straight to gathering specs.
                if (1 == isPeisong && "0".equals(isZiQu)) {//配送必须验证收货地址  如果是门店消费就需要菜品和餐具
                    if (StringUtils.isEmpty(deliveryId)) {
                        ToastUtil.showToast(OrderSureActivity.this, "请选择地址");
                        return;
                    }

                    //判断是否超出配送范围
                    if (isOverRange) {
                        // The isOverRange override below sets this flag to false whatever
                        // coordinates it gets.
                        ToastUtil.showToast(OrderSureActivity.this, "已超出配送范围，请更换地址");
                        return;
                    }

                }

                List<OrderShopSpecsBean> specsBeanList = new ArrayList<>();
                // Specs are collected only when isDaoDian is 1. Each type's selSpecsIds is a
                // comma-separated id list, and every non-empty id becomes one bean tagged with the
                // shop and the type, so "3,,7" yields beans for 3 and 7. A non-numeric id makes
                // Long.parseLong throw.
                if (1 == isDaoDian && shopSpecsTypeList != null && shopSpecsTypeList.size() > 0) {
                    for (int i = 0; i < shopSpecsTypeList.size(); i++) {
                        ShopSpecsTypeBean.DataBean dataBean = shopSpecsTypeList.get(i);
                        if (dataBean != null && !TextUtils.isEmpty(dataBean.getSelSpecsIds())) {
                            String[] ids = dataBean.getSelSpecsIds().split(",");
                            if (ids != null && ids.length > 0) {
                                for (int j = 0; j < ids.length; j++) {
                                    if (!TextUtils.isEmpty(ids[j])) {
                                        OrderShopSpecsBean bean = new OrderShopSpecsBean();
                                        bean.setShopId(shopId);
                                        bean.setSpecsId(Long.parseLong(ids[j]));
                                        bean.setSpecsTypeId(dataBean.getId());
                                        specsBeanList.add(bean);
                                    }
                                }
                            }
                        }
                    }
                }

                // With no selected specs the specs JSON stays null rather than an empty array.
                String shopSpecsInfoJson = null;
                if (specsBeanList != null && specsBeanList.size() > 0) {
                    shopSpecsInfoJson = new Gson().toJson(specsBeanList);
                }

                // The whole goodsList is serialized; submitOrder sends nothing if this string is
                // empty.
                String goodsInfoJson = new Gson().toJson(goodsList);

                //提交订单
                setSubMitOrder(goodsInfoJson, shopSpecsInfoJson);


            }
        });
    }

    /**
     * Empty here. submitOrder calls it before reading ziQuTime, so the time stays whatever the
     * default or a dialog wrote.
     */
    @Override
    protected void setZiQuTime() {

    }

    /**
     * Clears the flag whatever lat and lng are, so after this call the submit handler's range
     * check passes.
     */
    @Override
    protected void isOverRange(String lat, String lng) {
        isOverRange = false;
    }

    /**
     * Holds whichever of the three dialogs was opened last; each cancel or pick listener dismisses
     * through this field.
     */
    private Dialog dialog;
    private View inflate;
    private TextView tv_0;
    private ListView lv_num, lv_time;
    private ArrayAdapter categoryAdapter;
    private TextView tv_time1, tv_time2, tv_time3, tv_time4, tv_time5;
    private TextView tv_cancel;//取消
    /**
     * Index of the highlighted day in the appointment dialog, used to clear its flag when another
     * day is tapped.
     */
    private int lastPosition = 0;
    /**
     * Day part of the appointment date, set by the day list and read when a slot is picked.
     */
    private String dayName = "";
    private String DateName = "";

    /**
     * 餐具
     */
    protected void TablewareDigLog() {
        // Builds a bottom sheet with a no-tableware option and a list of counts from 1 to 20. Each
        // pick recomputes canJuPrice and rewrites the total as totalprice minus jianPrice plus
        // canJuPrice.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_tableware, null);
        tv_0 = inflate.findViewById(R.id.tv_0);
        lv_num = inflate.findViewById(R.id.lv_num);
        lv_time = inflate.findViewById(R.id.lv_time);
        tv_cancel = inflate.findViewById(R.id.tv_cancel);
        dialog.setContentView(inflate);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        dialog.show();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        // The sheet spans the screen width and is 0.8 of that width tall; the sizes are applied to
        // the window after show().
        lp.height = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(lp);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_tableware_num.setText("无需餐具");
                canJuNum = 0;
                // This test is true only for hasCanJu 11. In that mode, choosing none makes
                // canJuPrice equal to -cJrice and shows it as a discount: with totalprice 47,
                // jianPrice 8 and cJrice 1, the total becomes 38. In the other modes the charge is
                // 0.
                if (11 - hasCanJu == 0) {
                    canJuPrice = -cJrice;
                } else {
                    canJuPrice = 0;
                }

                if (canJuPrice < 0) {
                    tv_tableware_price.setText("优惠￥" + String.valueOf(cJrice));
                } else {
                    tv_tableware_price.setText("￥" + canJuPrice);
                }

                //计算餐具的价格 并加上总价
                Double price = DoubleUtil.sub(totalprice, jianPrice);
                tv_total.setText("￥" + DoubleUtil.sum(price, canJuPrice));

                dialog.dismiss();
            }
        });
        // Labels run from "1份" to "20份", so list index i stands for i + 1 sets.
        List<String> categoryList = new ArrayList<String>();
        for (int i = 1; i < 21; i++) {
            categoryList.add(i + "份");
        }

        categoryAdapter = new ArrayAdapter(this, R.layout.categorize_item, categoryList);
        lv_num.setAdapter(categoryAdapter);
        lv_num.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_tableware_num.setText(categoryList.get(i).toString());

                canJuNum = i + 1;//餐具个数

                // Case 1 charges cJrice once whatever the count. Case 2 charges per set, so 3 sets
                // at 1.5 cost 4.5. Case 11 charges nothing, and any other hasCanJu keeps the
                // previous canJuPrice.
                switch (hasCanJu) {
                    case 1://默认1份
                        canJuPrice = cJrice;
                        break;
                    case 2://收费
                        canJuPrice = DoubleUtil.mul(i + 1, cJrice);
                        break;
                    case 11://免费
                        canJuPrice = 0;
                        break;
                }
                tv_tableware_price.setText("￥" + canJuPrice);

                //计算餐具的价格 并加上总价
                Double price = DoubleUtil.sub(totalprice, jianPrice);
                // totalprice already includes packetPrice once getShopGame has succeeded, so the
                // packet fee is not added again here.
                tv_total.setText("￥" + DoubleUtil.sum(price, canJuPrice));
                dialog.dismiss();
            }
        });
    }


    /**
     * 时间
     */
    protected void TimeDigLog() {
        // Offers five delivery times 30 minutes apart, starting half an hour after the dialog
        // opens; opened at 12:00, it lists 12:30 through 14:30. Picking one writes ziQuTime and
        // the service-time text but leaves isYuYue unchanged.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_time, null);
        tv_time1 = inflate.findViewById(R.id.tv_time1);
        tv_time2 = inflate.findViewById(R.id.tv_time2);
        tv_time3 = inflate.findViewById(R.id.tv_time3);
        tv_time4 = inflate.findViewById(R.id.tv_time4);
        tv_time5 = inflate.findViewById(R.id.tv_time5);
        tv_cancel = inflate.findViewById(R.id.tv_cancel);
        dialog.setContentView(inflate);
        dialog.show();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog takes 90% of the screen width; its height is left to the layout.
        lp.width = (int) (display.getWidth() * 0.9);
        dialog.getWindow().setAttributes(lp);
        long time30 = 30 * 60 * 1000;//半小时

        long endTime = Long.parseLong(DateTimeUtils.timeStamp()) + time30;

        // Each time is copied into a final local, so every click listener below captures the value
        // computed when the dialog was created.
        final long time1 = endTime;
        tv_time1.setText("尽快送达(预计" + DateTimeUtils.getTimeString5(time1) + ")");
        endTime = endTime + time30;
        final long time2 = endTime;
        tv_time2.setText(DateTimeUtils.getTimeString5(time2));
        endTime = endTime + time30;
        final long time3 = endTime;
        tv_time3.setText(DateTimeUtils.getTimeString5(time3));
        endTime = endTime + time30;
        final long time4 = endTime;
        tv_time4.setText(DateTimeUtils.getTimeString5(time4));
        endTime = endTime + time30;
        final long time5 = endTime;
        tv_time5.setText(DateTimeUtils.getTimeString5(time5));

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_time1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first option keeps the as-soon-as-possible wording of the default text,
                // using this dialog's own time.
                ziQuTime = time1 + "";
                tv_service_time.setText("尽快送达(预计" + DateTimeUtils.getTimeString5(time1) + ")");
                dialog.dismiss();
            }
        });
        tv_time2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_service_time.setText(DateTimeUtils.getTimeString5(time2));
                ziQuTime = time2 + "";
                dialog.dismiss();
            }
        });
        tv_time3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ziQuTime = time3 + "";
                tv_service_time.setText(DateTimeUtils.getTimeString5(time3));
                dialog.dismiss();
            }
        });
        tv_time4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ziQuTime = time4 + "";
                tv_service_time.setText(DateTimeUtils.getTimeString5(time4));
                dialog.dismiss();
            }
        });
        tv_time5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ziQuTime = time5 + "";
                tv_service_time.setText(DateTimeUtils.getTimeString5(time5));
                dialog.dismiss();
            }
        });
    }

    /**
     * 预约送达时间
     */
    protected void YuYueTimeDigLog(final List<YuYueTimeListBean> listBeans, final List<YuYueTimeListBean> listBeans2) {
        // Two-pane appointment sheet: the left list shows days from listBeans, the right grid
        // shows slot texts, and a separate option switches back to as-soon-as-possible delivery.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_yuyue_time, null);

        RecyclerView recy_category_title = inflate.findViewById(R.id.recy_category_title);
        RecyclerView gdv_category = inflate.findViewById(R.id.gdv_category);

        TextView tv_jinkuai = inflate.findViewById(R.id.tv_jinkuai);

        tv_cancel = inflate.findViewById(R.id.tv_cancel);

        dialog.setContentView(inflate);

        //垂直布局
        LinearLayoutManager mLayoutManage = new LinearLayoutManager(getApplicationContext());
        // The day list scrolls vertically.
        mLayoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        recy_category_title.setLayoutManager(mLayoutManage);


        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        // The sheet spans the full screen width and half the screen height.
        lp.height = (int) (display.getHeight() * 0.5);
        dialog.getWindow().setAttributes(lp);

        //设置适配器
        final CateTitleRecyleViewAdapter mRecycleAdapter = new CateTitleRecyleViewAdapter(getApplicationContext(), listBeans);
        recy_category_title.setAdapter(mRecycleAdapter);


        gdv_category.setHasFixedSize(true);
        gdv_category.setItemAnimator(new DefaultItemAnimator());
        // A GridLayoutManager with a span of 1 lays the slots out as a single column.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 1);
        mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//布局方向
        gdv_category.setLayoutManager(mGridLayoutManager);


        //设置适配器
        final MechanismAdapter mAdapter = new MechanismAdapter(listBeans.get(0).getHourNameList(), mContext);
        // The grid starts with listBeans' first hour list, so it shows only slots still ahead of
        // now.
        gdv_category.setAdapter(mAdapter);


        //半小时后送达
        long soonestTime = Long.parseLong(DateTimeUtils.timeStamp()) + 30 * 60 * 1000;//默认时间
        // This estimate always uses the fixed 30 minutes, computed when the dialog opens;
        // expectDeliveryTime is not consulted here.
        tv_jinkuai.setText("尽快送达(预计" + DateTimeUtils.getTimeString5(soonestTime) + ")");

        tv_jinkuai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //计算尽快送达时间
                ziQuTime = soonestTime + "";
                // isYuYue 0 marks an as-soon-as-possible order, and the slot grid sets it to 1;
                // the value is sent with the order.
                isYuYue = 0;
                tv_service_time.setText("尽快送达(预计" + DateTimeUtils.getTimeString5(soonestTime) + ")");
                dialog.dismiss();
            }
        });

        mRecycleAdapter.setOnItemClickListener(new CateTitleRecyleViewAdapter.OnRecycleViewItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                // Moves the selection flag from the previous day to the tapped one and redraws the
                // list.
                listBeans.get(lastPosition).setSelect(false);
                listBeans.get(position).setSelect(true);
                lastPosition = position;
                mRecycleAdapter.notifyDataSetChanged();
                dayName = listBeans.get(position).getDayName();
                //切换时间数据源
                if (position == 0) {
                    // Only the first day hides past slots. Any other day shows listBeans2's list,
                    // and because every listBeans2 entry shares the same full hour list, index 0
                    // gives the same slots as the tapped index would.
                    mAdapter.setNewList(listBeans.get(0).getHourNameList());
                } else {
                    mAdapter.setNewList(listBeans2.get(0).getHourNameList());
                }

            }
        });

        mAdapter.setOnItemClickListener(new MechanismAdapter.OnRecycleViewItemClickListener() {
            @Override
            public void OnItemClick(int position, String time) {
                // The slot becomes a timestamp by prefixing the current year to dayName and the
                // slot text with ':00' seconds, so dayName has to hold the date without its year
                // for date2TimeStamp to parse it.
                isYuYue = 1;
                //日期+时间戳
                ziQuTime = DateTimeUtils.date2TimeStamp(DateTimeUtils.getNowYear() + "-" + dayName + " " + time + ":00");
                tv_service_time.setText(dayName + " " + time);
                dialog.dismiss();
            }
        });


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    @Override
    protected void setMovable() {

        // Fetches platform promotions and, on status 1, picks the best applicable rules before
        // requesting the shop's promotions. A rule set counts only while the current time lies
        // strictly between its start and end times.
        ApiYunSongOrderActions.getPlatForm(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("平台活动" + responseInfo.result.toString());
                Gson gson = new Gson();
                PlatformListBean bean = gson.fromJson(responseInfo.result, PlatformListBean.class);
                if (1 == bean.getStatus()) {

                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (!TextUtils.isEmpty(bean.getData().get(i).getStartTime() + "")) {
                            String currtTine = DateTimeUtils.timeStamp();
                            if (Long.parseLong(currtTine) > bean.getData().get(i).getStartTime() && Long.parseLong(currtTine) < bean.getData().get(i).getEndTime()) {
                                // Reduction rules compare against toprice and need a threshold
                                // above qian, so the highest threshold toprice reaches wins
                                // regardless of rule order. With thresholds 20 and 40 and toprice
                                // 45, the 40 rule ends up chosen and its award becomes jianPrice.
                                if (1 == bean.getData().get(i).getGameType()) {//满减
                                    for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
                                        if (toprice >= bean.getData().get(i).getRuleList().get(x).getRang() && bean.getData().get(i).getRuleList().get(x).getRang() > qian) {
                                            ll_huodong.setVisibility(View.VISIBLE);
                                            gameId = bean.getData().get(i).getId() + "";
                                            gameRuleId = bean.getData().get(i).getRuleList().get(x).getId() + "";
                                            qian = bean.getData().get(i).getRuleList().get(x).getRang();
                                            jian = "满" + bean.getData().get(i).getRuleList().get(x).getRang() + "减" + bean.getData().get(i).getRuleList().get(x).getAward();
                                            jianPrice = bean.getData().get(i).getRuleList().get(x).getAward();
                                        }
                                    }
                                }
                                if (2 == bean.getData().get(i).getGameType()) {//满赠
                                    for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
                                        // Gift rules are measured against what remains of toprice
                                        // above qian. With toprice 45 and qian 40 only 5 remains,
                                        // so a gift tier of 10 is not taken.
                                        if (((toprice - qian) >= bean.getData().get(i).getRuleList().get(x).getRang()) && bean.getData().get(i).getRuleList().get(x).getRang() >= Zqian) {
                                            Zqian = bean.getData().get(i).getRuleList().get(x).getRang();
                                            ll_huodong.setVisibility(View.VISIBLE);
                                            zengId = bean.getData().get(i).getId() + "";
                                            zengxID = bean.getData().get(i).getRuleList().get(x).getId() + "";
                                            zengqian = bean.getData().get(i).getRuleList().get(x).getRang();
                                            zeng = "满" + bean.getData().get(i).getRuleList().get(x).getRang() + "赠" + bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName();
                                        }
                                    }
                                }
                                // First-order rules apply only when hasOrder is 0. They test
                                // totalprice instead of toprice and share qian with the reduction
                                // rules, so they must exceed any reduction threshold already
                                // taken.
                                if (0 == hasOrder) {
                                    if (3 == bean.getData().get(i).getGameType()) {//首单立减
                                        for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
                                            if (totalprice >= bean.getData().get(i).getRuleList().get(x).getRang() && bean.getData().get(i).getRuleList().get(x).getRang() > qian) {
                                                ll_huodong.setVisibility(View.VISIBLE);
                                                gameId = bean.getData().get(i).getId() + "";
                                                gameRuleId = bean.getData().get(i).getRuleList().get(x).getId() + "";
                                                qian = bean.getData().get(i).getRuleList().get(x).getRang();
                                                jian = "已享受首单减，优惠" + bean.getData().get(i).getRuleList().get(x).getAward() + "元";
                                                jianPrice = bean.getData().get(i).getRuleList().get(x).getAward();
                                            }
                                        }

                                    }
                                    // This gift variant also raises qian, so a later reduction
                                    // rule must beat its threshold, but it leaves jianPrice
                                    // unchanged.
                                    if (4 == bean.getData().get(i).getGameType()) {//首单满赠
                                        for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
                                            if (totalprice >= bean.getData().get(i).getRuleList().get(x).getRang() && bean.getData().get(i).getRuleList().get(x).getRang() > qian) {
                                                qian = bean.getData().get(i).getRuleList().get(x).getRang();
                                                ll_huodong.setVisibility(View.VISIBLE);
                                                zengId = bean.getData().get(i).getId() + "";
                                                zengxID = bean.getData().get(i).getRuleList().get(x).getId() + "";
                                                zengqian = bean.getData().get(i).getRuleList().get(x).getRang();
                                                zeng = "已享受首单优惠，赠" + bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName();
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                    //调用店铺活动
                    getShopGame();

                } else {
                    // On any status other than 1 only a message is shown. The shop's promotions
                    // are not requested, so the discount and total texts written by getShopGame
                    // stay unset.
                    ToastUtil.showToast(OrderSureActivity.this, "服务器获取失败");
                }

            }

            // On an HTTP failure the shop's promotions are still requested, so shop rules alone
            // can apply.
            @Override
            public void onFailure(HttpException error, String msg) {
                //调用店铺活动
                getShopGame();
                ToastUtil.showToast(OrderSureActivity.this, "服务器连接错误");
            }
        });

    }


    /**
     * Repeats the platform rule selection for the shop's own promotions, continuing from the
     * values setMovable left in qian, Zqian and the id fields. A shop rule therefore replaces a
     * platform one only by beating its threshold. Afterwards it writes the promotion, discount and
     * total displays.
     */
    private void getShopGame() {
        ApiYunSongOrderActions.getShopGame(shopId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("店铺活动" + responseInfo.result.toString());
                Gson gson = new Gson();
                PlatformListBean bean = gson.fromJson(responseInfo.result, PlatformListBean.class);
                // Unlike setMovable, this handler tolerates a null response or a null data list.
                if (bean != null && 1 == bean.getStatus()) {

                    for (int i = 0; bean.getData() != null && i < bean.getData().size(); i++) {
                        if (!TextUtils.isEmpty(bean.getData().get(i).getStartTime() + "")) {
                            String currtTine = DateTimeUtils.timeStamp();
                            if (Long.parseLong(currtTine) > bean.getData().get(i).getStartTime() && Long.parseLong(currtTine) < bean.getData().get(i).getEndTime()) {
                                if (1 == bean.getData().get(i).getGameType()) {//满减
                                    for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
                                        if (toprice >= bean.getData().get(i).getRuleList().get(x).getRang() && bean.getData().get(i).getRuleList().get(x).getRang() > qian) {
                                            ll_huodong.setVisibility(View.VISIBLE);
                                            gameId = bean.getData().get(i).getId() + "";
                                            gameRuleId = bean.getData().get(i).getRuleList().get(x).getId() + "";
                                            qian = bean.getData().get(i).getRuleList().get(x).getRang();
                                            jian = "满" + bean.getData().get(i).getRuleList().get(x).getRang() + "减" + bean.getData().get(i).getRuleList().get(x).getAward();
                                            jianPrice = bean.getData().get(i).getRuleList().get(x).getAward();
                                        }
                                    }
                                }
                                if (2 == bean.getData().get(i).getGameType()) {//满赠
                                    for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
                                        // Here the gift tier is checked against what is left after
                                        // the reduction threshold, and Zqian keeps the highest
                                        // gift tier taken.
                                        if (((toprice - qian) >= bean.getData().get(i).getRuleList().get(x).getRang()) && bean.getData().get(i).getRuleList().get(x).getRang() >= Zqian) {
                                            Zqian = bean.getData().get(i).getRuleList().get(x).getRang();
                                            ll_huodong.setVisibility(View.VISIBLE);
                                            zengId = bean.getData().get(i).getId() + "";
                                            zengxID = bean.getData().get(i).getRuleList().get(x).getId() + "";
                                            zengqian = bean.getData().get(i).getRuleList().get(x).getRang();
                                            zeng = "满" + bean.getData().get(i).getRuleList().get(x).getRang() + "赠" + bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName();
                                        }
                                    }
                                }
                                if (0 == hasOrder) {
                                    if (3 == bean.getData().get(i).getGameType()) {//首单立减
                                        for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
                                            if (totalprice >= bean.getData().get(i).getRuleList().get(x).getRang() && bean.getData().get(i).getRuleList().get(x).getRang() > qian) {
                                                ll_huodong.setVisibility(View.VISIBLE);
                                                gameId = bean.getData().get(i).getId() + "";
                                                gameRuleId = bean.getData().get(i).getRuleList().get(x).getId() + "";
                                                qian = bean.getData().get(i).getRuleList().get(x).getRang();
                                                jian = "已享受首单减，优惠" + bean.getData().get(i).getRuleList().get(x).getAward() + "元";
                                                jianPrice = bean.getData().get(i).getRuleList().get(x).getAward();
                                            }
                                        }

                                    }
                                    if (4 == bean.getData().get(i).getGameType()) {//首单满赠
                                        for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
                                            if (totalprice >= bean.getData().get(i).getRuleList().get(x).getRang() && bean.getData().get(i).getRuleList().get(x).getRang() > qian) {
                                                qian = bean.getData().get(i).getRuleList().get(x).getRang();
                                                ll_huodong.setVisibility(View.VISIBLE);
                                                zengId = bean.getData().get(i).getId() + "";
                                                zengxID = bean.getData().get(i).getRuleList().get(x).getId() + "";
                                                zengqian = bean.getData().get(i).getRuleList().get(x).getRang();
                                                zeng = "已享受首单优惠，赠" + bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName();
                                            }
                                        }

                                    }
                                }


                            }
                        }
                    }

                    // Shows both texts separated by a space when both exist, otherwise whichever
                    // one exists; with neither, tv_huodong keeps its previous text.
                    if (!TextUtils.isEmpty(jian) && !TextUtils.isEmpty(zeng)) {
                        tv_huodong.setText(jian + " " + zeng);
                    } else {
                        if (!TextUtils.isEmpty(jian)) {
                            tv_huodong.setText(jian);
                        } else if (!TextUtils.isEmpty(zeng)) {
                            tv_huodong.setText(zeng);
                        }
                    }

                    // The discount and original-price rows are shown whenever the status is 1,
                    // even when the discount is 0.
                    ll_discount.setVisibility(View.VISIBLE);
                    ll_total_price.setVisibility(View.VISIBLE);
                    tv_total_price.setText("￥" + toprice);
                    tv_discount.setText("￥" + jianPrice);


                    // packetPrice is added into the totalprice field itself, so later totals in
                    // the tableware dialog start from the sum. For example, totalprice 45 and
                    // packetPrice 2 give 47, and with jianPrice 8 the total shows 39.
                    totalprice = DoubleUtil.sum(totalprice, packetPrice);
                    tv_total.setText("￥" + DoubleUtil.sub(totalprice, jianPrice));

                    // In the free tableware mode a positive cJrice is added on top, so 39 plus 1
                    // shows 40.
                    if (11 - hasCanJu == 0) {//免费的计算餐具费用
                        if (cJrice > 0) {
                            //计算餐具的价格 并加上总价
                            Double price = DoubleUtil.sub(totalprice, jianPrice);
                            tv_total.setText("￥" + DoubleUtil.sum(price, cJrice));
                        }
                    }

                    // calAndShowPrice runs only on this success path, after totalprice and the
                    // texts have been updated.
                    calAndShowPrice();

                } else if (bean != null) {
                    // Any other status shows the server's error text and leaves the totals as they
                    // were.
                    ToastUtil.showToast(OrderSureActivity.this, bean.getError());
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // On an HTTP failure no promotion texts or totals are written.
                ToastUtil.showToast(OrderSureActivity.this, "获取店铺活动失败,请稍后重试");
            }
        });

    }


    /**
     * The order proceeds only when addressSchoolId is present and sid is non-null and numerically
     * equal to it. A missing value asks the user to reselect the address, and a mismatch blocks
     * the purchase. The check also applies to self-pickup, and addressSchoolId must parse as a
     * long.
     */
    @Override
    protected void setSubMitOrder(String goodsInfoJson, String shopSpecsInfoJson) {
        if (!TextUtils.isEmpty(addressSchoolId) && sid != null) {
            if (0 == sid - Long.parseLong(addressSchoolId)) {
                submitOrder(goodsInfoJson, shopSpecsInfoJson);
            } else {
                ToastUtil.showToast(OrderSureActivity.this, "收货地址与商品不是同一学校，不可购买！");
            }
        }else {
            ToastUtil.showToast(OrderSureActivity.this, "请重新选择收货地址!");
        }
    }

    /**
     * Builds the request from the current screen state and sends it. When goodsInfoJson is empty
     * nothing is sent and no message appears.
     */
    @Override
    public void submitOrder(String goodsInfoJson, String shopSpecsInfoJson) {

        //提交订单
        String buyName = "";
        String buyPhone = "";
        // submitDeliveryId starts as the chosen address id and is kept for non-pickup orders.
        String submitDeliveryId = deliveryId;
        if (!TextUtils.isEmpty(goodsInfoJson)) {
            setZiQuTime();
            // For self-pickup the name and phone come from the form fields. No deliveryId is
            // sent, so no delivery address is sent.
            if ("1".equals(isZiQu)) {//自提
                buyName = tv_name.getText() + "";
                buyPhone = tv_phone.getText() + "";
                submitDeliveryId = "";
            }

            //计算完促销之后的参数
            List<GameInfoJsonBean> gameInfoJsonBeanList = new ArrayList<>();
            // The reduction and gift selections each become one game entry, which is included only
            // when both its game id and its rule id were parsed. gameInfoJson stays empty when no
            // promotion id exists, and becomes "[]" when ids exist without rule ids.
            GameInfoJsonBean gameInfoBean_Jian = new GameInfoJsonBean();//满减
            GameInfoJsonBean gameInfoBean_Zeng = new GameInfoJsonBean();//满赠

            String gameInfoJson = "";

            boolean isgame = false;//是否参加促销活动
            if (!TextUtils.isEmpty(gameId)) {
                isgame = true;
                gameInfoBean_Jian.setGameId(Long.parseLong(gameId));
            }
            if (!TextUtils.isEmpty(gameRuleId)) {
                gameInfoBean_Jian.setGameRuleId(Long.parseLong(gameRuleId));
            }

            if (!TextUtils.isEmpty(zengId)) {
                isgame = true;
                gameInfoBean_Zeng.setGameId(Long.parseLong(zengId));
            }
            if (!TextUtils.isEmpty(zengxID)) {
                gameInfoBean_Zeng.setGameRuleId(Long.parseLong(zengxID));
            }

            if (isgame) {

                if (gameInfoBean_Jian.getGameId() != null && gameInfoBean_Jian.getGameRuleId() != null) {
                    gameInfoJsonBeanList.add(gameInfoBean_Jian);
                }
                if (gameInfoBean_Zeng.getGameId() != null && gameInfoBean_Zeng.getGameRuleId() != null) {
                    gameInfoJsonBeanList.add(gameInfoBean_Zeng);
                }
                gameInfoJson = new Gson().toJson(gameInfoJsonBeanList);
            }

            // The progress dialog shown here is hidden in both callbacks.
            sysCommon.showProgressDialog(this);
            // Arguments follow the API's order: shop, address id, delivery fee, buyer name and
            // phone, goods and specs JSON, isYuYue, isZiQu, ziQuTime, remark, isUrgent, promotion
            // JSON, redpacketJson, packet fee and canJuNum.
            ApiYunSongOrderActions.getOrderSubmit(shopId + "", submitDeliveryId, deliveryPrice,
                    buyName, buyPhone, goodsInfoJson, shopSpecsInfoJson, isYuYue + "", isZiQu, ziQuTime,
                    tv_beizhu.getText().toString(), isUrgent, gameInfoJson, redpacketJson, packetPrice + "", canJuNum + "", new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> data) {
                            DebugUtils.print("提交订单 " + data.result.toString());
                            Gson gson = new Gson();
                            OrderBackBean backBean = gson.fromJson(data.result, OrderBackBean.class);

                            // This local toprice is separate from the field of the same name. It
                            // stays 0 unless tv_total contains the currency string resource, in
                            // which case it takes mustPayMoney from the response.
                            double toprice = 0;
                            if (1 == backBean.getStatus()) {

                                // Event 53 carries the shop id as a string and is posted before
                                // the payment screen opens.
                                EventBus.getDefault().post(new CommonEvent(53, "" + String.valueOf(shopId)));

                                if (tv_total.getText().toString().contains(getResources().getString(R.string.currency))) {
                                    String price = backBean.getInfo().getMustPayMoney() + "";
                                    toprice = Double.parseDouble(price);
                                }

                                // PaymentActivity receives the order number and the amount to pay,
                                // both as strings.
                                Intent paymentIntent = new Intent(OrderSureActivity.this, PaymentActivity.class);
                                paymentIntent.putExtra("orderNo", backBean.getInfo().getOrderNo() + "");
                                paymentIntent.putExtra("totalprice", toprice + "");
                                startActivity(paymentIntent);

                                // Each non-null cart item is set to quantity 0 and the list is
                                // saved, then the cart event is posted before this screen closes.
                                for (int i = 0; i < showGoodsList.size(); i++) {
                                    if (showGoodsList.get(i) != null) {
                                        showGoodsList.get(i).setNumber(0);
                                    }
                                }
                                SysDBUtils.getInstance().saveOrUpdateShopCarList(showGoodsList);
                                //刷新购物车
                                EventBus.getDefault().post(new CommonEvent(51, 3, shopId));
                                finish();
                            } else {
                                // When appointments are enabled and the error text contains "打烊",
                                // the user is asked to choose an appointment time instead of
                                // seeing the raw error.
                                if (isAppointment == 1 && backBean.getError().contains("打烊")) {//预约 打烊

                                    ToastUtil.showToast(OrderSureActivity.this, "请选择预约送达时间");

                                } else {
                                    ToastUtil.showToast(OrderSureActivity.this, backBean.getError());
                                }
                            }
                            sysCommon.hideProgressDialog();
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            // A transport failure shows a retry message and leaves the screen
                            // open, so the user can submit again.
                            ToastUtil.showToast(OrderSureActivity.this, "提交订单失败,请稍后重试!");
                            sysCommon.hideProgressDialog();
                        }
                    });
        }
    }
}
