/*
 * Wraps server endpoints in static methods. Each method builds one OkGo GET or POST, fills in its
 * parameters, sets a cache mode and often a tag, then executes it with the caller's callback.
 * Every method gets its base URL from getDomain when the request is built. getDomain asks the
 * Alibaba DNS resolver for a DomainInfo of the main URL and falls back to AppConfig.MAIN_URL. Many
 * methods read the user id and token from the SaveData singleton at call time, while others take
 * them as arguments. Results reach callers only through the callbacks; the class keeps no fields.
 */
package com.dalvetec.api;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.pdns.DNSResolver;
import com.alibaba.pdns.DomainInfo;
import com.blankj.utilcode.util.LogUtils;
import com.dalvetec.voice.inter.JsonCallback;
import com.dalvetec.voice.manage.AppConfig;
import com.dalvetec.voice.manage.SaveData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;

/**
 * All members are static and no fields exist, so concurrent callers share only OkGo's global
 * client and whatever SaveData holds at the moment each request is built.
 */
public class Api {
    /**
     * Rebuilds the base prefix on every call, so each request uses whatever the resolver holds at
     * that moment. Both branches end in the same /mapi/public/index.php/api suffix, and endpoint
     * methods append their own path, for example /app_api/config.
     */
    public static String getDomain() {
        // Requests resolution of DOMAIN_NAME before the query below. If that lookup has not yet
        // produced a result, the next line can return null and the MAIN_URL branch is taken.
        DNSResolver.getInstance().getIPV4ByHost(AppConfig.DOMAIN_NAME); // 异步解析，获取IP。
        DomainInfo dinfo = DNSResolver.getInstance().getIPV4DInfoByUrl(AppConfig.MAIN_URL);
        // A null DomainInfo means the resolver has no entry for MAIN_URL. Only the host part
        // differs between the branches, so paths appended by callers work either way.
        if (dinfo!=null) {
            // Runs once per endpoint call, because every request method calls getDomain while
            // building its URL.
            LogUtils.i("======>dinfo.url "+dinfo.url);
            return dinfo.url + "/mapi/public/index.php/api";
        } else
            return AppConfig.MAIN_URL + "/mapi/public/index.php/api";
    }

    /**
     * 获取直播间礼物
     */
    public static void getliveGifts(String uid, String token, int live_type, StringCallback callback) {
        // POST carrying the session pair and live_type under the key type. The tag lets OkGo
        // cancel this request, and any other with the same tag, by name.
        PostRequest<String> post = OkGo.<String>post(Api.getDomain() +"/page_data_api/get_gift_list");//获取直播间礼物
        post.params("uid", uid);
        post.params("token", token);
        post.params("type", live_type);
        post.tag("getliveGifts");
        post.cacheMode(CacheMode.DEFAULT);
        post.execute(callback);
        // The log text calls getDomain a second time, which issues another resolver query each
        // time this method runs.
        Log.d("api","获取直播间礼物"+getDomain() +"/PageDataApi/get_gift_list"+"?uid="+uid);

    }

    /**
     * 直播间/组队房心跳接口
     */
    public static void doMonitorIsOnLine(String uid, String token, int roomId, StringCallback callback) {
        // NO_CACHE makes every call reach the server instead of being served from OkGo's cache,
        // which a liveness ping needs. room_id carries the int room number unchanged.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/app_api/interval");// 监听是否在线(进行心跳操作)
        get.params("uid", uid);
        get.params("token", token);
        get.params("room_id",roomId);
        get.tag("doMonitorIsOnLine");
        get.cacheMode(CacheMode.NO_CACHE);
        get.execute(callback);
        Log.d("api","执行监听是否在线(进行心跳操作)####doMonitorIsOnLine");

    }

    /**
     * 获取配置信息
     */
    public static void getConfigData(String uid, String token, StringCallback callback) {
        // type is fixed at 1. The same development_version literal also appears in
        // doRequestCharge, doByVip and doRequestPerfectInfo, so a change to it has to be made in
        // all four places.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/app_api/config");// 获取配置信息
        get.params("uid", uid);
        get.params("token", token);
        get.params("type", 1);
        get.params("development_version", 20210325);
        get.tag("getConfigData");
        get.cacheMode(CacheMode.NO_CACHE);
        get.execute(callback);
        Log.d("api","获取配置信息####getConfigData");

    }

    /**
     * 关注&取消关注
     */
    public static void doLoveTheUser(String id, String uid, String token, StringCallback callback) {
        // A single route covers both follow and unfollow. The request carries no action flag, only
        // the target id and the caller's uid and token, so the outcome depends on the server's
        // current state.
        PostRequest<String> post = OkGo.<String>post(Api.getDomain() + "/personal_api/click_attention");// 关注&取消关注
        post.params("id", id);
        post.params("uid", uid);
        post.params("token", token);
        post.tag("doLoveTheUser");
        post.cacheMode(CacheMode.DEFAULT);
        post.execute(callback);
        Log.d("api","关注用户####doLoveTheUser");

    }

    /**
     * 登录发送验证码接口
     */
    public static void sendCodeByRegister(String mobile, StringCallback callback) {
        // Sends only the mobile number, with no uid or token, so it works without a stored
        // session. NO_CACHE means repeated sends each reach the server.
        PostRequest<String> post = OkGo.<String>post(Api.getDomain() + "/login_api/code");// 发送验证码
        post.params("mobile", mobile);
        post.tag("sendCodeByRegister");
        post.cacheMode(CacheMode.NO_CACHE);
        post.execute(callback);
    }

    /**
     * 绑定手机号
     */
    public static void bingingMobile(String uid, String token, String mobile, String code, StringCallback callback) {
        // uid and token come from the arguments rather than SaveData. The code is sent alongside
        // the mobile it belongs to, and NO_CACHE keeps a retry with a new code from being answered
        // from cache.
        PostRequest<String> post = OkGo.<String>post(Api.getDomain() + "/user_api/binging_mobile");//绑定手机号
        post.params("uid", uid);
        post.params("token", token);
        post.params("mobile", mobile);
        post.params("code", code);
        post.tag("bingingMobile");
        post.cacheMode(CacheMode.NO_CACHE);
        post.execute(callback);
    }

    /**
     * 是否绑定手机号
     */
    public static void isBingingMobile(StringCallback callback) {
        // Unlike bingingMobile, this method takes no session arguments and reads id and token from
        // SaveData when the request is built.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/user_api/is_binding_mobile");//是否绑定手机号
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.tag("isBingingMobile");
        get.cacheMode(CacheMode.NO_CACHE);
        get.execute(callback);
    }


    /**
     * 用户登录
     */
    public static void userLogin(String mobile, String code, String inviteCode, String agent, String uuid, StringCallback callback) {
        // Login is a GET, so mobile, code, invite code, agent and uuid all travel in the query
        // string. No uid or token are sent.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/login_api/do_login");//用户登录
        get.params("mobile", mobile);
        get.params("code", code);
        get.params("invite_code", inviteCode);
        get.params("agent", agent);
        get.params("uuid", uuid);
        get.tag("userLogin");
        get.cacheMode(CacheMode.NO_CACHE);
        get.execute(callback);
    }

    /**
     * 提交认证视频
     */
    public static void doSubmitAuthVideo(String uid, String token, String videoUrl, String coverUrl, String videoId, StringCallback callback) {
        // Sends URLs and an id for a video already stored elsewhere, not the file itself. The type
        // parameter of get is inferred from the declared GetRequest<String>.
        GetRequest<String> get = OkGo.get(Api.getDomain() + "/user_api/video_auth");//提交认证视频
        get.params("uid", uid);
        get.params("token", token);
        get.params("video_url", videoUrl);
        get.params("cover_url", coverUrl);
        get.params("video_id", videoId);
        get.tag("doSubmitAuthVideo");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 获取用户财产
     */
    public static void doRequestGetWealthPageInfo(String uid, String token, StringCallback callback) {
        // Reads the caller's wallet data using only the passed uid and token.
        GetRequest<String> get = OkGo.get(Api.getDomain() + "/page_data_api/get_wealth_page_info");//获取用户财产
        get.params("uid", uid);
        get.params("token", token);
        get.tag("doRequestGetWealthPageInfo");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 私聊
     */
    public static void doPrivateChat(String uid, String token, String toUserId, StringCallback callback) {
        // to_user_id names the chat partner, while uid and token identify the caller.
        GetRequest<String> get = OkGo.get(Api.getDomain() + "/personal_api/private_chat");//私聊
        get.params("uid", uid);
        get.params("token", token);
        get.params("to_user_id", toUserId);
        get.tag("doPrivateChat");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 拉黑用户(添加/移除)
     */
    public static void doRequestBlackUser(String uid, String token, String toUserId, StringCallback callback) {
        // One route both adds and removes a user from the blacklist. No flag selects the
        // direction; only the two ids and the token are sent.
        GetRequest<String> get = OkGo.get(Api.getDomain() + "/personal_api/black_user");//拉黑用户(添加/移除)
        get.params("uid", uid);
        get.params("token", token);
        get.params("to_user_id", toUserId);
        get.tag("doRequestBlackUser");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 背包列表
     */
    public static void doRequestGetMyGift(String uid, String token, StringCallback callback) {
        // The tag is doRequestGetGift, which differs from the method name, so cancelling by the
        // method name would miss this request.
        GetRequest<String> get = OkGo.get(Api.getDomain() + "/page_data_api/get_bag_list");//背包列表
        get.params("uid", uid);
        get.params("token", token);
        get.tag("doRequestGetGift");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

/**
     * 举报用户
     *
     * @param uid      用户id
     * @param token    验证token
     * @param toUserId 被举报的用户id
     * @param content  内容
     * @param images   图片文件
     * @param callback
     */
    public static void doReportUser(String uid, String token, String toUserId, int type, String content, List<File> images, StringCallback callback) {
        // This is a POST because File values are attached, and OkGo sends File parameters as file
        // parts rather than plain form fields.
        PostRequest<String> post = OkGo.<String>post(Api.getDomain() + "/user_api/do_report_user");
        post.params("uid", uid);
        post.params("token", token);
        post.params("to_user_id", toUserId);
        post.params("type", type);
        post.params("content", content);
        // images must be non-null. An empty list skips the loop and sends only the text fields.
        // Three files produce the keys img0, img1 and img2.
        if (images.size() != 0) {
            for (int i = 0; i < images.size(); i++) {
                post.params("img" + i, images.get(i));
                Log.d("api", "img--->" + i + "####" + images.get(i).toString());
            }
        }
        post.tag("doReportUser");
        // NO_CACHE, so a repeated report is sent again rather than answered from a stored reply.
        post.cacheMode(CacheMode.NO_CACHE);
        post.execute(callback);
    }

    /**
     * 获取举报列表
     *
     * @param callback
     */
    public static void doGetReportList(StringCallback callback) {
        // Sends no uid or token, so the list of report types can be fetched without a session.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/page_data_api/get_report_type");
        get.tag("doGetReportList");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 获取黑名单列表
     *
     * @param uid
     * @param token
     * @param page
     * @param callback
     */
    public static void doGetBlackList(String uid, String token, int page, StringCallback callback) {
        // page is passed through unchecked, so the caller decides the first page number and its
        // range.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/page_data_api/black_list");
        get.params("uid", uid);
        get.params("token", token);
        get.params("page", page);
        get.tag("doGetBlackList");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 充值/购买
     */
    public static void doRequestCharge(String uid, String token, String rid, String pid, StringCallback callback) {
        // pid is added before rid, which is the reverse of the argument order. This is harmless
        // because query parameters are matched by key. development_version uses the shared
        // literal.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/pay_api/pay");
        get.params("uid", uid);
        get.params("token", token);
        get.params("pid", pid);
        get.params("rid", rid);
        get.params("development_version", 20210325);
        get.tag("doRequestCharge");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * Mirrors doRequestCharge parameter for parameter but targets pay_vip. It has its own tag, so
     * the two payments can be cancelled separately.
     */
    public static void doByVip(String uid, String token, String rid, String pid, StringCallback callback) {
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/pay_api/pay_vip");
        get.params("uid", uid);
        get.params("token", token);
        get.params("pid", pid);
        get.params("rid", rid);
        get.params("development_version", 20210325);
        get.tag("doByVip");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 获取动态详情
     */
    public static void get_dynamic_details(String uid, String token, String zoneId, StringCallback callback) {
        // zone_id identifies the post whose details are read, with the caller's session from the
        // arguments.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/bzone_api/get_dynamic_details");
        get.params("uid", uid);
        get.params("token", token);
        get.params("zone_id", zoneId);
        get.tag("get_dynamic_details");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 刷新定位接口
     */
    public static void doRefreshCity(String uid, String longitude, String latitude, StringCallback callback) {
        // Sends uid without a token. Longitude and latitude go out as strings exactly as the
        // caller formatted them.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/user_api/refresh_city");
        get.params("uid", uid);
        get.params("longitude", longitude);
        get.params("latitude", latitude);
        get.tag("doRefreshCity");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 第三方登录(微信QQ)
     */
    public static void doPlatAuthLogin(String platId, String inviteCode, String agent, String uuid, JsonCallback callback) {
        // plat_id identifies the third-party account, and no uid or token are sent. The callback
        // is a JsonCallback rather than a StringCallback.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/login_api/auth_login");
        get.params("plat_id", platId);
        get.params("invite_code", inviteCode);
        get.params("agent", agent);
        get.params("uuid", uuid);
        get.tag("doPlatAuthLogin");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 获取用户信息接口
     */
    public static void getUserHomePageInfo(String touid, String uid, String token, StringCallback callback) {
        // touid is the profile being viewed, while uid and token identify the viewer.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/user_api/get_user_page_info");
        get.tag("getUserHomePageInfo");
        get.params("uid", uid);
        get.params("token", token);
        get.params("touid", touid);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 获取七牛云上传图片token
     */
    public static void doRequestGetOSSInfo(String uid, String token, StringCallback callback) {
        // Requests upload credentials from the server using only the caller's session.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/app_api/get_qiniu_upload_token");
        get.tag("doRequestGetOSSInfo");
        get.params("uid", uid);
        get.params("token", token);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 查询paypal订单状态
     */
    public static void doRequestGetPayPalOrderStatus(String orderId, String rId, String uid, String token, StringCallback callback) {
        // Sends the order id and r_id together with the session. Whatever status comes back
        // reaches the callback as a string.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/pay_api/check_pay_pal_order_status");
        get.params("order_id", orderId);
        get.params("r_id", rId);
        get.params("uid", uid);
        get.params("token", token);
        get.tag("doRequestGetPayPalOrderStatus");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 获取动态列表(全部、关注、个人发布)
     *
     * @param page
     * @param currentOption
     * @param uid
     * @param topic
     * @param callback
     */
    public static void doRequestDynamicList(int page, String currentOption, String uid, String topic, StringCallback callback) {
        // The uid argument is not the caller. It goes out as to_user_id, while the caller's own
        // uid and token come from SaveData. type is fixed at 2, and topic is added without an
        // emptiness check, unlike doRequestPushDynamic.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/bzone_api/get_list_3x");
        get.tag("doRequestDynamicList");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("page", page);
        get.params("action", currentOption);
        get.params("to_user_id", uid);
        get.params("type", 2);
        get.params("topic", topic);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 动态点赞(取消动态点赞)
     */
    public static void doRequestDynamicLike(String uid, String token, String zoneId, StringCallback callback) {
        // The same route likes and unlikes. Only the post id and session are sent, so the server's
        // current state decides which happens.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/bzone_api/request_like");
        get.tag("doRequestDynamicLike");
        get.params("uid", uid);
        get.params("token", token);
        get.params("zone_id", zoneId);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 获取动态评论列表
     */
    public static void doRequestGetDynamicCommonList(String zoneId, String uid, String token, int page, StringCallback callback) {
        // Paged list of replies to zone_id. type is fixed at 2, matching the other bzone reply and
        // list calls.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/bzone_api/get_reply_list");
        get.tag("doRequestGetDynamicCommonList");
        get.params("uid", uid);
        get.params("token", token);
        get.params("page", page);
        get.params("zone_id", zoneId);
        get.params("type", 2);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 动态评论发布
     */
    public static void doRequestPublishCommon(String uid, String token, String body, String zoneId, StringCallback callback) {
        // The reply text is a query parameter of a GET, so the whole body becomes part of the
        // request URL.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/bzone_api/add_dynamic_reply");
        get.tag("doRequestPublishCommon");
        get.params("uid", uid);
        get.params("token", token);
        get.params("body", body);
        get.params("zone_id", zoneId);
        get.params("type", 2);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 发布动态
     */
    public static void doRequestPushDynamic(String uid, String token, String content, int isAudio, List<String> imageList, String videoUrl, String audioUrl, int isVideo, String coverUrl, int duration, String city, String lat, String lng, String topic, StringCallback callback) {
        // Keys go into one HttpParams first because which keys are present depends on the media
        // kind. The whole set is attached to the POST at the end. is_audio and type, which carries
        // isVideo, are always included.
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("token", token);
        params.put("msg_content", content);
        params.put("is_audio", isAudio);
        params.put("type", isVideo);
        // Audio fields are added only when isAudio is exactly 1. Any other value, such as 0 or 2,
        // leaves audio_url and duration out.
        if (isAudio == 1) {
            params.put("audio_url", audioUrl);//语音地址
            params.put("duration", duration);//语音时长
        }
        // isVideo 0 means an image post, and the URLs are joined with commas, for example [a.jpg,
        // b.jpg, c.jpg] becomes a.jpg,b.jpg,c.jpg. imageList must be non-null; an empty list
        // leaves fileList null, and that null is put under file.
        if (isVideo == 0) {
            String fileList = null;
            for (int i = 0; i < imageList.size(); i++) {
                // An empty accumulator counts as not yet started. So a leading empty entry is
                // dropped: ["", b] yields b. A middle empty entry leaves a double comma: [a, "",
                // c] yields a,,c.
                if (!TextUtils.isEmpty(fileList)) {
                    fileList += "," + imageList.get(i);
                } else {
                    fileList = imageList.get(i);
                }
            }
            params.put("file", fileList);//图片地址
        } else if (!TextUtils.isEmpty(videoUrl)) {
            params.put("cover_url", coverUrl);//视频封面地址
            params.put("video_url", videoUrl);//视频地址
        }
        // city and topic are omitted entirely when null or empty, rather than sent as blank
        // values.
        if (!TextUtils.isEmpty(city)) {
            params.put("city", city);//城市
        }
        if (!TextUtils.isEmpty(topic)) {
            params.put("topic", topic);
        }
        // lat and lng are put unconditionally, whatever the caller passed.
        params.put("lat", lat);
        params.put("lng", lng);
        // The URL, and with it the resolver query in getDomain, is built only after all parameters
        // are assembled.
        PostRequest<String> post = OkGo.<String>post(Api.getDomain() + "/bzone_api/add_dynamic_new");
        post.tag("doRequestPushDynamic");
        post.params(params);
        post.cacheMode(CacheMode.DEFAULT);
        post.execute(callback);
    }

    /**
     * 删除动态
     */
    public static void doRequestDelDynamic(String uid, String token, String zoneId, StringCallback callback) {
        // Tagged doRequestDynamicLike, so cancelling that tag also cancels a pending like request,
        // and the reverse is true as well.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/bzone_api/del_dynamic");
        get.tag("doRequestDynamicLike");
        get.params("uid", uid);
        get.params("token", token);
        get.params("zone_id", zoneId);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 获取我的发布的动态
     *
     * @param uid
     * @param token
     * @param page
     * @param callback
     */
    public static void doRequestGetMyDynamicList(String uid, String token, int page, StringCallback callback) {
        // Hits the same route as doRequestDynamicList, fixed to action ou, with to_user_id set to
        // the caller's own uid. The session comes from the arguments, not SaveData.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/bzone_api/get_list_3x");
        get.tag("doRequestGetDynamicList");
        get.params("uid", uid);
        get.params("token", token);
        get.params("page", page);
        get.params("to_user_id", uid);
        get.params("type", 2);
        get.params("action", "ou");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 获取用户信息(群成员,直播间成员)
     */
    public static void getUserInfo(String id, String toUserId, Object tag, StringCallback callback) {
        // The tag comes from the caller, so the caller chooses which group of requests this one is
        // cancelled with. id and to_user_id are sent as given.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/voice_api/sel_voice_user");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("to_user_id", toUserId);
        get.params("id", id);
        get.tag(tag);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 获取搜索历史记录
     */
    public static void getSearchLog(StringCallback callback) {
        // Uses the stored session only and reads the caller's saved search history.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/page_data_api/search_log");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.tag("getSearchLog");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 清空搜索记录
     */
    public static void clearSearchLog(StringCallback callback) {
        // Clears history through a GET with DEFAULT caching, sending only the stored session.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/page_data_api/search_empty");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.tag("clearSearchLog");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //请求搜索
    public static void doRequestSearch(String key_word, StringCallback callback) {
        // Tagged doRequestSearchRoom rather than the method name. key_word is sent as given, so an
        // empty keyword is sent too.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/page_data_api/request_search");
        get.tag("doRequestSearchRoom");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("key_word", key_word);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //是否实名认证
    public static void isAuth(StringCallback callback) {
        // No tag is set, so this request cannot be cancelled through OkGo's tag cancellation.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/user_api/is_auth");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }
    /**
     * 提交审核信息接口
     *
     * @param nickName       姓名
     * @param idCardNumber   身份证id
     * @param idCardImgUrl1  身份证正面
     * @param idCardImgUrl2  身份证反面
     * @param jsonCallback
     */
    public static void sendAuthInfo(String nickName, String idCardNumber, String idCardImgUrl1, String idCardImgUrl2, JsonCallback jsonCallback) {
        // A POST, so the name, ID number and image URLs travel in the form body instead of the
        // URL. It is tagged doLoveTheUser, the same tag as doLoveTheUser, so cancelling either one
        // cancels both.
        PostRequest<String> post = OkGo.<String>post(Api.getDomain() + "/user_api/request_submit_auth_info");
        post.params("uid", SaveData.getInstance().getId());
        post.params("token", SaveData.getInstance().getToken());
        post.params("nickname",nickName);
        post.params("id_number", idCardNumber);
        post.params("auth_id_card_img_url1", idCardImgUrl1);
        post.params("auth_id_card_img_url2", idCardImgUrl2);
        post.cacheMode(CacheMode.DEFAULT);
        post.tag("doLoveTheUser");
        post.execute(jsonCallback);
    }



    /**
     * 开始/结束广播
     */
    public static void startRoom(int type, StringCallback callback) {
        // One route both starts and ends the broadcast. type selects which, and this method
        // accepts any int without checking it.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/start_room");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("type", type);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 提交申请
     */
    public static void requestBecomeMatchMaker(StringCallback callback) {
        // Sends only the stored session, and no tag is set.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/user_api/add_matchmaker_yuelao");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 获取守护榜金币接口
     *
     * @param touid
     * @param page
     * @param callback
     */
    public static void get_guardian_gift_coin(String touid, int page, StringCallback callback) {
        // touid is the user whose guardian ranking is read, and page selects the slice.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/Guardian_api/get_guardian_gift_coin");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("touid", touid);
        get.params("page", page);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 获取房间列表
     */
    public static void getMatchRoomList(int type, int page, StringCallback callback) {
        // type filters the public broadcast list, and page selects the slice. Both are sent
        // unchecked.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_index_api/public_broadcast");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("type", type);
        get.params("page", page);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 获取房间排行榜
     */
    public static void getMatchRoomTopList(StringCallback callback) {
        // Reads the room ranking using only the stored session.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/page_data_api/room_top_list");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 房间--发现更多房间列表
     */
    public static void getMakeFriendRoomList(int page, StringCallback callback) {
        // Paged list from the many_people_room route.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_index_api/many_people_room");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("page", page);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }


    /**
     * 进入直播房间
     */
    public static void enterRoom(int roomId, StringCallback callback) {
        // enterRoom and quiteRoom form a pair on the same int room id. Both are POSTs carrying
        // only the stored session and room_id.
        PostRequest<String> post = OkGo.<String>post(Api.getDomain() + "/room_api/in_room");
        post.params("uid", SaveData.getInstance().getId());
        post.params("token", SaveData.getInstance().getToken());
        post.params("room_id", roomId);
        post.cacheMode(CacheMode.DEFAULT);
        post.execute(callback);
    }

    /**
     * 退出直播房间
     */
    public static void quiteRoom(int roomId, StringCallback callback) {
        // Counterpart of enterRoom, with the same parameters sent to exit_room.
        PostRequest<String> post = OkGo.<String>post(Api.getDomain() + "/room_api/exit_room");
        post.params("uid", SaveData.getInstance().getId());
        post.params("token", SaveData.getInstance().getToken());
        post.params("room_id", roomId);
        post.cacheMode(CacheMode.DEFAULT);
        post.execute(callback);
    }

    /**
     * 申请连麦
     */
    public static void applyLinkMic(int roomId, StringCallback callback) {
        // The caller asks to join the mic in roomId, and no target user is named.
        PostRequest<String> post = OkGo.<String>post(Api.getDomain() + "/room_api/application_wheat");
        post.params("uid", SaveData.getInstance().getId());
        post.params("token", SaveData.getInstance().getToken());
        post.params("room_id", roomId);
        post.cacheMode(CacheMode.DEFAULT);
        post.execute(callback);
    }

    /**
     * 停止连麦
     */
    public static void stopLinkMic(int roomId, String toUid, StringCallback callback) {
        // to_uid names the user taken off the mic, while uid is the stored caller.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/below_wheat");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("room_id", roomId);
        get.params("to_uid", toUid);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 连麦用户列表
     */
    public static void requestLinkMicUserList(int roomId, int type, StringCallback callback) {
        // type is passed through unchecked and selects which list of mic users comes back.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/get_wheat_list");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("room_id", roomId);
        get.params("type", type);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 获取房间内麦位等信息
     */
    public static void getRoomInfo(int roomId, StringCallback callback) {
        // Reads the seat layout of roomId with the stored session.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/get_room_wheat_list");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("room_id", roomId);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 请求连麦
     */
    public static void requestStartLianmai(int location, int roomId, String toUid, StringCallback callback) {
        // location is the seat given to to_uid.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/agree_wheat");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("room_id", roomId);
        get.params("location", location);
        get.params("to_uid", toUid);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //情侣连麦接受邀请
    public static void requestAcceptPrivateLianmai(int location, int roomId, String touid, StringCallback callback) {
        // Names the other party with the key touid, unlike requestStartLianmai, which uses to_uid.
        // The two routes expect different key names.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/agree_wheat_message");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("room_id", roomId);
        get.params("location", location);
        get.params("touid", touid);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * room_id is sent as an empty string when roomId is 0, and as its decimal text otherwise. So 0
     * gives "", and 1203 gives "1203".
     */
    public static void sendBagGift(String toUserId, int roomId, String gid, int giftCount, StringCallback callback) {
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/gift_api/send_bag_gift");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("to_user_id", toUserId);
        get.params("room_id", roomId == 0 ? "" : String.valueOf(roomId));
        get.params("gid", gid);
        get.params("count", giftCount);
        get.tag("sendBagGift");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
        Log.d("api", "送礼物");
    }

    /**
     * 发送连麦房间礼物
     */
    public static void sendRtcRoomGift(String toUserId, int roomId, String gid, int giftCount, boolean isPrivate, StringCallback callback) {
        // isPrivate changes only the route; the parameters are identical. Unlike sendBagGift, a
        // roomId of 0 is sent as 0 rather than as an empty string.
        String apiPath = "/gift_api/room_gift_giving_wheat";
        if (isPrivate) {
            apiPath = "/gift_api/private_give_gift";
        }
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + apiPath);
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("to_user_id", toUserId);
        get.params("room_id", roomId);
        get.params("gid", gid);
        get.params("count", giftCount);
        get.tag("sendRtcRoomGift");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
        Log.d("api", "送礼物");
    }

    /**
     * 查询用户是否被对方拉黑接口
     */
    public static void checkBlack(String toUserId, StringCallback callback) {
        // to_user_id is the user whose blacklist is checked for the caller.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/personal_api/is_user_black");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("to_user_id", toUserId);
        get.tag("checkBlack");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
        Log.d("api", "查询用户是否被对方拉黑接口");
    }

    //请求连麦个人资料
    public static void requestWheatUserInformation(int roomId, String toUid, StringCallback callback) {
        // The user is named by touid within room_id.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/wheat_user_information");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("room_id", roomId);
        get.params("touid", toUid);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //请求我的群列表
    public static void requestMyGroupList(StringCallback callback) {
        // Lists groups for the stored caller, with no other parameters.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/user_api/get_user_public_list");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //请求群列表
    public static void requestRecommendGroupList(int page, String uid, StringCallback callback) {
        // The uid argument goes out as touid, while the caller's identity comes from SaveData.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/get_broadcast_chat_group");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("page", page);
        get.params("touid", uid);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //请求加入群
    public static void requestAddGroup(String touid, StringCallback callback) {
        // touid names the group to join, under the key used by quitPublicGroup and checkIsInGroup.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/add_public_group");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("touid", touid);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //请求群信息
    public static void getGroupInfo(String groupOwnerId, StringCallback callback) {
        // The group is named by the owner's id, not by a group id.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/user_api/get_broadcast_chat_group");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("group_owner_id", groupOwnerId);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //获取消息和动态的未阅读数量
    public static void getUnreadMessages(StringCallback callback) {
        // Fetches the unread counts for the stored caller with one GET.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/system_message_api/unread_messages");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //更新群资料(群公告)
    public static void updateGroupInfo(String name, String img, String introduction, String notification, StringCallback callback) {
        // No group id is sent, so the target group is fixed by the stored caller's identity alone.
        // All four text fields go as query values.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/user_api/update_public_group");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("name", name);
        get.params("img", img);
        get.params("introduction", introduction);
        get.params("notification", notification);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //获取群成员列表(男、女)
    public static void getGroupMembers(int sex, int page, String groupOwnerId, StringCallback callback) {
        // sex filters the members, and group_owner_id names the group, as in getGroupInfo.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/user_api/get_public_group_user_list");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("sex", sex);
        get.params("page", page);
        get.params("group_owner_id", groupOwnerId);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //退出群聊
    public static void quitPublicGroup(String touid, StringCallback callback) {
        // touid names the group being left.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/delete_user_public_group");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("touid", touid);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //移出群成员【获取原因】
    public static void doGetDeleteGroupUserReasonList(StringCallback callback) {
        // Sends no session, only the route, for the list of removal reasons.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/user_api/get_shift_out_type");
        get.tag("doGetDeleteGroupUserReasonList");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //移出群成员
    public static void doDeleteGroupUser(String touid, int reasonId, String reason, List<String> images, StringCallback callback) {
        // Keys are collected in an HttpParams first because the number of img keys varies. The
        // HttpParams is created before the request, but the two are joined only later.
        HttpParams params = new HttpParams();
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/user_api/shift_out_user");
        params.put("uid", SaveData.getInstance().getId());
        params.put("token", SaveData.getInstance().getToken());
        params.put("touid", touid);
        params.put("shift_out_id", reasonId);
        params.put("why", reason);
        // images must be non-null. The strings go out as query values img0, img1 and so on, unlike
        // doReportUser, which attaches File parts. An empty list sends no img keys.
        if (images.size() != 0) {
            for (int i = 0; i < images.size(); i++) {
                params.put("img" + i, images.get(i));
                Log.d("api", "img--->" + i + "####" + images.get(i));
            }
        }
        // Attaches the assembled keys at once, after all img entries are in place.
        get.params(params);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 首页--推荐列表
     *
     * @param page
     * @param callback
     */
    public static void getHomeRecommendList(int page, StringCallback callback) {
        // Paged recommendation list, tagged so it can be cancelled when paging is abandoned.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/page_data_api/user_recommend");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("page", page);
        get.tag("getHomeRecommendList");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
        Log.d("api", "首页推荐接口####getHomeRecommendList");
    }

    /**
     * 首页--附近列表
     *
     * @param page
     * @param callback
     */
    public static void getHomeNearByList(int page, StringCallback callback) {
        // Nearby-user list that sends no coordinates. Location is kept on the server through
        // doRefreshCity.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/page_data_api/nearby_user_list");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("page", page);
        get.tag("getHomeNearByList");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
        Log.d("api", "首页附近接口####getHomeNearByList");
    }

    /**
     * 首页--熟人列表
     *
     * @param page
     * @param callback
     */
    public static void getHomeShurenList(int page, StringCallback callback) {
        // Reads the acquain route and is tagged getHomeShurenList. The log text is the same as in
        // getHomeNearByList.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_index_api/acquain");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("page", page);
        get.tag("getHomeShurenList");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
        Log.d("api", "首页附近接口####getHomeNearByList");
    }

    //创建群组
    public static void doSendCreateGroupInfo(String name, String img, String introduction, String notification, StringCallback callback) {
        // Creation sends the same four fields as updateGroupInfo, but to create_user_group, and
        // adds a tag.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/user_api/create_user_group");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("name", name);
        get.params("img", img);
        get.params("introduction", introduction);
        get.params("notification", notification);
        get.tag("doSendCreateGroupInfo");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //查询是否在群聊
    public static void checkIsInGroup(String touid, StringCallback callback) {
        // touid names the group whose membership is checked for the caller.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/is_public_group");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("touid", touid);
        get.tag("checkIsInGroup");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //查询房间状态
    public static void checkRoomStatus(int roomId, StringCallback callback) {
        // Reads the status of an int roomId.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/get_room_status");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("room_id", roomId);
        get.tag("checkRoomStatus");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //同性列表(或者是异性列表)
    public static void requestFriendsList(int sex, int page, StringCallback callback) {
        // sex selects the list, and page the slice, both unchecked.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/get_friends");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("sex", sex);
        get.params("page", page);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //获取首页用户列表数据
    public static void getHomeUserListData(int sex, int page, StringCallback callback) {
        // Lobby list filtered by sex, tagged for cancellation.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/page_data_api/get_lobby");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("sex", sex);
        get.params("page", page);
        get.tag("getHomeUserListData");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 接受连麦邀请
     */
    public static void acceptInvite(int roomId, int location, StringCallback callback) {
        // The room number goes under id, not under room_id as in most room calls.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/intval_cheat");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("id", roomId);
        get.params("location", location);
        get.tag("acceptInvite");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 邀请用户上麦
     */
    public static void inviteUserUpMic(String uid, String mic, StringCallback callback) {
        // The uid argument is the invitee and is sent as to_uid. mic is a string seat position
        // sent as location.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/invitation_user");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("to_uid", uid);
        get.params("location", mic);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 获取动态话题
     */
    public static void getDynamicTopic(StringCallback callback) {
        // Reads topics from a route whose path starts with Bzone_api, spelled as written.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/Bzone_api/bzone_topic");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 获取用户信息
     */
    public static void getUserInformation(String touid, StringCallback callback) {
        // touid is the user looked up, with the stored session.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/user_api/get_user_information");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("touid", touid);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 获取搜索推荐的房间
     */
    public static void requestSearchRecommendUserList(StringCallback callback) {
        // Sends only the stored session.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/page_data_api/search_room_user_most");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 检测悦姥姥申请权限
     */
    public static void requestCheckMatchMakerPermissions(StringCallback callback) {
        // Shares its parameter set with getTaskInfo but reads the permissions route.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/user_api/get_matchmaker_yuelao_permissions");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 获取任务中心数据
     *
     * @param callback
     */
    public static void getTaskInfo(StringCallback callback) {
        // Reads get_matchmaker_yuelao, a sibling of the permissions route used by
        // requestCheckMatchMakerPermissions.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/user_api/get_matchmaker_yuelao");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.tag("getTaskInfo");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * momentId is sent under zone_id and commentId under reply_id. The session comes from
     * SaveData.
     */
    public static void doRequestDynamicCommentLike(String momentId, String commentId, StringCallback callback) {
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/bzone_api/request_like_reply");
        get.tag("doRequestDynamicCommentLike");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("zone_id", momentId);
        get.params("reply_id", commentId);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //情侣连麦房间金币扣除
    public static void doPrivateRoomTimeCharging(int roomId, StringCallback callback) {
        // Sends the room id to get_deduction. Each call is a separate request, so calling
        // repeatedly sends repeated requests.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/get_deduction");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("room_id", roomId);
        get.tag("doPrivateRoomTimeCharging");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //获取房间内用户信息
    public static void doGetRoomUserInfo(int roomId, String touid, StringCallback callback) {
        // touid and room_id together name the user being read.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/select_user_information");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("room_id", roomId);
        get.params("touid", touid);
        get.tag("doGetRoomUserInfo");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //获取结束房间的相关数据
    public static void doGetEndRoomData(int roomId, StringCallback callback) {
        // Reads end-of-room figures for roomId.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/end_room_count");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("room_id", roomId);
        get.tag("doGetEndRoomData");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //发送房间点赞和建议
    public static void doSendRoomStar(int roomId, int star, StringCallback callback) {
        // doSendRoomStar and doSendAdvice post to the same route. Each sends only one of star or
        // advice, so the key present tells them apart.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/room_high_praise");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("room_id", roomId);
        get.params("star", star);
        get.tag("doSendRoomStar");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //发送房间点赞和建议
    public static void doSendAdvice(int roomId, String advice, StringCallback callback) {
        // Same route as doSendRoomStar, carrying advice text in place of a star value.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/room_high_praise");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("room_id", roomId);
        get.params("advice", advice);
        get.tag("doSendAdvice");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //踢出房间
    public static void doKickOutRoom(int roomId, String touid, StringCallback callback) {
        // touid is the user removed from room_id.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/kick_out_room");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("room_id", roomId);
        get.params("touid", touid);
        get.tag("doKickOutRoom");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //锁声(情侣房)
    public static void lockCouple(String touid1, String touid2, StringCallback callback) {
        // Sends both partners in one request, as touid1 and touid2.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/locking_couples");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("touid1", touid1);
        get.params("touid2", touid2);
        get.tag("lockCouple");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //明星签约申请接口+
    public static void makeStar(String touid, StringCallback callback) {
        // touid names the user the signing request concerns.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/star_sign");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("touid", touid);
        get.tag("makeStar");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //查询是否绑定微信接口+
    public static void bindWx(String platId, StringCallback callback) {
        // plat_id is sent together with the stored session.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/user_api/is_bingding_wx");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("plat_id", platId);
        get.tag("bindWx");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 获取群主id
     *
     */
    public static void doGetGroupOwnerData(String groupId, StringCallback callback) {
        // Resolves an owner id from groupId. Other group calls identify a group by its owner.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/user_api/group_user_id");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("group_id", groupId);
        get.tag("doGetGroupOwnerData");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //添加好友---添加好友无需申请的接口
    public static void doAddBuddy(String touid, StringCallback callback) {
        // touid is added directly, with no separate approval call in this class.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/add_buddy");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("touid", touid);
        get.tag("doAddBuddy");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //判断一下当前聊天人是否为好友
    public static void doGetFreeChatNum(String touid, StringCallback callback) {
        // touid names the chat partner checked by the no_friend_limit route.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/user_api/no_friend_limit");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("touid", touid);
        get.tag("doGetFreeChatNum");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }
    //非好友聊天室添加聊天次数接口＋

    public static void doAddFreeChatNum(String touid, StringCallback callback) {
        // Counterpart of doGetFreeChatNum on the add_no_friend_limit route.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/user_api/add_no_friend_limit");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("touid", touid);
        get.tag("doAddFreeChatNum");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //获取今日红包数量接口+
    public static void getRedEnvelope(StringCallback callback) {
        // Overloaded with getRedEnvelope(String). This form reads get_red_envelope, while the
        // String form claims a packet on receive_red_packet. Java picks between them by the
        // argument list.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/get_red_envelope");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 发送红包接口+
     *
     * @param roomId
     * @param type
     * @param redEnvelopeSum
     * @param redEnvelopeCount
     * @param userBestLuck
     * @param callback
     */
    public static void sendRedEnvelope(int roomId, int type, String redEnvelopeSum, String redEnvelopeCount, String userBestLuck, StringCallback callback) {
        // Sum, count and best-luck values are passed as strings without parsing or checks here.
        // type is sent unchecked.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/send_red_envelope");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("room_id", roomId);
        get.params("type", type);
        get.params("red_envelope_sum", redEnvelopeSum);
        get.params("red_envelope_count", redEnvelopeCount);
        get.params("user_best_luck", userBestLuck);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //领取红包接口＋
    public static void getRedEnvelope(String id, StringCallback callback) {
        // The id argument goes out as red_envelope_id.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/receive_red_packet");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("red_envelope_id", id);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * Paged list of packets the caller sent.
     */
    public static void getSendRedEnvelopeHistory(int page, StringCallback callback) {
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/get_red_envelope_list");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("page", page);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }


    /**
     * 获取用户红包领取记录
     */
    public static void getReceiveRedEnvelopeHistory(int page, StringCallback callback) {
        // Paged list of packets the caller received.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/get_user_red_envelope_log");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("page", page);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 红包领取明细接口
     */
    public static void getRedPacketDetail(String redEnvelopeId, StringCallback callback) {
        // redEnvelopeId names the packet whose claims are listed.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/receive_red_packet_log");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("red_envelope_id", redEnvelopeId);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 情侣开启自动推荐
     */
    public static void upd_automatic_recommended(int roomId, StringCallback callback) {
        // Only room_id and the session are sent, with no on or off flag.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/upd_automatic_recommended");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("room_id", roomId);
        get.tag("upd_automatic_recommended");
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }
    //请求房间用户列表接口＋

    public static void requestRoomUserList(int roomId, int status, int page, StringCallback callback) {
        // The status argument goes out under the key type.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/in_user_lists");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("room_id", roomId);
        get.params("type", status);
        get.params("page", page);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //获取自定义房间点唱组队信息接口＋
    public static void requestRoomTuanUserList(String touid, int page, StringCallback callback) {
        // touid names the group owner, and page the slice.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_index_api/single_group");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("touid", touid);
        get.params("page", page);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 申请悦老达人视频列表
     */
    public static void requestApplyYueLaoVideoList(StringCallback callback) {
        // Sends only the stored session to the video_index route.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/match_apply_api/video_index");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 查看视频审核状态接口
     */
    public static void videoWatchStatus(int id, StringCallback callback) {
        // The int id names the video whose review state is read.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/match_apply_api/video_info");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("id", id);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 申请悦老达人答题
     */
    public static void requestApplyYueLaoAnswerData(StringCallback callback) {
        // Reads the question set with the stored session.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/match_apply_api/answer_index");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 悦老达人答题提交答案
     */
    public static void changeAnswerStatus(int status, StringCallback callback) {
        // A single status int is sent, and this method does not restrict its values.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/match_apply_api/answer_info");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("status", status);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 隐身列表
     */
    public static void vip_stealth(StringCallback callback) {
        // Reads the list with the stored session only.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_index_api/vip_stealth");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 好友喜欢
     */
    public static void getRoomLikeList(int page, StringCallback callback) {
        // Paged list from room_like.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_index_api/room_like");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("page", page);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 好友邀请房间
     */
    public static void getRoomInviteList(int page, StringCallback callback) {
        // Paged list from room_invit.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_index_api/room_invit");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("page", page);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }


    /**
     * 请求师徒首页数据
     */
    public static void requestTeacherData(StringCallback callback) {
        // Reads the mentor home data with the stored session.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/master_worker_api/master_index");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 搜索导师
     *
     * @param keyword
     */
    public static void searchTeacherData(String keyword, StringCallback callback) {
        // keyword goes out under teacher, the same key bindTeacher uses for the chosen mentor.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/master_worker_api/master_search");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("teacher", keyword);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 绑定导师
     *
     * @param teacher
     * @param callback
     */
    public static void bindTeacher(String teacher, StringCallback callback) {
        // teacher carries the mentor identifier picked by the caller.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/master_worker_api/master_worker");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("teacher", teacher);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 切换到私密房间通知到后台
     *
     * @param room_id
     * @param callback
     */
    public static void switch_private_room(int room_id, StringCallback callback) {
        // Notifies the server of the switch for room_id. No tag is set.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/switch_private_room");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("room_id", room_id);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 申请免费切换房间直播权限
     *
     * @param room_id
     * @param callback
     */
    public static void apply_switch_room(int room_id, String wheat, StringCallback callback) {
        // wheat is a string sent unchanged alongside room_id.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/apply_switch_room");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("room_id", room_id);
        get.params("wheat", wheat);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 申请多人房间播音权
     *
     * @param room_id
     * @param callback
     */
    public static void open_mrc(int room_id, StringCallback callback) {
        // open_mrc and close_mrc form a pair on the same int room id.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_index_api/open_mrc");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("room_id", room_id);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 退出多人房播音权
     *
     * @param room_id
     * @param is_admin 管理员传参
     * @param callback
     */
    public static void close_mrc(int room_id, String is_admin, StringCallback callback) {
        // The is_admin argument goes out under the key touid.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_index_api/close_mrc");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("room_id", room_id);
        get.params("touid", is_admin);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 房间内VIP隐身
     *
     * @param callback
     */
    public static void live_blind(StringCallback callback) {
        // Sends only the stored session, with no room id.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_index_api/live_blind");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 房间贡献榜
     *
     * @param room_id
     * @param callback
     */
    public static void room_rank(String room_id, StringCallback callback) {
        // The room_id argument goes out under the key touid.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/rank_api/room_rank");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("touid", room_id);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 我的详情，解除师徒关系
     *
     * @param touid
     * @param callback
     */
    public static void master_remove(String touid, StringCallback callback) {
        // touid names the other party of the relationship.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/master_worker_api/master_remove");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("touid", touid);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 今日待弟列表
     *
     * @param id
     * @param callback
     */
    public static void getTodayWishList(int id, StringCallback callback) {
        // The int id is sent as id to wish_list.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_index_api/wish_list");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("id", id);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 待弟金额
     *
     * @param callback
     */
    public static void getWishNumList(StringCallback callback) {
        // Reads the amount rules with the stored session only.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_index_api/wish_rule");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //待弟礼物列表
    public static void requestPushWishList(int giftId, int num, StringCallback callback) {
        // giftId goes out as gid, and num is sent unchanged.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_index_api/add_wish");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("gid", giftId);
        get.params("num", num);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //删除待弟礼物
    public static void requestDelWish(int id, StringCallback callback) {
        // The int id names the wish entry to delete.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_index_api/del_wish");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("id", id);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 单身入团
     *
     * @param touid
     * @param callback
     */
    public static void add_single(String touid, StringCallback callback) {
        // add_single and del_single form a pair, each keyed by touid.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_index_api/add_single");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("touid", touid);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //离开单身团
    public static void del_single(String touid, StringCallback callback) {
        // Counterpart of add_single on del_single.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_index_api/del_single");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("touid", touid);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * Reads the cancellation information with the stored session before deleteAccount is used.
     */
    public static void delAccountAgreement(StringCallback callback) {
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/app_api/cancellation_information");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    //注销账号
    public static void deleteAccount(String mobile, String code, StringCallback callback) {
        // POST with NO_CACHE, sending mobile and code together with the stored session.
        PostRequest<String> post = OkGo.<String>post(Api.getDomain() + "/app_api/apply_account_cancellation");
        post.params("uid", SaveData.getInstance().getId());
        post.params("token", SaveData.getInstance().getToken());
        post.params("mobile", mobile);
        post.params("code", code);
        post.tag("deleteAccount");
        post.cacheMode(CacheMode.NO_CACHE);
        post.execute(callback);
    }

    //申诉注销账号检查
    public static void appeal_cancellation_status(String mobile, String platId, StringCallback callback) {
        // No session is sent, so this call works when only a mobile or plat_id is known.
        PostRequest<String> post = OkGo.<String>post(Api.getDomain() + "/login_api/appeal_cancellation_status");
        post.params("mobile", mobile);
        post.params("plat_id", platId);
        post.tag("appeal_cancellation_status");
        post.cacheMode(CacheMode.NO_CACHE);
        post.execute(callback);
    }

    // 取消注销账户
    public static void resume_account(String mobile, String platId, StringCallback callback) {
        // Same parameters as appeal_cancellation_status, sent to resume_account.
        PostRequest<String> post = OkGo.<String>post(Api.getDomain() + "/login_api/resume_account");
        post.params("mobile", mobile);
        post.params("plat_id", platId);
        post.tag("resume_account");
        post.cacheMode(CacheMode.NO_CACHE);
        post.execute(callback);
    }

    // 第一次登录领取体验券
    public static void firstLoginGetTicket(StringCallback callback) {
        // Sends only the stored session to the register_blind_date_card route.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/page_data_api/register_blind_date_card");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * Reads the caller's card list.
     */
    public static void roomTicketList(StringCallback callback) {
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/user_api/get_xq_card_list");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * Reads wallet data from a route whose path starts with Userinfo_api, spelled as written.
     */
    public static void getChargeDataList(StringCallback callback) {
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/Userinfo_api/vue_wallet");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 更新个人信息
     *
     * @param uid
     * @param token
     * @param userNickname
     * @param avatarUrl
     * @param age
     * @param sex
     * @param province
     * @param city
     * @param callback
     */
    public static void doRequestPerfectInfo(String uid, String token, String userNickname, String avatarUrl, int age, int sex, String province, String city, StringCallback callback) {
        // Takes uid and token as arguments rather than from SaveData. It also sends the shared
        // development_version literal, and sex and age go out as ints.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/user_api/vue_perfect_information");
        get.params("uid", uid);
        get.params("token", token);
        get.params("user_nickname", userNickname);
        get.params("avatar", avatarUrl);
        get.params("age", age);
        get.params("sex", sex);
        get.params("province", province);
        get.params("city", city);
        get.params("development_version", 20210325);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 条件提交
     **/
    public static void doSendFriendsRequirement(String uid, String token, String address, int age, StringCallback callback) {
        // address and age are sent with the passed session.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/user_api/personals_post");
        get.params("uid", uid);
        get.params("token", token);
        get.params("address", address);
        get.params("age", age);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 拉黑用户
     *
     * @param toUserId
     * @param roomId
     * @param id
     * @param callback
     */
    public static void balckRoomCreater(String toUserId, String roomId, int id, StringCallback callback) {
        // roomId is a String here, whereas most room calls take an int. id is a further int sent
        // unchanged.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/ban_seal_user");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("to_user_id", toUserId);
        get.params("room_id", roomId);
        get.params("id", id);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }

    /**
     * 警告用户
     *
     * @param toUserId
     * @param roomId
     * @param type
     * @param callback
     */
    public static void warning_user_text(String toUserId, String roomId, int type, StringCallback callback) {
        // Same shape as balckRoomCreater, except that type takes the place of id.
        GetRequest<String> get = OkGo.<String>get(Api.getDomain() + "/room_api/warning_user_text");
        get.params("uid", SaveData.getInstance().getId());
        get.params("token", SaveData.getInstance().getToken());
        get.params("to_user_id", toUserId);
        get.params("room_id", roomId);
        get.params("type", type);
        get.cacheMode(CacheMode.DEFAULT);
        get.execute(callback);
    }
}
