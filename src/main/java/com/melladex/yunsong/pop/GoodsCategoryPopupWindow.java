/*
 * Shows a full-screen overlay that lists boutique goods categories and reports the user's choice
 * to BoutiqueGoodsActivity. The constructor inflates the layout and attaches the ListsAdapter. As
 * its last step it requests the top-level categories with parent id "0". Replies arrive on
 * handler_, which rebuilds list with a leading "全部" entry and refreshes the adapter. Item clicks
 * and taps below the panel's top both post to the activity's static handler_ and dismiss the
 * window, so the activity hears of them only while that handler is set.
 */
package com.melladex.yunsong.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.goods.BoutiqueGoodsActivity;
import com.melladex.yunsong.adapter.ListAdapter;
import com.melladex.yunsong.adapter.ListsAdapter;
import com.melladex.yunsong.api.GoodsApi;
import com.melladex.yunsong.bean.BoutiqueGoodsCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 精品商品二级分类列表
 * 
 * */
public class GoodsCategoryPopupWindow extends  PopupWindow{

	private BoutiqueGoodsCategory category;
	private Context mContext;
	private View mMenuView;
	ListView lv_goods_two;
	ListsAdapter adapter;
	ListAdapter listAdapter;
	private List<BoutiqueGoodsCategory> list=new ArrayList<BoutiqueGoodsCategory>();
	private List<BoutiqueGoodsCategory> goodslist=new ArrayList<BoutiqueGoodsCategory>();

    /**
     * Name and id of the selected category. Both stay null until the first category reply or item
     * click, and the first non-empty reply defaults them to the "全部" entry.
     */
    private String typeName;
    private String typeId;

	private final int CATEGORY_TYPE=2;

	private Handler handler_;

	public GoodsCategoryPopupWindow(final Activity context) {
		super(context);
		this.mContext = context;
		// 获取LayoutInflater实例
		LayoutInflater inflater = LayoutInflater.from(context);
		// 加载弹出框布局
		mMenuView = inflater.inflate(R.layout.popwin_goods, null);
		lv_goods_two= (ListView) mMenuView.findViewById(R.id.lv_goods_two);
		list=new ArrayList<BoutiqueGoodsCategory>();
		goodslist=new ArrayList<BoutiqueGoodsCategory>();
		adapter=new ListsAdapter(context);
		listAdapter=new ListAdapter(context, CATEGORY_TYPE);

		lv_goods_two.setAdapter(adapter);

		// Message 1087 carries a category list in obj, and arg1 decides which list it fills.
		// Message 1088 carries text that is shown as a toast. A null or empty list is ignored, so
		// the adapters keep their old rows.
		handler_ = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 1087://分类
						// arg1 0 fills the main list. Example: categories A(id 5) and B(id 7) give
						// list [全部(0), A, B]; with no prior selection, typeId becomes "0" and
						// typeName "全部".
						if(msg.arg1==0){

							List<BoutiqueGoodsCategory> categories= (List<BoutiqueGoodsCategory>) msg.obj;
							if(categories!=null&&categories.size()>0){
								goodslist=categories;
								BoutiqueGoodsCategory rootC = new BoutiqueGoodsCategory();
								rootC.setId("0");
								rootC.setName("全部");
								list.clear();
								list.add(rootC);
								list.addAll(categories);
								adapter.setData(list);
								adapter.notifyDataSetChanged();
								// Only the first load picks a default, so a selection made by a
								// click survives later replies.
								if(null==typeId){
									typeId=list.get(0).getId()+"";
                                    typeName=list.get(0).getName()+"";
								}
							}
						}else{


							// Any other arg1 fills goodslist for listAdapter. Its "全部" entry takes
							// the current typeId, so the entry carries the selected parent's id
							// rather than "0".
							List<BoutiqueGoodsCategory> categories= (List<BoutiqueGoodsCategory>) msg.obj;
							if(categories!=null&&categories.size()>0){
								BoutiqueGoodsCategory rootC = new BoutiqueGoodsCategory();
								rootC.setId(typeId);
								rootC.setName("全部");
								goodslist.clear();
								goodslist.add(rootC);
								goodslist.addAll(categories);
								listAdapter.setData(goodslist);
								listAdapter.notifyDataSetChanged();
							}

						}
						break;
					// The context must be a BaseActivity, or the cast below fails.
					case 1088:
						((BaseActivity)context).showToastMsg(msg.obj.toString());
						break;
				}
			}
		};

		// Marks the tapped row and stores its name and id. It then passes that
		// BoutiqueGoodsCategory object to the activity as message 10008 and closes the window.
		lv_goods_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, final int position, final long id) {
				setCheckedOrder(position);
				adapter.notifyDataSetChanged();

                typeName=list.get(position).getName();
				typeId=list.get(position).getId();
				if(BoutiqueGoodsActivity.handler_!=null){
					Message msg= BoutiqueGoodsActivity.handler_.obtainMessage(10008,list.get(position));
					msg.sendToTarget();
				}
				dismiss();
			}

		});

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听，触屏位置在pop_layout顶部以下抬起时通知并销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				// Unlike the other popups here, a release below the top of pop_layout dismisses,
				// and message 1171 lets the activity react to the close. Returning true consumes
				// every touch on the root view.
				if(event.getAction() == MotionEvent.ACTION_UP){
					if(y>height){
						if(BoutiqueGoodsActivity.handler_!=null){
							Message msg= BoutiqueGoodsActivity.handler_.obtainMessage(1171);
							msg.sendToTarget();
						}
						dismiss();
					}
				}
				return true;
			}
		});

		getAllThirdCategry(0);

	}

	/**
	 * Checks only the row at position and clears the rest, so a position outside 0..size-1 leaves
	 * every row unchecked. The caller must still call notifyDataSetChanged to redraw.
	 */
	public void setCheckedOrder(int position){
		if(list!=null){
			for (int i = 0; i < list.size() ; i++) {
				BoutiqueGoodsCategory item=list.get(i);
				if(i == position )
					item.setChecked(true);
				else item.setChecked(false);
				list.set(i, item);
			}
		}
	}

	private void setData() {
	}

	/**
	 * Both request methods post their results to handler_ and pass the page number through
	 * unchanged. getAllSecondCategry differs only in the parent id it sends.
	 */
	public void getAllThirdCategry(int page) {
		GoodsApi.goodCategory_list(handler_, mContext, "0", page, URLS.GET_GOODSCATEGORY);
	}

	public void getAllSecondCategry(String parentId, int page) {
		GoodsApi.goodCategory_list(handler_, mContext, parentId, page, URLS.GET_GOODSCATEGORY);
	}
}
