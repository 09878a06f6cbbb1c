/*
 * Read-only screen listing the dishes of a food order. It takes the list from the "foods" intent
 * extra, hands it to a FoodOrderFoodsAdapter and shows it in a ListView titled "dish list". The
 * back image closes the screen.
 */
package com.melladex.yunsong.activity.food.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.adapter.FoodOrderFoodsAdapter;
import com.melladex.yunsong.bean.FoodOrderFoodBean;

import java.util.ArrayList;
import java.util.List;

public class MakeOrderGoodsActivity extends BaseActivity {
    private ImageView mBackImv;
    private TextView mTitleTxt;
    private ListView mGoodsList;

    private Context mContext;

    private List<FoodOrderFoodBean> data = new ArrayList<>();
    private FoodOrderFoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_list);

        mContext = this;

        adapter = new FoodOrderFoodsAdapter(mContext);

        // Replaces the empty list made at the field with the list passed by the caller; the cast
        // is unchecked.
        data = (List<FoodOrderFoodBean>) getIntent().getSerializableExtra("foods");

        // findViews must come before setAdapter, because it is what assigns mGoodsList.
        findViews();
        setListeners();

        // The adapter gets the intent's list before being attached, so the first layout already
        // shows the dishes.
        adapter.setData(data);
        mGoodsList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void findViews() {
        mBackImv = (ImageView) findViewById(R.id.left_imv);
        mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
        mGoodsList = (ListView) findViewById(R.id.list_view);

        mTitleTxt.setText("菜品清单");
    }

    @Override
    protected void setListeners() {
        mBackImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
