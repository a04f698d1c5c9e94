/*
 * Second registration step. It shows the phone passed from the first step and checks the typed
 * code against the double-MD5 digest received as "verify_code". If the code matches, it registers
 * through HabitApi. A Handler runs RegisterSecondCountdownTask from onCreate and its callbacks are
 * removed in onDestroy. updateCountDown switches the resend link between a disabled countdown and
 * a clickable resend, and resending uses type "0".
 */
package cn.evrito.formhabits.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.util.CommonUtils;
import cn.evrito.formhabits.util.HabitApi;

public class RegisterSecondActivity extends BaseActivity implements View.OnClickListener {
    private String phone;
    private String pwd;
    String verifyCode;
    private EditText codeEdit;
    private TextView sendCodeView;
    Handler handler;
    /**
     * Seconds shown in the countdown text; starts at 60.
     */
    int countDownSeconds = 60;
    Runnable countDownRunnable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainBody(R.layout.activity_register_second);
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        pwd = intent.getStringExtra("pwd");
        // Holds a digest, not the plain code: the input is compared only after
        // CommonUtils.doubleMd5.
        verifyCode = intent.getStringExtra("verify_code");

        setTitle("注册");
        TextView phoneText = (TextView) findViewById(R.id.register_phone);
        // Concatenating with "" shows "null" rather than failing when the extra is missing.
        phoneText.setText("" + phone);
        sendCodeView = (TextView) findViewById(R.id.tv_send_verify_code);
        codeEdit = (EditText) findViewById(R.id.edt_verify_code);
        Button submitButton = (Button) findViewById(R.id.btn_resetpwd);

        sendCodeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        handler = new Handler();
        countDownRunnable = new RegisterSecondCountdownTask(this);
        // Posted at once, so the countdown starts as soon as the screen opens.
        handler.post(countDownRunnable);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending task keeps it from running after the activity is destroyed.
        handler.removeCallbacks(countDownRunnable);
        super.onDestroy();
    }


    /**
     * true re-enables the link with the resend text; false disables it and formats count_down_tips
     * with countDownSeconds.
     */
    void updateCountDown(boolean ok) {
        if (ok) {
            sendCodeView.setClickable(true);
            sendCodeView.setTextColor(getResources().getColor(
                    R.color.new_font_color_3));
            sendCodeView.setText("重新发送");
        } else {
            sendCodeView.setClickable(false);
            sendCodeView.setTextColor(getResources().getColor(
                    R.color.new_font_color_2));
            sendCodeView.setText(getResources().getString(
                    R.string.count_down_tips, countDownSeconds));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_resetpwd:// 下一步
                String codeStr = codeEdit.getText().toString();
                // Empty input and a wrong digest are rejected locally. On success the plain code
                // and the password from the first step go to registerUser.
                if (TextUtils.isEmpty(codeStr)) {
                    showToast("请输入验证码");
                } else if (!CommonUtils.doubleMd5(codeStr).equals(verifyCode)) {
                    showToast("验证码错误");
                } else {
                    register(codeStr, pwd);
                }
                break;
            case R.id.tv_send_verify_code:// 重新发送
                // Clickability also marks the countdown state, so taps during the countdown are
                // ignored.
                if (sendCodeView.isClickable()) {
                    sendVerifyCode();
                }
                break;
            default:
                break;
        }
    }

    /*
     * 发送验证码
     */
    private void sendVerifyCode() {
        showProgress("正在发送验证码…", true);
        HabitApi.getInstance(RegisterSecondActivity.this).requestVerifyCode(
                new RegisterSecondSendCodeCallback(this), phone, "0");
    }

    private void register(String code, String password) {
        showProgress("正在注册…", true);
        HabitApi.getInstance(RegisterSecondActivity.this).registerUser(
                new RegisterSubmitCallback(this), phone, code, password);
    }
}
