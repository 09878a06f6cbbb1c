/*
 * Shows one goods item and lets the user collect it, add it to the cart, buy it now or share it.
 * onCreate reads goodId and number from the intent and binds the views. Each onResume calls
 * getData, which reloads the user and starts async GoodsApi requests on the shared handler. Their
 * replies come back through handleMsg, keyed by msg.what, and fill the price block, image pager,
 * comment rows and collect icon. Clicks open popups or other screens. Every cart, order and
 * collect action first checks the login and sends a logged-out user to the login screen.
 */
package com.melladex.yunsong.activity.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.ShoppingCartActivity;
import com.melladex.yunsong.activity.account.LoginActivity;
import com.melladex.yunsong.activity.good.order.AddOrderActivity;
import com.melladex.yunsong.api.CollectApi;
import com.melladex.yunsong.api.GoodsApi;
import com.melladex.yunsong.bean.GoodImgsBean;
import com.melladex.yunsong.bean.GoodsBean;
import com.melladex.yunsong.bean.ServiceCommentBean;
import com.melladex.yunsong.bean.ServiceCommentFreshListBean;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.pop.GoodsCountPop;
import com.melladex.yunsong.pop.SharePopupWindow;
import com.melladex.yunsong.util.LogUtil;
import com.melladex.yunsong.util.StringUtil;
import com.melladex.yunsong.util.UserUtil;
import com.melladex.yunsong.widget.FlowIndicator;
import com.melladex.yunsong.widget.GoodsBeanViewPage;
import com.viewpagerindicator.TabPageIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity implements android.view.View.OnClickListener {


    private Display currDisplay;
    private int displayWidth;

    /**
     * Quantity taken from the intent extra "number", defaulting to 1, and copied onto the goods
     * once the detail loads.
     */
    private int number;

    private ViewPager home_top_vp;
    private GoodsBeanViewPage viewPage;
    private TabPageIndicator indicator;
    FlowIndicator flowIndicator;

    private Context context;
    private String goodId;

    /**
     * Loaded goods, or null until the 1067 reply arrives; the cart, buy and count paths read it
     * afterwards.
     */
    GoodsBean goods;

    //基础界面
    LinearLayout ll_cart;
    LinearLayout ll_collect;
    LinearLayout ll_comment;
    LinearLayout ll_bottom;
    TextView tv_commentnum;
    ImageView iv_collection;
    TextView mCollectTxt;
    Button btn_tocart;
    Button btn_pay;
    LinearLayout goodsdetail_commentnum;

    ImageView top_left;
    ImageView top_share;
    TextView goodsdetail_goodname;
    TextView gooddetail_nowprice;
    TextView goodsdetail_oldprice;
    TextView goodsdetail_num;

    private LayoutInflater commentinflater;

    private SharePopupWindow sharePop;
    /**
     * Set in getData on every resume, so it is loaded before changeCollectState can run from a
     * click.
     */
    private UserBean user;
    private String mCollectState;
    /**
     * Holds the last collect state reported by the 1038 reply; it starts as "false" until that
     * reply arrives.
     */
    private String mIsCollect = "false";

    GoodsCountPop pop;

    private ScrollView scroll_goodDetail;

    boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gooddetail);
        context = this;
        goodId = getIntent().getStringExtra("goodId");
        // A missing "number" extra yields 1, which matches the default count.
        number = getIntent().getIntExtra("number", 1);
        currDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        // Screen width in pixels, used later to size the image pager.
        displayWidth = currDisplay.getWidth();

        findViews();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the detail and collect state whenever
        // the user comes back, for example after logging in.
        getData();
    }

    private void getData() {
        user = new UserDBUtils(context).getDbUserData();
        GoodsApi.service_get(handler, goodId, context, URLS.SERVICE_GET);
        // The comment rows are built only on the first reply, because addCommentList does nothing
        // once commentinflater is set.
        GoodsApi.getCommentList(handler, context, goodId, "1", "10", URLS.GET_GOOD_COMMENT_LIST);
        // Guests skip the collect-state request, so the icon keeps its layout default.
        if (UserUtil.isLogin(context)) {
            GoodsApi.getCollectState(handler, context, user.getId() + "", "1", goodId, URLS.GET_COLLECT_STATE);
        }
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case 1063:
                dismissProgressDialog();
                showToastMsg(msg.obj.toString());
                break;
            case 1067: // goods detail loaded
                goods = (GoodsBean) msg.obj;
                if (goods != null) {
                    // The expression always equals number, so the goods count starts at the
                    // intent's quantity, for example 3, or at 1 when the extra is absent.
                    goods.setCount(number != 1 ? number : 1);
                    setData();
                }
                break;
            case 1069: // comment list loaded
                ServiceCommentFreshListBean list = (ServiceCommentFreshListBean) msg.obj;
                List<ServiceCommentBean> service = list.getData();
                addCommentList(service);
                break;
            case 1040: // collect state changed
                // 1040 answers a toggle, so it also shows a success toast; any value other than
                // "true" or "false" leaves the icon and text unchanged.
                mCollectState = msg.obj.toString();
                if ("true".equals(mCollectState)) {
                    iv_collection.setImageResource(R.drawable.goodsdetail_colection_more);
                    mCollectTxt.setText("已收藏");
                    showToastMsg("收藏成功");
                } else if ("false".equals(mCollectState)) {
                    iv_collection.setImageResource(R.drawable.goodsdetail_collection);
                    mCollectTxt.setText("收藏");
                    showToastMsg("取消收藏成功");
                }
                break;
            case 1038: // collect state loaded
                // 1038 is the silent initial load of the collect state: the same icon switch, with
                // no toast.
                mIsCollect = msg.obj.toString();
                if ("true".equals(mIsCollect)) {
                    iv_collection.setImageResource(R.drawable.goodsdetail_colection_more);
                    mCollectTxt.setText("已收藏");
                } else if ("false".equals(mIsCollect)) {
                    iv_collection.setImageResource(R.drawable.goodsdetail_collection);
                    mCollectTxt.setText("收藏");
                }
                break;
            case 1068:
            case 1070:
            case 1041:
            case 1039:
                showToastMsg(msg.obj.toString());
                break;
            case 10005: // add to cart with the chosen count
                int count = (Integer) msg.obj;
                // The user is re-read from the database here instead of using the field, and the
                // progress dialog stays up until a later reply dismisses it.
                if (UserUtil.isLogin(context)) {
                    if (goods != null) {
                        UserBean user = new UserDBUtils(context).getDbUserData();
                        showProgressDialog();
                        GoodsApi.cartAddGoods(handler, context, goods.getId(), user.getId() + "", count + "", URLS.CART_ADD_GOODS);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
                break;
            case 10011: // buy now
                if (UserUtil.isLogin(context)) {
                    if (goods != null) {
                        // Buy now wraps the single goods in a list so AddOrderActivity gets it as
                        // "list" with type "2", and the goods count carries the chosen quantity.
                        List<GoodsBean> lists = new ArrayList<GoodsBean>();
                        lists.add(goods);
                        Intent intent = new Intent();
                        intent.setClass(this, AddOrderActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "2");
                        // ArrayList is Serializable, so the cast only satisfies the Bundle API.
                        bundle.putSerializable("list", (Serializable) lists);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
                break;
            case 10012: // buy count changed
                int num = (Integer) msg.obj;
                // The count change is written straight onto the shared goods object, so a later
                // buy-now order uses it.
                goods.setCount(num);
                break;
        }
    }

    /**
     * Fills ll_comment with at most three comment rows, and only on the first call, since later
     * calls find commentinflater already set.
     */
    private void addCommentList(List<ServiceCommentBean> service) {
        if (commentinflater == null) {
            commentinflater = this.getLayoutInflater();
            ll_comment.removeAllViews();
            // With an empty list nothing is added and the count label keeps its layout text.
            if (service.size() > 0) {
                // Shows the number of items in the returned list, not a server-side total: 7
                // comments give "(7)" but only three rows.
                tv_commentnum.setText("(" + service.size() + ")");
                int height = 0;
                int number = 0;
                // Caps the rows at three; with 2 comments number becomes 2 and two rows are built.
                if (service.size() >= 3) {
                    number = 3;
                } else {
                    number = service.size();
                }
                for (int i = 0; i < number; i++) {
                    // Inflating with a null parent means the layout's root layout params are not
                    // applied when the row is added.
                    View convertView = commentinflater.inflate(R.layout.item_boutiquegoods_comment, null);
                    TextView mUserName = (TextView) convertView.findViewById(R.id.tv_name);
                    TextView mCommentContent = (TextView) convertView.findViewById(R.id.tv_commenttext);
                    TextView mCommentTime = (TextView) convertView.findViewById(R.id.tv_commenttime);
                    RatingBar mStar = (RatingBar) convertView.findViewById(R.id.goods_star);
                    ServiceCommentBean tag = service.get(i);

                    // Each field falls back to the placeholder text when it is null or empty.
                    if (!StringUtil.isNullOrEmpty(tag.toString())) {
                        if (!StringUtil.isNullOrEmpty(tag.getNickname())) {
                            mUserName.setText(tag.getNickname());
                        } else {
                            mUserName.setText("暂无数据");
                        }
                        if (!StringUtil.isNullOrEmpty(tag.getTime())) {
                            mCommentTime.setText(setTime(tag.getTime()));
                        } else {
                            mCommentTime.setText("暂无数据");
                        }
                        if (!StringUtil.isNullOrEmpty(tag.getComment())) {
                            mCommentContent.setText(tag.getComment());
                        } else {
                            mCommentContent.setText("暂无数据");
                        }
                        if (!StringUtil.isNullOrEmpty(tag.getStar())) {
                            // Rounds the star value to a whole number: "3.6" formats as "4 ", is
                            // trimmed to "4", and gives rating 4; a missing value shows 5 stars.
                            double star = Double.parseDouble(tag.getStar());
                            mStar.setRating(Integer.parseInt(String.format("%.0f ", star).trim()));
                        } else {
                            mStar.setRating(5);
                        }
                        // Disabling the bar makes it display-only, so the user cannot change the
                        // shown rating.
                        mStar.setEnabled(false);
                    }
                    LogUtil.showPrint("height==" + height);
                    height = height + convertView.getHeight();
                    LogUtil.showPrint("height==" + height);
                    ll_comment.addView(convertView);
                }
            }
        }
    }


    private void setData() {
        if (goods != null) {
            // The buy and cart bar is shown only when stock is positive and hidden entirely at
            // zero or below.
            if (goods.getStock() > 0) {
                ll_bottom.setVisibility(View.VISIBLE);
            } else {
                ll_bottom.setVisibility(View.GONE);
            }
            if (!StringUtil.isNullOrEmpty(goods.getName())) {
                // Turns a literal backslash-n pair in the name into a real line break, so
                // "Tea\nGift", written with two characters, shows on two lines.
                if (goods.getName().contains("\\n")) {
                    goodsdetail_goodname.setText(goods.getName().replace("\\n", "\n"));
                } else {
                    goodsdetail_goodname.setText(goods.getName());
                }
            } else {
                goodsdetail_goodname.setText("");
            }

            gooddetail_nowprice.setText("￥" + goods.getPrice());
            // The old price is shown struck through only when it is higher than the current price;
            // otherwise the field is blanked.
            if (goods.getPrice() < goods.getOld_price()) {
                goodsdetail_oldprice.setText("￥" + goods.getOld_price());
                goodsdetail_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   //中间线
            } else {
                goodsdetail_oldprice.setText("");
            }

            goodsdetail_num.setText("已售" + goods.getSell_number() + "份");

            setGoodsImgViewPager();
        }
    }

    private void setGoodsImgViewPager() {
        // Images arrive as one string split on ";"; a null or empty string leaves the pager
        // untouched.
        if (!StringUtil.isNullOrEmpty(goods.getImages())) {
            String[] imgs = goods.getImages().split(";");
            if (imgs.length > 0) {
                List<GoodImgsBean> goodsImg = new ArrayList<GoodImgsBean>();
                for (int i = 0; i < imgs.length; i++) {
                    goodsImg.add(new GoodImgsBean(imgs[i]));
                }
                // Sets the pager height to three quarters of the screen width using integer math,
                // for example 1080 wide gives 810 high.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(displayWidth, displayWidth * 6 / 8);
                home_top_vp.setLayoutParams(params);
                // The dot indicator count must match the image list so that onPageSelected
                // positions stay in range.
                flowIndicator.setCount(goodsImg.size());
                viewPage = new GoodsBeanViewPage(home_top_vp, goodsImg, context);
                viewPage.init();
                // A new indicator and pager helper are built on every detail reply, which happens
                // on each resume.
                indicator = new TabPageIndicator(this);
                indicator.setViewPager(home_top_vp);
                indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Keeps the dot indicator in step with the page the user swipes to.
                        flowIndicator.setSeletion(position);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }
        }
    }

    @Override
    protected void findViews() {
        // View ids come from activity_gooddetail; this must run after setContentView and before
        // setListeners, as onCreate orders them.
        scroll_goodDetail = (ScrollView) findViewById(R.id.scroll_goodDetail);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_cart = (LinearLayout) findViewById(R.id.ll_cart);
        goodsdetail_commentnum = (LinearLayout) findViewById(R.id.goodsdetail_commentnum);
        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        btn_tocart = (Button) findViewById(R.id.btn_tocart);
        btn_pay = (Button) findViewById(R.id.btn_pay);
        home_top_vp = (ViewPager) findViewById(R.id.home_top_vp);
        flowIndicator = (FlowIndicator) findViewById(R.id.flowIndicator);

        top_left = (ImageView) findViewById(R.id.top_left);
        top_share = (ImageView) findViewById(R.id.top_share);
        ll_collect = (LinearLayout) findViewById(R.id.collect_lay);
        iv_collection = (ImageView) findViewById(R.id.iv_collection);
        mCollectTxt = (TextView) findViewById(R.id.collect_txt);
        goodsdetail_goodname = (TextView) findViewById(R.id.goodsdetail_goodname);
        gooddetail_nowprice = (TextView) findViewById(R.id.gooddetail_nowprice);
        goodsdetail_oldprice = (TextView) findViewById(R.id.goodsdetail_oldprice);
        goodsdetail_num = (TextView) findViewById(R.id.goodsdetail_num);
        tv_commentnum = (TextView) findViewById(R.id.tv_commentnum);
    }

    @Override
    protected void setListeners() {
        ll_cart.setOnClickListener(this);
        btn_tocart.setOnClickListener(this);
        btn_pay.setOnClickListener(this);
        top_left.setOnClickListener(this);
        top_share.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        goodsdetail_commentnum.setOnClickListener(this);
    }

    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;


    @Override
    public void onClick(View v) {
        // Asks the parent not to intercept the rest of this touch sequence before the click is
        // handled.
        v.getParent().requestDisallowInterceptTouchEvent(true);

        switch (v.getId()) {
            case R.id.collect_lay:
                changeCollectState();
                break;
            case R.id.top_left:
                finish();
                break;
            case R.id.top_share:
                // The share popup and both count popups are anchored at the bottom of the root
                // view with id goodsdetails.
                sharePop = new SharePopupWindow(context, "商品分享", "");
                sharePop.showAtLocation(this.findViewById(R.id.goodsdetails), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_cart:
                // The cart screen opens only for a logged-in user and is passed this goodId.
                if (UserUtil.isLogin(context)) {
                    Intent intent = new Intent(this, ShoppingCartActivity.class);
                    intent.putExtra("goodId", goodId);
                    startActivity(intent);
                } else {
                    jumpToPage(LoginActivity.class);
                }
                break;
            case R.id.btn_tocart:
                // Mode 1 is the add-to-cart popup and mode 2 the buy-now popup; both get the
                // activity's handler and the current goods, which is still null if the detail has
                // not loaded.
                pop = new GoodsCountPop(context, handler, goods, 1);
                pop.showAtLocation(this.findViewById(R.id.goodsdetails), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.btn_pay:
                pop = new GoodsCountPop(context, handler, goods, 2);
                pop.showAtLocation(this.findViewById(R.id.goodsdetails), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.goodsdetail_commentnum:
                // The full comment list opens without a login check, since only goodId is needed.
                Intent intent = new Intent(context, GoodCommentListActivity.class);
                intent.putExtra("goodId", goodId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the toggle request, with the same "1" argument as the state query; the 1040 reply then
     * updates the icon and shows a toast.
     */
    private void changeCollectState() {
        if (UserUtil.isLogin(context)) {
            CollectApi.changeCollectState(handler, context, user.getId() + "", "1", goodId, URLS.CHANGE_COLLECT_STATE);
        } else {
            UserUtil.jumpToLogin(context);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pager helper exists only after images have loaded, so the null check covers pausing
        // before then.
        if (viewPage != null) {
            // Lets the pager helper stop its own work while the screen is not in front.
            viewPage.pause();
        }
    }

}
