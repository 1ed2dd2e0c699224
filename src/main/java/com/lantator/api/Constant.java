package com.lantator.api;

import com.lantator.model.bean.AliPayOrderInfoBean;
import com.lantator.model.bean.CardCerBean;
import com.lantator.model.bean.CardsBean;
import com.lantator.model.bean.ChangeInfoBean;
import com.lantator.model.bean.ChangePdBean;
import com.lantator.model.bean.ForgetBean;
import com.lantator.model.bean.GpsBean;
import com.lantator.model.bean.HeadTokenBean;
import com.lantator.model.bean.IdCardBean;
import com.lantator.model.bean.IlikeWhoBean;
import com.lantator.model.bean.IsSignInBean;
import com.lantator.model.bean.LikeOrDislikeBean;
import com.lantator.model.bean.LoginBean;
import com.lantator.model.bean.LoginoutBean;
import com.lantator.model.bean.MeetBean;
import com.lantator.model.bean.Messagebean;
import com.lantator.model.bean.PersonalInfoBean;
import com.lantator.model.bean.PersonalInfoLoginBean;
import com.lantator.model.bean.PriceBean;
import com.lantator.model.bean.QueryScoreBean;
import com.lantator.model.bean.RegisterBean;
import com.lantator.model.bean.ScorePriceBean;
import com.lantator.model.bean.SignInBean;
import com.lantator.model.bean.WxPayBackBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's server API. Base URLs are bare hosts passed to RetrofitCreateHelper.createApi, so every
 * path here is relative. Calls that carry no user argument rely on the session cookie. Calls with
 * no parameter that change state are plain POSTs with an empty body.
 */
public interface Constant {

    // ---- account ----

    /** Logs in with phone and password; code carries {uuid, password}. */
    @FormUrlEncoded
    @POST("login")
    Observable<LoginBean> getLogin(@Field("mobile") String mobile, @Field("password") String password);

    /** Logs in with a WeChat SendAuth code; answers like getLogin. */
    @FormUrlEncoded
    @POST("wx_login")
    Observable<LoginBean> wxLogin(@Field("code") String code);

    /** Auto-login at start-up: the stored uuid's profile. */
    @GET("auto_login")
    Observable<PersonalInfoLoginBean> getPersonalInfoLogin(@Query("uuid") String uuid);

    /** Sends an SMS code for registration; app is a fixed client tag ("dawugui1.0"). */
    @FormUrlEncoded
    @POST("sms_code_register")
    Observable<Messagebean> getMessageCodeForRegister(@Field("mobile") String mobile, @Field("app") String app);

    /** Sends an SMS code for password recovery. */
    @FormUrlEncoded
    @POST("sms_code_forget")
    Observable<Messagebean> getMessageCode(@Field("mobile") String mobile);

    /** Registers; sex is "1" for man, "0" otherwise. */
    @FormUrlEncoded
    @POST("register")
    Observable<RegisterBean> toRegister(@Field("mobile") String mobile, @Field("code") String code,
                                        @Field("password") String password, @Field("nickname") String nickname,
                                        @Field("sex") String sex);

    /** Resets a forgotten password with an SMS code. */
    @FormUrlEncoded
    @POST("find_password")
    Observable<ForgetBean> toFindPassword(@Field("mobile") String mobile, @Field("code") String code,
                                          @Field("password") String password);

    /** Changes the logged-in user's password. */
    @FormUrlEncoded
    @POST("change_password")
    Observable<ChangePdBean> tochanggePassword(@Field("old_password") String oldPassword,
                                               @Field("new_password") String newPassword);

    /** Ends the server session. */
    @POST("logout")
    Observable<LoginoutBean> loginOut();

    // ---- profiles ----

    /** A profile by uuid (the user's own, or another user's). */
    @GET("personal_info")
    Observable<PersonalInfoBean> getPersonalInfo(@Query("uuid") String uuid);

    /** A profile by numeric user id. */
    @GET("personal_info_by_id")
    Observable<PersonalInfoBean> getPersonalInfoForId(@Query("id") String id);

    /** Saves profile fields; url is absolute (".../mine_info?avatar=..." or "...&nickname=..."). */
    @GET
    Observable<ChangeInfoBean> updatePersonalInfo(@Url String url);

    /** The Qiniu upload token for a new avatar. */
    @GET("head_token")
    Observable<HeadTokenBean> getHeadToken();

    /** Identity certification state. */
    @GET("card_status")
    Observable<CardCerBean> getCardStatus();

    /** Submits name and id-card number for certification. */
    @FormUrlEncoded
    @POST("card_certify")
    Observable<IdCardBean> getCardNameStatus(@Field("name") String name, @Field("card_no") String cardNo);

    // ---- likes, cards, meet ----

    /** Spends points to unlock a feature; type is "like" (who likes me) or "wechat". */
    @FormUrlEncoded
    @POST("spend_score")
    Observable<QueryScoreBean> toQueryScore(@Field("type") String type);

    /** People I like, one page ("1", "2", ...). */
    @GET("i_like")
    Observable<IlikeWhoBean> getIlikeWhoDatas(@Query("page") String page);

    /** People who like me, one page. */
    @GET("like_me")
    Observable<IlikeWhoBean> getWhoLikeIDatas(@Query("page") String page);

    /** A batch of recommendation cards; limit is the batch size ("30"). */
    @GET("cards")
    Observable<CardsBean> getCardsList(@Query("limit") String limit);

    /** Toggles my like on user id; code 1 means now liked. */
    @FormUrlEncoded
    @POST("like")
    Observable<LikeOrDislikeBean> LikeOrCancle(@Field("id") String id);

    /** The Meet list, one page. */
    @GET("meet_list")
    Observable<MeetBean> getMeetListDatas(@Query("page") String page);

    /** The filtered Meet list; url is absolute with the filters and page in its query. */
    @GET
    Observable<MeetBean> getMeetListDatasForScreen(@Url String url);

    /** Reports my position. */
    @FormUrlEncoded
    @POST("location")
    Observable<GpsBean> submitLocation(@Field("latitude") String latitude, @Field("longitude") String longitude);

    // ---- sign-in and points ----

    /** Today's sign-in state and my point balance. */
    @GET("sign_status")
    Observable<IsSignInBean> getIsSignInDatas();

    /** Signs in for today. */
    @POST("sign_in")
    Observable<SignInBean> getSignInDatas();

    /** The three points tiers with their prices. */
    @GET("score_price")
    Observable<ScorePriceBean> getScorePrice();

    // ---- payments: product (tier, plan or amount code) first, then the numeric user id ----

    /** Alipay order for points tier "1".."3". */
    @FormUrlEncoded
    @POST("alipay_score_order")
    Observable<AliPayOrderInfoBean> getScoreRechargeAliPay(@Field("product") String product, @Field("user_id") String userId);

    /** Alipay order for a first membership (plan e.g. "my3"). */
    @FormUrlEncoded
    @POST("alipay_vip_order")
    Observable<AliPayOrderInfoBean> getAliPayInfoFirst(@Field("product") String product, @Field("user_id") String userId);

    /** Alipay order for a membership renewal. */
    @FormUrlEncoded
    @POST("alipay_vip_renew")
    Observable<AliPayOrderInfoBean> getAliPayInfoTwice(@Field("product") String product, @Field("user_id") String userId);

    /** The membership price. */
    @GET("vip_price")
    Observable<PriceBean> getPrice();

    /** WeChat Pay order; product "100" is a present, user_id the receiving user. */
    @FormUrlEncoded
    @POST("wx_order")
    Observable<WxPayBackBean> getOrderForService(@Field("product") String product, @Field("user_id") String userId);

    /** WeChat Pay order, renewal variant. */
    @FormUrlEncoded
    @POST("wx_order_renew")
    Observable<WxPayBackBean> getOrderForServiceTwice(@Field("product") String product, @Field("user_id") String userId);
}
