/*
 * Phone-and-password and social login screen. onCreate binds the views, routes most clicks to
 * onClick and restores the last saved phone and avatar from AppPrefs. A password login sends the
 * phone and a double-MD5 digest of the password to HabitApi.loginUser, with LoginCallback handling
 * the reply. WeChat, Weibo and QQ go through SocialAuthManager, which also sees every activity
 * result. Reset and register screens use request code 1001: results 1200 and 1100 are passed up
 * and close this screen, while 2000 returns a phone and password to log in with. onResume consumes
 * a stored WeChat pre-token once.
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
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.socialaccount.SocialAuthManager;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;
import cn.evrito.formhabits.util.HabitApi;

import com.facebook.drawee.drawable.ScalingUtils.ScaleType;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton, showPasswordButton;
    ImageView clearButton;
    private ImageView weiboButton, qqButton, wechatButton;

    private SimpleDraweeView avatarView;
    EditText phoneInput;
    private EditText passwordInput;
    Button loginButton;

    /**
     * Tracks whether the password field shows plain text; only the eye button flips it.
     */
    private boolean passwordVisible = false;

    private TextView forgetPwdView, registerView;
    private SocialAuthManager socialLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMainBody(R.layout.activity_login);

        // One manager per activity; the same instance starts social logins in onClick and receives
        // auth results in onActivityResult.
        socialLogin = new SocialAuthManager(this, new LoginSocialListener(this));

        backButton = (ImageView) findViewById(R.id.iv_back);
        avatarView = (SimpleDraweeView) findViewById(R.id.sdv_avatar);
        phoneInput = (EditText) findViewById(R.id.edt_user_phone);
        passwordInput = (EditText) findViewById(R.id.edt_user_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        forgetPwdView = (TextView) findViewById(R.id.tv_forget_pwd);
        registerView = (TextView) findViewById(R.id.tv_register);
        qqButton = (ImageView) findViewById(R.id.iv_login_QQ);
        wechatButton = (ImageView) findViewById(R.id.iv_login_wechat);
        weiboButton = (ImageView) findViewById(R.id.iv_login_weibo);
        showPasswordButton = (ImageView) findViewById(R.id.iv_show_password);
        clearButton = (ImageView) findViewById(R.id.iv_all_delete);

        clearButton.setOnClickListener(new LoginClearClickListener(this));
        backButton.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        registerView.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        showPasswordButton.setOnClickListener(this);

        // Runs before the check below, so a restored phone number shows the clear button right
        // away.
        loadSavedAccount();

        if (phoneInput != null && phoneInput.getText() != null
                && !TextUtils.isEmpty(phoneInput.getText().toString())) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    private void loadSavedAccount() {
        // A stored "-1" is treated like no phone and is not restored into the field.
        if (!TextUtils.isEmpty(AppPrefs.getUserPhone(this))
                && !"-1".equals(AppPrefs.getUserPhone(this))) {
            phoneInput.setText(AppPrefs.getUserPhone(this));
        }
        if (!TextUtils.isEmpty(AppPrefs.getUserAvatarImage(this))) {
            // The avatar is loaded with width and height both a third of screenWidth, for example
            // 360 when screenWidth is 1080.
            loadImage(screenWidth / 3, screenWidth / 3, avatarView,
                    AppPrefs.getUserAvatarImage(this), R.mipmap.icon_avatar_default,
                    ScaleType.CENTER_CROP);
        }

        // The watcher is attached after setText, so restoring the saved phone does not trigger it.
        phoneInput.addTextChangedListener(new LoginPhoneWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_show_password:
                // Toggles between masked and plain-text display and swaps the eye icon to match
                // the new state.
                if (passwordVisible) {
                    showPasswordButton.setImageResource(R.mipmap.btn_login_passwordclosed);
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                } else {
                    showPasswordButton.setImageResource(R.mipmap.btn_login_passwordopen);
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                }
                break;
            case R.id.iv_login_wechat:
                showToast("正在拼命登录…");
                socialLogin.sendWeChatAuth();
                break;
            case R.id.iv_login_weibo:
                showToast("正在拼命登录…");
                socialLogin.authorizeWeibo();
                break;
            case R.id.iv_login_QQ:
                showToast("正在拼命登录…");
                socialLogin.loginQq();
                break;
            case R.id.tv_forget_pwd:
                // Reset and register both use request code 1001, so one branch in onActivityResult
                // handles what they return.
                startActivityForResult(ResetActivity.class, 1001);
                break;
            case R.id.tv_register:
                startActivityForResult(RegisterActivity.class, 1001);
                break;
            case R.id.btn_login:
                String phone = phoneInput.getText().toString();
                String password = passwordInput.getText().toString();
                // Checks only that each field is non-empty; an empty one shows a toast and stops
                // before any request is made.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    break;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    break;
                }
                login(phone, password);
                break;
        }
    }

    private void login(String phone, String password) {
        showProgress("正在登录...", true);
        // Hashing happens here, so every caller of login passes the plain password, including the
        // one returned with result 2000.
        HabitApi.getInstance(this).loginUser(
                new LoginCallback(this),phone,CommonUtils.doubleMd5(password));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The social auth manager is given every result first, whatever the request code.
        if (socialLogin != null) {
            socialLogin.handleAuthResult(requestCode, resultCode, data);
        }

        if (1001 == requestCode) {
            if (1200 == resultCode) {
                setResult(1200);
                finish();
            } else if (1100 == resultCode) {
                setResult(1100);
                finish();
            } else if (2000 == resultCode) {
                // Result 2000 carries "phone" and "pwd" extras; the data intent must be non-null
                // on this path.
                Bundle bundle = data.getExtras();
                String phone = bundle.getString("phone");
                String pwd = bundle.getString("pwd");
                login(phone, pwd);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token is cleared before it is used, so it is exchanged only once even if onResume
        // runs again.
        String token = AppPrefs.getWechatPreToken(this);
        AppPrefs.setWechatPreToken(this, "");
        if (!TextUtils.isEmpty(token)) {
            requestWxAccessToken(token);
        }
        // Paired with MobclickAgent.onPause below so Umeng analytics can record this screen's
        // visible time.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
