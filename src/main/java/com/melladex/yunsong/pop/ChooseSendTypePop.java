/*
 * Builds a full-screen list of six fixed goods kinds. The rows and the listeners share data and
 * chosen: a tap checks that row alone and remembers it, and the confirm text sends the remembered
 * name to the handler and closes. Confirming before any pick shows a toast and keeps the pop-up
 * open.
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
import com.melladex.yunsong.adapter.CloudPopChooseAdapter;
import com.melladex.yunsong.bean.CloudPopChooseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the kind of goods sent; the choice goes to the handler as what 1111 with the text.
 */
public class ChooseSendTypePop extends PopupWindow {

	private Context mContext;
	private View mView;
	private ListView mListView;
	private TextView mSureTxt;
	private CloudPopChooseAdapter adapter;
	/**
	 * The adapter reads this same list, so checked flags changed here appear after
	 * notifyDataSetChanged.
	 */
	private List<CloudPopChooseBean> data = new ArrayList<CloudPopChooseBean>();
	/**
	 * Null until the first tap; the confirm listener refuses to send while it is null.
	 */
	private CloudPopChooseBean chosen;

	public ChooseSendTypePop(Context context, final Handler handler) {
		mContext = context;
		mView = LayoutInflater.from(mContext).inflate(R.layout.pop_tools, null);
		mListView = (ListView) mView.findViewById(R.id.tools_lv);
		mSureTxt = (TextView) mView.findViewById(R.id.choose_tools_txt);
		for (String type : new String[] { "文件", "食品", "衣物", "数码产品", "生活用品", "其他" }) {
			add(type, null);
		}
		adapter = new CloudPopChooseAdapter(mContext, 1111);
		adapter.setData(data);
		mListView.setAdapter(adapter);

		setContentView(mView);
		setWidth(ActionBar.LayoutParams.MATCH_PARENT);
		setHeight(ActionBar.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		// A tap above the list closes the pop-up.
		mView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// cloud_pop_lay's top and event.getY() share mView's coordinate frame, so
				// releasing above the panel closes the pop-up.
				int height = mView.findViewById(R.id.cloud_pop_lay).getTop();
				if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() < height) {
					dismiss();
				}
				// Returns true for every event, so everything reaching mView is consumed.
				return true;
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				for (int i = 0; i < data.size(); i++) {
					// Clears every row except the tapped one, so at most one is checked.
					data.get(i).setChecked(i == position);
				}
				chosen = data.get(position);
				adapter.notifyDataSetChanged();
			}
		});
		mSureTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (chosen == null) {
					Toast.makeText(mContext, "请选择", Toast.LENGTH_SHORT).show();
					return;
				}
				Message msg = handler.obtainMessage(1111);
				// Only the name is sent; obj holds a String.
				msg.obj = chosen.getName();
				msg.sendToTarget();
				dismiss();
			}
		});
	}

	/**
	 * Goods kinds have no fee, so fee stays null.
	 */
	private void add(String name, String fee) {
		CloudPopChooseBean bean = new CloudPopChooseBean();
		bean.setName(name);
		bean.setFee(fee);
		data.add(bean);
	}
}
