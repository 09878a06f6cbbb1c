/*
 * Shows a pull-to-refresh, paged list of cloud orders waiting to be grabbed, and lets a qualified
 * user grab one. Requests go out through CloudOrderApi and UserApi with this fragment's handler,
 * and every reply comes back as a Message to handleMsg, which switches on msg.what. The adapter
 * gets the same handler, and a grab starts when it posts code 10014 with the chosen order. The
 * fields cureentPage_, list, order and user are shared between the request methods and handleMsg.
 * onCreateView must run first, because onResume and handleMsg use the adapter, list and views it
 * creates.
 */
package com.melladex.yunsong.activity.expressage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.BaseFragment;
import com.melladex.yunsong.activity.account.ApplyCloudSenderActivity;
import com.melladex.yunsong.adapter.CloudOrderWaitAdapter;
import com.melladex.yunsong.api.CloudOrderApi;
import com.melladex.yunsong.api.UserApi;
import com.melladex.yunsong.bean.CloudOrderBean;
import com.melladex.yunsong.bean.CloudOrderBeanListResp;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.util.UserUtil;
import com.melladex.yunsong.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IXListViewListener so the XListView calls onRefresh and onLoadMore on pull gestures.
 */
public class WaitGetOrderFragment extends BaseFragment implements XListView.IXListViewListener {
    private Context context;
    CloudOrderWaitAdapter adapter; 
    /**
     * Holds the order from the most recent grab request, so the later success reply (1122) knows
     * which row to remove and which details to open.
     */
    CloudOrderBean order;
    private List<CloudOrderBean> list; 
    private UserBean user;
    // 当前第几页
    private int cureentPage_ = 1;
    private TextView list_no_data_tv;
    private ImageView list_no_data_imv;
    private View list_no_data_lay;
    // 总共多少页
    private int totalPageCount_;
    private String totalCount_ = "";
    private XListView listview;

    private View layoutView;

    public static WaitGetOrderFragment newInstance() {
        return new WaitGetOrderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        layoutView = inflater.inflate(R.layout.fragment_myorder, container, false);
        ((BaseActivity) context).showProgressDialog();
        findViews(layoutView);
        setListeners();
        adapter = new CloudOrderWaitAdapter(handler, context);
        list = new ArrayList<CloudOrderBean>();
        listview.setAdapter(adapter);
        return layoutView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserUtil.isLogin(context)) {
			UserDBUtils userDB = new UserDBUtils(getActivity());
			user = userDB.getDbUserData();
			// The reply arrives as code 1094 and replaces user. Until then, user holds the copy
			// read from the local database.
			UserApi.getUserInfo(handler, context, user.getId() + "",
					URLS.GET_USER_INFO);
		}
        onRefresh();
    }

    private void getData() {
    	// The page number is sent as a string. The reply arrives as 1118 on success and 1119 on
    	// failure.
    	CloudOrderApi.getYunOrderList(handler, context, "", "", "5", cureentPage_ + "", URLS.GET_YUNORDER_LIST);
    }

    private void setListeners() {
        listview.setPullRefreshEnable(true);
        // Load-more stays off until a 1118 reply shows that more rows remain.
        listview.setPullLoadEnable(false);
        listview.setXListViewListener(this);
        list_no_data_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    private void findViews(View view) {
        listview = (XListView) view.findViewById(R.id.lv_myorders);
        list_no_data_lay = (RelativeLayout) view.findViewById(R.id.list_no_data_lay);
        list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.no_data_img);
        list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.no_data_tv);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next 1118 reply clear the list instead of appending to it.
        cureentPage_ = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page counter is raised before the request, and getData sends it as the page number.
        cureentPage_++;
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the adapter.start() calls made when data is set in handleMsg.
        adapter.stop();
    }

    @Override
    protected void handleMsg(Message msg) {
        ((BaseActivity) context).dismissProgressDialog();
        switch (msg.what) {
        case 10013:
            onRefresh();
            
            break;
            
        case 1123:
            ((BaseActivity) getActivity()).showToastMsg(msg.obj.toString());
            break;

        case 1118:      
            listview.stopRefresh();
            listview.stopLoadMore();
            listview.setVisibility(View.VISIBLE);
            list_no_data_lay.setVisibility(View.GONE);
            // A non-empty page 1 replaces the list, and a non-empty later page is appended. An
            // empty later page leaves the shown rows as they are.
            CloudOrderBeanListResp orderresp = (CloudOrderBeanListResp) msg.obj;
            if (orderresp.getData() != null && orderresp.getData().size() != 0) {
                if (cureentPage_ == 1 && orderresp.getData().size() > 0) {
                    list.clear();
                    list.addAll(orderresp.getData());
                    adapter.setData(list);
                    adapter.start();
                    adapter.notifyDataSetChanged();
                }
                if (cureentPage_ > 1 && orderresp.getData().size() > 0) {
                    list.addAll(orderresp.getData());
                    adapter.setData(list);
                    adapter.start();
                    adapter.notifyDataSetChanged();
                }
                listview.setVisibility(View.VISIBLE);
                list_no_data_lay.setVisibility(View.GONE);
                
            } else {
                // The empty-state layout appears only when the first page is empty. The no-data
                // image in that layout also triggers a refresh when clicked.
                if (cureentPage_ == 1) {
                    listview.setVisibility(View.GONE);
                    list_no_data_lay.setVisibility(View.VISIBLE);
                    list_no_data_imv.setImageResource(R.drawable.no_data_img);
                    list_no_data_tv.setText("尚无该类型的订单");
                    
                }
            }
            // 是否还有下一页
            if (cureentPage_ * orderresp.getPage_size() >= orderresp.getTotal_count()) {
                listview.setPullLoadEnable(false);
            } else {
                listview.setPullLoadEnable(true);
            }
            
            break;
            
        case 1119:
            dismissProgressDialog();
            ((BaseActivity) getActivity()).showToastMsg(msg.obj.toString());
            listview.stopRefresh();
            listview.stopLoadMore();
            // A failed first page clears the list and shows the empty state.
            if (cureentPage_ == 1) {
                list.clear();
                adapter.setData(list);
                adapter.stop();
                adapter.notifyDataSetChanged();
                listview.setVisibility(View.GONE);
                list_no_data_lay.setVisibility(View.VISIBLE);
                list_no_data_imv.setImageResource(R.drawable.no_data_img);
                list_no_data_tv.setText("尚无该类型的订单");
            } else {
                // A failed later page rolls the counter back, so the next load-more asks for the
                // same page again.
                cureentPage_--;
            }
            break;
            
        case 1094:
            user = (UserBean) msg.obj;
            break;
        case 1122:
            ((BaseActivity) getActivity()).showToastMsg("恭喜您抢单成功！");
            // Removes the order stored by case 10014, then opens its details in the send view.
            list.remove(order);
            adapter.setData(list);
            adapter.start();
            adapter.notifyDataSetChanged();
            Intent intent = new Intent(context,MySippingOrderDetails.class);
    		intent.putExtra("orderId",order.getId()+"");
    		intent.putExtra("type","send");
    		context.startActivity(intent);
            break;   
            
            
        case 10014:
            // 抢单
        	order = (CloudOrderBean) msg.obj;
            // The user is sent to login and the grab stops there.
            if (!UserUtil.isLogin(context)) {
                UserUtil.jumpToLogin(context);
                break;
            }

            // user is still null here when neither the database read nor the 1094 reply has
            // supplied it.
            if (user == null) {
                ((BaseActivity) getActivity()).showToastMsg("抱歉,未获取到用户信息,暂不能抢单");
                break;
            }

            // Only users whose is_freesender value is "1" send the accept request. Everyone else
            // is offered the application dialog.
            if ("1".equals(user.getIs_freesender())) {
            	CloudOrderApi.yunOrderAccept(handler, context,
    					order.getId()+"",user.getId()+"", URLS.GET_YUNORDER_ACCEPT);
            } else {
                showApplyDialog();
            }
            break;
        default:
            break;
        }
    }
    
    /**
     * Shows a two-button dialog. The right button opens ApplyCloudSenderActivity, and both buttons
     * dismiss the dialog.
     */
    public void showApplyDialog() {
		final AlertDialog dlg = new AlertDialog.Builder(context)
		.create();
		// show() comes before setContentView because the window's content is replaced after the
		// dialog has been displayed.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_delete_order);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		tv_title.setText("您还不是云送员,去申请云送员?");
		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ApplyCloudSenderActivity.class);
				startActivity(intent);
				dlg.dismiss();
			}
		});
		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss(); 
			}
		});

	}

    
}
