/*
 * Fills fifteen tile images one by one, then keeps flashing three random tiles while the user
 * picks browse, register or login. All timing goes through one main-thread Handler. A SHOW_IMAGE
 * message chain fills the tiles at 100 ms steps, and after the last tile a Timer posts
 * PLAY_ANIMATION from its own thread every 1800 ms. Register and login are started for a result,
 * and its code decides whether to move on to the main or profile screen and finish this one.
 * onDestroy stops the timer and drops queued messages.
 */
package cn.evrito.formhabits.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.main.activity.MainActivity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class FirstActivity extends BaseActivity implements View.OnClickListener {

    /**
     * PLAY_ANIMATION shares the value 1000 with OPEN_ACTIVITY, but one is a Handler message code
     * and the other a request code, so they are never compared.
     */
    private static final int PLAY_ANIMATION = 1000;
    private static final int SHOW_IMAGE = 2000;
    public static final int OPEN_ACTIVITY = 1000;
    private Button register,login;
    private TextView browse;
    /**
     * Created once the reveal chain passes the last tile; cancelled in onDestroy.
     */
    private Timer mTimer;
    /**
     * Built during activity construction on the main thread, so handleMessage runs there even for
     * messages posted from the Timer thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PLAY_ANIMATION:
                    randomPlay();
                    break;
                case SHOW_IMAGE:
                    // arg1 carries the index of the tile to fill.
                    SetBgImage(msg.arg1);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainBody(R.layout.activity_first);
        register = (Button) findViewById(R.id.Habito_button_register);
        login = (Button) findViewById(R.id.Habito_button_login);
        browse = (TextView) findViewById(R.id.tv_look_look);
        register.setOnClickListener(this);
        login.setOnClickListener(this);
        browse.setOnClickListener(this);
        // Returning true consumes every touch, so the background grid cannot be scrolled by the
        // user.
        ScrollView svBg=(ScrollView)findViewById(R.id.sv_bg);
        svBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Starts the reveal chain at tile 0; each SetBgImage call queues the next index itself.
        Message _Msg=new Message();
        _Msg.what=SHOW_IMAGE;
        _Msg.arg1=0;
        mHandler.sendMessage(_Msg);
    }

    /**
     * Fills tile pIndex and schedules pIndex+1 100 ms later, so tiles 0 to 14 appear over about
     * 1.4 s; index 15 ends the chain and starts the timer. Index is row*3 + column, both counted
     * from zero; for example, 4 maps to iv_2_2.
     */
    private void SetBgImage(int pIndex) {
        if (pIndex < 15) {
            // A new Message is built for each send because a sent Message belongs to the queue
            // until it is handled.
            Message _Msg=new Message();
            _Msg.what=SHOW_IMAGE;
            switch (pIndex) {
                case 0:
                    ((ImageView)findViewById(R.id.iv_1_1)).setBackgroundResource(R.drawable.habit_hot_paobu);
                    break;
                case 1:
                    ((ImageView)findViewById(R.id.iv_1_2)).setBackgroundResource(R.drawable.habit_hot_danshengouderichang);
                    break;
                case 2:
                    ((ImageView)findViewById(R.id.iv_1_3)).setBackgroundResource(R.drawable.habit_hot_zhiyuqiangpozheng);
                    break;
                case 3:
                    ((ImageView)findViewById(R.id.iv_2_1)).setBackgroundResource(R.drawable.habit_hot_meitiankanshu);
                    break;
                case 4:
                    ((ImageView)findViewById(R.id.iv_2_2)).setBackgroundResource(R.drawable.habit_hot_meitianxiejitang);
                    break;
                case 5:
                    ((ImageView)findViewById(R.id.iv_2_3)).setBackgroundResource(R.drawable.habit_hot_duoroudemeiyitian);
                    break;
                case 6:
                    ((ImageView)findViewById(R.id.iv_3_1)).setBackgroundResource(R.drawable.habit_hot_zaoqi);
                    break;
                case 7:
                    ((ImageView)findViewById(R.id.iv_3_2)).setBackgroundResource(R.drawable.habit_hot_baochizhengnengliang);
                    break;
                case 8:
                    ((ImageView)findViewById(R.id.iv_3_3)).setBackgroundResource(R.drawable.habit_hot_wozhememeiwobunengsi);
                    break;
                case 9:
                    ((ImageView)findViewById(R.id.iv_4_1)).setBackgroundResource(R.drawable.habit_hot_anlian);
                    break;
                case 10:
                    ((ImageView)findViewById(R.id.iv_4_2)).setBackgroundResource(R.drawable.habit_hot_tiantianbeidanci);
                    break;
                case 11:
                    ((ImageView)findViewById(R.id.iv_4_3)).setBackgroundResource(R.drawable.habit_hot_jintianmeiyoutuoyan);
                    break;
                case 12:
                    ((ImageView)findViewById(R.id.iv_5_1)).setBackgroundResource(R.drawable.habit_hot_jieyan);
                    break;
                case 13:
                    ((ImageView)findViewById(R.id.iv_5_2)).setBackgroundResource(R.drawable.habit_hot_duoheshui);
                    break;
                case 14:
                    ((ImageView)findViewById(R.id.iv_5_3)).setBackgroundResource(R.drawable.habit_hot_chunvzuo);
                    break;
            }
            _Msg.arg1=pIndex+1;
            mHandler.sendMessageDelayed(_Msg,100);
        } else {
            // Reached once, at index 15: the first flash comes 300 ms later, then one every 1800
            // ms.
            mTimer = new Timer();
            TimerTask _TT = new TimerTask() {
                @Override
                public void run() {
                    // The timer thread only posts a message; the views are changed in
                    // handleMessage on the main thread.
                    mHandler.sendEmptyMessage(PLAY_ANIMATION);
                }
            };
            mTimer.schedule(_TT, 300, 1800);
        }
    }

    /**
     * Each of the three tiles is drawn independently, so a tile can repeat within a round; e.g. a
     * draw of 12345 gives 12345 % 15 = 0, tile iv_1_1.
     */
    public void randomPlay() {
        for (int i = 0; i < 3; i++) {
            int _Rndom = new Random().nextInt(100000);
            playWhich(_Rndom % 15);
        }

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_look_look:
                // Browse uses request code -1, which never passes the OPEN_ACTIVITY check in
                // onActivityResult.
                startActivityForResult(TakeALookActivity.class,-1);
                break;
            case R.id.Habito_button_register:
                startActivityForResult(RegisterActivity.class,OPEN_ACTIVITY);
                break;
            case R.id.Habito_button_login:
                startActivityForResult(LoginActivity.class,OPEN_ACTIVITY);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OPEN_ACTIVITY) {
            if (resultCode == 1100) {
                startActivity(MainActivity.class);
                finish();
            }else if(resultCode==1200){
                startActivity(ProfileActivity.class);
                finish();
            }
        }
    }


    /**
     * Uses the same index-to-tile mapping as SetBgImage; iv starts as iv_1_1 before the switch
     * picks the tile.
     */
    private void playWhich(int pWhich) {
        ImageView iv=(ImageView)findViewById(R.id.iv_1_1);
        switch (pWhich) {
            case 0:
                iv=(ImageView)findViewById(R.id.iv_1_1);
                break;
            case 1:
                iv=(ImageView)findViewById(R.id.iv_1_2);
                break;
            case 2:
                iv=(ImageView)findViewById(R.id.iv_1_3);
                break;
            case 3:
                iv=(ImageView)findViewById(R.id.iv_2_1);
                break;
            case 4:
                iv=(ImageView)findViewById(R.id.iv_2_2);
                break;
            case 5:
                iv=(ImageView)findViewById(R.id.iv_2_3);
                break;
            case 6:
                iv=(ImageView)findViewById(R.id.iv_3_1);
                break;
            case 7:
                iv=(ImageView)findViewById(R.id.iv_3_2);
                break;
            case 8:
                iv=(ImageView)findViewById(R.id.iv_3_3);
                break;
            case 9:
                iv=(ImageView)findViewById(R.id.iv_4_1);
                break;
            case 10:
                iv=(ImageView)findViewById(R.id.iv_4_2);
                break;
            case 11:
                iv=(ImageView)findViewById(R.id.iv_4_3);
                break;
            case 12:
                iv=(ImageView)findViewById(R.id.iv_5_1);
                break;
            case 13:
                iv=(ImageView)findViewById(R.id.iv_5_2);
                break;
            case 14:
                iv=(ImageView)findViewById(R.id.iv_5_3);
                break;
        }
        propertyValuesHolder(iv);
    }

    /**
     * Swaps the tile's image for a color resource, then animates alpha from 0.5 to 1.2 over 300
     * ms, reversing on each of 3 repeats. That gives four legs lasting about 1.2 s, inside the
     * 1800 ms timer period.
     */
    private void propertyValuesHolder(ImageView view){
        if(view!=null){
            view.setImageResource(R.color.common_title_transparent);
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha",0.5f,1.2f);
            ObjectAnimator _OA = ObjectAnimator.ofPropertyValuesHolder(view, pvhX);
            _OA.setInterpolator(new AccelerateInterpolator());
            _OA.setRepeatCount(3);
            _OA.setRepeatMode(ObjectAnimator.REVERSE);
            _OA.setDuration(300);
            _OA.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            _OA.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null if the activity is destroyed before the reveal chain reaches index 15.
        if(mTimer!=null){
            mTimer.cancel();
        }
        // Cancelling the timer first stops new posts; this then drops any queued SHOW_IMAGE or
        // PLAY_ANIMATION messages so none runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }
}
