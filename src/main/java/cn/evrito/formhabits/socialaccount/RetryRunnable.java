package cn.evrito.formhabits.socialaccount;

/**
 * QQ answered 100030 (the token lacks a scope): authorise again, then go on as after a log-in.
 */
class RetryRunnable implements Runnable {
    final QqUserInfoListener listener;

    RetryRunnable(QqUserInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.tencent.reAuth(listener.owner.activity, "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo", new QqAuthListener(listener.owner));
    }
}
