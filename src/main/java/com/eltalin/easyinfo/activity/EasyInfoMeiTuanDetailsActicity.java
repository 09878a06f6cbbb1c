/*
 * Loads one post by the createTime in its intent, fills a details screen with it, and pages its
 * reviews below. initData reads the extra and calls initDetails. Only a status "1" answer with
 * info sets informationBean, fills the views through initDatas2View (which subclasses extend), and
 * requests the first page of reviews. Later pages use the createTime of the last review shown as a
 * cursor. Favorite, review and call taps are ignored until informationBean is set, and each takes
 * the post's createTim and username from it.
 */
package com.eltalin.easyinfo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.eltalin.common.utils.ValidateUtil;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.api.EasyInfoApiActions;
import com.eltalin.easyinfo.bean.EasyInfoInformationDetailsBean;
import com.eltalin.easyinfo.bean.EasyInfoLikeBean;
import com.eltalin.easyinfo.bean.EasyInfoReviewListBean;
import com.eltalin.easyinfo.factory.EasyInfoDialogFactory;
import com.eltalin.easyinfo.utils.EasyInfoDatasUtil;
import com.eltalin.easyinfo.utils.GsonFactory;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 信息详情 (美团样式): the details of a post whose type has no screen of its own. Shows the poster,
 * title, text and pictures, the reviews page by page, and lets the user favorite, review and call.
 * The post is named by its createTime.
 */
public class EasyInfoMeiTuanDetailsActicity extends EasyInfoBaseActivity implements View.OnClickListener {

    public class Extras {
        /**
         * Intent extra key; its value names the post in both the details request and the
         * review-list requests.
         */
        public static final String CREATETIME = "createTime";//对应的id
    }

    /**
     * Null until the details request succeeds; protected so screens for other post types can read
     * their extra fields from it.
     */
    protected EasyInfoInformationDetailsBean.InfoBean informationBean;
    private String mCreateTime;
    private TextView tvTitle;
    private TextView tvDetails;
    private CircleImageView easyinfoItemInformationImgUsericon;
    private TextView easyinfoItemInformationTvUsername;
    private TextView easyinfoItemInformationTvTime;
    private TextView easyinfoItemInformationTvSeecount;
    private ImageView easyinfoItemInformationImgKeep;
    private TextView easyinfoItemInformationTvLikecount;
    private TextView easyinfoItemInformationTvPlcount;
    private RecyclerView rvImges;
    private RecyclerView rvReviews;
    private LinearLayout llShoucang;
    private ImageView imgShoucang;
    private TextView tvShoucang;
    private LinearLayout llReview;
    private TextView tvCallphone;
    private BaseQuickAdapter<String, BaseViewHolder> imgesAdapter;
    private BaseQuickAdapter<EasyInfoReviewListBean.DataBean, BaseViewHolder> reViewBaseQuickAdapter;
    /**
     * Built on first use by getTime and kept for the life of the activity.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * Page size of every review request, sent as text.
     */
    private String mSize = "10";

    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.easyinfo_activity_meituandetails;
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvDetails = (TextView) findViewById(R.id.tv_details);
        easyinfoItemInformationImgUsericon = (CircleImageView) findViewById(R.id.easyinfo_item_information_img_usericon);
        easyinfoItemInformationTvUsername = (TextView) findViewById(R.id.easyinfo_item_information_tv_username);
        easyinfoItemInformationTvTime = (TextView) findViewById(R.id.easyinfo_item_information_tv_time);
        easyinfoItemInformationTvSeecount = (TextView) findViewById(R.id.easyinfo_item_information_tv_seecount);
        easyinfoItemInformationImgKeep = (ImageView) findViewById(R.id.easyinfo_item_information_img_keep);
        easyinfoItemInformationTvLikecount = (TextView) findViewById(R.id.easyinfo_item_information_tv_likecount);
        easyinfoItemInformationTvPlcount = (TextView) findViewById(R.id.easyinfo_item_information_tv_plcount);
        rvImges = (RecyclerView) findViewById(R.id.rv_imges);
        rvReviews = (RecyclerView) findViewById(R.id.rv_reviews);
        llShoucang = (LinearLayout) findViewById(R.id.ll_shoucang);
        imgShoucang = (ImageView) findViewById(R.id.img_shoucang);
        tvShoucang = (TextView) findViewById(R.id.tv_shoucang);
        llReview = (LinearLayout) findViewById(R.id.ll_review);
        tvCallphone = (TextView) findViewById(R.id.tv_callphone);
        // Both lists stack vertically; their adapters are set only when data arrives.
        rvImges.setLayoutManager(new LinearLayoutManager(this));
        rvReviews.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        setCurrentTitle(R.string.EasyInfo_Details);
        setTitleTextColor(R.color.black);
        setTitleBg(R.color.white);
        setBackIcon(R.drawable.easyinfo_ic_back_black);
        // Read before initDetails because that request and every review page use it.
        mCreateTime = getIntent().getStringExtra(Extras.CREATETIME);
        initDetails();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made white with dark icons to match the white title bar set in
        // initData.
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white), 1);
        BarUtils.setStatusBarLightMode(this, true);
        // These listeners need the views found in initView; if a view was not found,
        // setOnClickListener throws NullPointerException.
        llShoucang.setOnClickListener(this);
        llReview.setOnClickListener(this);
        tvCallphone.setOnClickListener(this);
    }

    //获取详情
    private void initDetails() {
        EasyInfoApiActions.getInformationDetails(this, EasyInfoDatasUtil.getToken(), mCreateTime, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Parsed with the Gson from GsonFactory. A null result, another status or missing
                // info leaves the screen unfilled, and no reviews are requested.
                EasyInfoInformationDetailsBean detailsBean = GsonFactory.createStringArrayGson()
                        .fromJson(responseInfo.result, EasyInfoInformationDetailsBean.class);
                if (detailsBean != null && "1".equals(detailsBean.getStatus()) && detailsBean.getInfo() != null) {
                    informationBean = detailsBean.getInfo();
                    initDatas2View();
                    // Reviews are requested only after the details arrive, so the list never shows
                    // under an empty post.
                    initReviews();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * Fills the screen from informationBean; a screen of a post type with more fields adds its
     * own after calling this.
     */
    protected void initDatas2View() {
        // A failed avatar load falls back to the default head picture.
        Glide.with(this).load(informationBean.getSignPhoto()).error(R.drawable.easyinfo_bg_head).into(easyinfoItemInformationImgUsericon);
        easyinfoItemInformationTvUsername.setText(ValidateUtil.isNotNull(informationBean.getName()) ? informationBean.getName() : "");
        String title = informationBean.getTitle();
        // An empty title hides its view instead of leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        tvDetails.setText(informationBean.getContent());
        easyinfoItemInformationTvSeecount.setText(informationBean.getBrowseCounts());
        easyinfoItemInformationTvTime.setText(getTime(informationBean.getCreateTim()));
        // Only "1" counts as favorited; any other value, or null, shows the favorite action.
        showLike("1".equals(informationBean.getIsLike()));
        String likeCount = informationBean.getLikeCount();
        String comtCounts = informationBean.getComtCounts();
        // Missing counts are shown as "0".
        easyinfoItemInformationTvLikecount.setText(TextUtils.isEmpty(likeCount) ? "0" : likeCount);
        easyinfoItemInformationTvPlcount.setText(TextUtils.isEmpty(comtCounts) ? "0" : comtCounts);
        initImages(getImageDatas());
    }

    /**
     * The icon in the header row and the icon in the bottom bar both follow the state; the text
     * names the next action, so a favorited post shows the unfavorite text.
     */
    private void showLike(boolean isLike) {
        easyinfoItemInformationImgKeep.setSelected(isLike);
        imgShoucang.setSelected(isLike);
        tvShoucang.setText(getResources().getString(isLike ? R.string.EasyInfo_Unfavorite : R.string.EasyInfo_Favorites));
    }

    //获取图片列表: the non-empty urls of the nine slots, in slot order
    private ArrayList<String> getImageDatas() {
        // Nine fixed slots; empty ones are skipped, so list positions count only filled slots.
        // With only slots 1 and 3 filled, slot 3 is position 1.
        String[] urls = {informationBean.getImgUrl01(), informationBean.getImgUrl02(), informationBean.getImgUrl03(),
                informationBean.getImgUrl04(), informationBean.getImgUrl05(), informationBean.getImgUrl06(),
                informationBean.getImgUrl07(), informationBean.getImgUrl08(), informationBean.getImgUrl09()};
        ArrayList<String> imgDatas = new ArrayList<>();
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                imgDatas.add(url);
            }
        }
        return imgDatas;
    }

    //图片列表, a tap opens the photo viewer at that picture
    private void initImages(final ArrayList<String> imageDatas) {
        // The adapter is built once; later calls swap its data.
        if (imgesAdapter == null) {
            imgesAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.easyinfo_item_infoimge, imageDatas) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    ImageView itemImage = helper.getView(R.id.easyinfo_item_infoimge_img);
                    Glide.with(mContext).load(item).into(itemImage);
                }
            };
            imgesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = getStartIntent(EasyInfoPhotoActivity.class);
                    // The viewer gets a copy of the urls now in the adapter and the tapped index,
                    // so it can page through all of them.
                    intent.putStringArrayListExtra(EasyInfoPhotoActivity.PHOTODATAS, new ArrayList<String>(imgesAdapter.getData()));
                    intent.putExtra(EasyInfoPhotoActivity.PHOTODCURRENTITEM, position);
                    startActivity(intent);
                }
            });
            rvImges.setAdapter(imgesAdapter);
        } else {
            imgesAdapter.setNewData(imageDatas);
            imgesAdapter.notifyDataSetChanged();
        }
    }

    //获取评论列表 (first page)
    private void initReviews() {
        // An empty cursor asks for the first page. This is also called after a review is posted,
        // which replaces every loaded page with the first page again.
        EasyInfoApiActions.getReviewList(this, EasyInfoDatasUtil.getToken(), mCreateTime, "", mSize, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoReviewListBean reviewListBean = new Gson().fromJson(responseInfo.result, EasyInfoReviewListBean.class);
                // Another status or missing data keeps whatever list is already shown.
                if ("1".equals(reviewListBean.getStatus()) && reviewListBean.getData() != null) {
                    initReviewAdapter(reviewListBean.getData());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    //加载更多: the createTime of the last review shown is the cursor of the next page
    private void loadMoreReviews() {
        List<EasyInfoReviewListBean.DataBean> oldDatas = reViewBaseQuickAdapter.getData();
        // With nothing shown there is no cursor, so loading ends at once.
        if (oldDatas.isEmpty()) {
            reViewBaseQuickAdapter.loadMoreEnd();
            return;
        }
        EasyInfoReviewListBean.DataBean last = oldDatas.get(oldDatas.size() - 1);
        // Same post and page size as the first page, with the last review's createTime as the
        // cursor.
        EasyInfoApiActions.getReviewList(this, EasyInfoDatasUtil.getToken(), mCreateTime, last.getCreateTime(), mSize, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoReviewListBean reviewListBean = new Gson().fromJson(responseInfo.result, EasyInfoReviewListBean.class);
                if ("1".equals(reviewListBean.getStatus()) && reviewListBean.getData() != null) {
                    // An empty page means there are no more reviews; a status other than "1" or a
                    // network failure marks the load as failed rather than ended.
                    if (reviewListBean.getData().size() > 0) {
                        reViewBaseQuickAdapter.addData(reviewListBean.getData());
                        reViewBaseQuickAdapter.notifyDataSetChanged();
                        reViewBaseQuickAdapter.loadMoreComplete();
                    } else {
                        reViewBaseQuickAdapter.loadMoreEnd();
                    }
                } else {
                    reViewBaseQuickAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                reViewBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    private void initReviewAdapter(List<EasyInfoReviewListBean.DataBean> data) {
        if (reViewBaseQuickAdapter == null) {
            // The first page builds the adapter with its list. Later first pages replace the data,
            // which also restarts paging from the new last review.
            reViewBaseQuickAdapter = new BaseQuickAdapter<EasyInfoReviewListBean.DataBean, BaseViewHolder>(R.layout.easyinfo_item_meituanreview, data) {
                @Override
                protected void convert(BaseViewHolder helper, EasyInfoReviewListBean.DataBean item) {
                    CircleImageView imageView = helper.getView(R.id.easyinfo_item_review_cimg);
                    Glide.with(mContext).load(item.getSignPhoto()).error(R.drawable.easyinfo_bg_head).into(imageView);
                    // Shows the nickname when isNick is "1", otherwise the name.
                    helper.setText(R.id.easyinfo_item_review_tv_username, "1".equals(item.getIsNick()) ? item.getNickName() : item.getName());
                    helper.setText(R.id.easyinfo_item_review_tv_time, getTime(item.getCreateTime()));
                    helper.setText(R.id.easyinfo_item_review_tv_content, item.getComment());
                }
            };
            // Load more is bound to rvReviews and fetches the next page through loadMoreReviews.
            reViewBaseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreReviews();
                }
            }, rvReviews);
            rvReviews.setAdapter(reViewBaseQuickAdapter);
        } else {
            reViewBaseQuickAdapter.setNewData(data);
            reViewBaseQuickAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // Every action needs the loaded post; taps before it has loaded do nothing.
        if (informationBean == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ll_shoucang) {//收藏
            // Toggles from the current isLike: "1" unfavorites, and anything else favorites.
            like(!"1".equals(informationBean.getIsLike()));
        } else if (id == R.id.ll_review) {//评论
            // review gets the dialog, so it can close the dialog only once the server accepts the
            // review.
            EasyInfoDialogFactory.showReviewDialog(this, new EasyInfoDialogFactory.ReviewSendListener() {
                @Override
                public void onReviewSend(Dialog dialog, String content) {
                    review(dialog, content);
                }
            });
        } else if (id == R.id.tv_callphone) {//电话
            if (!TextUtils.isEmpty(informationBean.getPhone())) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself; an empty phone number does nothing.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + informationBean.getPhone())));
            }
        }
    }

    /**
     * Favorites (like true) or unfavorites the post; the screen and isLike change only when the
     * server answers status "1".
     */
    private void like(final boolean like) {
        RequestCallBack<String> callBack = new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoLikeBean likeBean = new Gson().fromJson(responseInfo.result, EasyInfoLikeBean.class);
                // Example: with isLike "0", a tap calls like(true); on status "1" isLike becomes
                // "1" and the success toast shows, so the next tap unfavorites.
                if ("1".equals(likeBean.getStatus())) {
                    ToastUtils.showShort(like ? R.string.EasyInfo_Collection_success : R.string.EasyInfo_Unfavorite);
                    informationBean.setIsLike(like ? "1" : "0");
                    showLike(like);
                } else {
                    ToastUtils.showShort(R.string.Operation_failed_please_try_again);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort(R.string.Operation_failed_please_try_again);
            }
        };
        // Both requests name the post by its createTim and the poster's username, and the same
        // callback handles either answer.
        if (like) {
            EasyInfoApiActions.likeInformation(this, EasyInfoDatasUtil.getToken(), informationBean.getCreateTim(), informationBean.getUsername(), callBack);
        } else {
            EasyInfoApiActions.cancleLikeInformation(this, EasyInfoDatasUtil.getToken(), informationBean.getCreateTim(), informationBean.getUsername(), callBack);
        }
    }

    private void review(final Dialog dialog, String content) {
        EasyInfoApiActions.informationReview(this, EasyInfoDatasUtil.getToken(), content, informationBean.getCreateTim(), informationBean.getUsername(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoLikeBean likeBean = new Gson().fromJson(responseInfo.result, EasyInfoLikeBean.class);
                if ("1".equals(likeBean.getStatus())) {
                    // The dialog closes only on success; on any failure it stays open for another
                    // try.
                    dialog.dismiss();
                    ToastUtils.showShort(R.string.Comment_submitted);
                    // Reloads the first page so the new review appears.
                    initReviews();
                } else {
                    ToastUtils.showShort(R.string.Comment_failed_please_try_again);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort(R.string.Comment_failed_please_try_again);
            }
        });
    }

    /** "MM-dd HH:mm" of an epoch-millisecond string; "" when it is no number. */
    private String getTime(String time) {
        if (simpleDateFormat == null) {
            // Uses the device's default locale and time zone.
            simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        }
        try {
            // Long.valueOf throws on null or non-digit text, and the catch turns any failure into
            // an empty time.
            return simpleDateFormat.format(new Date(Long.valueOf(time)));
        } catch (Exception e) {
            return "";
        }
    }
}
