/*
 * Shows a horizontal row of hot search words for the user's saved location; tapping a word opens
 * search for it. The constructor reads the XML attributes, inflates and styles the views, then
 * requests the words, so the attributes are set before initView uses them. A status-1 response
 * with an accepted list shows the view and binds the words. An empty, failed or unparsable result
 * hides the view only if no words were loaded before, so a failed refresh keeps the previous row.
 * The adapter is built once and reused, and the view is registered with EventBus while attached.
 */
package com.eltalin.o2o.widget.meituan.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.bean.HotWordsBean;
import com.eltalin.o2o.utils.JumpUtil;
import com.eltalin.o2o.widget.eggla.listener.EgglaViewRefreshListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MeiTuanHomeHotWordsView extends FrameLayout implements EgglaViewRefreshListener {

    /**
     * Layout id for each word row; it is set to the default row layout before initAttrs may
     * replace it.
     */
    private int itemId = -1;
    private RecyclerView meituanViewHomeHotwordsRvWords;
    private BaseQuickAdapter<HotWordsBean.DataBean,BaseViewHolder> baseQuickAdapter;
    private TextView meituanViewHomeHotwordsTvFlag;
    private boolean isShowFlag = true;
    private float flagMargin = 0.0f;
    /**
     * Runs after the FrameLayout constructor, so getResources is usable here; initAttrs overwrites
     * it when an attribute array is obtained.
     */
    private int flagTextColor = getResources().getColor(R.color.white);
    /**
     * The last list accepted from a response. It decides whether a later failure hides the view or
     * keeps the old words showing.
     */
    private List<HotWordsBean.DataBean> hotWordsData;

    public MeiTuanHomeHotWordsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemId = R.layout.meituan_item_hotwords;
        initAttrs(attrs);
        // Registered here as well as on attach; the isRegistered check in onAttachedToWindow keeps
        // the view from being registered twice.
        EventBus.getDefault().register(this);
        inflate(context, R.layout.meituan_view_home_hotwords,this);
        initView();
        initListener();
        initDatas();
    }

    public MeiTuanHomeHotWordsView(@NonNull Context context) {
        this(context, null);
    }

    public MeiTuanHomeHotWordsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.eltalin.baidushenghuo.R.styleable.MeiTuanHomeHotWordsView);
        if (typedArray != null){

            //编辑Item的样式
            itemId = typedArray.getResourceId(com.eltalin.baidushenghuo.R.styleable.MeiTuanHomeHotWordsView_hotWordsItemLayout,R.layout.meituan_item_hotwords);
            isShowFlag = typedArray.getBoolean(com.eltalin.baidushenghuo.R.styleable.MeiTuanHomeHotWordsView_hotWordsShowFlag,true);
            flagTextColor = typedArray.getColor(com.eltalin.baidushenghuo.R.styleable.MeiTuanHomeHotWordsView_hotWordsFlagTextColor,getResources().getColor(R.color.white));
            // getDimension returns pixels. Without the attribute it falls back to the dp_1
            // dimension, which is positive, so initView applies a right margin.
            flagMargin = typedArray.getDimension(com.eltalin.baidushenghuo.R.styleable.MeiTuanHomeHotWordsView_hotWordsFlagMargin,getResources().getDimension(com.eltalin.common.R.dimen.dp_1));
            typedArray.recycle();
        }


    }


    private void initDatas() {
        initWords();
    }

    private void initWords() {
        // Location is read from preferences on every request, so a refresh picks up a location
        // changed since the view was built.
        String lat = SharePreferenceMethodUtils.getUserSelectedLat();
        String lng = SharePreferenceMethodUtils.getUserSelectedLng();
        String city = SharePreferenceMethodUtils.getUserLocationCity();
        String province = SharePreferenceMethodUtils.getUserSelectProvince();
        String district = SharePreferenceMethodUtils.getUserSelectDistrict();
        ApiHomeActions.getHotWords(lat, lng, province,city,district, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("热词",responseInfo.result);
                try {
                    HotWordsBean dataBean = new Gson().fromJson(responseInfo.result,HotWordsBean.class);
                    // Compares the boxed status to 1 only after the null check, so a missing
                    // status does not unbox to a NullPointerException.
                    if (dataBean.getStatus() != null && dataBean.getStatus() - 1 == 0)
                    {
                        // hotWordsData is replaced only when isAbsList accepts the new list.
                        // Otherwise the earlier words stay bound, and the view hides only if none
                        // were ever accepted.
                        if (ValidateUtil.isAbsList(dataBean.getData())){
                            hotWordsData = dataBean.getData();
                            setVisibility(View.VISIBLE);
                            initAdapter(hotWordsData);
                        }else if (!ValidateUtil.isAbsList(hotWordsData)){
                            setVisibility(View.GONE);
                        }
                    }else if (!ValidateUtil.isAbsList(hotWordsData)){
                        setVisibility(View.GONE);
                    }

                }catch (Exception e){
                    // An empty body makes Gson return null, so getStatus throws and control
                    // arrives here. The same rule applies: hide only if no earlier words exist.
                    if (!ValidateUtil.isAbsList(hotWordsData)){
                        setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (!ValidateUtil.isAbsList(hotWordsData)){
                    setVisibility(View.GONE);
                }
            }
        });
    }

    private void initAdapter(List<HotWordsBean.DataBean> words) {

        if (baseQuickAdapter == null){
            // Uses the row layout from the hotWordsItemLayout attribute, which must contain the
            // name and divider views looked up in convert.
            baseQuickAdapter = new BaseQuickAdapter<HotWordsBean.DataBean, BaseViewHolder>(itemId,words) {
                @Override
                protected void convert(BaseViewHolder helper, HotWordsBean.DataBean item) {
                    TextView meituanItemHotwordsTvName = helper.getView(R.id.meituan_item_hotwords_tv_name);
                    View meituanItemHotwordsVLine = helper.getView(R.id.meituan_item_hotwords_v_line);
                    meituanItemHotwordsTvName.setText(item.getWords());
                    // Hides the divider after the last word. For three words, the third has index
                    // 2, which equals size minus 1, so its line is GONE and the other two show
                    // theirs.
                    if (baseQuickAdapter.getData().indexOf(item) == baseQuickAdapter.getData().size() -1){
                        meituanItemHotwordsVLine.setVisibility(GONE);
                    }else{
                        meituanItemHotwordsVLine.setVisibility(VISIBLE);
                    }
                }
            };
            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the adapter's current list at click time, so positions match the words
                    // bound by the latest setNewData.
                    List<HotWordsBean.DataBean> data = baseQuickAdapter.getData();
                    // A null entry, or one whose words isNotNull rejects, does nothing on tap.
                    if (data.get(position) != null && ValidateUtil.isNotNull(data.get(position).getWords())){
                        JumpUtil.gotoSearchActivity(getContext(),data.get(position).getWords());
                    }
                }
            });
            meituanViewHomeHotwordsRvWords.setAdapter(baseQuickAdapter);
        }else{

            baseQuickAdapter.setNewData(words);
            baseQuickAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the registration in the constructor or onAttachedToWindow, so a detached view
        // is not kept by the EventBus.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * An EventBus 2 subscriber method, called on the main thread for posted CommonEvent objects.
     * Its presence lets register succeed, since EventBus 2 needs at least one onEvent method; it
     * ignores the events.
     */
    public void onEventMainThread(CommonEvent event) {
    }

    private void initListener() {
    }

    private void initView() {
        meituanViewHomeHotwordsRvWords = findViewById(R.id.meituan_view_home_hotwords_rv_words);
        LinearLayoutManager  linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        meituanViewHomeHotwordsRvWords.setLayoutManager(linearLayoutManager);

        meituanViewHomeHotwordsTvFlag = findViewById(R.id.meituan_view_home_hotwords_tv_flag);
        meituanViewHomeHotwordsTvFlag.setVisibility(isShowFlag ? VISIBLE : GONE);
        meituanViewHomeHotwordsTvFlag.setTextColor(flagTextColor);
        // The margin is set on the existing LinearLayout params in the constructor, before the
        // first layout pass, so it takes effect. The cast requires the flag's parent in the layout
        // to be a LinearLayout.
        if (flagMargin > 0.0f){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) meituanViewHomeHotwordsTvFlag.getLayoutParams();
            layoutParams.rightMargin = (int) flagMargin;
        }
    }

    @Override
    public void onRefresh() {
        // Repeats the same request with freshly read location values; a failed refresh leaves
        // already-shown words in place.
        initWords();
    }
}
