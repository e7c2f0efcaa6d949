/*
 * Holds each backend endpoint's full URL as a string constant, built from BASE once when the class
 * loads, so setting the system property afterwards changes none of them. Screens hand these
 * constants to the presenters as the request URL; for example FeedbackActivity posts to feedback
 * and HomeActivity gets getUserInfo.
 */
package com.cn.melvono.network;

/**
 * Backend addresses. The base comes from the system property "melvono.server" (ending in '/'),
 * loopback by default; each endpoint's path is its constant's name.
 */
public class ServerUrl {
    public static final String BASE = System.getProperty("melvono.server", "http://127.0.0.1:8089/");

    // account and session
    public static final String sendCode = BASE + "sendCode";
    public static final String registerOrLogin = BASE + "registerOrLogin";
    public static final String register_login = BASE + "register_login";
    public static final String one_key_register_login = BASE + "one_key_register_login";
    public static final String register = BASE + "register";
    public static final String check = BASE + "check";
    public static final String perfectData = BASE + "perfectData";
    public static final String skipe = BASE + "skipe";
    public static final String updateInfo = BASE + "updateInfo";
    public static final String getUserInfo = BASE + "getUserInfo";
    public static final String send_close_code = BASE + "send_close_code";
    public static final String close = BASE + "close";
    public static final String version_update_info = BASE + "version_update_info";
    // map, publishing, labels, bulletins
    public static final String queryList = BASE + "queryList";
    public static final String last_location = BASE + "last_location";
    public static final String cloaking_status = BASE + "cloaking_status";
    public static final String on_off = BASE + "on_off";
    /**
     * list, read, remove, delete and user are bare path segments like the rest; the groups exist
     * only in these comments, not in the URLs.
     */
    public static final String list = BASE + "list";
    public static final String releasestatus = BASE + "releasestatus";
    public static final String upload = BASE + "upload";
    public static final String post_labellist = BASE + "post_labellist";
    // a dynamic, its comments and replies
    public static final String detail = BASE + "detail";
    public static final String giveLike = BASE + "giveLike";
    public static final String submitInform = BASE + "submitInform";
    public static final String delete = BASE + "delete";
    public static final String startChat = BASE + "startChat";
    public static final String leave_message_page_list = BASE + "leave_message_page_list";
    public static final String leave_message = BASE + "leave_message";
    public static final String reply = BASE + "reply";
    public static final String like = BASE + "like";
    public static final String post_reply_like = BASE + "post_reply_like";
    public static final String deletemessage = BASE + "deletemessage";
    public static final String leave_message_reply = BASE + "leave_message_reply";
    public static final String informreport_leave_message = BASE + "informreport_leave_message";
    public static final String inform = BASE + "inform";
    // notifications and feedback
    public static final String message_info = BASE + "message_info";
    public static final String read = BASE + "read";
    public static final String remove = BASE + "remove";
    /**
     * urlencoded is an endpoint path, BASE + "urlencoded", and sets no encoding for any request.
     */
    public static final String urlencoded = BASE + "urlencoded";
    public static final String feedback = BASE + "feedback";
    // pages and links
    public static final String user = BASE + "user";
    public static final String agreement = BASE + "agreement";
    public static final String aroundnow = BASE + "aroundnow";
    /** Invitation landing page; the invitation code is appended. */
    public static final String fenxiang = BASE + "fenxiang?code=";
    public static final String AndroidProject_v1 = BASE + "AndroidProject_v1";
}
