/*
 * Shows a full-screen bottom popup that lists delivery-fee options and passes the chosen fee back
 * through the Handler given to the constructor. The constructor builds the list and installs
 * mHandler, and only then calls getData, whose reply arrives on mHandler as message 1109 (the
 * option list) or 1110 (an error text). Tapping a row checks it through setChecked and stores its
 * fee. The confirm text then sends message 1112 with that fee to the caller's handler and closes
 * the popup.
 */
package com.melladex.yunsong.pop;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.adapter.CloudPopChooseAdapter;
import com.melladex.yunsong.api.CloudOrderApi;
import com.melladex.yunsong.bean.CloudPopChooseBean;
import com.melladex.yunsong.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CloudOrderFeePop extends PopupWindow {


    private Context mContext;
    private View mView;

    private TextView mSureTxt;

    private ListView mFeeListView;

    private CloudPopChooseAdapter adapter;
    /**
     * Holds the options last delivered by message 1109; row clicks index into it, so it has to
     * match what the adapter shows.
     */
    private List<CloudPopChooseBean> data = new ArrayList<>();

    /**
     * Fee of the checked row; it stays null until a row is tapped, and while it is null or empty
     * the confirm button only shows a toast.
     */
    private String fee;


    public CloudOrderFeePop(Context context, final Handler handler){
        mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.pop_tools, null);

        mFeeListView = (ListView) mView.findViewById(R.id.tools_lv);
        mSureTxt = (TextView) mView.findViewById(R.id.choose_tools_txt);

        adapter = new CloudPopChooseAdapter(mContext, 1112);
        mFeeListView.setAdapter(adapter);

        setContentView(mView);
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        mView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The popup closes only when a touch is released above the top edge of
                // cloud_pop_lay; returning true consumes every touch here.
                int height = mView.findViewById(R.id.cloud_pop_lay).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        // Must be assigned before getData below, which hands this Handler to the API call.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 1109:
                        // Replaces the list wholesale; a fee stored from an earlier list is kept
                        // even though the rows are new.
                        data = (List<CloudPopChooseBean>) msg.obj;
                        adapter.setData(data);
                        adapter.notifyDataSetChanged();
                        break;
                    case 1110:
                        Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };

        getData();

        mFeeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setChecked(position);
                // Reads the fee after setChecked, so the stored value and the check mark refer to
                // the same row.
                fee = data.get(position).getFee();
            }
        });

        mSureTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!StringUtil.isNullOrEmpty(fee)){
                    // Message 1112 carries the fee String in obj to the handler passed into the
                    // constructor.
                    Message msg = handler.obtainMessage(1112);
                    msg.obj = fee;
                    msg.sendToTarget();
                    dismiss();
                }else{
                    Toast.makeText(mContext, "请选择配送费用", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }





    private Handler mHandler;
    private void getData() {
        CloudOrderApi.getSendCategory(mHandler, mContext, URLS.GET_SEND_FEE);
    }

    /**
     * Marks exactly one row: for position 2 in a list of 4, rows 0, 1 and 3 are cleared and row 2
     * is set, then the adapter redraws.
     */
    private void setChecked(int position){
        for(int i = 0; i < data.size(); i++){
            if(i == position){
                data.get(i).setChecked(true);
            }else{
                data.get(i).setChecked(false);
            }
        }
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }



}
