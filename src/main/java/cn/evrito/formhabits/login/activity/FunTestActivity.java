/*
 * Runs one question of a four-step picture quiz. Each launch shows one of four screens, chosen by
 * the "funNumbers" extra, and records the letter of the image the user taps. Answers travel
 * forward in the "resultLists" extra. Every answer relaunches this activity with the next number
 * and the longer list, and finishes the current copy. After question 4 the list goes to
 * FunTestResultActivity under "habitLists". One scale animation, loaded in onCreate, is shared by
 * all four images.
 */
package cn.evrito.formhabits.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;

import java.util.ArrayList;

public class FunTestActivity extends BaseActivity implements View.OnClickListener{

    /**
     * A single Animation instance shared by every image; attaching it to a view and calling start
     * replays it on whichever view it was last set on.
     */
    private Animation scaleAnimation;
    /**
     * Question number, 1 to 4 in the normal flow; it defaults to 1 when the launching intent has
     * no "funNumbers" extra.
     */
    private int funNumber;
    private ImageView imageA,imageB,imageC,imageD;
    /**
     * Letters picked so far, one per answered question, kept in question order.
     */
    private ArrayList<String> resultList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fun_test);

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.fun_relative_bg);

        Intent intent = getIntent();
        funNumber = intent.getIntExtra("funNumbers", 1);
        resultList = intent.getStringArrayListExtra("resultLists");
        // On the first screen no list is passed in, so a fresh one is made and the add calls in
        // onClick always have a list to append to.
        if (resultList == null) resultList = new ArrayList<>();

        imageA = (ImageView) findViewById(R.id.fun_image_a);
        imageB = (ImageView) findViewById(R.id.fun_image_b);
        imageC = (ImageView) findViewById(R.id.fun_image_c);
        imageD = (ImageView) findViewById(R.id.fun_image_d);

        // Only the numbers 1 to 4 pick a background and image set; any other value leaves whatever
        // drawables the layout itself declares.
        switch (funNumber) {
            case 1:
                relativeLayout.setBackgroundResource(R.mipmap.fun_test_bg1);
                imageA.setImageResource(R.mipmap.fun_test_image1_a);
                imageB.setImageResource(R.mipmap.fun_test_image1_b);
                imageC.setImageResource(R.mipmap.fun_test_image1_c);
                imageD.setImageResource(R.mipmap.fun_test_image1_d);
                break;
            case 2:
                relativeLayout.setBackgroundResource(R.mipmap.fun_test_bg2);
                imageA.setImageResource(R.mipmap.fun_test_image2_a);
                imageB.setImageResource(R.mipmap.fun_test_image2_b);
                imageC.setImageResource(R.mipmap.fun_test_image2_c);
                imageD.setImageResource(R.mipmap.fun_test_image2_d);
                break;
            case 3:
                relativeLayout.setBackgroundResource(R.mipmap.fun_test_bg3);
                imageA.setImageResource(R.mipmap.fun_test_image3_a);
                imageB.setImageResource(R.mipmap.fun_test_image3_b);
                imageC.setImageResource(R.mipmap.fun_test_image3_c);
                imageD.setImageResource(R.mipmap.fun_test_image3_d);
                break;
            case 4:
                relativeLayout.setBackgroundResource(R.mipmap.fun_test_bg4);
                imageA.setImageResource(R.mipmap.fun_test_image4_a);
                imageB.setImageResource(R.mipmap.fun_test_image4_b);
                imageC.setImageResource(R.mipmap.fun_test_image4_c);
                imageD.setImageResource(R.mipmap.fun_test_image4_d);
                break;
        }
        imageA.setOnClickListener(this);
        imageB.setOnClickListener(this);
        imageC.setOnClickListener(this);
        imageD.setOnClickListener(this);

        // The same Animation object is attached to each of the four images in turn and restarted
        // after each attachment.
        scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.fun_test_scale_image);
        imageA.setAnimation(scaleAnimation);
        scaleAnimation.start();
        imageB.setAnimation(scaleAnimation);
        scaleAnimation.start();
        imageC.setAnimation(scaleAnimation);
        scaleAnimation.start();
        imageD.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each image appends its own letter; a click from any other view appends nothing but still
        // moves on to the next screen below.
        switch (v.getId()) {
            case R.id.fun_image_a:
                imageA.clearAnimation();
                imageA.setAnimation(scaleAnimation);
                scaleAnimation.start();
                resultList.add("A");
                break;
            case R.id.fun_image_b:
                imageB.clearAnimation();
                imageB.setAnimation(scaleAnimation);
                scaleAnimation.start();
                resultList.add("B");
                break;
            case R.id.fun_image_c:
                imageC.clearAnimation();
                imageC.setAnimation(scaleAnimation);
                scaleAnimation.start();
                resultList.add("C");
                break;
            case R.id.fun_image_d:
                imageD.clearAnimation();
                imageD.setAnimation(scaleAnimation);
                scaleAnimation.start();
                resultList.add("D");
                break;
        }
        // Question 4 ends the quiz; for example, tapping A, C, B, D across the four screens sends
        // ["A","C","B","D"] to the result screen.
        if(funNumber == 4) {
            intent = new Intent(this,FunTestResultActivity.class);
            intent.putStringArrayListExtra("habitLists",resultList);
            // The current screen is finished before the next one starts, so earlier questions are
            // not left on the back stack.
            finish();
            startActivity(intent);
        }else{
            intent = new Intent(this, FunTestActivity.class);
            // Passing the next number together with the list lets the relaunched copy continue
            // where this one stopped.
            intent.putExtra("funNumbers",funNumber+1);
            intent.putStringArrayListExtra("resultLists", resultList);
            finish();
            startActivity(intent);
        }
    }
}
