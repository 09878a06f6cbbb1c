/*
 * Collects a company name, a company address and a business-license photo, then submits them as an
 * enterprise certification. Tapping the upload area or the preview checks storage read permission
 * and opens the gallery picker with request code 10. The picked image is compressed with Luban,
 * and the result is kept in imgAuthFile and shown in place of the upload area. Tapping the
 * agreement text fetches rich text and opens it in a local web view. Submit checks the fields one
 * by one and sends the request only when all of them pass.
 */
package com.eltalin.o2o.activity.home;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.min.RichTextBean;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.easyinfo.utils.EasyInfoImageUtil;
import com.eltalin.o2o.activity.MainActivityV2;
import com.eltalin.o2o.activity.base.EgglaBaseActivity;
import com.eltalin.o2o.utils.WebViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CompanyAuthActivity extends EgglaBaseActivity implements View.OnClickListener{
    private EditText editCompanyname,
                     editCompanyaddress;
    private LinearLayout llUploadimg;
    private ImageView imgFile;
    private CheckBox cbAgreement;
    private TextView tvAgreement,tvSubmit;
    /**
     * Stays null until a compression succeeds, and submit refuses to send while it is null; each
     * later successful pick replaces it.
     */
    private File imgAuthFile = null;
    /**
     * Only read access is requested, because the picker only reads the chosen image.
     */
    private static final String[] mPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};//相册权限
    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_companyauth;
    }

    @Override
    public void initView() {
        editCompanyname =  findViewById(R.id.edit_companyname);
        editCompanyaddress =  findViewById(R.id.edit_companyaddress);
        llUploadimg =  findViewById(R.id.ll_uploadimg);
        imgFile =  findViewById(R.id.img_file);
        cbAgreement =  findViewById(R.id.cb_agreement);
        tvAgreement =  findViewById(R.id.tv_agreement);
        tvSubmit =  findViewById(R.id.tv_submit);
        
        llUploadimg.setOnClickListener(this);
        imgFile.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setCurrentTitle(R.string.Enterprise_Certification);
    }
    /**
     * 请求权限
     */
    private void  requestPermissions(){
        // With the permission already held, the picker opens at once; otherwise it opens only from
        // the granted callback, and a denial leaves the tap without any visible effect.
        if(PermissionsUtil.hasPermission(this, mPermissions)){
            openPicture();
        }else{
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                /**
                 * 请求权限成功后的回调
                 */
                public void permissionGranted(@NonNull String[] permissions) {
                    openPicture();
                }

                /**
                 * 请求权限失败后的回调.
                 */
                public void permissionDenied(@NonNull String[] permissions) {

                }
            }, mPermissions);
        }
    }
    /**
     * 打开相册
     */
    private void openPicture() {
        try {
            // An exception here, such as no app being able to handle the pick intent, is
            // swallowed, so the tap just does nothing.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            /**使用startActivityForResult直接拿到返回图片**/
            startActivityForResult(intent, 10);
        } catch (Exception e) {
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code must match the 10 used in openPicture; a cancelled pick returns a
        // result other than RESULT_OK and is ignored, keeping any earlier photo.
        if (requestCode == 10 && resultCode == RESULT_OK) {

            String path = EasyInfoImageUtil.getImageAbsolutePath(
                    this, data.getData());
            // The URI may not resolve to a file path; then nothing is compressed and the previous
            // photo stays selected.
            if (!TextUtils.isEmpty(path)) {
                File pictureFile = new File(path);
                // Luban reports through the listener below, so imgAuthFile is only set once
                // onSuccess runs, not when this method returns.
                LogUtils.eTag("选择的相册",pictureFile.getAbsolutePath());
                // 压缩图片
                Luban.with(this)
                        .load(path)                                   // 传入要压缩的图片
                        .ignoreBy(100)                                  // 忽略不压缩图片的大小
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Returns false for an empty path or a GIF, checked
                                // case-insensitively so "LICENSE.GIF" also matches, which leaves
                                // such files out of compression.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                                // 压缩开始前调用
                                Log.e("测试","开始");
                            }

                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                imgAuthFile = file;
                                // The preview replaces the upload area, and because the preview
                                // has the same click handler, tapping it starts a new pick.
                                Glide.with(CompanyAuthActivity.this).load(file).into(imgFile);
                                imgFile.setVisibility(View.VISIBLE);
                                llUploadimg.setVisibility(View.GONE);
                            }

                            // On failure imgAuthFile keeps its old value, so after a failed first
                            // pick, submit still asks for a photo.
                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                Log.e("测试","失败");
                            }
                        }).launch();    //启动压缩
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            // Both views fall through to the same permission and picker flow.
            case R.id.ll_uploadimg://上传图片
            case R.id.img_file://上传图片

                requestPermissions();//请求相册权限
                break;
            case R.id.tv_agreement://用户协议

                // The type is sent to the server as the string "8", together with the sysCustomer
                // resource string.
                getRichText(8);
                break;
            case R.id.tv_submit://提交

                submit();
                break;
        }
    }
    private void getRichText(int type){
        ApiMineActions.getRichText(type+"", getResources().getString(R.string.sysCustomer), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                // fromJson returns null for an empty body and throws for a malformed one; both
                // show nothing.
                RichTextBean bean;
                try {
                    bean = gson.fromJson(responseInfo.result, RichTextBean.class);
                } catch (Exception e) {
                    return;
                }
                // Only status 1 is handled: the first item's content and title open in the web
                // view, and an empty or missing list shows the No_agreement toast. Other statuses,
                // and the empty onFailure below, show nothing.
                if (bean != null && 1 == bean.getStatus()) {
                    if(bean.getData()!=null&&bean.getData().size()>0){
                        String richText = bean.getData().get(0).getDetailContent();
                        WebViewUtils.openLocalWebView(mContext, richText, bean.getData().get(0).getTitle(), "", "richText");
                    }else{
                        ToastUtil.showToast(mContext,getResources().getString(R.string.No_agreement));
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    private void submit(){

        // Checks run in a fixed order (name, address, photo, agreement), and only the first
        // failing check shows its toast; for example, an empty name with no photo only reports the
        // name.
        String companyName = GetTextUtil.getTextViewText(editCompanyname);//公司名称
        String companyAddress = GetTextUtil.getTextViewText(editCompanyaddress);//公司地址
        if(ValidateUtil.isNull(companyName)){

            ToastUtils.showShort(R.string.Please_enter_company_name);//请输入公司名称
        }else if(ValidateUtil.isNull(companyAddress)){

            ToastUtils.showShort(R.string.Please_enter_company_address);//请输入公司地址
        }else if (imgAuthFile==null)
            ToastUtils.showShort(R.string.Please_upload_the_company_business_license_photo);//请上传公司营业执照照片
        else if (!cbAgreement.isChecked()){

            ToastUtils.showShort(R.string.Please_agree_to_the_agreement_first);//请先点击同意协议
        }
        else
       ApiMineActions.submitUserType( "2", companyName, companyAddress, imgAuthFile, new RequestCallBack<String>() {
           @Override
           public void onSuccess(ResponseInfo<String> responseInfo) {
               try {


                   CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                   // A null status is ruled out before the subtraction so that unboxing cannot
                   // throw; status minus 1 equal to 0 means status 1. For example, status 0 gives
                   // -1, so nothing is shown, and a parse exception is caught silently.
                   if (bean != null && bean.getStatus() != null && (bean.getStatus()) - 1 == 0) {

                       ToastUtils.showShort(R.string.submit_success);//提交成功

                       // This activity is not finished here, so it stays beneath MainActivityV2.
                       startActivity(new Intent(CompanyAuthActivity.this, MainActivityV2.class));

                   }
               }catch (Exception e){

               }
           }

           @Override
           public void onFailure(HttpException e, String s) {
               // Shows the network error string from the common module's resources instead of this
               // app's own R.
               ToastUtils.showShort( com.eltalin.common.R.string.Network_connection_error);
           }
       });
    }
}
