/*
 * Binds job listings through BaseMultiItemQuickAdapter with two row layouts chosen by the item's
 * type: type 0 for job seekers and type 1 for job openings. Seeker rows show a photo, a name, a
 * summary line joined from the non-empty fields, and a description. Opening rows show the
 * position, a category built from two type names, the description, the trimmed address, the
 * company, the salary and an icon.
 */
package com.eltalin.easyinfo.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalin.common.utils.ValidateUtil;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.bean.EasyInfoInformationBean;
import com.eltalin.easyinfo.utils.EasyInfoDatasUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class EasyInfoWorkInforListAdapter extends
        BaseMultiItemQuickAdapter<EasyInfoInformationBean.DataBean, BaseViewHolder> {


    public EasyInfoWorkInforListAdapter(List<EasyInfoInformationBean.DataBean> datas) {
        super(datas);
        // Type 0 maps to the job-seeker layout and type 1 to the job-opening layout; an item
        // reporting any other type has no layout registered here.
        addItemType(EasyInfoWorkInforListAdapter.ProviderMultiEntity.STYLE_ONE, R.layout.easyinfo_item_work_qiuzhi);
        addItemType(EasyInfoWorkInforListAdapter.ProviderMultiEntity.STYLE_TWO, R.layout.easyinfo_item_work_zhaopin);

    }

    @Override
    protected void convert(BaseViewHolder helper, EasyInfoInformationBean.DataBean item) {

        switch (helper.getItemViewType()) {
            case EasyInfoWorkInforListAdapter.ProviderMultiEntity.STYLE_ONE://条目1[类型0] [求职]
                // The photo is loaded without an error drawable, unlike the job-opening branch.
                CircleImageView cimgIcon = helper.getView(R.id.cimg_icon);
                //设置图片
                Glide.with(mContext).
                        load(item.getSignPhoto()).
                        into(cimgIcon);
                //姓名
                helper.setText(R.id.tv_name, ValidateUtil.isNotNull(item.getName()) ? item.getName() : "");
                //性别|工作经验|教育程度|薪资要求
                String info = "";
                // Fields are joined with "|" and empty ones are skipped; for example sex M, work
                // year 3, an empty education and salary 5k give "M|3|5k".
                if (ValidateUtil.isNotNull(item.getSex())) {
                    info += (item.getSex() + "|");
                }
                if (ValidateUtil.isNotNull(item.getWorkYear())) {
                    info += (item.getWorkYear() + "|");
                }
                if (ValidateUtil.isNotNull(item.getEducation())) {
                    info += (item.getEducation() + "|");
                }
                if (ValidateUtil.isNotNull(item.getSalary())) {
                    info += item.getSalary();
                }
                helper.setText(R.id.tv_info, info);
                
                //简介
                helper.setText(R.id.tv_desc, ValidateUtil.isNotNull(item.getContent()) ? item.getContent() : "");
                break;

            case EasyInfoWorkInforListAdapter.ProviderMultiEntity.STYLE_TWO://条目2[类型1] [招聘]
                CircleImageView cimgIcom = helper.getView(R.id.cimg_icom);
                //岗位名称
                helper.setText(R.id.tv_gangwei, ValidateUtil.isNotNull(item.getPosition()) ? item.getPosition() : "");
                //类别名称
                String categoryName = "";
                // TextUtils.isEmpty treats null and "" alike. Top "IT" with type "Dev" gives
                // "IT-Dev", and either name alone is used by itself. When both are empty, none of
                // the branches match and the category stays "".
                if (!TextUtils.isEmpty(item.getTop_type_name()) && !TextUtils.isEmpty(item.getType_name())) {
                    categoryName = item.getTop_type_name() + "-" + item.getType_name();
                } else if (TextUtils.isEmpty(item.getTop_type_name()) && !TextUtils.isEmpty(item.getType_name())) {
                    categoryName = item.getType_name();
                } else if (!TextUtils.isEmpty(item.getTop_type_name()) && TextUtils.isEmpty(item.getType_name())) {
                    categoryName = item.getTop_type_name();
                }
                helper.setText(R.id.tv_categoryname, categoryName);
                helper.setText(R.id.tv_desc, ValidateUtil.isNotNull(item.getContent()) ? item.getContent() : "");
                // Only leading and trailing whitespace is removed from the address.
                helper.setText(R.id.tv_address, ValidateUtil.isNotNull(item.getAddress()) ? item.getAddress().trim() : "");//[需要去掉空格]
                helper.setText(R.id.tv_companyname, ValidateUtil.isNotNull(item.getCompanyName()) ? item.getCompanyName() : "");
                helper.setText(R.id.tv_xinzi, ValidateUtil.isNotNull(item.getSalary()) ? item.getSalary() : "");
                // The icon comes from EasyInfoDatasUtil.getUserIcon() rather than from the item,
                // so every job-opening row loads the same source, with the head drawable shown if
                // the load fails.
                Glide.with(mContext).
                        load(EasyInfoDatasUtil.getUserIcon()).
                        error(R.drawable.easyinfo_bg_head).
                        into(cimgIcom);

                break;
        }
    }

    /**
     * These values must equal the type each bean reports, because the adapter picks the layout and
     * the convert branch from that type.
     */
    public class ProviderMultiEntity {
        public static final int STYLE_ONE = 0;
        public static final int STYLE_TWO = 1;
    }
}
