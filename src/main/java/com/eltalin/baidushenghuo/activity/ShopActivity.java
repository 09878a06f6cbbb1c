/*
 * Loads a shop's promotions, turns the ones running now into a scrolling announcement, and stores
 * them as rows in the local database. setHuoDong sends one request. Its callback first reads each
 * active game's rules into two text fields, one for full-reduction offers and one for gift offers.
 * If the shop is open, it shows them in marqueeTv. A second pass over the same response flattens
 * every rule of every active game into GameRuleBean rows. These rows replace the rows stored for
 * shopId.
 */
package com.eltalin.baidushenghuo.activity;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.home.ShopBaseActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.ShopGameBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * app带评论的商家详情
 */
public class ShopActivity extends ShopBaseActivity {
    /**
     * Reduction and gift text from the latest response, empty by default. Each field is reassigned
     * only when an active game of its own type is processed, so it can keep text from an earlier
     * call.
     */
    private String platformJian = "";
    private String platformZeng = "";


    /**
     * 获取店铺活动信息
     */
    @Override
    protected void setHuoDong() {
        // The shop id is sent as a string. Only onSuccess changes the screen or the database;
        // onFailure only shows a toast.
        ApiHomeActions.getShopGame(shopId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                DebugUtils.print("店铺活动  " + responseInfo.result.toString());
                ShopGameBean bean = null;
                Gson gson = new Gson();
                // A null result leaves bean null, and the status check below then skips all work.
                bean = gson.fromJson(responseInfo.result, ShopGameBean.class);
                // 满减、买赠文案在所有活动间累加
                String jian = "";
                String zeng = "";

                // Nothing is shown or cached unless the status is 1 and the data list exists. A
                // response with any other status leaves the view and the stored rows as they were.
                if (bean != null && 1 == bean.getStatus() && bean.getData() != null) {
                    for (int i = 0; i < bean.getData().size(); i++) {

                        if (bean.getData().get(i) != null) {
                            // A game counts as active when nowTime falls inside its start and end
                            // times, with both ends included.
                            Long nowTime = Long.parseLong(DateTimeUtils.timeStamp());
                            if (bean.getData().get(i).getStartTime() <= nowTime &&
                                    (bean.getData().get(i).getEndTime() >= nowTime)) {
                                //1满减  2买赠
                                if (1 == bean.getData().get(i).getGameType()) {
                                    for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
                                        if (bean.getData().get(i).getRuleList().get(x) != null) {
                                            if (!TextUtils.isEmpty(bean.getData().get(i).getRuleList().get(x).getName())) {
                                                // A named rule adds its name and a space. For
                                                // example, a rule named A followed by an unnamed
                                                // rule with rang 30 and award 5 gives "A 满30减5 ".
                                                jian = jian + bean.getData().get(i).getRuleList().get(x).getName() + " ";


                                            } else {
                                                // An unnamed rule is built from its threshold and
                                                // amount. With rang 30 and award 5 this adds "满30减5
                                                // ".
                                                jian = jian + "满" + bean.getData().get(i).getRuleList().get(x).getRang() + "减" + bean.getData().get(i).getRuleList().get(x).getAward() + " ";
                                            }
                                        }
                                    }

                                    // jian is not reset between games, so each reduction game
                                    // stores the text of all reduction games seen so far. The last
                                    // one processed leaves the full combined text.
                                    if (!TextUtils.isEmpty(jian)) {

                                        platformJian = jian;
                                    } else {
                                        platformJian = "";
                                    }
                                } else if (2 == bean.getData().get(i).getGameType()) {
                                    for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
                                        if (bean.getData().get(i).getRuleList().get(x) != null) {
                                            if (!TextUtils.isEmpty(bean.getData().get(i).getRuleList().get(x).getName())) {
                                                zeng = zeng + bean.getData().get(i).getRuleList().get(x).getName() + " ";


                                            } else if (bean.getData().get(i).getRuleList().get(x).getGoodsInfo() != null) {
                                                // Gift rules end in a comma rather than a space.
                                                // A rule with no name is shown only when it has
                                                // goods info.
                                                zeng = zeng + "满" + bean.getData().get(i).getRuleList().get(x).getRang() + "赠" + bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName() + ",";
                                            }
                                        }
                                    }
                                    if (!TextUtils.isEmpty(zeng)) {
                                        // The announcement bar is shown here as soon as gift text
                                        // exists. The isWork check below still hides it again when
                                        // the shop is closed.
                                        platformZeng = zeng;
                                        ll_affiche.setVisibility(View.VISIBLE);
                                    } else {
                                        platformZeng = "";
                                    }
                                }

                            }
                        }
                    }
                    // Any nonzero isWork counts as open. While open, the marquee starts only when
                    // at least one offer text is non-empty; otherwise the views stay as they were.
                    if (isWork != 0) {
                        if (!TextUtils.isEmpty(platformZeng) || !TextUtils.isEmpty(platformJian)) {

                            tv_nopeisong.setVisibility(View.GONE);
                            ll_affiche.setVisibility(View.VISIBLE);
                            // Gift text comes first, then reduction text, joined by a space.
                            marqueeTv.setText(platformZeng + " " + platformJian);
                            // TextView scrolls a MARQUEE ellipsis only when the view is
                            // single-line and selected or focused, so all of these calls go
                            // together.
                            marqueeTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            marqueeTv.setSingleLine(true);
                            marqueeTv.setSelected(true);
                            marqueeTv.setFocusable(true);
                            marqueeTv.setFocusableInTouchMode(true);
                        }
                    } else {
                        //打烊
                        ll_affiche.setVisibility(View.GONE);
                    }
                    // The second pass adds one row per non-null rule of each active game. Each row
                    // joins the game fields (h prefix), the rule fields (g prefix) and, when
                    // present, the goods fields (s prefix), tagged with shopId.
                    List<GameRuleBean> gameRuleBeanList = new ArrayList<GameRuleBean>();
                    //缓存活动信息
                    for (int i = 0; i < bean.getData().size(); i++) {

                        if (bean.getData().get(i) != null) {
                            Long nowTime = System.currentTimeMillis();

                            if (bean.getData().get(i).getStartTime() <= nowTime &&
                                    (bean.getData().get(i).getEndTime() >= nowTime)) {
                                for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
                                    if (bean.getData().get(i).getRuleList().get(x) != null) {
                                        GameRuleBean gameRuleBean = new GameRuleBean();
                                        gameRuleBean.sethId(bean.getData().get(i).getId());
                                        gameRuleBean.setBossType(bean.getData().get(i).getBossType());
                                        gameRuleBean.setGameType(bean.getData().get(i).getGameType());
                                        gameRuleBean.setStartTime(bean.getData().get(i).getStartTime());
                                        gameRuleBean.setEndTime(bean.getData().get(i).getEndTime());
                                        gameRuleBean.setCanEnjoyTimes(bean.getData().get(i).getCanEnjoyTimes());
                                        gameRuleBean.setHname(bean.getData().get(i).getName());
                                        gameRuleBean.setHdescs(bean.getData().get(i).getDescs());
                                        gameRuleBean.setHnote(bean.getData().get(i).getNote());
                                        gameRuleBean.setShopId(shopId);

                                        if (bean.getData().get(i).getRuleList() != null && bean.getData().get(i).getRuleList().get(x) != null) {
                                            gameRuleBean.setgId(bean.getData().get(i).getRuleList().get(x).getId());
                                            gameRuleBean.setGname(bean.getData().get(i).getRuleList().get(x).getName());
                                            gameRuleBean.setRang(bean.getData().get(i).getRuleList().get(x).getRang());
                                            gameRuleBean.setAward(bean.getData().get(i).getRuleList().get(x).getAward());
                                            gameRuleBean.setGoodsId(bean.getData().get(i).getRuleList().get(x).getGoodsId());
                                            // Goods fields are copied only when the goods info and
                                            // its name are both non-null; otherwise they stay
                                            // unset on the row.
                                            if (bean.getData().get(i).getRuleList().get(x).getGoodsInfo() != null && bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName() != null) {
                                                gameRuleBean.setsId(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getId());
                                                gameRuleBean.setSname(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName());
                                                gameRuleBean.setSdescs(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getDescs());
                                                gameRuleBean.setPrice(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getPrice());
                                                gameRuleBean.setOriginalPrice(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getOriginalPrice());
                                                gameRuleBean.setImageUrl(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getImageUrl());
                                            }
                                        }
                                        gameRuleBeanList.add(gameRuleBean);
                                    }
                                }

                            }
                        }
                    }
                    // The shop's stored rows are cleared in both branches. With no active rules
                    // the cache is simply emptied for this shop, and otherwise the new list is
                    // written after the clear.
                    if (gameRuleBeanList.size() > 0) {
                        SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);
                        SysDBUtils.getInstance().savePlatFormBeanList(gameRuleBeanList);
                    } else {
                        SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);
                    }
                    List<GameRuleBean> dataBeanList = null;
                    // The stored list for id 0 is read only so it can be logged.
                    dataBeanList = SysDBUtils.getInstance().getPlatFormBeanList(0l);
                    DebugUtils.print(dataBeanList.toString());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On a network failure only a toast is shown; the offer fields, views and stored
                // rows are left unchanged.
                ToastUtil.showToast(ShopActivity.this,
                        ShopActivity.this
                                .getResources()
                                .getString(R.string.Network_connection_error));
            }
        });
    }

}
