/*
 * Shows a full-screen choice list: one fixed immediate-delivery entry, then times that sendTimes
 * works out from the current clock. Tapping a row checks that row alone and stores it in chosen.
 * The confirm text sends the chosen name to the handler and closes, or shows a toast when nothing
 * is chosen. sendTimes is static and takes the clock as a parameter, so it can run with any fixed
 * Calendar.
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
import java.util.Calendar;
import java.util.List;

/**
 * Picks when the food is brought: "立即送餐" or a quarter hour between the start and end times
 * ("HH:mm") from now on; the choice goes to the handler as what 1130 with the text.
 */
public class ChooseFoodSendTimePop extends PopupWindow {

	private Context mContext;
	private View mView;
	private ListView mListView;
	private TextView mSureTxt;
	private CloudPopChooseAdapter adapter;
	private List<CloudPopChooseBean> data = new ArrayList<CloudPopChooseBean>();
	private CloudPopChooseBean chosen;

	public ChooseFoodSendTimePop(Context context, final Handler handler, String startTime, String endTime) {
		mContext = context;
		mView = LayoutInflater.from(mContext).inflate(R.layout.pop_tools, null);
		mListView = (ListView) mView.findViewById(R.id.tools_lv);
		mSureTxt = (TextView) mView.findViewById(R.id.choose_tools_txt);
		add("立即送餐", null);
		// The times are computed once, here, from the clock at construction.
		for (String time : sendTimes(startTime, endTime, Calendar.getInstance())) {
			add(time, null);
		}
		adapter = new CloudPopChooseAdapter(mContext, 1130);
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
				int height = mView.findViewById(R.id.cloud_pop_lay).getTop();
				if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() < height) {
					dismiss();
				}
				return true;
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				for (int i = 0; i < data.size(); i++) {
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
				Message msg = handler.obtainMessage(1130);
				msg.obj = chosen.getName();
				msg.sendToTarget();
				dismiss();
			}
		});
	}

	private void add(String name, String fee) {
		CloudPopChooseBean bean = new CloudPopChooseBean();
		bean.setName(name);
		bean.setFee(fee);
		data.add(bean);
	}

	/**
	 * The quarter hours from the next one after now (not before start) up to end, as "HH:mm".
	 */
	static List<String> sendTimes(String startTime, String endTime, Calendar now) {
		List<String> times = new ArrayList<String>();
		try {
			int start = minutes(startTime);
			int end = minutes(endTime);
			// Minutes since midnight; for example, 10:07 gives 607.
			int from = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
			// Rounds up to the next quarter strictly after now: 607/15 = 40, plus 1 gives 41*15 =
			// 615 (10:15). A time of exactly 10:15 (615) gives 630 (10:30).
			from = (from / 15 + 1) * 15;
			// (start+14)/15*15 rounds start up to a quarter; for example, 09:05 is 545 and gives
			// 555 (09:15). The loop starts at the later of the two and includes end. With start
			// 09:00, end 11:00 and now 10:07, it yields 10:15, 10:30, 10:45 and 11:00. From 23:45
			// on, from reaches 1440 and no slot is added; a start later than end also adds none.
			for (int m = Math.max(from, (start + 14) / 15 * 15); m <= end; m += 15) {
				times.add(String.format("%02d:%02d", m / 60, m % 60));
			}
		} catch (Exception e) {
		}
		return times;
	}

	private static int minutes(String time) {
		// Expects hour:minute text; surrounding spaces are trimmed, and anything after a second
		// colon is ignored.
		String[] parts = time.trim().split(":");
		return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
	}
}
