/*
 * Server response codes are held as strings and compared by value. SESSION_OUT alone is an int,
 * the HTTP 401 status, so it cannot be compared with the string codes.
 */
package com.lornelio.malt.api.constants;

public class ResponseCodes {
    public static final String SUCCESSFULL = "0";
    public static final String SYSTEM_ERROR = "1";//系统错误
    public static final String BUSINESS_ERROR = "2";
    public static final String LOGIN_SESSION = "3"; //会话失效
    public static final String PAY_SUCCESS = "7"; //交易成功
    public static final String USER_NO_FEED_CODE = "11000071"; //根据用户动态id找不到动态信息
    public static final String NEED_LOGIN = "88888888"; // 需要登录
    public static final String SYSTEM_MAINTAIN = "12345678"; // 系统维护
    public static final int SESSION_OUT = 401; // 会话失效
}
