/*
 * Settings screen. Three switch images mirror and flip the message, sound and vibration flags held
 * by PreferencesManager. The cache entry shows the combined size of two temp folders: getData
 * measures them on a worker thread and posts the total to handler_, which formats it on the main
 * thread. Clearing the cache deletes the folders' files and then re-measures. Help content is
 * requested through UserApi and arrives in handleMsg, which opens TWDActivity. Other rows open the
 * about, welcome and feedback screens, and logout rewrites the stored user.
 */
package com.melladex.yunsong.activity.account.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melladex.yunsong.Constant;
import com.melladex.yunsong.PreferencesManager;
import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.StartActivity;
import com.melladex.yunsong.activity.TWDActivity;
import com.melladex.yunsong.api.UserApi;
import com.melladex.yunsong.bean.ProtocolBean;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.util.UserUtil;

import java.io.File;

public class SetActivity extends BaseActivity implements View.OnClickListener{
    private Context mContext;
    /**
     * These three flags are overwritten from PreferencesManager in findViews and only decide the
     * initial switch images; the toggle methods read the preferences directly.
     */
    private boolean IsSound = true;// 声音
    private boolean IsShock = true;// 震动
    private boolean IsSendMsg = true;// 发送

    /**
     * tempFileDir and tempPicDir are the two cache folders whose combined size is shown and cleared.
     */
    private File tempFileDir;
    private File tempPicDir;
    /**
     * Last total cache size in bytes received by handler_.
     */
    private float size;

    private ScrollView mSetScroll;
    private ImageView mBackImv;
    private TextView mTitleTxt;
    private ImageView mSoundSwitch;
    private ImageView mShockSwitch;
    private ImageView mMsgSwitch;
    private LinearLayout mAboutLay;
    private LinearLayout mWelcomeLay;
    private LinearLayout mClearCacheLay;
    private TextView mClearCache;
    private LinearLayout mHelpLay;
    private LinearLayout mFeedBackLay;
    private LinearLayout mLogoutLay;
    private Button mLogutBtn;

    //用户信息
    private UserBean user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        mContext=this;
        // Both folders must exist as File objects before onResume calls getData, which measures
        // them.
        tempFileDir=new File(Constant.TEMP_FILE_PATH);
        tempPicDir=new File(Constant.TEMP_PIC_PATH);
        findViews();
        setListeners();
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
        // 1155 carries a ProtocolBean whose content is passed to TWDActivity as the "list" extra.
        case 1155:

            ProtocolBean prorocol = (ProtocolBean) msg.obj;

            Intent intent = new Intent(mContext, TWDActivity.class);
            intent.putExtra("list", prorocol.getContent());
            intent.putExtra("title", "支持与帮助");
            startActivity(intent);

            break;
        case 1156:
            // 1156 carries a message object that is shown as a toast through its toString.
            showToastMsg(msg.obj.toString());
            break;
        default:
            break;
        }
    
}

    @Override
    protected void findViews() {
        mBackImv = (ImageView) findViewById(R.id.left_imv);
        mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
        mSetScroll=(ScrollView) findViewById(R.id.set_scroll_view);
        mSoundSwitch=(ImageView) findViewById(R.id.sound_switch);
        mShockSwitch=(ImageView) findViewById(R.id.shock_switch);
        mMsgSwitch=(ImageView) findViewById(R.id.msg_switch);
        mAboutLay=(LinearLayout) findViewById(R.id.about_lay);
        mWelcomeLay=(LinearLayout) findViewById(R.id.welcome_lay);
        mClearCacheLay=(LinearLayout) findViewById(R.id.clear_cache_lay);
        mClearCache=(TextView) findViewById(R.id.clear_cache);
        mHelpLay=(LinearLayout) findViewById(R.id.help_lay);
        mFeedBackLay=(LinearLayout) findViewById(R.id.feedback_lay);
        mLogoutLay=(LinearLayout) findViewById(R.id.logout_lay);
        mLogutBtn=(Button) findViewById(R.id.logout_btn);

        mTitleTxt.setText("设置");
        //根据有无登录（有无UserBean）来判断是否展示 “退出账号”
        if(UserUtil.isLogin(mContext)){
            user = new UserDBUtils(mContext).getDbUserData();
            mLogoutLay.setVisibility(View.VISIBLE);
        }else{
            mLogoutLay.setVisibility(View.GONE);
        }
        IsSendMsg = PreferencesManager.getInstance().isShowMessage();
        IsSound = PreferencesManager.getInstance().isHasMsgSound();
        IsShock = PreferencesManager.getInstance().isHasMsgShock();


        if (IsSendMsg) {
            mMsgSwitch.setImageResource(R.drawable.switch_on);
        } else {
            mMsgSwitch.setImageResource(R.drawable.switch_off);
        }
        if (IsSound) {
            mSoundSwitch.setImageResource(R.drawable.switch_on);
        } else {
            mSoundSwitch.setImageResource(R.drawable.switch_off);
        }
        if (IsShock) {
            mShockSwitch.setImageResource(R.drawable.switch_on);
        } else {
            mShockSwitch.setImageResource(R.drawable.switch_off);
        }
    }

    @Override
    protected void setListeners() {
        mSoundSwitch.setOnClickListener(this);
        mShockSwitch.setOnClickListener(this);
        mMsgSwitch.setOnClickListener(this);
        mAboutLay.setOnClickListener(this);
        mWelcomeLay.setOnClickListener(this);
        mClearCacheLay.setOnClickListener(this);
        mHelpLay.setOnClickListener(this);
        mFeedBackLay.setOnClickListener(this);
        mLogutBtn.setOnClickListener(this);
        mBackImv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imv:
                finish();
                break;
            case R.id.sound_switch:
                soundSet();
                break;
            case R.id.shock_switch:
                shockSet();
                break;
            case R.id.msg_switch:
                sendMsgSet();
                break;
            case R.id.about_lay:
                Intent intent = new Intent(mContext, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.welcome_lay:
                Intent welcomeIntent = new Intent(mContext, StartActivity.class);
                welcomeIntent.putExtra("type", "查看欢迎页");
                startActivity(welcomeIntent);
                break;
            case R.id.clear_cache_lay:
                // Only tempPicDir is passed type 1, so the size refresh and the success toast happen
                // once, after both folders are cleared.
                deleteFilesByDirectory(tempFileDir,0);
                deleteFilesByDirectory(tempPicDir,1);
                break;
            case R.id.help_lay:
                // The reply comes back through handler into handleMsg, as code 1155 or 1156.
                UserApi.protocolGet(handler, mContext, "2",URLS.PROTOCOL_GET);
                break;
            case R.id.feedback_lay:
                Intent feedbackIntent = new Intent(mContext, FeedBackActivity.class);
                startActivity(feedbackIntent);
                break;
            case R.id.logout_btn:
            // Logout clears both login flags, writes the user back through userCreateUpdate, calls
            // UserUtil.inintJiPush and closes the screen.
            if(user!=null){
            user.setIs_quick_login(false);
            user.setLogin_state(false);
            new UserDBUtils(mContext).userCreateUpdate(true, user);
            UserUtil.inintJiPush(mContext);
            finish();
            }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen; type 2 shows "0M" for an empty cache without the
        // success toast.
        getData(2);
    }
    // 是否接受新消息
    private void sendMsgSet() {
        // The image is chosen from the value before the flip, so it must be read before
        // changeMessageSetting runs; if the flag was on, the switch now shows off. shockSet and
        // soundSet follow the same order.
        if (PreferencesManager.getInstance().isShowMessage()) {
            mMsgSwitch.setImageResource(R.drawable.switch_off);
        } else {
            mMsgSwitch.setImageResource(R.drawable.switch_on);
        }
        PreferencesManager.getInstance().changeMessageSetting();
    }

    // 是否震动
    private void shockSet() {
        if (PreferencesManager.getInstance().isHasMsgShock()) {
            mShockSwitch.setImageResource(R.drawable.switch_off);
        } else {
            mShockSwitch.setImageResource(R.drawable.switch_on);
        }
        PreferencesManager.getInstance().changeMsgShock();
    }
    //	是否 提示音
    private void soundSet() {
        if (PreferencesManager.getInstance().isHasMsgSound()) {
            mSoundSwitch.setImageResource(R.drawable.switch_off);
        } else {
            mSoundSwitch.setImageResource(R.drawable.switch_on);
        }
        PreferencesManager.getInstance().changeMsgSound();

    }
    /**
     * 删除文件夹下的所有文件
     *
     * @param file
     */
    private void deleteFilesByDirectory(File file,int type) {
        if (file != null && file.exists() && file.isDirectory()) {
            // Only direct children are deleted. A subfolder that still has contents is not
            // removed, because File.delete fails on a non-empty directory.
            for (File item : file.listFiles()) {
                item.delete();
            }
        }
        // Type 1 triggers a re-measure, so the displayed size and the success toast come after
        // deletion.
        if(type==1){
            getData(1);
        }
    }
    private void getData(final int type) {
        // Folder sizes are summed off the main thread; the result is posted as a Float in obj,
        // with the caller's type in arg1, to handler_.
        new Thread() {
            @Override
            public void run() {
                float tempFileSize = getFolderSize(tempFileDir);
                float tempPicSize = getFolderSize(tempPicDir);
                float size=tempFileSize+tempPicSize;
                Message msg=handler_.obtainMessage();
                msg.obj=size;
                msg.arg1=type;
                msg.what=1166;
                handler_.sendMessage(msg);
            };
        }.start();


    }
    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there and can touch views.
     */
    protected Handler handler_ = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1166:
                    size=(Float) msg.obj;
                    // A positive total is shown in megabytes even when clearing was requested, so
                    // files left behind suppress the success toast.
                    if(size>0){
                        // Rounds to two decimals: 1,234,567 bytes is 1.177 MB, which becomes
                        // 117.7, rounds to 118 and shows as "1.18M". A total under about 5 KB
                        // rounds to 0 and shows "0.0M".
                        float tem = Math.round(size / 1024 / 1024 * 100) / 100.0F;
                        mClearCache.setText(tem+"M");
                    }else{
                        if(msg.arg1==1){
                            showToastMsg("清除成功");
                            mClearCache.setText("0M");
                        }else if(msg.arg1==2){
                            mClearCache.setText("0M");
                        }
                    }
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * 取得文件大小
     *
     * @param file
     * @return
     */
    public static long getFolderSize(File file) {
        // Returns the total bytes of all files under the folder, recursing into subfolders. An
        // empty folder returns 0.
        long size = 0;
        // If listFiles returns null, as it does for a path that is not a readable directory, the
        // resulting exception is caught and the size summed so far is returned.
        try {
            File[] fileList = file.listFiles();// 所有文件和文件夹
            if (fileList.length == 0) {
                return 0;
            } else {
                for (int i = 0; i < fileList.length; i++) {
                    if (fileList[i].isDirectory()) {
                        size = size + getFolderSize(fileList[i]);//递归
                    } else {
                        size = size + fileList[i].length();//文件字节数
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posting the scroll queues it until after pending layout work, so the next visit starts
        // at the top of the list.
        mSetScroll.post(new Runnable() {
            @Override
            public void run() {
                mSetScroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }
}
