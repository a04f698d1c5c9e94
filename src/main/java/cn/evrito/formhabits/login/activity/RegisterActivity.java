/*
 * First registration step: checks the phone and password locally, then asks HabitApi for a
 * verification code of type "0". The QQ, WeChat and Weibo buttons start authorization through a
 * SocialAuthManager created in onCreate with RegisterSocialCallback. onActivityResult hands every
 * result to that manager. onClick copies the typed phone into the phone field on every click, and
 * the password on submit, so sendVerifyCode reads these fields rather than the views.
 */
package cn.evrito.formhabits.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.socialaccount.SocialAuthManager;
import cn.evrito.formhabits.util.HabitApi;

import com.umeng.analytics.MobclickAgent;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneEdit, passwordEdit;

    private ImageView qqIcon, wechatIcon, weiboIcon;
    private Button resetButton;
    private ImageView showPasswordIcon;
    ImageView clearPhoneIcon;
    private SocialAuthManager socialLogin;
    /**
     * Tracks whether the password is shown as plain text; it starts hidden.
     */
    private boolean passwordVisible = false;

    String phone;
    String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainBody(R.layout.activity_register);

        setTitle("注册");
        socialLogin = new SocialAuthManager(this, new RegisterSocialCallback(this));

        phoneEdit = (EditText) findViewById(R.id.edt_user_phone);
        passwordEdit = (EditText) findViewById(R.id.edt_user_password);
        qqIcon = (ImageView) findViewById(R.id.iv_login_QQ);
        wechatIcon = (ImageView) findViewById(R.id.iv_login_wechat);
        weiboIcon = (ImageView) findViewById(R.id.iv_login_weibo);
        resetButton = (Button) findViewById(R.id.btn_resetpwd);
        showPasswordIcon = (ImageView) findViewById(R.id.iv_show_password);
        clearPhoneIcon= (ImageView) findViewById(R.id.iv_all_delete);

        qqIcon.setOnClickListener(this);
        wechatIcon.setOnClickListener(this);
        weiboIcon.setOnClickListener(this);
        showPasswordIcon.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        addPhoneWatcher();
    }

    @Override
    public void onClick(View view) {
        // Read before the switch, so phone holds the current text whichever view was clicked.
        phone = phoneEdit.getText().toString();
        switch (view.getId()) {
            case R.id.edt_user_phone:
                // Visibility 8 is View.GONE; the clear icon is shown if it was gone.
                if(clearPhoneIcon.getVisibility()==8){
                    clearPhoneIcon.setVisibility(View.VISIBLE);
                }
            case R.id.btn_resetpwd:// 下一步
                password = passwordEdit.getText().toString();
                // Checks stop at the first failure: phone not empty, exactly 11 characters,
                // password not empty, at least 6 characters. Only then is a code requested.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                } else if (phone.length() != 11) {
                    showToast("请输入11位手机号码");
                } else if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                } else if (password.length() < 6) {
                    showToast("密码长度为6-20位");
                } else {
                    sendVerifyCode();
                }
                break;
            case R.id.iv_show_password:
                // PasswordTransformationMethod masks the text and HideReturnsTransformationMethod
                // shows it in plain form. The icon and the flag switch together.
                if (passwordVisible) {
                    showPasswordIcon.setImageResource(R.mipmap.btn_login_passwordclosed);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                } else {
                    showPasswordIcon.setImageResource(R.mipmap.btn_login_passwordopen);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                }
                break;
            case R.id.iv_login_wechat:
                // Each social button shows a toast first, then starts its platform's authorization
                // on the manager built with RegisterSocialCallback.
                showToast("正在拼命跳转…");
                socialLogin.sendWeChatAuth();
                break;
            case R.id.iv_login_weibo:
                showToast("正在拼命跳转…");
                socialLogin.authorizeWeibo();
                break;
            case R.id.iv_login_QQ:
                showToast("正在拼命跳转…");
                socialLogin.loginQq();
                break;
            default:
                break;
        }
    }
    /*
     * 监听手机号输入的变化
     */
    private void addPhoneWatcher() {
        // RegisterPhoneWatcher is given this activity and is told of each edit to the phone field.
        phoneEdit.addTextChangedListener(new RegisterPhoneWatcher(this));
    }

    private void sendVerifyCode() {
        // Type "0" is used here and on the second registration screen, while the reset screen
        // sends "1".
        showProgress("正在发送验证码…", true);
        HabitApi.getInstance(this).requestVerifyCode(new RegisterVerifyCallback(this), phone, "0");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on so that an authorization flow started from this screen can
        // complete.
        if (socialLogin != null) {
            socialLogin.handleAuthResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics session calls are paired here and in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
