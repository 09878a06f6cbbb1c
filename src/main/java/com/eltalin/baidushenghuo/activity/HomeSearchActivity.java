/*
 * Goods search screen built on an inherited layout. A text watcher switches the action label and
 * list visibility as the query empties or fills. getShopList sends the trimmed query with the
 * stored school id and fills beanList. A new adapter and click listener are installed on each
 * non-empty result. Tapping a result opens SingleGoodActivity with the item's fields and extras
 * forwarded from this screen's intent.
 */
package com.eltalin.baidushenghuo.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.home.HomeSearchBaseActivity;
import com.eltalin.baidushenghuo.adapter.GoodsSearchAdapter;
import com.eltalin.baidushenghuo.api.ApiYunSongOrderActions;
import com.eltalin.baidushenghuo.bean.GoodsSearchBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索
 */
public class HomeSearchActivity extends HomeSearchBaseActivity {

    /**
     * Shared by the watcher, the search callback and the item click listener. It is cleared when
     * the query becomes empty.
     */
    private List<GoodsSearchBean.DataBean> beanList = new ArrayList<>();
    private GoodsSearchAdapter goodsSearchAdapter;

    @Override
    protected void setOnclick() {
        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // This reads the field's current text rather than the callback argument.
                if (TextUtils.isEmpty(et_search_content.getText().toString())) {//如果搜索内容为空
                    beanList.clear();
                    // The adapter is null until the first successful search.
                    if (goodsSearchAdapter != null) {
                        goodsSearchAdapter.notifyDataSetChanged();
                    }
                    // Empty query: the button reads 取消 and both lists are hidden. Otherwise it
                    // reads 搜索 and only the results list is shown. ll_list is hidden in both
                    // cases.
                    tv_search.setText("取消");
                    ll_list.setVisibility(View.GONE);
                    listview.setVisibility(View.GONE);
                } else {
                    tv_search.setText("搜索");
                    ll_list.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void getShopList() {
        // The school id comes from preferences under "userSelectedschoolId" and is reused when an
        // item is opened.
        final String schoolId = sharePreferenceUtils.getString("userSelectedschoolId", "");
        // The query is trimmed, so surrounding spaces do not change the search.
        ApiYunSongOrderActions.goodsSearch(schoolId, et_search_content.getText().toString().trim(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("搜索结果 " + responseInfo.result.toString());
                Gson gson = new Gson();
                GoodsSearchBean bean = gson.fromJson(responseInfo.result, GoodsSearchBean.class);
                if (1 == bean.getStatus()) {
                    // A null or empty data list only shows a toast, leaving any previous results
                    // and adapter in place.
                    if (null != bean.getData() && bean.getData().size() > 0) {
                        beanList.clear();
                        beanList.addAll(bean.getData());
                        goodsSearchAdapter = new GoodsSearchAdapter(HomeSearchActivity.this, beanList);
                        listview.setAdapter(goodsSearchAdapter);
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                // Guards against a missing list or a null entry at the tapped
                                // position.
                                if(null!=beanList&&beanList.size()>0&&beanList.get(position)!=null){
                                    String type = "normal";
                                    // Goods with IsMultiSpecs equal to 1 open in "more" mode, and
                                    // all others in "normal".
                                    if (beanList.get(position).getIsMultiSpecs() == 1) {//多规格
                                        type = "more";
                                    }
                                    // The isWork extra, defaulting to 1, is saved under
                                    // "useriswork" before the detail screen starts.
                                    sharePreferenceUtils.putInt("useriswork",getIntent().getIntExtra("isWork",1));
                                    Intent intent = new Intent(HomeSearchActivity.this, SingleGoodActivity.class);
                                    intent.putExtra("type", type);
                                    // schoolId must be a decimal number string here, or
                                    // Long.parseLong throws NumberFormatException.
                                    intent.putExtra("shopId", Long.parseLong(schoolId));
                                    intent.putExtra("shopName", getIntent().getStringExtra("school"));
                                    intent.putExtra("name", beanList.get(position).getName());
                                    intent.putExtra("markId", beanList.get(position).getMarkId());
                                    intent.putExtra("goodsId", beanList.get(position).getId());
                                    intent.putExtra("categoryId", beanList.get(position).getCategoryId());
                                    intent.putExtra("number", beanList.get(position).getNumber());
                                    intent.putExtra("imageUrl", beanList.get(position).getImageUrl());
                                    intent.putExtra("imageUrlB", beanList.get(position).getImageUrlB());
                                    intent.putExtra("descs", beanList.get(position).getDescs());
                                    intent.putExtra("yunfei", getIntent().getStringExtra("yunfei"));
                                    // Delivery and in-store flags are always passed as 1 from
                                    // search results.
                                    intent.putExtra("isPeiSong", 1);
                                    intent.putExtra("isDaoDian", 1);
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        ToastUtil.showToast(HomeSearchActivity.this, "未搜索到相关数据");
                    }
                } else {
                    ToastUtil.showToast(HomeSearchActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Transport failure shows a fixed message and leaves the current list as it was.
                ToastUtil.showToast(HomeSearchActivity.this, "获取列表失败");
            }
        });
    }
}
