package cn.evrito.formhabits.app;

import com.qiniu.android.common.Zone;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * The type App config.
 */
public class AppConfig{
    /**
     * The constant enabled.
     */
    public static boolean enabled = true;
    /**
     * The constant screenWidth.
     */
    public static int screenWidth = 480;
    /**
     * The constant screenHeight.
     */
    public static int screenHeight = 800;

    /**
     * Fully qualified class name held as plain text, so renaming or moving that class does not
     * update this string.
     */
    public static String guideActivityName = "cn.evrito.formhabits.login.activity.GuideActivity";

    // The backend: its gateway, the upload host and the host that serves the uploaded images.
    public static String gatewayUrl = "https://api.service.example/app/rest/gateway";
    public static String uploadHost = Zone.zone0.up.address.toString();
    public static String imageHost = "http://img.cdn.example/";

    public static String imageProcessParams="?imageMogr2/interlace/1/gravity/Center";
    /**
     * Both thumbnail prefixes are built once, when the class loads, from imageProcessParams.
     * Reassigning that field later leaves them unchanged. Each one starts with '?', so it belongs
     * on a URL that has no query of its own.
     */
    public static String thumbnailPrefix=AppConfig.imageProcessParams+"/thumbnail/";
    public static String avatarThumbnailPrefix=AppConfig.imageProcessParams+"/thumbnail/";
    public static String blurSuffix="/blur/50x6";

    //分享到各平台的链接地址，title等分享信息
    public static String shareTitle="NEW-最燥最嗨的习惯社区!";
    // Motto shown when a user has none; the profile editor offers shareTitle for it too.
    public static String defaultMotto=AppConfig.shareTitle;
    public static String shareContent="优质青年必备，习惯养成APP\n";

    public static String appName = "NEW";

    public static String appIconUrl="http://img.habitapp.example/ic_launcher";

    public static String shareDescription="记录习惯，分享坚持，我在【NEW】，不服来战！http://www.habitapp.example";

    public static String inviteMessage="快来和我一起玩NEW~养成好习惯！\n";

    public static String wechatAccessTokenUrl="https://api.weixin.qq.com/sns/oauth2/access_token";
    public static String wechatUserInfoUrl="https://api.weixin.qq.com/sns/userinfo";
    public static String weiboUserInfoUrl="https://api.weibo.com/2/users/show.json";
    public static String weiboUploadUrlTextUrl="https://upload.api.weibo.com/2/statuses/upload_url_text.json";
    public static String weiboUpdateUrl="https://api.weibo.com/2/statuses/update.json";

    //本地广播更新动作
    public static String actionRefreshWorld="ACTION_REFRESH_WORLD";
    /**
     * Like actionRefreshWorld above, each action value is matched exactly by its receivers. A
     * changed value must also change everywhere it is registered.
     */
    public static String actionRefreshWorldOthers="ACTION_REFRESH_WORLD_OTHERS";
    public static String actionRefreshHabit="ACTION_REFRESH_HABIT";
    public static String actionRefreshMine="ACTION_REFRESH_MINE";
    public static String actionRefreshMineCache="ACTION_REFRESH_MINE_CACHE";
    public static String actionRefreshMyHabitFeed="ACTION_REFRESH_MY_HABIT_FEED";
    public static String actionRefreshMyHabitFeedCache="ACTION_REFRESH_MY_HABIT_FEED_CACHE";
    public static String actionRefreshUnReadMsg="ACTION_REFRESH_UN_READ_MSG";

    /**
     * Computed once at class load from appName, giving "NEW.apk". Because this field is final, a
     * later change to appName does not reach it.
     */
    public static final String apkFileName = AppConfig.appName + ".apk";

    public static boolean testMode = false;

    /**
     * Returns a new map on every call, keyed by id string. Each value is {question, default
     * answer, unit}. Time entries have an empty unit and default to the current time.
     */
    public static HashMap<String, String[]> buildQuestions(){
        Date d = new Date();
        // 24-hour clock in the device's default time zone, so 7:05 pm gives "19:05".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String timeDefault = sdf.format(d);

        // HashMap iteration follows hashing, not the order of these puts, so the order of the
        // lines below has no effect.
        HashMap<String, String[]> questionsClient = new HashMap<String, String[]>();
        questionsClient.put("4", new String[]{"今天做了多少次俯卧撑?", "10", "次"});//俯卧撑
        questionsClient.put("5", new String[]{"今天运动了多少分钟？", "30", "分钟"});//运动
        questionsClient.put("10", new String[]{"这是今天第几杯水？", "8", "杯"});//喝水
        questionsClient.put("11", new String[]{"今天支撑了多少分钟？", "1", "分钟"});//平板支撑
        questionsClient.put("15", new String[]{"今天是这个点睡的吗？", timeDefault, ""});
        questionsClient.put("16", new String[]{"今天几点起床的？", timeDefault, ""});
        questionsClient.put("19", new String[]{"今天步行了多少米？", "500", "米"});//快走
        questionsClient.put("20", new String[]{"今天深蹲了多少下？", "50", "下"});//深蹲
        questionsClient.put("22", new String[]{"今天游泳游了多少米？", "1000", "米"});//游泳
        questionsClient.put("23", new String[]{"今天瑜伽练了多少分钟？", "40", "分钟"});//瑜伽
        questionsClient.put("25", new String[]{"中午睡多少分钟？", "30", "分钟"});
        questionsClient.put("27", new String[]{"今天跑了多少公里？", "5", "Km"});
        questionsClient.put("29", new String[]{"今天大概骑了多少公里？", "5", "Km"});
        questionsClient.put("44", new String[]{"今天背了多少个单词？", "20", "个"});
        questionsClient.put("46", new String[]{"今天吉他练了多少分钟？", "60", "分钟"});
        questionsClient.put("47", new String[]{"今天游戏打了多少分钟？", "30", "分钟"});
        questionsClient.put("57", new String[]{"今天跳舞练了多少分钟？", "60", "分钟"});
        questionsClient.put("54", new String[]{"今天钢琴弹了多少分钟？", "60", "分钟"});
        questionsClient.put("55", new String[]{"今天舒尔特的极限是？", "10", "分钟"});
        questionsClient.put("96", new String[]{"今天存了几元钱？", "50", "元"});//省钱
        questionsClient.put("76", new String[]{"称了结果多少kg？", "55", "kg"});//称体重
        questionsClient.put("186", new String[]{"加班到几点啦？", timeDefault, ""});
        return questionsClient;
    }
}
