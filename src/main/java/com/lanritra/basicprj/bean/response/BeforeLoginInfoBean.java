/*
 * Holds the single userId returned by the getUid request.
 */
package com.lanritra.basicprj.bean.response;

// api/getUid 的应答
public class BeforeLoginInfoBean {

    private String userId;

    public String getUserId() {
        return userId;
    }
}
