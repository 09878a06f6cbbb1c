/*
 * Searches restaurants for the school the user has picked and opens a tapped result in
 * ShopActivity. setOnclick attaches a text watcher, builds the adapter over dataBeanList and sets
 * the item click handler. getShopList fetches results, refills that same list in place, then
 * notifies the adapter so the rows redraw. Because the adapter holds dataBeanList itself, the list
 * is mutated rather than replaced. getShopList calls the adapter without a null check, so
 * setOnclick must have run before any search.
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
import com.eltalin.baidushenghuo.adapter.RestaurantListAdapter;
import com.eltalin.baidushenghuo.api.ApiYunSongOrderActions;
import com.eltalin.baidushenghuo.bean.RestaurantListBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class RestaurantSearchActivity extends HomeSearchBaseActivity {
    /**
     * Backing list shared with the adapter and read by position in the click handler; each
     * successful search replaces its contents, and clearing the search box empties it.
     */
    private List<RestaurantListBean.DataBean> dataBeanList = new ArrayList<>();
    private RestaurantListAdapter goodsSearchAdapter;

    @Override
    protected void setOnclick() {
        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Empty input clears the results, changes the button label to 取消 (Cancel) and
                // hides both lists. Any other input changes the label to 搜索 (Search) and shows the
                // result list.
                if (TextUtils.isEmpty(et_search_content.getText().toString())) {
                    dataBeanList.clear();
                    // The watcher is attached before the adapter is built further down, so a text
                    // change arriving earlier would find no adapter to notify.
                    if (goodsSearchAdapter != null) {
                        goodsSearchAdapter.notifyDataSetChanged();
                    }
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
        goodsSearchAdapter = new RestaurantListAdapter(RestaurantSearchActivity.this, dataBeanList);
        listview.setAdapter(goodsSearchAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Every extra comes from the tapped row of dataBeanList, so position must index
                // that list in the same order the adapter shows it; type is fixed at 6 for this
                // entry point.
                Intent intent = new Intent(RestaurantSearchActivity.this, ShopActivity.class);
                intent.putExtra("shopId", dataBeanList.get(position).getId());
                intent.putExtra("isDaodian", dataBeanList.get(position).getIsDaoDian());
                intent.putExtra("isPeiSong", dataBeanList.get(position).getIsPeiSong());
                intent.putExtra("shopName", dataBeanList.get(position).getShopName());
                intent.putExtra("affiche", dataBeanList.get(position).getAffiche());
                intent.putExtra("descs", dataBeanList.get(position).getDescs());
                intent.putExtra("imageUrl", dataBeanList.get(position).getImageUrl());
                intent.putExtra("isLike", dataBeanList.get(position).getIsLike());
                intent.putExtra("type", 6);
                intent.putExtra("isWork", dataBeanList.get(position).getIsWork());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void getShopList() {
        // Falls back to an empty school id when none has been saved.
        String schoolId = sharePreferenceUtils.getString("userSelectedschoolId", "");
        // Sends the trimmed query along with the inherited searchType, order, page and size. Page
        // is sent as a string, so page 2 goes out as "2".
        ApiYunSongOrderActions.getRestaurantList(schoolId,"",searchType,et_search_content.getText().toString().trim(),order,""+page,size,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("餐厅列表" + responseInfo.result.toString());
                Gson gson = new Gson();
                RestaurantListBean bean = gson.fromJson(responseInfo.result, RestaurantListBean.class);
                // Status 1 replaces the list: it is cleared first and refilled only when data is
                // non-empty, so a search with no hits leaves an empty list. Any other status shows
                // the server's error and keeps the previous results.
                if (1 == bean.getStatus()) {
                    dataBeanList.clear();
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        dataBeanList.addAll(bean.getData());
                    }
                } else {
                    ToastUtil.showToast(RestaurantSearchActivity.this, bean.getError());
                }
                // Notifies after either outcome so the view always matches the list.
                goodsSearchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On a network failure the list is left as it was; the notify and the 查询失败 (query
                // failed) toast only refresh the view and inform the user.
                goodsSearchAdapter.notifyDataSetChanged();
                ToastUtil.showToast(RestaurantSearchActivity.this, "查询失败");
            }
        });
    }
}
