/*
 * Lets the user pick one of three privacy choices for a habit being built and hands the pick back
 * on leaving. The starting value comes from the "privacy" int extra and is kept in privacy. The
 * three row listeners and the done listener each receive this activity. onBackPressed returns
 * privacy under result code resultCode.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;

public class BuildPrivacySettingActivity extends BaseActivity {

    ImageView imgPrivacyOne;
    ImageView imgPrivacyTwo;
    ImageView imgPrivacyFour;
    /**
     * Starts from the extra, or 0 when it is absent; this is the value returned on back.
     */
    int privacy;//隐私状态

    static int resultCode = 0x69;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set before setMainBody, and the done button's listener receives this
        // activity.
        setTitleWithRightIcon("隐私", "完成", new DoneClickListener(BuildPrivacySettingActivity.this));

        int type=getIntent().getIntExtra("privacy",0);
        privacy=type;
        setMainBody(R.layout.activity_build_privacy_setting);
        //初始化视图
        LinearLayout privacyOne = (LinearLayout)findViewById(R.id.ll_privacy_one);
        LinearLayout privacyTwo = (LinearLayout)findViewById(R.id.ll_privacy_two);
        LinearLayout privacyFour = (LinearLayout)findViewById(R.id.ll_privacy_four);

        privacyOne.setOnClickListener(new  PrivacyOneClickListener(this));
        privacyTwo.setOnClickListener(new PrivacyTwoClickListener(this));
        privacyFour.setOnClickListener(new PrivacyFourClickListener(this));

        imgPrivacyOne=(ImageView)findViewById(R.id.img_privacy_one);
        imgPrivacyTwo=(ImageView)findViewById(R.id.img_privacy_two);
        imgPrivacyFour=(ImageView)findViewById(R.id.img_privacy_four);

        // Values 0, 1 and 2 select the one, two and four rows respectively. Any other value leaves
        // all three icons as the layout defines them.
        if (type == 0){
            imgPrivacyOne.setImageResource(R.mipmap.fun_test_select);
            imgPrivacyTwo.setImageResource(R.mipmap.fun_test_unselect);
            imgPrivacyFour.setImageResource(R.mipmap.fun_test_unselect);
        }else if(type == 1){
            imgPrivacyOne.setImageResource(R.mipmap.fun_test_unselect);
            imgPrivacyTwo.setImageResource(R.mipmap.fun_test_select);
            imgPrivacyFour.setImageResource(R.mipmap.fun_test_unselect);
        }else if(type == 2){
            imgPrivacyOne.setImageResource(R.mipmap.fun_test_unselect);
            imgPrivacyTwo.setImageResource(R.mipmap.fun_test_unselect);
            imgPrivacyFour.setImageResource(R.mipmap.fun_test_select);
        }

    }

    /**
     * Returns privacy in the "privacy" extra with result code resultCode, then finishes.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("privacy",privacy);
        setResult(resultCode, intent);
        finish();
    }
}
