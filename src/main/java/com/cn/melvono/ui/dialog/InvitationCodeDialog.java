/*
 * Builds a bottom-anchored dialog that shows the user's invitation code, a QR code of the share
 * link and the number of people already invited. From there the user can copy the link, save the
 * information panel as an image, share to WeChat or close the dialog. The constructor fills every
 * view from the given UserBean right away, and onViewClicked dispatches the four taps by view id.
 * Every place here uses the same share link: ServerUrl.fenxiang followed by the invitation code.
 */
package com.cn.melvono.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cn.melvono.R;
import com.cn.melvono.bean.UserBean;
import com.cn.melvono.common.MyDialogFragment;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.utils.CopyAndPaste;
import com.cn.melvono.utils.ImageUtils;
import com.cn.melvono.utils.WxShareUtils;
import com.hjq.dialog.base.BaseDialog;
import com.yzq.zxinglibrary.encode.CodeCreator;

public final class InvitationCodeDialog {
    public static final class Builder
            extends MyDialogFragment.Builder<Builder>  {
        /**
         * These fields are assigned by InvitationCodeDialog$Builder_ViewBinding and are
         * package-private so that class can reach them.
         */
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_hint_icon)
        ImageView ivHintIcon;
        @BindView(R.id.tv_invitaion_code)
        TextView tvInvitaionCode;
        @BindView(R.id.tv_yaoq)
        TextView tvYaoq;
        @BindView(R.id.cl_information)
        ConstraintLayout clInformation;
        @BindView(R.id.tv_To_WeChat)
        TextView tvToWeChat;
        @BindView(R.id.tv_copylink)
        TextView tvCopylink;
        @BindView(R.id.tv_Save_the_local)
        TextView tvSaveTheLocal;
        @BindView(R.id.iv_deme)
        ImageView ivDeme;
        @BindView(R.id.cl_iv_code)
        ConstraintLayout clIvCode;
        @BindView(R.id.cl_tv_code)
        ConstraintLayout clTvCode;
        @BindView(R.id.cl_top)
        ConstraintLayout clTop;
        /**
         * Kept after construction because the click handlers rebuild the share link from it.
         */
        UserBean userBean;
        public Builder(FragmentActivity activity, UserBean  user) {
            super(activity);
            // The views used below must exist in this layout before they are touched.
            setContentView(R.layout.dialog_invitation_code);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            userBean =user;
            // user must not be null; the code, the QR link and the count are all read from it.
            tvInvitaionCode.setText(user.getInvitationCode());
            // The app icon is decoded here and handed to CodeCreator together with the link, for
            // an 800 by 800 pixel QR image.
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.applog);
            ivHintIcon.setImageBitmap(CodeCreator.createQRCode(ServerUrl.fenxiang+userBean.getInvitationCode(), 800, 800, logo));
            // The title is built from the invite count: a count of 3 gives "已邀请 3人".
            tvTitle.setText("已邀请 "+userBean.getInviteCount()+"人");
        }
        @OnClick({R.id.iv_deme, R.id.tv_Save_the_local, R.id.tv_To_WeChat,R.id.tv_copylink})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_deme:
                    // iv_deme only closes the dialog.
                    dismiss();
                    break;
                case R.id.tv_copylink:
                    // Copies the same link that the QR code encodes.
                    CopyAndPaste.copy(ServerUrl.fenxiang+userBean.getInvitationCode(), getActivity());
                    break;
                case R.id.tv_Save_the_local:
                    // Passes the clInformation panel, the part holding the code and QR, to
                    // ImageUtils.code.
                    ImageUtils.code(clInformation, getContext());
                    break;
                case R.id.tv_To_WeChat:
                    // Sharing needs WeChat installed; otherwise only a toast asking to install it
                    // is shown.
                    if (WxShareUtils.isWeixinAvailable(getContext())) {
                        // The app icon is loaded asynchronously as a Bitmap, and the share call
                        // waits for it inside onResourceReady.
                        Glide.with(getContext()).asBitmap().load(R.mipmap.applog)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady( Bitmap bitmap, Transition<? super Bitmap> transition) {
                                        WxShareUtils.shareWeb(getContext(), "YOUR_WECHAT_APP_ID",ServerUrl.fenxiang+userBean.getInvitationCode(), "找附近的人一起玩", "下班周末放长假，一人呆着多孤单···\n" +
                                                "来吧，约伴去玩！", bitmap,0);
                                    }
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        // On a failed load only the superclass runs, so nothing is
                                        // shared.
                                        super.onLoadFailed(errorDrawable);
                                    }
                                });
                        // The dialog is dismissed as soon as the load starts, without waiting for
                        // the bitmap callback.
                        dismiss();
                    }else {
                     toast("请安装微信");
                    }
                    break;
            }
        }
    }

}
