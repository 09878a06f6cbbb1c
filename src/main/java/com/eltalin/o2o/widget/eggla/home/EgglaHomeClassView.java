/*
 * Shows a horizontal strip of top-level categories and keeps the rest of the page in step with the
 * chosen one through the default EventBus. Construction inflates the layout, finds the scroll
 * view, hooks a scroll listener that posts a CommonEvent 112 carrying the X offset, then requests
 * the category list for the shop id stored in preferences. A successful load puts a synthetic
 * recommend entry with id -1 at the front, gives the list to the scroll view, and posts the first
 * entry. Each later selection posts its DataBean too. classDatas is null until the first
 * successful load and is shared with the methods that move the selection (setCurrentSelectItem,
 * synPosition, hideOrShowClassItem) and with onRefresh, which reloads.
 */
package com.eltalin.o2o.widget.eggla.home;

import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.melladex.yunsong.R;
import com.common.utils.GetTextUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.bean.EgglaHomeClassBean;
import com.eltalin.o2o.widget.eggla.listener.EgglaViewRefreshListener;
import com.eltalin.o2o.widget.eggla.scroll.EgglaHomeScrollClassView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.M)
public class EgglaHomeClassView extends FrameLayout implements EgglaViewRefreshListener {
    private EgglaHomeScrollClassView egglaHomeScrollClassView;
    /**
     * Index last recorded as selected, written both by user selection and when hiding an item
     * moves the selection forward.
     */
    private int currentSelect = 0;
    /**
     * Holds the loaded list after the recommend entry is inserted, so index i here equals position
     * i in the scroll view.
     */
    private List<EgglaHomeClassBean.DataBean> classDatas;

    /**
     * The order matters: the layout must be inflated before initView can find the scroll view, and
     * initListener needs that view to be non-null before the request starts.
     */
    public EgglaHomeClassView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.eggla_view_home_class, this);
        initView();
        initListener();
        initDatas();
    }

    public EgglaHomeClassView(@NonNull Context context) {
        this(context, null);
    }

    public EgglaHomeClassView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initListener() {
        //设置滚动的监听
        egglaHomeScrollClassView.setOnScrollListener(new EgglaHomeScrollClassView.OnScrollListener() {
            @Override
            public void onScroll(int currentX, int currentY, int oldX, int oldY) {
                // op carries the current horizontal offset, so any bus subscriber can follow the
                // strip's position, for example by calling synScrollPosition on another strip.
                CommonEvent commonEvent = new CommonEvent(112);
                commonEvent.setOp(currentX);
                EventBus.getDefault().post(commonEvent);
            }
        });
    }

    private void initView() {
        egglaHomeScrollClassView = (EgglaHomeScrollClassView) findViewById(R.id.eggla_view_home_class_ehsc);
    }

    private void initDatas() {
        //分类加载网络数据
        initClassDatas();
    }

    private void initClassDatas() {
        //获取shopId
        String userSelectLocationShopId = SharePreferenceMethodUtils.getUserSelectLocationShopId();
        // onFailure is empty, so a failed request leaves both the visibility and any previously
        // shown list unchanged.
        ApiHomeActions.getCategoryList(userSelectLocationShopId, "0", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("Eggla分类列表", responseInfo.result);
                EgglaHomeClassBean egglaHomeClassBean = new Gson().fromJson(responseInfo.result, EgglaHomeClassBean.class);
                // Gson returns null for an empty body, and in that case nothing changes at all,
                // not even the visibility.
                if (egglaHomeClassBean != null) {
                    if (1 == egglaHomeClassBean.getStatus() && egglaHomeClassBean.getData() != null && egglaHomeClassBean.getData().size() > 0) {
                        classDatas = egglaHomeClassBean.getData();
                        //默认开头 增加一条数据 进行推荐
                        EgglaHomeClassBean.DataBean dataBean = new EgglaHomeClassBean.DataBean();//增加的类
                        dataBean.setName(GetTextUtil.getResText(getContext(), R.string.eggla_home_tj));
                        dataBean.setDescs(GetTextUtil.getResText(getContext(), R.string.eggla_home_cnxh));
                        // id -1 marks the inserted recommend item, so synPosition given a DataBean
                        // with id -1 selects position 0.
                        dataBean.setId(-1);
                        // Inserting at 0 shifts every server item up by one: server item 0 is
                        // shown at position 1.
                        classDatas.add(0, dataBean);
                        initDatas2View(classDatas);
                        //显示
                        if (getVisibility() != View.INVISIBLE) {
                            setVisibility(View.VISIBLE);
                        }
                    } else {
                        //隐藏
                        setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 隐藏或者显示的类
     *
     * @param position
     * @param hideOrShow Visibility
     */
    public void hideOrShowClassItem(int position, int hideOrShow) {
        if (egglaHomeScrollClassView != null) {
            egglaHomeScrollClassView.hideOrShowItem(position, hideOrShow);
            //隐藏当前项，则下一条默认选中
            if (hideOrShow == View.GONE) {
                if (classDatas != null && classDatas.size() > (position + 1)) {
                    // The strip's highlight is updated before the DataBean is posted, so
                    // subscribers see the strip already moved.
                    setCurrentSelectItem(position + 1);
                    EgglaHomeClassBean.DataBean dataBean = classDatas.get(position + 1);
                    currentSelect = position + 1;
                    EventBus.getDefault().post(dataBean);
                }

            }
        }
    }

    /**
     * 设置默认的选中项
     *
     * @param position
     */
    public void setCurrentSelectItem(int position) {
        if (egglaHomeScrollClassView != null) {
            egglaHomeScrollClassView.updateStatus(position);
        }

    }

    /**
     * 根据子分类的变化去定位主分类
     *
     * @param currentData
     */
    public void synPosition(@NonNull EgglaHomeClassBean.DataBean currentData) {
        if (classDatas != null) {
            for (int i = 0; i < classDatas.size(); i++) {
                EgglaHomeClassBean.DataBean dataBean = classDatas.get(i);
                if (dataBean.getId() - currentData.getId() == 0) {
                    //找到相同的 则定位到该位置
                    setCurrentSelectItem(i);
                    return;
                }
            }
        }
    }

    /**
     * 同步滑动的位移
     * @param scrollPos
     */
    public void synScrollPosition(int scrollPos) {
        egglaHomeScrollClassView.scrollPosTo(scrollPos);
    }

    /**
     * The first entry is posted here rather than by the item listener, so every successful load or
     * refresh posts it again and replaces the listener.
     */
    private void initDatas2View(List<EgglaHomeClassBean.DataBean> data) {
        egglaHomeScrollClassView.setClassDatas(data, 0);//默认第一个
        //默认选中 第一项
        EgglaHomeClassBean.DataBean dataBean = data.get(0);
        EventBus.getDefault().post(dataBean);
        egglaHomeScrollClassView.setOnItemSelected(new EgglaHomeScrollClassView.OnItemSelected() {
            @Override
            public void onItemSelected(int position, EgglaHomeClassBean.DataBean dataBean) {
                currentSelect = position;
                EventBus.getDefault().post(dataBean);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Re-runs the same request, so a successful refresh rebuilds the list and resets the
        // selection to the first entry.
        initClassDatas();
    }
}
