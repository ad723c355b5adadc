/*
 * A read-only user record with no setters; SimpleLoginCtol receives it as the typed login response
 * and stores it in UserHelper.
 */
package com.lanritra.basicprj.bean;

// 聚合登录成功后的用户
public class UserInfoBean {

    private String userId;
    private String username;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }
}
