/*
 * Second step of the region picker: lists the cities of the province chosen on the previous screen
 * and passes the chosen city on to the college list. hotRegionBeanInit reads the province id and
 * name from the intent and requests the areas through AddressApi.getArea. The 1083 reply carries
 * the list, which gets pinyin added, is sorted by first letter, is published to
 * FunApplication.allRegionBean_lists and is bound to a new ListAdapter. That adapter shows a
 * letter header at the start of each group. A tap bundles the province and city ids with the
 * forwarded type and opens Region_College_Activity.
 */
package com.melladex.yunsong.activity.address;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melladex.yunsong.FunApplication;
import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.api.AddressApi;
import com.melladex.yunsong.bean.RegionBean;
import com.melladex.yunsong.util.LogUtil;
import com.melladex.yunsong.widget.MyLetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class Region_City_Activity extends BaseActivity implements View.OnClickListener{
	private String TAG = "Region_City_ListActivity";
	private ImageView mBackImv;
	private TextView mTitleTxt;
	private ListView personList;
	private BaseAdapter adapter;
	private List<RegionBean> allRegionBean_lists;
	/**
	 * Maps an uppercase first letter to the row where its group starts; rebuilt by each
	 * ListAdapter and read by LetterListViewListener to jump to that row.
	 */
	private HashMap<String, Integer> alphaIndexer;
	private OverlayThread overlayThread;
	/**
	 * Sized to the list, but filled only at positions where a new letter group starts; all other
	 * slots stay null.
	 */
	private String[] sections;
	private String type;
	String pid;
	String province;
	private ImageView mSearchImv;

	@Override
	protected void handleMsg(Message msg) {
		dismissProgressDialog();
		switch (msg.what) {
		case 1083:
			// A null payload leaves the list unbound, although the progress dialog has already
			// been dismissed.
			allRegionBean_lists = (List<RegionBean>) msg.obj;
			if(allRegionBean_lists!=null){
				allRegionBean_lists = getRegionPinYin(allRegionBean_lists);
				// Sorting must follow getRegionPinYin because the comparator reads getPinyi on
				// each bean.
				Collections.sort(allRegionBean_lists,comparator);
				FunApplication.allRegionBean_lists = allRegionBean_lists;
				setAdapter(allRegionBean_lists);
			}
			break;
		case 1084:
			showToastMsg(msg.obj.toString());
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_list);
		showProgressDialog();
		type = getIntent().getStringExtra("type");
		personList = (ListView) findViewById(R.id.list_view);
		alphaIndexer = new HashMap<String, Integer>();
		allRegionBean_lists = new ArrayList<RegionBean>();
		personList.setAdapter(adapter);
		findViews();
		setListeners();
		showProgressDialog();
		initOverlay();
		hotRegionBeanInit();
	}
	
	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		personList = (ListView) findViewById(R.id.list_view);
	}
	
	
	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		personList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// position是定义的ListView中item的位置(从0开始), id是该item在ListView中的位置(从0开始).
				Bundle bundle = new Bundle();

				// The item is taken from the adapter, so the position indexes the sorted list that
				// is shown.
				RegionBean bean = (RegionBean) ((Adapter) parent.getAdapter()).getItem(position);
				bundle.putString("region_name", bean.getRegionName());
				// pid and province were set from the intent in hotRegionBeanInit and are passed
				// through unchanged.
				bundle.putString("provinceId", pid);
				bundle.putString("province", province);
				bundle.putString("cityId", bean.getRegionID());
				bundle.putString("type",type);
				LogUtil.showPrint("region_name" + bean);
				jumpToPage(Region_College_Activity.class, bundle, false);//高校列表
			}
		});
	}
	/**
	 * Compares only the first character of the pinyin, so "beijing" and "baoding" compare equal;
	 * since Collections.sort is stable, entries sharing a letter keep their server order.
	 */
	Comparator comparator=new Comparator<RegionBean>() {

		@Override
		public int compare(RegionBean lhs, RegionBean rhs) {
			String l = lhs.getPinyi().substring(0,1);
			String r = rhs.getPinyi().substring(0,1);
			
			int flag = l.compareTo(r);
			if (flag == 0) {
				return l.compareTo(r);
			} else {
				return flag;
			}
		}
	};

	/**
	 * The area request is made only when the intent carries a province name; that name also
	 * becomes the title and is stored in FunApplication.check_sheng_.
	 */
	public void hotRegionBeanInit() {
		alphaIndexer = new HashMap<String, Integer>();
		allRegionBean_lists = new ArrayList<RegionBean>();
		personList.setAdapter(adapter);
		pid = this.getIntent().getExtras().getString("pid");
		province = this.getIntent().getExtras().getString("region_name");
		FunApplication.check_sheng_ = province;
		mTitleTxt.setText(FunApplication.check_sheng_);
		if (province != null) {
			getSchoolLists("2",pid);
		}
	}

	private void setAdapter(List<RegionBean> list) {
		adapter = new ListAdapter(this, list);
		personList.setAdapter(adapter);
	}
	ListAdapter.TopViewHolder topViewHolder;
	public class ListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<RegionBean> list;
		final int VIEW_TYPE = 3;

		public ListAdapter(Context context, List<RegionBean> list) {
			this.inflater = LayoutInflater.from(context);
			this.list = list;
			alphaIndexer = new HashMap<String, Integer>();
			sections = new String[list.size()];
			// For first letters A, A, B this yields alphaIndexer {A:0, B:2} and sections ["A",
			// null, "B"], because only a change from the previous row's letter is recorded.
			for (int i = 0; i < list.size(); i++) {
				// 当前汉语拼音首字母
				// 上一个汉语拼音首字母，如果不存在为" ";
				String currentStr = getAlpha(list.get(i).getPinyi());
				String previewStr = (i - 1) >= 0 ? getAlpha(list.get(i - 1).getPinyi()) : " ";
				if (!previewStr.equals(currentStr)) {
					String name = getAlpha(list.get(i).getPinyi());
					alphaIndexer.put(name, i);
					sections[i] = name;
				}

			}

		}

		@Override
		public int getCount() {
			return this.list.size();
		}

		@Override
		public Object getItem(int position) {
			return this.list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reports types 2, 1 and 0 for position 0, position 1 and all later rows; getViewTypeCount
		 * returns 3 so every reported type is below the count, as ListView requires.
		 */
		@Override
		public int getItemViewType(int position) {
			int viewType = 0;
			if (position == 0) {
				viewType = 2;
			} else if (position == 1) {
				viewType = 1;
			} else {
				viewType = 0;
			}
			return viewType;
		}

		@Override
		public int getViewTypeCount() {
			return VIEW_TYPE;
		}

		/**
		 * Rows are recycled through the ViewHolder in the tag. A row shows its letter header only
		 * when its letter differs from the previous row's, and the "#" group is labelled with the
		 * hot-city text.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final int p = position;
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_check_item, null);
				holder = new ViewHolder();
				holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.divide = (TextView) convertView.findViewById(R.id.divide);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
				holder.name.setText(list.get(p).getRegionName());
				String currentStr = getAlpha(list.get(p).getPinyi());
				String previewStr = (p - 1) >= 0 ? getAlpha(list.get(p - 1).getPinyi()) : " ";
				// The header is hidden first because a recycled row may still show the header of
				// the position it last displayed.
				holder.alpha.setVisibility(View.GONE);
				if (!previewStr.equals(currentStr)) {
					if (currentStr.equals("#")) {
						currentStr = "热门城市";
					}
					holder.divide.setVisibility(View.VISIBLE);
					holder.alpha.setText(currentStr);
					holder.alpha.setVisibility(View.VISIBLE);
				} else {
					holder.divide.setVisibility(View.VISIBLE);
				}
			return convertView;
		}

		private class ViewHolder {
			TextView alpha;
			TextView name;
			TextView divide;
		}

		private class TopViewHolder {
			TextView alpha;
			TextView name;
		}

		private class ShViewHolder {
			EditText editText;
		}

	}

	
	private class OverlayThread implements Runnable {
		@Override
		public void run() {

		}

	}

	private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(String s) {
			// Letters with no group in the list are ignored, so the selection moves only to
			// existing headers.
			if (alphaIndexer.get(s) != null) {
				int position = alphaIndexer.get(s);
				personList.setSelection(position);
				handler.removeCallbacks(overlayThread);
				handler.postDelayed(overlayThread, 1500);
			}
		}
	}

	private void initOverlay() {
	}

	/**
	 * Returns the uppercase first letter of the trimmed pinyin when it is a Latin letter, "&" for
	 * exactly "-", and "#" otherwise; for example " shanghai" gives "S" and "1abc" gives "#".
	 */
	private String getAlpha(String str) {
		String s = "#";
		if (str.equals("-")) {
			return "&";
		}
		if (str == null) {
			return "#";
		}
		if (str.trim().length() == 0) {
			return "#";
		}
		char c = str.trim().substring(0, 1).charAt(0);
		// The pattern is applied to a single character, so it only tests whether that character is
		// an ASCII letter.
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		if (pattern.matcher(c + "").matches()) {
			s = (c + "").toUpperCase();
		} else {
			return "#";
		}
		return s;
	}

	/**
	 * 获取城市选择数据
	 */
	private void getSchoolLists(String type, String pid) {
		// The request uses only pid and URLS.GET_AREA; the reply arrives in handleMsg as 1083 with
		// the list or 1084 with an error text.
		AddressApi.getArea(handler, this, pid, URLS.GET_AREA);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			finish();
			break;
		default:
			break;
		}
		
	}
	
}
