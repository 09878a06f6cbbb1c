/*
 * List adapter for address entries that shows each entry's buyer and phone, a default badge and a
 * joined address line. Two optional modes change the rows. Edit mode, fixed at construction, shows
 * an image area and sends clicks and long clicks to listeners. Select mode, switched at runtime,
 * shows a check box whose changes go to OnItemSelectListener. Rows reuse a ViewHolder kept in the
 * view tag, and every listener is attached again on each bind so it captures the current position.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference. Each check box reads its bean's isSelect, so the
     * caller must update the bean when notified, or a rebind restores the old state.
     */
    private List<AddressListBean.DataBean> mList;
    private LayoutInflater inflater;
    /**
     * Set only by the three-argument constructor; nothing changes it later.
     */
    private boolean isShowEdit = false;
    private boolean isShowItemSelect = false;
    private Context context;

    private MyItemClick myItemClick;
    private OnItemLongClickListener itemLongClickListener;
    private OnItemSelectListener onItemSelectListener;

    public OnItemSelectListener getOnItemSelectListener() {
        return onItemSelectListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public boolean isShowItemSelect() {
        return isShowItemSelect;
    }

    public void setShowItemSelect(boolean showItemSelect) {
        // notifyDataSetChanged rebinds the visible rows, so the check boxes appear or hide at
        // once.
        isShowItemSelect = showItemSelect;
        notifyDataSetChanged();
    }

    public OnItemLongClickListener getItemLongClickListener() {
        return itemLongClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setOnItemClick(MyItemClick itemClick) {
        this.myItemClick = itemClick;
    }

    /**
     * With this constructor edit mode stays off.
     */
    public AddressListAdapter(Context context, List<AddressListBean.DataBean> list) {
        this.context = context;
        this.mList = list;
        this.inflater = LayoutInflater.from(context);
    }

    public AddressListAdapter(Context context, List<AddressListBean.DataBean> list, boolean isShowEdit) {
        this.context = context;
        this.mList = list;
        this.isShowEdit = isShowEdit;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no data the empty-state layout is returned, and no holder is made or tagged.
        if (mList == null || mList.size() == 0) {
            convertView = inflater.inflate(R.layout.item_common_empty, null);
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_address_list, null);
                holder = new ViewHolder();
                holder.tv_name_or_phone = (TextView) convertView.findViewById(R.id.tv_name_or_phone);
                holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
                holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
                holder.ll_image = (LinearLayout) convertView.findViewById(R.id.ll_image);
                holder.ll_all = (LinearLayout) convertView.findViewById(R.id.ll_all);
                holder.itemAddressList = (CheckBox) convertView.findViewById(R.id.item_address_list);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (isShowEdit) {
                // These listeners replace the ones from the row's previous position. They read the
                // listener fields at click time, so listeners set after the adapter is attached
                // still work.
                holder.ll_all.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (myItemClick != null) {
                            myItemClick.onItemClick(v, position);
                        }
                    }
                });
                holder.ll_all.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press even with no listener set, so the
                        // row's click does not also fire.
                        if (itemLongClickListener != null) {
                            itemLongClickListener.onItemLongClick(position);
                        }
                        return true;
                    }
                });

                holder.ll_image.setVisibility(View.VISIBLE);
                // The image area reports through the same MyItemClick but passes its own view, so
                // the receiver can tell it apart from a row click.
                holder.ll_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (myItemClick != null) {
                            myItemClick.onItemClick(v, position);
                        }
                    }
                });
            } else {
                holder.ll_image.setVisibility(View.GONE);
            }

            AddressListBean.DataBean bean = mList.get(position);
            holder.itemAddressList.setVisibility(isShowItemSelect?View.VISIBLE:View.GONE);
            // The old listener is detached before the state is set, so a recycled row does not
            // report the previous row's position.
            holder.itemAddressList.setOnCheckedChangeListener(null);
            // setChecked changes only the widget; the bean keeps its value until whoever receives
            // onItemSelect updates it.
            holder.itemAddressList.setChecked(bean.isSelect());
            holder.itemAddressList.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (onItemSelectListener != null) {
                        onItemSelectListener.onItemSelect(isChecked, position);
                    }
                }
            });

            // Only isDefault 1 shows the default badge.
            if (bean.getIsDefault() == 1) {
                holder.tv_status.setVisibility(View.VISIBLE);
            } else {
                holder.tv_status.setVisibility(View.GONE);
            }


            holder.tv_name_or_phone.setText(bean.getBuyer() + " " + bean.getTelephone());

            // The preference is read again for every row that is bound.
            String isAddAddressUseInput = SharePreferenceMethodUtils.getIsAddAddressUseInput();

            // Parts are joined in order: address, then address2, each followed by a space, then
            // either extra2 or address3. For example, "A", "B" and address3 "C" with the
            // preference not "1" give "A B C"; with the preference "1" and extra2 "D" they give "A
            // B D".
            String address = "";

            if (ValidateUtil.isNotNull(bean.getAddress())){
                address +=bean.getAddress()+" ";
            }
            if (ValidateUtil.isNotNull(bean.getAddress2())){
                address +=bean.getAddress2()+" ";
            }
            // A value of "1" picks extra2; null or any other value uses address3 instead.
            if (ValidateUtil.isNotNull(isAddAddressUseInput)&&isAddAddressUseInput.equals("1")){
                if (ValidateUtil.isNotNull(bean.getExtra2())){
                    address +=bean.getExtra2();
                }
            }else {
                if (ValidateUtil.isNotNull(bean.getAddress3())){
                    address +=bean.getAddress3();
                }
            }

            holder.tv_address.setText(address);
        }
        return convertView;
    }

    class ViewHolder {
        private LinearLayout ll_all;
        private TextView tv_name_or_phone;
        private TextView tv_address;
        private TextView tv_status;
        private TextView tv_number;
        private LinearLayout ll_image;
        private CheckBox itemAddressList;
    }

    public interface MyItemClick {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int postion);
    }

    /**
     * isSelect is the check box's new state, and position is the row it belongs to.
     */
    public interface OnItemSelectListener {
        void onItemSelect(boolean isSelect, int position);
    }
}
