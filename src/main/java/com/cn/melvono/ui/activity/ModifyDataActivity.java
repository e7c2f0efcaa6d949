/*
 * Runs a profile form in two modes, chosen by the int extra read in initView: 1 edits an existing
 * profile, and any other value (0 when the extra is absent) completes a new one. An avatar taken
 * with the camera or picked from the gallery is uploaded through fileOperationPresenter, and the
 * returned URL is kept for submission. Server calls go through presenter, and each one carries an
 * int tag. setPublicInterfaceData builds the request body for that tag, and
 * onPublicInterfaceSuccess routes on the tag to issue the next request. Submitting posts tag 36.
 * In mode 0 that leads to tag 4, then tag 9, then IM login and HomeActivity. In edit mode it
 * updates the IM profile first, then the server with tag 6.
 */
package com.cn.melvono.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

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
import com.cn.melvono.ui.dialog.MenuDialog;
import com.cn.melvono.utils.GlideEngine;
import com.cn.melvono.utils.L;
import com.cn.melvono.utils.SPUtils;
import com.hjq.bar.OnTitleBarListener;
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

public class ModifyDataActivity extends MyActivity implements FileOperationView, PublicInterfaceView, OnTitleBarListener {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    /**
     * Reports each upload back through the FileOperation callbacks below, with the tag passed to
     * the request (3 for avatars).
     */
    private FileOperationPresenter fileOperationPresenter;
    /**
     * Sends the tagged POST requests, pulls each request's body from setPublicInterfaceData, and
     * reports through onPublicInterfaceSuccess or onPublicInterfaceError.
     */
    private PublicInterfacePresenter presenter;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_introduction)
    EditText etIntroduction;
    @BindView(R.id.Good_at_business)
    TextView GoodAtBusiness;
    @BindView(R.id.et_Good_at_business)
    EditText etGoodAtBusiness;
    @BindView(R.id.hobbies)
    TextView hobbies;
    @BindView(R.id.et_hobbies)
    EditText etHobbies;
    @BindView(R.id.btn_dialog_custom_ok)
    AppCompatButton btnDialogCustomOk;
    @BindView(R.id.rbn_nan)
    RadioButton rbnNan;
    @BindView(R.id.rbn_nv)
    RadioButton rbnNv;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    /**
     * Avatar URL, either prefilled in edit mode or taken from a successful upload. Submission is
     * blocked while it is empty, and it is sent as avatarUrl and as the IM avatar.
     */
    private String head_img;
    /**
     * Sent as the "sex" field. It changes only through the radio click cases or the edit-mode
     * prefill, so it starts as "男" unless one of those runs.
     */
    private String sex = "男";

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_04)
    TextView tv04;
    @BindView(R.id.tv_05)
    TextView tv05;
    private String sex2;
    private String introduce;
    /**
     * 1 means edit mode. It picks the branch in initView and in the tag 36 and tag 6 success
     * cases.
     */
    private int fromType;
    String url;
    Loginbean loginbean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window so the focused EditText stays visible above the soft keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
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
        // The mode comes from the intent extra keyed "name", defaulting to 0 when absent.
        fromType = getIntent().getIntExtra("name", 0);
        if (fromType == 1) {
            // Prefill happens only when the stored avatar URL is non-null. Otherwise the form
            // starts empty and head_img stays null, so an upload is required before submitting.
            if (userBean().getAvatarUrl() != null) {
                setheadimg(userBean().getAvatarUrl());
                etName.setText(userBean().getNickname());
                etIntroduction.setText(userBean().getProfession());
                etGoodAtBusiness.setText(userBean().getGoodAt());
                etHobbies.setText(userBean().getInterest());
                head_img = userBean().getAvatarUrl();
                // Any stored value other than "男" checks the second button and sets sex to "女",
                // keeping the field in step with the checked button.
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
            // Mode 0 changes the title and button text, and shows a right title whose click is
            // handled by onRightClick.
            title.setTitle("完善资料");
            btnDialogCustomOk.setText("完成");
            title.setRightTitle("跳过");
        }


    }

    @Override
    protected void initData() {

    }

    /**
     * A single handler serves the avatar image, the submit button and both sex radio buttons,
     * dispatched on view id.
     */
    @OnClick({R.id.btn_dialog_custom_ok, R.id.rbn_nv, R.id.rbn_nan, R.id.iv_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                List<String> menuItems = new ArrayList<>();
                menuItems.add("拍照上传");
                menuItems.add("本地上传");
                new MenuDialog.Builder(getActivity())
                        .setList(menuItems)
                        .setListener(new MenuDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, Object data) {
                                // Menu position 0 opens the cropping camera, whose result returns
                                // through onActivityResult with request code 200. Any other
                                // position opens the gallery, whose result comes back through the
                                // callback below instead.
                                if (position == 0) {
                                    PictureSelector.create(getActivity())
                                            .openCamera(PictureMimeType.ofImage())
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .enableCrop(true)
                                            .compress(true)
                                            .circleDimmedLayer(true)
                                            .forResult(200);
                                } else {
                                    // 进入相册
                                    PictureSelector.create(getActivity())
                                            .openGallery(PictureMimeType.ofImage())
                                            .compress(true)
                                            .maxSelectNum(1)
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(List<LocalMedia> result) {
                                                    // An empty selection is ignored. Otherwise the
                                                    // compressed file of the first item is uploaded with
                                                    // tag 3, just as the camera path does.
                                                    if (result.size() != 0) {
                                                        showLoading();
                                                        fileOperationPresenter.uploadSingleFileRequest(getActivity(), "file", new File(result.get(0).getCompressPath()), ServerUrl.upload, 3);
                                                    }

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
                        })
                        .show();

                break;
            case R.id.btn_dialog_custom_ok:
                // Checks run in order, and the first failure shows a toast and returns without
                // sending anything. The good-at and hobbies fields are optional. For example, a
                // one-character introduction "a" passes the empty check but fails the length
                // check, since only the minimum of 2 is enforced here.
                if (TextUtils.isEmpty(head_img)) {
                    toast("请上传头像");
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    toast("请输入昵称");
                    return;
                }

                if (TextUtils.isEmpty(etIntroduction.getText().toString())) {
                    toast("请输入职业身份 ");
                    return;
                }
                if (etIntroduction.getText().toString().length() < 2) {
                    toast("请输入2——20字");
                    return;
                }
                // Tag 36 sends the full profile body from setPublicInterfaceData. What happens
                // next is decided in the tag 36 success case.
                presenter.getPostStringRequest(getActivity(), ServerUrl.check, 36);


                break;

            case R.id.rbn_nan:
                // Both buttons are set explicitly along with sex, so the checked state and the
                // submitted value always agree after a click.
                sex = "男";
                rbnNan.setChecked(true);
                rbnNv.setChecked(false);
                break;
            case R.id.rbn_nv:
                sex = "女";
                rbnNan.setChecked(false);
                rbnNv.setChecked(true);
                break;

            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent, such as a cancelled camera, is ignored. Only request code 200 is
        // handled, uploading the compressed file of the first returned item.
        if (data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (requestCode == 200) {
                showLoading();
                fileOperationPresenter.uploadSingleFileRequest(getActivity(), "file", new File(selectList.get(0).getCompressPath()), ServerUrl.upload, 3);
            }
        }
    }

    @Override
    public void FileOperationSuccess(Object data, int tag) {
        showComplete();
        // The upload result is cast to String and becomes the new avatar URL, replacing any
        // earlier one.
        head_img = (String) data;
        setheadimg(head_img);
    }

    @Override
    public void FileOperationProgress(float progress, int tag) {
        // The loading indicator stays until the upload succeeds or fails.
    }


    @Override
    public void FileOperationError(String error, int tag) {
        // head_img is left unchanged on failure, so a previously uploaded or prefilled avatar
        // still counts for submission.
        showComplete();
        toast(error);
    }

    private void setheadimg(String url) {
        // Loads the URL cropped to a circle into the avatar view.
        ImageLoader.with(getActivity()).load(url).circle().into(ivHead);

    }

    //上传参数
    @Override
    public Map<String, Object> setPublicInterfaceData(int tag) {
        // Tags 4, 6 and 36 share one body, with the profile fields nested under the "data" key.
        // The text values are read from the EditTexts at request time. Every other tag gets null.
        Map<String, Object> map = new HashMap<>();

        Map<String, Object> param = new HashMap<>();
        switch (tag) {
            case 4:
            case 6:
            case 36:
                param.put("avatarUrl", head_img);
                param.put("goodAt", etGoodAtBusiness.getText().toString());
                param.put("interest", etHobbies.getText().toString());
                param.put("profession", etIntroduction.getText().toString());
                param.put("nickname", etName.getText().toString());
                param.put("sex", sex);
                map.put("data", param);
                return map;
            default:
                break;
        }
        return null;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int tag) {
        // The loading indicator is cleared first for every tag, and some branches then show it
        // again before chaining the next request.
        showComplete();
        switch (tag) {
            case 4:
            case 30:
                // Tag 4 (after perfectData) and tag 30 (after skip) both parse a Loginbean, store
                // its token under "Authorization" and save the bean, then post the register
                // request with tag 9.
                loginbean = GsonUtils.getPerson(data, Loginbean.class);
                SPUtils.putString("Authorization", loginbean.getToken());
                SaveLoginbean(loginbean);
                presenter.getPostStringRequest(getActivity(), ServerUrl.register, 9);
                break;
            case 6:
                // Tag 6 stores the raw response body itself as the Authorization value.
                SPUtils.putString("Authorization", data);
                if (fromType == 0) {
                    startActivityFinish(HomeActivity.class);

                } else {
                    finish();
                }
                break;
            case 9:
                // Tag 9 parses the IM account id and token, which setLoginInfo uses to log in.
                WangyiUserBean wangyiUserBean = GsonUtils.getPerson(data, WangyiUserBean.class);
                setLoginInfo(wangyiUserBean);
                break;

            case 36:
                // Mode 0 posts the same profile to perfectData with tag 4. Edit mode updates the
                // IM user profile first, and the server update with tag 6 follows only when IM
                // reports code 200.
                if (fromType == 0) {
                    presenter.getPostStringRequest(getActivity(), ServerUrl.perfectData, 4);
                } else {
                    Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
                    fields.put(UserInfoFieldEnum.AVATAR, head_img);
                    fields.put(UserInfoFieldEnum.Name, etName.getText().toString());
                    // Builds the IM signature. For example, profession "teacher", good-at "math"
                    // and hobby "music" give "teacher,擅长math,喜欢music". Empty optional fields are
                    // left out along with their separators.
                    introduce = etIntroduction.getText().toString();
                    if (!TextUtils.isEmpty(etGoodAtBusiness.getText().toString())) {
                        introduce = introduce + ",擅长" + etGoodAtBusiness.getText().toString();
                    }if (!TextUtils.isEmpty(etHobbies.getText().toString())) {

                        introduce = introduce + ",喜欢"+ etHobbies.getText().toString();
                    }

                    fields.put(UserInfoFieldEnum.SIGNATURE, introduce);
                    NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper<Void>() {
                        @Override
                        public void onResult(int code, Void aVoid, Throwable exception) {
                            L.e("Https", "PostString url =============" + "Authorization " + code);
                            // Only code 200 leads on to the server update. Any other code shows a
                            // toast, leaves the form open and sends nothing.
                            if (code == 200) {
                                showLoading();
                                presenter.getPostStringRequest(getActivity(), ServerUrl.updateInfo, 6);
                            } else {
                                toast("请检查输入的内容");
                            }
                        }
                    });

                }

                break;

            default:
                break;
        }

    }

    @Override
    public void onPublicInterfaceError(String error, int tag) {
        showComplete();
        toast(error);
    }

    /**
     * Binds the push alias to the IM account id, then logs into IM. Only a successful login stores
     * the credentials and moves to HomeActivity. On failure or exception the loading indicator is
     * hidden, a toast says so and the screen stays open for another try.
     */
    private void setLoginInfo(WangyiUserBean wangyiUserBean) {
        L.e("Https", "极光注册的id = 000000000000" + wangyiUserBean.getAccid());
        // Ties the push alias to the IM account id before logging in, so the alias is set whether
        // or not the login succeeds.
        JPushInterface.setAlias(getActivity(), wangyiUserBean.getAccid(), null);
        NimUIKit.login(new LoginInfo(wangyiUserBean.getAccid(), wangyiUserBean.getToken()), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                showComplete();
                SPUtils.putString("account", loginInfo.getAccount());
                SPUtils.putString("token", loginInfo.getToken());
                startActivity(HomeActivity.class);
                finish();
            }

            @Override
            public void onFailed(int i) {
                showComplete();
                toast("登录失败");
            }

            @Override
            public void onException(Throwable throwable) {
                showComplete();
                toast("登录失败");
            }
        });
    }

    @Override
    public void onRightClick(View view) {
        // The skip action posts tag 30 with the loading indicator shown. Its success follows the
        // same Loginbean, register and IM login path as tag 4, without submitting the form.
        super.onRightClick(view);
        showLoading();
        presenter.getPostStringRequest(getActivity(), ServerUrl.skipe, 30);
    }


}
