/*
 * Password reset on one screen: the user enters a phone, requests a code, then submits the code
 * and a new password. The code is checked locally against verifyCode as a double-MD5 digest before
 * HabitApi.resetPassword is called with the hashed password, and ResetPasswordCallback also gets
 * the plain one. Requesting a code uses type "1". The Handler and countdown Runnable are created
 * in onCreate, and updateCountDown flips the send link between a disabled countdown and a
 * clickable state whose label depends on sendCount.
 */
package cn.evrito.formhabits.login.activity;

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
import cn.evrito.formhabits.util.CommonUtils;
import cn.evrito.formhabits.util.HabitApi;

import com.umeng.analytics.MobclickAgent;

public class ResetActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneEdit, codeEdit, passwordEdit;
    private TextView sendCodeView;
    private Button resetButton;
    private ImageView showPasswordIcon;
    ImageView clearPhoneIcon;
    /**
     * Defaults to false, so the password starts hidden.
     */
    private boolean passwordVisible ;

    String phone;
    String verifyCode;
    /**
     * Counts how often the send link has been re-enabled: 0 gives the first-send label, later
     * values the resend label.
     */
    private int sendCount =0;
    Handler handler;
    int countDownSeconds = 60;
    Runnable countDownRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainBody(R.layout.activity_reset);

        setTitle("重置密码");

        phoneEdit = (EditText) findViewById(R.id.edt_user_phone);
        sendCodeView = (TextView) findViewById(R.id.tv_send_verify_code);
        codeEdit = (EditText) findViewById(R.id.edt_verify_code);
        clearPhoneIcon = (ImageView) findViewById(R.id.iv_all_delete);
        passwordEdit = (EditText) findViewById(R.id.edt_user_password);
        resetButton = (Button) findViewById(R.id.btn_resetpwd);
        showPasswordIcon = (ImageView) findViewById(R.id.iv_show_password);

        addPhoneWatcher();

        showPasswordIcon.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        handler = new Handler();
        // Only created here; nothing in this method posts it.
        countDownRunnable = new ResetCountdownTask(this);
    }

    void updateCountDown(boolean ok) {
        if (ok) {
            sendCodeView.setClickable(true);
            sendCodeView.setTextColor(getResources().getColor(R.color.new_font_color_3));
            // The first enable shows 发送验证码 and later ones 重新发送. For example, calls with true,
            // false, true show send, then countdown, then resend.
            if(sendCount==0){
                sendCodeView.setText("发送验证码");
            }else {
                sendCodeView.setText("重新发送");
            }
            sendCount++;
        } else {
            sendCodeView.setClickable(false);
            sendCodeView.setTextColor(getResources().getColor(R.color.new_font_color_2));
            sendCodeView.setText(getResources().getString(R.string.count_down_tips, countDownSeconds));
        }
    }

    @Override
    public void onClick(View view) {
        // Read before the switch so both the submit and the send-code branches use the current
        // text.
        phone = phoneEdit.getText().toString();
        switch (view.getId()) {
            case R.id.btn_resetpwd:// 下一步
                // Checks stop at the first failure: phone, then code, then password. If no code
                // has been stored yet, verifyCode is null and any typed code fails the equals
                // test.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                } else if (phone.length() != 11) {
                    showToast("请输入11位手机号码");
                } else {
                    String codeStr = codeEdit.getText().toString();
                    if (TextUtils.isEmpty(codeStr)) {
                        showToast("请输入验证码");
                    } else if(!CommonUtils.doubleMd5(codeStr).equals(verifyCode)) {
                        showToast("验证码错误");
                    } else {
                        String pwd = passwordEdit.getText().toString();
                        if (TextUtils.isEmpty(pwd)) {
                            showToast("请输入密码");
                        } else if (pwd.length() < 6) {
                            showToast("密码长度为6-20位");
                        } else {
                            // The server gets the double-MD5 of the new password, while the
                            // callback is handed the plain one.
                            HabitApi.getInstance(ResetActivity.this).resetPassword(new ResetPasswordCallback(this, pwd),
                                    phone, codeStr, CommonUtils.doubleMd5(pwd));
                        }
                    }
                }
                break;
            case R.id.tv_send_verify_code:// 重新发送
                // isMobileNumber is checked first, and the empty test only runs for input it
                // accepts.
                if(!CommonUtils.isMobileNumber(phone)){
                    showToast(R.string.register_invalid_phone_number);
                }else if(TextUtils.isEmpty(phone)){
                    showToast(R.string.register_invalid_phone_number);
                }else{
                    HabitApi.getInstance(ResetActivity.this).requestVerifyCode(new ResetSendCodeCallback(this),phone,"1");
                }
                break;
            case R.id.edt_user_phone:
                // Visibility 8 is View.GONE; the clear icon is shown if it was gone.
                if(clearPhoneIcon.getVisibility()==8){
                    clearPhoneIcon.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_show_password:
                if(passwordVisible){ // 现在密码可见
                    showPasswordIcon.setImageResource(R.mipmap.btn_login_passwordclosed);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible=false;
                }else {
                    showPasswordIcon.setImageResource(R.mipmap.btn_login_passwordopen);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible=true;
                }
                break;
            default:
                break;
        }
    }
    /*
     * 监听手机号输入的变化
     */
    private void addPhoneWatcher() {
        // ResetPhoneWatcher is given this activity and is told of each edit to the phone field.
        phoneEdit.addTextChangedListener(new ResetPhoneWatcher(this));
    }


    @Override
    public void onResume() {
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
