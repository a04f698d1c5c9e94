/*
 * Shows the outcome of the picture quiz. onCreate reads the picked letters from "habitLists" and
 * uploads them through HabitApi.habitFunTest, with FunTestLoadCallback handling the reply.
 * collectHabitIds turns the adapter's selected habits into a comma-separated string in habitIds.
 * goToHome then submits that string through submitOption. collectHabitIds has to run before
 * goToHome, or the string sent is empty or left over from an earlier call.
 */
package cn.evrito.formhabits.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.login.adapter.HabitResultAdapter;
import cn.evrito.formhabits.util.HabitApi;

import java.util.ArrayList;

public class FunTestResultActivity extends BaseActivity {

    ListView listView;
    HabitResultAdapter resultAdapter;
    /**
     * Comma-joined ids of the selected habits, rebuilt from scratch on every collectHabitIds call.
     */
    private String habitIds = "";
    ArrayList<HabitInfo> habitInfos;
    private ArrayList<String> habitLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainBody(R.layout.activity_fun_test_result);
        setTitleRightText("选择习惯","重测",
                new FunTestResultClickListener(this),
                "完成", new FunTestRestartListener(this));
        listView = (ListView) findViewById(R.id.fun_test_result_listview);
        Intent intent = this.getIntent();
        habitLists = intent.getStringArrayListExtra("habitLists");
        uploadAnswers();
    }

    /**
     * DESC:收集习惯id
     */
    public void collectHabitIds() {
        ArrayList<HabitInfo> habitList = resultAdapter.getSelectedHabits();
        habitIds = "";
        // Joins the ids with commas but adds none after the last one: ids 3, 7 and 9 become
        // "3,7,9", and an empty selection leaves "".
        for(int i = 0;i < habitList.size();i++) {
            if(i == habitList.size()-1) {
                habitIds += habitList.get(i).getHabitId();
            }else{
                habitIds += habitList.get(i).getHabitId() + ",";
            }
        }
    }

    /**
     * DESC:跳转主页
     */
    public void goToHome() {
        showProgress("正在跳转主页", true);
        HabitApi.getInstance(this).submitOption(new FunTestSubmitCallback(this),habitIds);
    }

    /**
     * DESC:上传题目和结果
     */
    public void uploadAnswers() {
        showProgress("正在上传你的答案", true);
        // Reads indexes 0 to 3, so the extra must hold at least four letters, one per quiz
        // question.
        HabitApi.getInstance(this).habitFunTest(new FunTestLoadCallback(this),habitLists.get(0),habitLists.get(1),habitLists.get(2),habitLists.get(3));
    }

}
