/*
 * Shows a list of shop entries as large-image rows, each with the shop's name, its minimum-order
 * and delivery-fee text, sales count, distance, activity tags, promotion badge, food-safety grade,
 * open or closed marker and an estimated delivery time. The constructors cache preference flags
 * and resource strings once. setData then normalises the incoming beans and calls
 * notifyDataSetChanged, and getView binds one bean per row through a ViewHolder. When the distance
 * setting allows it, getView hands the row to calLengthAndPsMoney, which may start a one-shot AMap
 * location, runs a ride route query in doDistance, and finally works out a fee in calPSMoney. The
 * bean is written back with the route's length and that fee.
 */
package com.eltalin.o2o.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.sys.sysCommon;
import com.common.utils.GetTextUtil;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.views.WarpLinearLayout;
import com.eltalin.common.R;
import com.eltalin.common.widget.FlowLayout;
import com.eltalin.o2o.bean.PlatformListBeanV2;
import com.eltalin.o2o.bean.ShopDetailsHD;
import com.eltalin.o2o.bean.ShopListBeanV2;
import com.eltalin.o2o.common.SysSettingUtils;
import com.eltalin.o2o.utils.ShopUtils;
import com.eltalin.o2o.widget.ShopHdItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The base adapter's contract is the setData, getCount, getItem, getItemId and getView overrides;
 * the location and route helpers below are private.
 */
public class BigImgShopListAdapter extends ShopListBaseAdapter {

    private Context context;
    private List<ShopListBeanV2.DataBean> list;
    private LayoutInflater inflater;
    /**
     * Label shown on rows whose getIsSelfPost() is 0; when it is empty that label view is left
     * untouched.
     */
    private String deliveryFlag;
    private String hasVRPanoramic;//是否支持VR全景功能
    private String currency;//货币单位
    private String charging_fee;
    private String Delivery_Fee;
    private String Free_distribution;
    private String Single;
    private String Sales_volume_month;
    private String Sales_volume;
    private String Food_safety_grade;
    /**
     * Delivery price mode read from preferences; "3" selects per-shop segmented pricing and "2"
     * selects the shared range pricing in calPSMoney.
     */
    private String shopDeliveryPriceTypeStr;
    /**
     * Only "1" lets a row's getShowOrderCounts() be added to the displayed sales count; it stays
     * "0" if the preference read throws first.
     */
    private String hasShowSellCount = "0";
    /**
     * 0 shows the monthly order count, any other value shows the total order count.
     */
    private Integer sellCountType;
    /**
     * Replaced by a fresh client on each location request in calLengthAndPsMoney, so it only
     * refers to the most recent one.
     */
    private AMapLocationClient mLocationClient;

    /**
     * Reads the preference flags once, so later preference changes are not seen by getView except
     * for isShowSales, which is read per row. The price type is also read again in calPSMoney.
     */
    public BigImgShopListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(context);
        sysSameLanguage= SharePreferenceMethodUtils.getSysSameLanguage();
        if (sharePreferenceUtils != null) {
            // If one preference getter throws, the fields after it keep their defaults, and the
            // trace is printed instead of failing construction.
            try {
                shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
                sellCountType = SharePreferenceMethodUtils.getSellCountType();
                deliveryFlag = SharePreferenceMethodUtils.getDelivery_flag();
                hasVRPanoramic = SharePreferenceMethodUtils.getHasVRPanoramic();
                hasShowSellCount = SharePreferenceMethodUtils.getHasShowSellCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Resource strings are resolved once here and concatenated into row text later, which
        // keeps getView from doing repeated resource lookups.
        currency = sysCommon.getMoneyFlag(context);
        charging_fee = context.getResources().getString(R.string.charging_fee);
        Delivery_Fee = context.getResources().getString(R.string.Delivery_Fee);
        Free_distribution = context.getResources().getString(R.string.Free_distribution);
        Single = context.getResources().getString(R.string.Single);
        Sales_volume_month = context.getResources().getString(R.string.Sales_volume_month);
        Sales_volume = context.getResources().getString(R.string.Sales_volume);
        Food_safety_grade = context.getResources().getString(R.string.Food_safety_grade);

        mLocationClient = new AMapLocationClient(context);
    }

    /**
     * Same setup as the single-argument constructor, but it adopts the caller's list object
     * itself, so a later setData clears and refills that same list.
     */
    public BigImgShopListAdapter(Context context, List<ShopListBeanV2.DataBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(context);
        sysSameLanguage= SharePreferenceMethodUtils.getSysSameLanguage();

        if (sharePreferenceUtils != null) {
            try {
                shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
                sellCountType = SharePreferenceMethodUtils.getSellCountType();
                deliveryFlag = SharePreferenceMethodUtils.getDelivery_flag();
                hasVRPanoramic = SharePreferenceMethodUtils.getHasVRPanoramic();
                hasShowSellCount = SharePreferenceMethodUtils.getHasShowSellCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        currency = sysCommon.getMoneyFlag(context);
        charging_fee = context.getResources().getString(R.string.charging_fee);
        Delivery_Fee = context.getResources().getString(R.string.Delivery_Fee);
        Free_distribution = context.getResources().getString(R.string.Free_distribution);
        Single = context.getResources().getString(R.string.Single);
        Sales_volume_month = context.getResources().getString(R.string.Sales_volume_month);
        Sales_volume = context.getResources().getString(R.string.Sales_volume);
        Food_safety_grade = context.getResources().getString(R.string.Food_safety_grade);

        mLocationClient = new AMapLocationClient(context);
    }

    @Override
    public void setData(List<ShopListBeanV2.DataBean> list) {
        // When ValidateUtil.isAbsList accepts the current list it is cleared in place; a null list
        // is replaced with a new ArrayList, so getCount never sees null after the first setData.
        if (ValidateUtil.isAbsList(this.list)) {
            this.list.clear();
        } else if (this.list == null) {
            this.list = new ArrayList<>();
        }
        if (ValidateUtil.isAbsList(list)) {
            for (int i = 0; i < list.size(); i++) {
                ShopListBeanV2.DataBean dataBean = list.get(i);
                // Null beans are skipped entirely, so the stored list can be shorter than the
                // incoming one.
                if (dataBean != null) {
                    // A positive score is rounded to one decimal place for display, for example
                    // 4.66 becomes 4.7; null or non-positive scores are kept unchanged.
                    if (dataBean.getScore() != null && dataBean.getScore() > 0) {
                        dataBean.setScore(JYMathDoubleUtils.round(dataBean.getScore(), 1));
                    }
                    // Builds showGameList only when the bean does not already carry one. It
                    // flattens the rule names of every game into a single list and skips null
                    // games, null rules and names that ValidateUtil.isNull rejects.
                    if (!ValidateUtil.isAbsList(dataBean.getShowGameList())) {
                        List<ShopListBeanV2.DataBean.GameListBean> gameListBeanList = list.get(i).getGameList();
                        if (ValidateUtil.isAbsList(gameListBeanList)) {
                            List<String> showGameList = new ArrayList<>();
                            for (int j = 0; j < gameListBeanList.size(); j++) {
                                if (gameListBeanList.get(j) != null) {
                                    List<PlatformListBeanV2.DataBean.RuleListBean> ruleListBeanList = gameListBeanList.get(j).getRuleList();
                                    if (ValidateUtil.isAbsList(ruleListBeanList)) {
                                        for (int k = 0; k < ruleListBeanList.size(); k++) {
                                            if (ruleListBeanList.get(k) != null) {
                                                String name = ruleListBeanList.get(k).getName();
                                                if (!ValidateUtil.isNull(name)) {
                                                    showGameList.add(name);
                                                }
                                            }
                                        }
                                        // Setting the list inside the game loop stores the same
                                        // growing list object each time, so the final list holds
                                        // the rule names of all games.
                                        dataBean.setShowGameList(showGameList);
                                    }
                                }
                            }
                        }
                    }
                    this.list.add(dataBean);
                }
            }
        }
        // Refreshes the attached view with the rebuilt list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // A null list counts as zero rows instead of throwing.
        return ((null == list) ? 0 : list.size()) ;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id, so ids are not stable across setData calls.
        return i;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View contentView, ViewGroup viewGroup) {
        // With no data an empty-state layout is inflated, and it does not go through the
        // ViewHolder path.
        if (null == list || 0 == list.size()) {
            contentView=inflater.inflate(com.melladex.yunsong.R.layout.item_common_empty,null);
        } else {
            ViewHolder vh;
            // New rows inflate the big-image layout and cache their child views in a ViewHolder
            // tag. Recycled rows reuse the tag, so every field set below must be reset for each
            // bean, or values from an earlier bean would show.
            if (contentView == null) {
                contentView = inflater.inflate(com.melladex.yunsong.R.layout.item_home_bigimg_shop_list, null);
                vh = new ViewHolder();
                vh.iv_image = (ImageView) contentView.findViewById(com.melladex.yunsong.R.id.iv_image);
                vh.iv_image1 = (ImageView) contentView.findViewById(com.melladex.yunsong.R.id.iv_image1);
                vh.iv_image2 = (ImageView) contentView.findViewById(com.melladex.yunsong.R.id.iv_image2);
                vh.iv_image3 = (ImageView) contentView.findViewById(com.melladex.yunsong.R.id.iv_image3);
                vh.iv_image4 = (ImageView) contentView.findViewById(com.melladex.yunsong.R.id.iv_image4);
                vh.tv_name_address = (TextView) contentView.findViewById(com.melladex.yunsong.R.id.tv_name_address);
                vh.tv_orderCounts = (TextView) contentView.findViewById(com.melladex.yunsong.R.id.tv_orderCounts);
                vh.tv_appointmentTime = (TextView) contentView.findViewById(com.melladex.yunsong.R.id.tv_appointmentTime);
                vh.tv_delivery = (TextView) contentView.findViewById(com.melladex.yunsong.R.id.tv_delivery);
                vh.tv_distance = (TextView) contentView.findViewById(com.melladex.yunsong.R.id.tv_distance);
                vh.tv_peisong = (TextView) contentView.findViewById(com.melladex.yunsong.R.id.tv_peisong);
                vh.tv_safety_grade = (TextView) contentView.findViewById(com.melladex.yunsong.R.id.tv_safety_grade);
                vh.iv_dayang = (ImageView) contentView.findViewById(com.melladex.yunsong.R.id.iv_dayang);
                vh.tv_shopTag = (TextView) contentView.findViewById(com.melladex.yunsong.R.id.tv_shopTag);
                vh.cv_shopTag = (CardView) contentView.findViewById(com.melladex.yunsong.R.id.cv_shopTag);
                vh.flShophd = (FlowLayout) contentView.findViewById(com.melladex.yunsong.R.id.fl_shophd);
                vh.tvPstime= (TextView) contentView.findViewById(com.melladex.yunsong.R.id.tv_pstime);
                contentView.setTag(vh);
            } else {
                vh = (ViewHolder) contentView.getTag();
            }

            // The image is loaded through the application context, so the request is not tied to
            // an activity lifecycle. It is scaled to 200x200 with its source cached on disk, and
            // icon_no_pic is shown on failure.
            Glide.with(MyApplication.getInstance()).load(list.get(position).getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).override(200, 200)
                    .error(com.melladex.yunsong.R.drawable.icon_no_pic)
                    .into(vh.iv_image);
            vh.tv_name_address.setText(list.get(position).getShopName());

            // Unless the saved language is "cn", the name comes from the bean's multi-language
            // field via LanguageUtils.getGsonString; otherwise the plain shop name is used.
            if(!"cn".equals(sysSameLanguage)){
                vh.tv_name_address.setText(LanguageUtils.getGsonString(list.get(position).getShopNameLang(),context));
            }else{
                vh.tv_name_address.setText(list.get(position).getShopName());
            }


            // Delivery shops get minimum-order and fee text, shops marked getIsDaoDian() == 1 get
            // the appointment time, and all others get both labels cleared.
            if (1 == (list.get(position).getIsPeiSong()) ){
                Double ps_money=0.0;
                // A getFreeYunFeiMoney() of -1 with a positive getFreeYunFei() threshold means
                // delivery is shown as free, with the Satisfy and Exempt strings placed around
                // that threshold and the text coloured blue.
                if(list.get(position).getFreeYunFeiMoney()!=null && list.get(position).getFreeYunFeiMoney()==-1 && list.get(position).getFreeYunFei()!=null && list.get(position).getFreeYunFei()>0){
                    Double orderPsMoney=list.get(position).getFreeYunFei();
                    String ststr="";
                    if(orderPsMoney>0){
                        ststr="("+GetTextUtil.getResText(context,R.string.Satisfy)+orderPsMoney+GetTextUtil.getResText(context,com.melladex.yunsong.R.string.Exempt)+")";
                    }

                    vh.tv_appointmentTime.setText(currency + list.get(position).getStartFree() + charging_fee);//起送价
                    vh.tv_delivery.setText(Free_distribution+ststr);
                    vh.tv_delivery.setTextColor(ContextCompat.getColor(context,R.color.blue_48B9));
                }else{
                    // In price mode "3" the fee depends on the distance from
                    // ShopUtils.getDistance. Beyond getWithinDistance() it is the fixed cost plus
                    // the rounded-up extra kilometres times getOneKmCost(). For example, 5.3 km
                    // with a 3 km range, fixed 4 and 2 per km gives ceil(2.3)=3, so 4+6=10. Inside
                    // the range it is the fixed cost alone.
                    if(!TextUtils.isEmpty(shopDeliveryPriceTypeStr)&&shopDeliveryPriceTypeStr.equals("3")){
                        double length=ShopUtils.getDistance(context,list.get(position).getLat()+"",list.get(position).getLng()+"");
                        if(ValidateUtil.isAbsDouble(list.get(position).getWithinDistance())&&length>list.get(position).getWithinDistance()){
                            Double distance=  Math.ceil(JYMathDoubleUtils.sub(length,list.get(position).getWithinDistance()));
                            ps_money= JYMathDoubleUtils.add(JYMathDoubleUtils.str2Double(list.get(position).getFixedCost()+""),JYMathDoubleUtils.mul(distance,list.get(position).getOneKmCost()));
                        }else{
                            ps_money=list.get(position).getFixedCost();
                        }
                    }else{
                        // Any other price mode uses the bean's flat getYunfei() value.
                        ps_money=list.get(position).getYunfei();
                    }

                    vh.tv_appointmentTime.setText(currency + list.get(position).getStartFree() + charging_fee);//起送价
                    //显示配送费
                    Double mjTjXstr=list.get(position).getFreeYunFei();
                    Double mjTjMstr=list.get(position).getFreeYunFeiMoney();
                    String mjtjstr="";
                    // The "Satisfy X Less Y" note is added only when both the threshold and the
                    // reduction are present and positive.
                    if(mjTjXstr!=null&&mjTjXstr>0&&mjTjMstr!=null&&mjTjMstr>0){
                        mjtjstr="("+GetTextUtil.getResText(context,R.string.Satisfy)+mjTjXstr+GetTextUtil.getResText(context,R.string.Less)+mjTjMstr+")";
                    }

                    vh.tv_delivery.setText(Delivery_Fee + currency + ps_money+mjtjstr);//配送费
                    vh.tv_delivery.setTextColor(ContextCompat.getColor(context,R.color.gray_9));

                }
            } else if (list.get(position).getIsDaoDian() != null && 1 == list.get(position).getIsDaoDian()) {
                vh.tv_appointmentTime.setText("可预订  " + list.get(position).getAppointmentTime());
                vh.tv_delivery.setText("");
            } else {
                vh.tv_appointmentTime.setText("");
                vh.tv_delivery.setText("");
            }

            // Extra displayed sales only apply when hasShowSellCount is "1". For example, a
            // monthly count of 12 with 5 extra shows 17.
            int addSellNum = 0;
            if (list.get(position).getShowOrderCounts() != null && "1".equals(hasShowSellCount)) {
                addSellNum = list.get(position).getShowOrderCounts();
            }
            // This flag is read from preferences on every bind rather than cached in the
            // constructor; any value other than "1" hides the sales line.
            String isShowSales= SharePreferenceMethodUtils.getIsShowSales();
            if(ValidateUtil.isNotNull(isShowSales)&&isShowSales.equals("1")){
            if (sellCountType == 0) {//月销量
                if (list.get(position).getMonthOrderCount() != 0) {
                    int countnum = list.get(position).getMonthOrderCount() + addSellNum;
                    vh.tv_orderCounts.setText(Sales_volume_month + countnum + Single);
                } else {
                    vh.tv_orderCounts.setText(Sales_volume_month + addSellNum + Single);
                }
            } else {
                if (list.get(position).getOrderCounts() != 0) {
                    int countnum = list.get(position).getOrderCounts() + addSellNum;
                    vh.tv_orderCounts.setText(Sales_volume + countnum + Single);
                } else {
                    vh.tv_orderCounts.setText(Sales_volume + addSellNum + Single);
                }
            }
        }else{
                vh.tv_orderCounts.setVisibility(View.GONE);
            }


            ShopListBeanV2.DataBean dataBean = list.get(position);
            // The route-based distance is used only when the saved reading-distance setting equals
            // 1 and SysSettingUtils.isOverVersion passes for the given version string. Otherwise
            // the bean's stored length is formatted directly.
            if (1 -SharePreferenceMethodUtils.getIsRedingDistance() == 0 && SysSettingUtils.isOverVersion(context, "4.4.55")) {
                calLengthAndPsMoney(dataBean, vh.tv_distance, vh.tv_delivery);
            } else {
                // Stored lengths are kilometres. Values of 50 or more, or null, blank the label,
                // and values under 1 are shown as metres, so 0.5 becomes "500.0m".
                if (list.get(position).getLength() != null && list.get(position).getLength() < 50) {
                    if (list.get(position).getLength() < 1) {
                        vh.tv_distance.setText((list.get(position).getLength() * 1000 ) + "m");
                    } else {
                        vh.tv_distance.setText((list.get(position).getLength()) + "km");
                    }
                } else {
                    vh.tv_distance.setText("");
                }
            }

            // Activity tags are rebuilt as ShopDetailsHD items for the flow layout each bind.
            // INVISIBLE keeps the row height when there are none, and any exception here is
            // swallowed so the rest of the row is still bound.
            try {
                //显示商铺活动
                if (ValidateUtil.isAbsList(list.get(position).getShowGameList())) {
                    vh.flShophd.setVisibility(View.VISIBLE);
                    List<String> shopHdTexts = list.get(position).getShowGameList();
                    ArrayList<ShopDetailsHD> data = new ArrayList<>();
                    for (String hdText : shopHdTexts) {
                        ShopDetailsHD shopDetailsHD = new ShopDetailsHD(hdText);
                        data.add(shopDetailsHD);
                    }
                    vh.flShophd.setDatas(data, ShopHdItem.class);
                } else {
                    vh.flShophd.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
            }

            // Tag values outside 0 to 6, and null, hide the card.
            vh.cv_shopTag.setVisibility(View.GONE);
            if (list.get(position).getShopTag() != null) {
                switch (list.get(position).getShopTag()) {
                    case 0:
                        vh.cv_shopTag.setVisibility(View.GONE);
                        break;
                    case 1:
                        vh.tv_shopTag.setText("免配");
                        vh.cv_shopTag.setVisibility(View.VISIBLE);
                        vh.cv_shopTag.setCardBackgroundColor(context.getResources().getColor(R.color.freePeiSong));
                        break;
                    case 2:
                        vh.tv_shopTag.setText("买送");
                        vh.cv_shopTag.setVisibility(View.VISIBLE);
                        vh.cv_shopTag.setCardBackgroundColor(context.getResources().getColor(R.color.BuyAndSend));
                        break;
                    case 3:
                        vh.tv_shopTag.setText("五折");
                        vh.cv_shopTag.setVisibility(View.VISIBLE);
                        vh.cv_shopTag.setCardBackgroundColor(context.getResources().getColor(R.color.HalfOff));
                        break;
                    case 4:
                        vh.tv_shopTag.setText("优惠");
                        vh.cv_shopTag.setVisibility(View.VISIBLE);
                        vh.cv_shopTag.setCardBackgroundColor(context.getResources().getColor(R.color.Discount));
                        break;
                    case 5:
                        vh.tv_shopTag.setText("新店");
                        vh.cv_shopTag.setVisibility(View.VISIBLE);
                        vh.cv_shopTag.setCardBackgroundColor(context.getResources().getColor(R.color.NewShop));
                        break;
                    case 6:
                        vh.tv_shopTag.setText("品牌");
                        vh.cv_shopTag.setVisibility(View.VISIBLE);
                        vh.cv_shopTag.setCardBackgroundColor(context.getResources().getColor(R.color.Brand));
                        break;
                }
            }

            // An empty or null food-safety level clears the label, so a recycled row does not keep
            // the previous shop's grade.
            if (!TextUtils.isEmpty(list.get(position).getFoodSafeLevel())) {
                vh.tv_safety_grade.setText(Food_safety_grade + list.get(position).getFoodSafeLevel());
            } else {
                vh.tv_safety_grade.setText("");
            }
            // Only getIsWork() == 1 hides the marker image; every other value shows it.
            if(list.get(position).getIsWork()==1){
                vh.iv_dayang.setVisibility(View.GONE);
            }else{
                vh.iv_dayang.setVisibility(View.VISIBLE);
            }

            // The delivery label is shown with deliveryFlag only when getIsSelfPost() is 0; values
            // of 1, other values and null all hide it.
            if(!TextUtils.isEmpty(deliveryFlag)){
                if (list.get(position).getIsSelfPost() != null) {
                    if (list.get(position).getIsSelfPost() == 0) {
                        vh.tv_peisong.setVisibility(View.VISIBLE);
                        vh.tv_peisong.setText(deliveryFlag);
                    } else if (1 == list.get(position).getIsSelfPost()) {
                        vh.tv_peisong.setVisibility(View.GONE);
                    }else{
                        vh.tv_peisong.setVisibility(View.GONE);
                    }
                } else {
                    vh.tv_peisong.setVisibility(View.GONE);
                }
            }

            // For example, a 2.5 km length gives 2500/500 = 5 minutes of travel plus 30, so the
            // text is "35.0" followed by the Minutes string. A null length makes the unboxing
            // throw, the catch swallows it, and the label keeps its old text.
            try {
                //单位米 公式： 米/米每分钟(500)+商家接单时间(30) 单位 分钟
                Double rideMinutes = DoubleUtil.div(list.get(position).getLength() * 1000, 500, 0);
                Double pstime = DoubleUtil.sum(rideMinutes, 30d);
                vh.tvPstime.setText(pstime+getString(R.string.Minutes));
            }catch (Exception e){ }
        }
        return contentView;
    }

    /**
     * Resolves resource text through GetTextUtil with the adapter's context, for the minutes
     * suffix above.
     */
    private String getString(int resId){
        return GetTextUtil.getResText(context,resId);
    }

    /**
     * Holds the child views found once per inflated row so that recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView iv_image, iv_image1, iv_image2, iv_image3, iv_image4,iv_dayang;
        TextView tv_name_address, tv_orderCounts, tv_appointmentTime, tv_delivery, tv_distance,tvPstime;
        WarpLinearLayout ll_nearby_shop;
        TextView tv_peisong,tv_shopTag,tv_safety_grade;
        CardView cv_shopTag;
        FlowLayout flShophd;
    }

    /**
     * Reassigned by every doDistance call, so it only refers to the latest query; earlier queries
     * still deliver their own listener callbacks.
     */
    private RouteSearch mRouteSearch;

    /**
     * Fills the distance label and delivery fee asynchronously. With no saved user coordinates it
     * starts a one-shot high-accuracy location and computes only if the fix passes
     * ValidateUtil.isLatLng; otherwise the saved strings are parsed and used directly. The distance
     * view is tagged with the bean, so a callback for a row whose view was recycled leaves it alone.
     */
    private void calLengthAndPsMoney(ShopListBeanV2.DataBean dataBean, TextView tvdistance, TextView tvpsMoney) {
        tvdistance.setTag(dataBean);
        String lat = SharePreferenceMethodUtils.getUserSelectedLat();
        String lng = SharePreferenceMethodUtils.getUserSelectedLng();
        // Saved coordinates are used when both strings are non-empty; otherwise the device
        // location is requested once.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {//如果经纬度为空
            //默认调用地图定位
            final AMapLocationClient client = new AMapLocationClient(context);
            // The field is repointed at this request's client, but the listener below stops and
            // destroys the captured client. Each request therefore cleans up its own client even
            // when later rows have replaced the field.
            mLocationClient = client;
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // Stopping before checking the fix ensures the client is released even when
                    // the fix is null or fails ValidateUtil.isLatLng, in which case no distance or
                    // fee is computed.
                    client.stopLocation();
                    client.onDestroy();
                    if (amapLocation != null && ValidateUtil.isLatLng(amapLocation.getLatitude(), amapLocation.getLongitude())) {
                        doDistance(dataBean, tvdistance, tvpsMoney, amapLocation.getLatitude(), amapLocation.getLongitude());
                    }
                }
            });
            mLocationClient.startLocation();
        } else {
            // The saved coordinate strings are parsed with JYMathDoubleUtils.str2Double before the
            // route query.
            doDistance(dataBean, tvdistance, tvpsMoney, JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
        }
    }

    /**
     * Builds a ride route from the shop's coordinates to the given user point and fills the
     * distance and fee asynchronously in the route listener.
     */
    private void doDistance(ShopListBeanV2.DataBean dataBean, TextView tvdistance, TextView tvpsMoney, final Double lat, final Double lng) {
        double la = dataBean.getLat();
        double ln = dataBean.getLng();
        LatLonPoint mStartPoint = new LatLonPoint(la, ln);
        LatLonPoint mEndPoint = new LatLonPoint(lat, lng);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);//骑行
        mRouteSearch = new RouteSearch(context);
        // Only the ride callback does any work, because only a ride route query is issued.
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {
                // A null result is logged as "null".
                Log.d("高德骑行距离计算", String.valueOf(rideRouteResult));
                // The starting value falls back to the bean's own length, or 0 when it has none.
                double distance = dataBean.getLength() != null ? dataBean.getLength() : 0;
                // Only result code 1000 is treated as success; any other code keeps the shop's own
                // length (0 when it has none) for the text and the fee.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (rideRouteResult != null && rideRouteResult.getPaths() != null) {
                        if (rideRouteResult.getPaths().size() > 0) {
                            // The first path's distance, in metres, is divided by 1000 to give
                            // kilometres and then passed through DoubleUtil.changeDouble1; for
                            // example, 2345 m gives 2.345 before that step.
                            distance = JYMathDoubleUtils.div(JYMathDoubleUtils.str2Double("" + rideRouteResult.getPaths().get(0).getDistance()), 1000);
                            distance = DoubleUtil.changeDouble1(distance);
                        }
                    }
                }
                // The label is written only if the view is still tagged with this bean, so a
                // recycled row showing another shop is not overwritten by a late callback.
                if (tvdistance.getTag() == dataBean) {
                    if (distance < 1) {
                        tvdistance.setText(distance * 1000 + "m");
                    } else {
                        tvdistance.setText(distance+"km");
                    }
                }
                // The route length is stored on the bean, where the travel-time estimate in
                // getView reads it on later binds; the fee is then computed from the same
                // distance.
                dataBean.setLength(distance);
                calPSMoney(dataBean, distance, tvpsMoney);
            }
        });
        mRouteSearch.calculateRideRouteAsyn(query); // 异步路径规划骑行模式查询
    }

    /**
     * Stores the derived delivery fee on the bean via setDistancePrice; the price mode is read
     * from preferences again here rather than taken from the cached field.
     */
    private void calPSMoney(ShopListBeanV2.DataBean dataBean, double distance, TextView tvpsMoney) {
        String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
        // Mode "3" uses the shop's own range, fixed cost and per-kilometre cost, with the extra
        // distance rounded up to whole kilometres, the same formula getView applies to
        // ShopUtils.getDistance.
        if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {//如果是分段配置
            Double distancePrice_ = 0d;
            if (distance > dataBean.getWithinDistance()) {
                Double extraKm = Math.ceil(JYMathDoubleUtils.sub(distance, dataBean.getWithinDistance()));//获取超出范围距离
                distancePrice_ = JYMathDoubleUtils.add(dataBean.getFixedCost(), JYMathDoubleUtils.mul(extraKm, dataBean.getOneKmCost()));
            } else {
                distancePrice_ = dataBean.getFixedCost();
            }
            dataBean.setDistancePrice(distancePrice_);
        } else if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("2")) {//区间计价
            String distancePrice_ = "";
            String rangePrice = SharePreferenceMethodUtils.getShopDeliveryValue();
            String rangeDistance = SharePreferenceMethodUtils.getShopDeliveryRange();
            String pricePerKilometers = SharePreferenceMethodUtils.getShopDeliveryPre();
            Double rangePrice_= JYMathDoubleUtils.str2Double(rangePrice);
            Double rangeDistance_= JYMathDoubleUtils.str2Double(rangeDistance);
            Double pricePerKilometers_=JYMathDoubleUtils.str2Double(pricePerKilometers);
            if(distance>rangeDistance_){
                Double extraKm = Math.ceil(JYMathDoubleUtils.sub(distance, rangeDistance_));//获取超出范围距离
                distancePrice_="" + JYMathDoubleUtils.round(JYMathDoubleUtils.add(rangePrice_, JYMathDoubleUtils.mul(extraKm, pricePerKilometers_)), 1);
            }else{
                distancePrice_=rangePrice;
            }
            // If parsing the price string throws, the fee falls back to 0. Price modes other than
            // "2" and "3" leave the bean's fee unchanged.
            try {
            dataBean.setDistancePrice(JYMathDoubleUtils.str2Double(distancePrice_));
            }catch (Exception e){
             dataBean.setDistancePrice(0d);
            }
        }
    }

    /**
     * Language code read in the constructors; only "cn" selects the plain shop name in getView.
     */
    private String sysSameLanguage;
}
