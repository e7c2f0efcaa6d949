/*
 * Shows the profile and settings tab. User info is requested through the presenter with tag 5, and
 * each tag-5 response is saved and drawn as avatar, nickname and an introduction line. Setting
 * rows open account, feedback, web pages and an invitation dialog, or they clear caches, change
 * notification behaviour or log out. The presenter is created in initView, and the refreshes from
 * onResume and visibility are skipped while it is still null. Every response comes back through
 * onPublicInterfaceSuccess keyed by tag, and every error is shown as a toast.
 */
package com.cn.melvono.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.melvono.R;
import com.cn.melvono.bean.UserBean;
import com.cn.melvono.common.MyLazyFragment;
import com.cn.melvono.helper.ActivityStackManager;
import com.cn.melvono.helper.CacheDataManager;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfacePresenter;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.activity.AccountManagementActivity;
import com.cn.melvono.ui.activity.FeedbackListActivity;
import com.cn.melvono.ui.activity.HomeActivity;
import com.cn.melvono.ui.activity.LoginActivity;
import com.cn.melvono.ui.activity.ModifyDataActivity;
import com.cn.melvono.ui.activity.WebActivity;
import com.cn.melvono.ui.dialog.InvitationCodeDialog;
import com.cn.melvono.ui.dialog.LoginoutDialog;
import com.cn.melvono.utils.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.dialog.base.BaseDialog;
import com.hjq.image.ImageLoader;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.SwitchButton;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.settings.model.NoDisturbConfig;

import java.util.Map;

public class MyFragment extends MyLazyFragment<HomeActivity> implements PublicInterfaceView {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_album_name)
    TextView tvAlbumName;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;

    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.cl_information)
    ConstraintLayout clInformation;
    @BindView(R.id.account_management)
    SettingBar accountManagement;
    @BindView(R.id.sb_personal_loginout)
    SettingBar sbPersonalLoginout;
    @BindView(R.id.sb_setting_auto)
    SettingBar sbSettingAuto;
    @BindView(R.id.sb_personal_clean)
    SettingBar sbPersonalClean;
    @BindView(R.id.sb_Feedback)
    SettingBar sbFeedback;
    @BindView(R.id.sb_ic_file)
    SettingBar sbIcFile;
    @BindView(R.id.sb_ic_privacy)
    SettingBar sbIcPrivacy;
    @BindView(R.id.sb_ic_personal_loginout)
    SettingBar sbIcPersonalLoginout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.sb_setting_switch)
    SwitchButton sbSettingSwitch;
    /**
     * Reset and rebuilt on each tag-5 response; it is the text shown in tvIntroduction.
     */
    String introduction="";
    @BindView(R.id.sb_Invitation_code)
    SettingBar sbInvitationCode;

    public static MyFragment newInstance() {
        return new MyFragment();
    }
    /**
     * User info is fetched again each time the tab becomes visible, once initView has created the
     * presenter (initData loads it the first time). Tag 5 selects the branch in
     * onPublicInterfaceSuccess that fills the header.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && presenter != null) {
            presenter.getGetRequest(getActivity(), ServerUrl.getUserInfo, 5);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }
    @Override
    public void onResume() {
        super.onResume();
      // Refetches user info on every resume with the same tag 5. Before initView has created the
      // presenter, the null check skips the request.
      if (presenter!=null)    presenter.getGetRequest(getActivity(),ServerUrl.getUserInfo, 5);
    }

    @Override
    protected void initView() {
        // Offsets clInformation by the status bar height so the header sits below the immersive
        // status bar.
        ImmersionBar.setTitleBar(getAttachActivity(), clInformation);
        presenter = new PublicInterfacePresenter(this);
    }

    @Override
    protected void initData() {
        // The cache size is shown straight away, without waiting for a network response.
        sbPersonalClean.setRightText(CacheDataManager.getTotalCacheSize(getContext()));
        // First load of user info, with the same tag as the later refreshes.
        presenter.getGetRequest(getAttachActivity(), ServerUrl.getUserInfo, 5);
    }
    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }

    @OnClick({R.id.account_management, R.id.sb_Feedback,R.id.sb_ic_personal_loginout, R.id.sb_ic_privacy,
            R.id.sb_ic_file, R.id.sb_personal_loginout, R.id.sb_personal_clean, R.id.sb_Invitation_code,
            R.id.cl_information, R.id.sb_setting_switch, R.id.sb_setting_auto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_information:
                startActivity(new Intent(getAttachActivity(), ModifyDataActivity.class).putExtra("name",1));
                break;
            case R.id.account_management:
              startActivity(AccountManagementActivity.class);
                break;
            case R.id.sb_Feedback:
                startActivity(FeedbackListActivity.class);
                break;
            case R.id.sb_ic_file:
                WebActivity.start(getAttachActivity(), ServerUrl.user);
                break;
            case R.id.sb_ic_privacy:
                WebActivity.start(getAttachActivity(), ServerUrl.agreement);
                break;
            case R.id.sb_ic_personal_loginout:
                // The logout dialog's onCancel callback does the logout. It blanks the stored
                // account, token and Authorization values and logs out of the NIM session. It then
                // opens LoginActivity and asks the activity stack manager to finish all
                // activities, passing LoginActivity.class.
                new LoginoutDialog.Builder(getAttachActivity())
                        .setListener(new LoginoutDialog.OnListener() {
                            @Override
                            public void onCancel(BaseDialog dialog) {
                                SPUtils.putString("account", "");
                                SPUtils.putString("token", "");
                                SPUtils.putString("Authorization", "");
                                NIMClient.getService(AuthService.class).logout();
                                // LoginActivity is started before the stack is cleared, so a
                                // screen is already on the way when the others finish.
                                startActivity(LoginActivity.class);
                                ActivityStackManager.getInstance().finishAllActivities(LoginActivity.class);
                            }
                        })
                        .show();
                break;
            case R.id.sb_personal_loginout:
                WebActivity.start(getAttachActivity(), ServerUrl.aroundnow);
                break;
            case R.id.sb_personal_clean:
                // The image loader cache is cleared, then the app cache, and the size is read
                // again so the row shows the new total.
                ImageLoader.clear(getContext());
                CacheDataManager.clearAllCache(getContext());
                sbPersonalClean.setRightText(CacheDataManager.getTotalCacheSize(getContext()));
                toast("清空成功");
                break;
            case R.id.sb_Invitation_code:
                new InvitationCodeDialog.Builder(getActivity(),userBean()).show();
                break;
            // A checked switch turns ring, vibrate and the downtime toggle all off, and an
            // unchecked switch turns all three on. The config is a new object, so its other fields
            // keep their class defaults when it is applied.
            case R.id.sb_setting_switch:
                StatusBarNotificationConfig config = new StatusBarNotificationConfig();
                if (sbSettingSwitch.isChecked()) {
                    config.ring = false;
                    config.downTimeToggle = false;
                    config.vibrate = false;
                } else {
                    config.vibrate = true;
                    config.ring = true;
                    config.downTimeToggle = true;
                }
                NIMClient.updateStatusBarNotificationConfig(config);
                break;

            default:
                break;
        }
    }

    private PublicInterfacePresenter presenter;
    @Override
    public Map<String, Object> setPublicInterfaceData(int tag) {
        // Returns null for every tag.
        return null;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int tag) {
        // Only tag 5, the user-info request, is handled; responses with other tags are ignored.
        if (tag == 5) {
            introduction = "";
            UserBean user = GsonUtils.getPerson(data, UserBean.class);
            // The device's NIM no-disturb state is written into the fetched user before it is
            // saved. The saved bean therefore carries the local setting alongside the server data.
            boolean idNodisturbing= NIMClient.getService(NoDisturbConfig.class).isOpen();
            user.setIdNodisturbing(idNodisturbing);
            SaveUserBean(user);
            ImageLoader.with(getActivity()).load(user.getAvatarUrl()).circle().into(ivHead);
            tvAlbumName.setText(user.getNickname());
            // Example: profession Teacher, goodAt Math and an empty interest give Teacher,擅长Math.
            // A null profession starts from an empty string, so the same goodAt gives ,擅长Math.
            introduction = user.getProfession() == null ? "" : user.getProfession();
            if (!TextUtils.isEmpty(user.getGoodAt())) {
                introduction = introduction + ",擅长" + user.getGoodAt();
            }
            if (!TextUtils.isEmpty(user.getInterest())) {
                introduction = introduction + ",喜欢" + user.getInterest();
            }
            tvIntroduction.setText(introduction);
        }
    }

    @Override
    public void onPublicInterfaceError(String error, int tag) {
        // Errors from any tag are shown only as a toast.
        toast(error);
    }

}
