/*
 * Registers an account by phone number. The user requests an SMS code, enters it with a password,
 * and the form is checked locally before HabitApi registers the account. QQ, WeChat and Weibo
 * sign-in go through SocialAuthManager instead, and their results arrive in onActivityResult.
 * Server replies come back through callback classes built with this activity. The send-code button
 * is driven by a Handler and a CountDownTask runnable together with countDownSeconds and
 * sendCount. An entered code passes only when its double MD5 equals verifyCode.
 */
package cn.evrito.formhabits.login.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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
import cn.evrito.formhabits.base.WebViewActivity;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.util.CommonUtils;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.socialaccount.SocialAuthManager;

import com.umeng.analytics.MobclickAgent;

public class RegisterActivity270 extends BaseActivity implements View.OnClickListener {
    private EditText phoneInput;
    private TextView sendCodeButton;
    private EditText codeInput;
    private EditText passwordInput;
    private Button registerButton;
    private ImageView clearPhoneIcon;
    private ImageView showPasswordIcon;
    private boolean passwordVisible;
    private ImageView qqIcon;
    private ImageView wechatIcon;
    private ImageView weiboIcon;
    private SocialAuthManager socialLogin;
    private TextView agreeView;
    private TextView agreementText;
    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;
    /**
     * Starts true, so the agreement counts as accepted and the register button stays enabled until
     * the user unticks it.
     */
    private boolean agreed = true;
    /**
     * Refreshed from the phone field at the start of every click, so send-code and register always
     * use the current text.
     */
    private String phone;

    /**
     * Counts returns of the send button to its normal state; 0 selects the first-send label,
     * anything higher the resend label.
     */
    private int sendCount = 0;
    // seconds left before the verify code can be requested again
    int countDownSeconds = 60;
    /**
     * Expected code in double-MD5 form; while it is null, every entered code is rejected as wrong.
     */
    String verifyCode;

    Handler handler;
    Runnable countDownRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainBody(R.layout.activity_register_270);
        setTitleWithBack("注册");
        socialLogin = new SocialAuthManager(this, new SocialLoginCallback(this));
        initViews();
        // Created on the main thread in onCreate, so this handler runs CountDownTask on the main
        // looper where it may touch views.
        handler = new Handler();
        countDownRunnable = new CountDownTask(this);
    }

    /**
     * true makes the button clickable with its send or resend label and bumps sendCount; false
     * locks it and shows countDownSeconds through count_down_tips. For example, the first true
     * call shows the send label and sets sendCount to 1; the next true call shows resend.
     */
    private void updateSendCodeButton(boolean isNormalState) {
        if (isNormalState) {
            sendCodeButton.setClickable(true);
            sendCodeButton.setTextColor(getResources().getColor(R.color.new_font_color_3));
            if (sendCount == 0) {
                sendCodeButton.setText("发送验证码");
            } else {
                sendCodeButton.setText("重新发送");
            }
            sendCount++;
        } else {
            sendCodeButton.setClickable(false);
            sendCodeButton.setTextColor(getResources().getColor(R.color.new_font_color_2));
            sendCodeButton.setText(getResources().getString(R.string.count_down_tips,
                    countDownSeconds));
        }
    }

    @Override
    public void onClick(View v) {
        phone = phoneInput.getText().toString();
        switch (v.getId()) {
            case R.id.btn_register:
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                } else {
                    // Only length is checked here, so any 11 characters, such as 12345678901, pass
                    // this step.
                    if (phone.length() != 11) {
                        showToast("请输入11位手机号码");
                        return;
                    }

                    String verify = codeInput.getText().toString();
                    if (TextUtils.isEmpty(verify)) {
                        showToast("请输入验证码");
                        return;
                    }

                    // The typed code is hashed twice with MD5 for the comparison, but register
                    // sends the plain typed code.
                    String localVerifyCode = CommonUtils.doubleMd5(verify);
                    if (!localVerifyCode.equals(verifyCode)) {
                        showToast("验证码错误");
                        return;
                    }

                    String pass = passwordInput.getText().toString();
                    if (TextUtils.isEmpty(pass)) {
                        showToast("请输入密码");
                        return;
                    }

                    // Inclusive range: 6 and 20 characters pass, while 5 and 21 are rejected.
                    if (pass.length() < 6 || pass.length() > 20) {
                        showToast("密码长度为6-20位");
                        return;
                    }

                    register(verify, pass);
                }
                break;
            case R.id.edt_user_phone:
                if (clearPhoneIcon.getVisibility() == View.GONE) {
                    clearPhoneIcon.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_send_verify_code:
                // The phone must satisfy isMobileNumber before any code is requested; a rejected
                // number shows the invalid-number message and stops.
                if (!CommonUtils.isMobileNumber(phone)) {
                    showToast(R.string.register_invalid_phone_number);
                    return;
                }

                if (TextUtils.isEmpty(phone)) {
                    showToast(R.string.register_invalid_phone_number);
                } else {
                    sendVerifyCode();
                }
                break;
            case R.id.iv_show_password:
                // Swaps the transformation method between masked and plain text, keeping the eye
                // icon in step with passwordVisible.
                if (passwordVisible) {
                    showPasswordIcon.setImageResource(R.mipmap.btn_login_passwordclosed);
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                } else {
                    showPasswordIcon.setImageResource(R.mipmap.btn_login_passwordopen);
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                }
                break;
            case R.id.tv_i_agree:
                // Flips acceptance, then updates the tick drawable and the register button's
                // enabled state together.
                agreed = !agreed;
                updateAgreeState();
                break;
            case R.id.tv_agreement:
                startActivityWithExtra(WebViewActivity.class, "show_url", "http://www.registration.example/userrule.html", -1);
                break;
            case R.id.iv_login_QQ:
                // Each social option shows the same redirect toast before starting its provider's
                // flow; results return through onActivityResult.
                showToast("正在拼命跳转…");
                socialLogin.loginQq();
                break;
            case R.id.iv_login_wechat:
                showToast("正在拼命跳转…");
                socialLogin.sendWeChatAuth();
                break;
            case R.id.iv_login_weibo:
                showToast("正在拼命跳转…");
                socialLogin.authorizeWeibo();
                break;
            default:
                break;
        }
    }

    private void updateAgreeState() {
        if (agreed) {
            agreeView.setCompoundDrawables(checkedDrawable, null, null, null);
            registerButton.setEnabled(true);
        } else {
            agreeView.setCompoundDrawables(uncheckedDrawable, null, null, null);
            registerButton.setEnabled(false);
        }
    }

    private void sendVerifyCode() {
        showProgress("正在发送验证码…", true);
        // Shows a progress dialog, then asks HabitApi for a code for the phone captured at click
        // time; SendCodeCallback receives the reply.
        HabitApi.getInstance(this).requestVerifyCode(new SendCodeCallback(this), phone, "0");
    }

    private void register(String verifyCode, String password) {
        showProgress("正在注册…", true);
        // Sends the phone captured at the last click with the plain code and password;
        // RegisterCallback receives the reply.
        HabitApi.getInstance(this).registerUser(new RegisterCallback(this), phone, verifyCode, password);
    }

    private void initViews() {
        // Bounds are set to the intrinsic size because setCompoundDrawables draws each drawable at
        // its bounds, and empty bounds would draw nothing.
        checkedDrawable = getResources().getDrawable(R.mipmap.btn_dengruxuanzhong_);
        checkedDrawable.setBounds(0, 0, checkedDrawable.getIntrinsicWidth(),
                checkedDrawable.getIntrinsicHeight());
        uncheckedDrawable = getResources().getDrawable(R.mipmap.btn_dengruweixuanzhong_);
        uncheckedDrawable.setBounds(0, 0, uncheckedDrawable.getIntrinsicWidth(),
                uncheckedDrawable.getIntrinsicHeight());

        phoneInput = (EditText) findViewById(R.id.edt_user_phone);
        sendCodeButton = (TextView) findViewById(R.id.tv_send_verify_code);
        codeInput = (EditText) findViewById(R.id.edt_verify_code);
        clearPhoneIcon = (ImageView) findViewById(R.id.iv_all_delete);
        passwordInput = (EditText) findViewById(R.id.edt_user_password);
        registerButton = (Button) findViewById(R.id.btn_register);
        showPasswordIcon = (ImageView) findViewById(R.id.iv_show_password);
        qqIcon = (ImageView) findViewById(R.id.iv_login_QQ);
        wechatIcon = (ImageView) findViewById(R.id.iv_login_wechat);
        weiboIcon = (ImageView) findViewById(R.id.iv_login_weibo);
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));

        agreeView = (TextView) findViewById(R.id.tv_i_agree);
        agreementText = (TextView) findViewById(R.id.tv_agreement);

        agreeView.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        showPasswordIcon.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        qqIcon.setOnClickListener(this);
        wechatIcon.setOnClickListener(this);
        weiboIcon.setOnClickListener(this);

        showPasswordIcon.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (socialLogin != null) {
            socialLogin.handleAuthResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The stored WeChat message is cleared before it is shown, so it appears on one resume
        // only; an empty value shows nothing.
        String msg = AppPrefs.getWechatPreToken(this);
        AppPrefs.setWechatPreToken(this, "");
        if (!TextUtils.isEmpty(msg)) {
            showTipMessage(msg);
        }
        // Umeng session tracking pairs this call with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
