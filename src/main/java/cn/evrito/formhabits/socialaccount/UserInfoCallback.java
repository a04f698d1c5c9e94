/*
 * Receives one user's profile as a map with the keys open_id, nick_name, gender and avatar_url,
 * along with the platform label "QQ" or "WEIBO".
 */
package cn.evrito.formhabits.socialaccount;

import java.util.HashMap;

public interface UserInfoCallback{
    void onUserInfo(HashMap<String,String> userInfo, String openIdType);
}
