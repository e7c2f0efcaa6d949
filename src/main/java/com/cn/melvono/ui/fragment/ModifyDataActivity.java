/*
 * Runs a profile screen that either edits an existing user profile or completes a new one,
 * depending on the integer "name" extra. Tapping the avatar uploads a camera or gallery image
 * through the file presenter, and a successful upload stores the returned string in head_img.
 * Submitting checks the fields, then posts through the shared presenter, which asks
 * setPublicInterfaceData for the body by tag. In completion mode, tag 4 saves the new token and
 * login data and chains a tag 9 request whose account and token log into the NIM kit before home
 * opens. In edit mode, tag 6 stores the returned token, pushes the avatar, name and signature to
 * the NIM user service, and closes the screen.
 */
package com.cn.melvono.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.melvono.R;
import com.cn.melvono.bean.Loginbean;
import com.cn.melvono.bean.WangyiUserBean;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.FileOperationPresenter;
import com.cn.melvono.presenter.PublicInterfacePresenter;
import com.cn.melvono.presenter.view.FileOperationView;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.activity.HomeActivity;
import com.cn.melvono.ui.dialog.MenuDialog;
import com.cn.melvono.utils.GlideEngine;
import com.cn.melvono.utils.SPUtils;
import com.hjq.bar.TitleBar;
import com.hjq.dialog.base.BaseDialog;
import com.hjq.image.ImageLoader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyDataActivity extends MyActivity implements FileOperationView, PublicInterfaceView {
    @BindView(R.id.btn_dialog_custom_ok)
    AppCompatButton btnDialogCustomOk;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_introduction)
    EditText etIntroduction;
    @BindView(R.id.rbn_nan)
    RadioButton rbnNan;
    @BindView(R.id.rbn_nv)
    RadioButton rbnNv;
    private String sex2;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    /**
     * Mode flag read from the intent. A value of 1 means edit an existing profile; the default 0
     * means complete a new one. It picks both the submit endpoint and where the screen goes after
     * success.
     */
    private int name;
    /**
     * Holds the stored avatar URL, then the string returned by an upload once it succeeds; a
     * failed upload leaves it as it was.
     */
    private String head_img;
    /**
     * Sex value sent in the request body. It starts at the male string, and initView and the radio
     * clicks keep it in step with the checked button.
     */
    private String sex = "男";
    private FileOperationPresenter fileOperationPresenter;
    /**
     * One presenter serves tags 4, 6 and 9; the tag passed with each request is the one the
     * callbacks below switch on.
     */
    private PublicInterfacePresenter presenter;
    Loginbean loginbean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mo_dify_data;
    }

    @Override
    protected void initView() {
        fileOperationPresenter = new FileOperationPresenter(this);
        presenter = new PublicInterfacePresenter(this);
        name = getIntent().getIntExtra("name", 0);
        if (name == 1) {
            // Prefills only when a stored avatar URL exists. Otherwise the fields stay blank and
            // head_img stays null, so submit keeps asking for an avatar until an upload succeeds.
            if (userBean().getAvatarUrl() != null) {
                setheadimg(userBean().getAvatarUrl());
                etName.setText(userBean().getNickname());
                etIntroduction.setText(userBean().getIntroduction());
                head_img = userBean().getAvatarUrl();
                // Any stored sex other than the male string checks the female button and sets sex
                // to match, so the body sends what the user sees.
                if (userBean().getSex().equals("男")) {
                    rbnNan.setChecked(true);
                    rbnNv.setChecked(false);
                } else {
                    sex = "女";
                    rbnNan.setChecked(false);
                    rbnNv.setChecked(true);
                }
            }
        } else {
            // Completion mode only changes the title and button text; edit mode keeps the layout's
            // own labels.
            title.setTitle("完善资料");
            btnDialogCustomOk.setText("完成");
        }
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.rbn_nan, R.id.rbn_nv, R.id.btn_dialog_custom_ok, R.id.iv_head})
    public void onViewClicked(View view) {
        // Radio clicks set both buttons by hand as well as updating sex, so the checked state and
        // the sent value always agree.
        switch (view.getId()) {
            case R.id.rbn_nan:
                sex = "男";
                rbnNan.setChecked(true);
                rbnNv.setChecked(false);
                break;
            case R.id.rbn_nv:
                sex = "女";
                rbnNan.setChecked(false);
                rbnNv.setChecked(true);
                break;
            case R.id.btn_dialog_custom_ok:
                // The checks run in order (avatar, nickname, introduction, introduction length)
                // and stop at the first failure with a toast, so no request is sent until all
                // pass.
                if (TextUtils.isEmpty(head_img)) {
                    toast("请上传头像");
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    toast("请输入昵称");
                    return;
                }
                if (TextUtils.isEmpty(etIntroduction.getText().toString())) {
                    toast("请输入简介");
                    return;
                }
                // Only a minimum length is checked here: "a" has length 1 and gets the toast,
                // while "ab" passes.
                if (etIntroduction.getText().toString().length() < 2) {
                    toast("请输入2—20字");
                    return;
                }
                showLoading();
                // perfectData with tag 4 completes a new profile and updateInfo with tag 6 edits
                // one; both bodies come from setPublicInterfaceData.
                if (name == 0) {
                    presenter.getPostStringRequest(getActivity(), ServerUrl.perfectData, 4);
                } else if (name == 1) {
                    presenter.getPostStringRequest(getActivity(), ServerUrl.updateInfo, 6);
                }

                break;
            case R.id.iv_head:
                List<String> menuItems = new ArrayList<>();
                menuItems.add("拍照上传");
                menuItems.add("本地上传");
                new MenuDialog.Builder(getActivity()).setList(menuItems).setListener(new MenuDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, Object data) {
                        // Position 0 is the camera, with cropping and a circular dim layer; its
                        // result arrives in onActivityResult under request code 200. Any other
                        // position opens the gallery, whose result comes through the callback.
                        if (position == 0) {
                            PictureSelector.create(getActivity())
                                    .openCamera(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .enableCrop(true)
                                    .compress(true)
                                    .circleDimmedLayer(true)
                                    .forResult(200);
                        } else {
                            PictureSelector.create(getActivity())
                                    .openGallery(PictureMimeType.ofImage())
                                    .compress(true)
                                    .maxSelectNum(1)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            // An empty selection returns before showLoading, so no
                                            // indicator is left showing.
                                            if (result.size() == 0) {
                                                return;
                                            }
                                            showLoading();
                                            // The compressed path is used because compress(true)
                                            // was requested; the upload uses tag 3 and form field
                                            // "file".
                                            fileOperationPresenter.uploadSingleFileRequest(getActivity(), "file", new File(result.get(0).getCompressPath()), ServerUrl.upload, 3);

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker can return null data, which would make obtainMultipleResult fail, so
        // it returns early.
        if (data == null) {
            return;
        }
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // Only the camera request code 200 triggers an upload; the gallery path already uploaded
        // from its callback.
        if (requestCode == 200) {
            showLoading();
            fileOperationPresenter.uploadSingleFileRequest(getActivity(), "file", new File(selectList.get(0).getCompressPath()), ServerUrl.upload, 3);
        }
    }

    String url;

    @Override
    public void FileOperationSuccess(Object data, int tag) {
        // Hides the indicator shown before the upload; the error callback below does the same, so
        // both outcomes clear it.
        showComplete();
        // The upload result replaces the previous avatar, so the submit body carries it.
        head_img = (String) data;
        setheadimg(head_img);

    }

    @Override
    public void FileOperationProgress(float progress, int tag) {
        // The loading indicator stays until the upload succeeds or fails.
    }

    @Override
    public void FileOperationError(String error, int tag) {
        showComplete();
        toast(error);
    }

    /**
     * Loads the URL into the avatar view as a circle; used for both the stored avatar and each new
     * upload result.
     */
    private void setheadimg(String avatarUrl) {
        ImageLoader.with(getActivity()).load(avatarUrl).circle().into(ivHead);
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int tag) {

        Map<String, Object> body = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        switch (tag) {
            case 4:
            case 6:
                params.put("avatarUrl", head_img);
                params.put("introduction", etIntroduction.getText().toString());
                params.put("nickname", etName.getText().toString());
                params.put("sex", sex);
                body.put("data", params);
                break;
            default:
                return null;
        }
        return body;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int tag) {
        showComplete();
        switch (tag) {
            case 4://数据完善
                // The completion response holds a login bean. Its token becomes the
                // "Authorization" value before the register request, so that request can use it.
                loginbean = GsonUtils.getPerson(data, Loginbean.class);
                SPUtils.putString("Authorization", loginbean.getToken());
                SaveLoginbean(loginbean);
                log("");
                // Chains the register request with tag 9; its response carries the NIM account and
                // token used by setLoginInfo.
                presenter.getPostStringRequest(getActivity(), ServerUrl.register, 9);
                break;
            case 9://获取token
                // The indicator was hidden at the top of this method, so the NIM login below runs
                // with no indicator until its callback.
                setLoginInfo(GsonUtils.getPerson(data, WangyiUserBean.class));
                break;
            case 6://修改资料
                // The edit response is stored as the new "Authorization" value as it stands,
                // without parsing.
                SPUtils.putString("Authorization", data);
                Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
                fields.put(UserInfoFieldEnum.AVATAR, head_img);
                fields.put(UserInfoFieldEnum.Name, etName.getText().toString());
                fields.put(UserInfoFieldEnum.SIGNATURE, etIntroduction.getText().toString());
                // The NIM update's result is ignored and the screen closes right after, so a
                // failed NIM update leaves the server profile changed but the NIM profile
                // unchanged, with no message.
                NIMClient.getService(UserService.class).updateUserInfo(fields)
                        .setCallback(new RequestCallbackWrapper<Void>() {
                            @Override
                            public void onResult(int code, Void result, Throwable exception) {

                            }
                        });
                // Completion mode goes to home and closes this screen; edit mode just closes it,
                // returning to the screen that opened it.
                if (name == 0) {
                    startActivityFinish(HomeActivity.class);
                } else {
                    finish();
                }

                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String error, int tag) {
        showComplete();
        toast(error);
    }

    /**
     * Logs into the NIM kit with the account and token from the register response. On success, it
     * saves both under "account" and "token" and replaces this screen with home.
     */
    private void setLoginInfo(WangyiUserBean wangyiUserBean) {
        NimUIKit.login(new LoginInfo(wangyiUserBean.getAccid(), wangyiUserBean.getToken()), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                showComplete();
                // Home is opened only after a successful login; on failure or exception the user
                // stays on this screen with the indicator hidden and a toast.
                SPUtils.putString("account", param.getAccount());
                SPUtils.putString("token", param.getToken());
                startActivity(HomeActivity.class);
                finish();
            }

            @Override
            public void onFailed(int code) {
                // Failure and exception both show the same toast and leave the user free to submit
                // again.
                showComplete();
                toast("登录失败");
            }

            @Override
            public void onException(Throwable exception) {
                showComplete();
                toast("登录失败");
            }
        });
    }
}
