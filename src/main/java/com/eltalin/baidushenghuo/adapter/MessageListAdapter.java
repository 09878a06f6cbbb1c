/*
 * Feeds a ListView of MessageBean rows from the caller's list, which is held by reference and not
 * copied. getView inflates item_message_level_one only when it is given no recycled row, caches
 * that row's views in a ViewHolder kept as its tag, and then binds the row by message type;
 * showNum turns the unread count into a badge. Tapping a bound row detaches the ChatManger message
 * listener, if one was passed in, and opens ChatActivity for the sender, or shows a toast when the
 * sender has no account.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.chat.ChatActivity;
import com.common.chat.ChatManger;
import com.common.message.MessageBean;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 基本列表信息适配器
 */
public class MessageListAdapter extends BaseAdapter {
    HashMap<Integer, View> lmap = new HashMap<>();//存放View
    private List<MessageBean> list;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Stays null when the two-argument constructor is used, and the click handler checks for that
     * before removing the message listener.
     */
    private ChatManger chatManger;

    public MessageListAdapter(Context context, List<MessageBean> data) {
        this.context = context;
        this.list = data;
        inflater = LayoutInflater.from(context);
    }

    public MessageListAdapter(Context context, List<MessageBean> data,ChatManger chatManger) {
        this.context = context;
        this.list = data;
        inflater = LayoutInflater.from(context);
        this.chatManger = chatManger;
    }

    @Override
    public int getCount() {
        // Reads the size of the caller's list on each call, so items added to it show after
        // notifyDataSetChanged; a null list throws here.
        return list.size();
    }


    @Override
    public Object getItem(int position) {
        return list.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //对于listview的优化，简单来说，就是getView方法的优化，复用已经缓存起来的视图
        //getView方法中，将参数convertView（即缓存的视图）赋值给View对象
        //判断convertView是否为空，如果为空则创建新的视图，转换成view视图convertView是否已经有了值，如果不为空则用缓存的视图
        //这样能够避免重复使用getLayoutInflater.inflater过程，提高了性能

        try {
            // Every binding step below runs inside this try. Any exception, such as a
            // NumberFormatException from a non-numeric creation time, is printed, and the row is
            // returned with whatever was bound before it.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                //缓存视图为空，则创建新的视图
                convertView = inflater.inflate(R.layout.item_message_level_one, null); //获取列表项布局
                viewHolder = new ViewHolder();
                viewHolder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
                viewHolder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
                viewHolder.txt_info = (TextView) convertView.findViewById(R.id.txt_info);
                viewHolder.tv_system_num = (TextView) convertView.findViewById(R.id.tv_system_num);
                viewHolder.rl_message = (RelativeLayout) convertView.findViewById(R.id.rl_message);
                viewHolder.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
                // Storing the holder as the tag lets later calls that pass in this row skip the
                // findViewById lookups.
                convertView.setTag(viewHolder);
            } else {
                //从convertView中获取存储好的viewHolder
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Only type 3 binds message fields; other types clear the row, so a recycled row
            // keeps no text, image or click listener from before.
            int type = list.get(position).getMessageType();
            switch (type) {
                case 3:
                    if (!TextUtils.isEmpty(list.get(position).getFromUserNameStr())) {
                        viewHolder.txt_title.setText(list.get(position).getFromUserNameStr());
                    } else {
                        // Without a sender name, the title falls back to the row position, e.g.
                        // the item at position 4 shows 用户4.
                        viewHolder.txt_title.setText("用户" + position);
                    }
                    viewHolder.txt_info.setText(list.get(position).getComment());
                    if (!TextUtils.isEmpty(list.get(position).getCreateTim())) {
                        // The creation time is parsed as a long and turned into display text by
                        // DateTimeUtils.getFriendlyTimestamp.
                        viewHolder.txt_time.setText(DateTimeUtils.getFriendlyTimestamp(Long.parseLong(list.get(position).getCreateTim())));
                    }
                    showNum(list.get(position).getNum(), viewHolder.tv_system_num);
                    // A new listener is set on every bind and replaces the one left by the row's
                    // previous item.
                    viewHolder.rl_message.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is captured when the row is bound, but the list is read
                            // when the row is tapped, so the click acts on whatever item sits at
                            // that index then.
                            String hxAccount = list.get(position).getFromUser();

                            if (!TextUtils.isEmpty(hxAccount)) {
                                if (chatManger!=null){
                                    // The chat manager stops listening for messages before the
                                    // chat screen opens.
                                    chatManger.removeMessageListener();
                                }
                                Intent intent = new Intent(context, ChatActivity.class);
                                // ChatActivity receives the sender account under userId and the
                                // display name under hxUserNickName.
                                intent.putExtra("userId", hxAccount);
                                intent.putExtra("hxUserNickName", list.get(position).getFromUserNameStr());
                                context.startActivity(intent);
                            } else {
                                ToastUtil.showToast(context, "该用户未开通聊天");
                            }
                        }
                    });
                    if (!TextUtils.isEmpty(list.get(position).getImgUrl())) {
                        // Images load through Glide, resized to 200 by 200, with the source cached
                        // on disk and the launcher icon shown if loading fails; an empty URL shows
                        // the default head icon instead.
                        Glide.with(context).load(list.get(position).getImgUrl())
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .override(200, 200)
                                .error(R.mipmap.ic_launcher)
                                .into(viewHolder.img_photo);
                    } else {
                        viewHolder.img_photo.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_minehead));
                    }
                    break;
                default:
                    viewHolder.txt_title.setText("");
                    viewHolder.txt_info.setText("");
                    viewHolder.txt_time.setText("");
                    showNum(0, viewHolder.tv_system_num);
                    viewHolder.rl_message.setOnClickListener(null);
                    viewHolder.rl_message.setClickable(false);
                    // Clearing cancels any Glide request still pending for this view, so an image
                    // started for an earlier item cannot land after the row is reset.
                    Glide.clear(viewHolder.img_photo);
                    viewHolder.img_photo.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_minehead));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Maps an unread count to the badge. 0 hides it, 1 to 9 show the digit on an oval, 10 to 99
     * show the number on a rectangle, and anything above 99 shows 99+ on a rectangle; e.g. 150
     * gives 99+ and 42 gives 42. A negative count takes the oval branch.
     */
    private void showNum(int num, TextView tv) {
        if (num == 0) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            if (num > 9) {
                //如果大于9，则数字为小矩形
                tv.setBackgroundResource(R.drawable.my_item_message_red_dot_rectangle_bg);
                if (num > 99) {
                    tv.setText("99+");
                } else {
                    tv.setText(num + "");
                }
            } else {
                //否则为个位数字小红点
                tv.setText(num + "");
                tv.setBackgroundResource(R.drawable.my_item_message_red_dot_oval_bg);
            }
        }
    }


    /**
     * 消息列表item组件ViewHolder
     */
    public class ViewHolder {
        /**
         * Views of one row, looked up once when the row is inflated and reused on each rebind.
         */
        TextView txt_title, tv_system_num, txt_time, txt_info;
        RelativeLayout rl_message;
        ImageView img_photo;

        public ViewHolder() {
        }
    }

}
