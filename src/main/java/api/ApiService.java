package api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import java.util.List;

/**
 * Retrofit service interface for the game server endpoints.
 */
public interface ApiService {

    // ── Auth ──────────────────────────────────────────────────────────

    @FormUrlEncoded
    @POST("check_login.php")
    retrofit2.Call<UserResponse> checkLogin(
            @Field("android_id") String androidId);

    @FormUrlEncoded
    @POST("signin.php")
    retrofit2.Call<UserResponse> signIn(
            @Field("phone") String phone,
            @Field("code") String code);

    @FormUrlEncoded
    @POST("set_sms.php")
    retrofit2.Call<UserResponse> setSms(
            @Field("phone") String phone);

    // ── User Profile ─────────────────────────────────────────────────

    @FormUrlEncoded
    @POST("get_user.php")
    retrofit2.Call<UserResponse> getUser(
            @Field("username") String username,
            @Field("token") String token);

    @FormUrlEncoded
    @POST("get_date.php")
    retrofit2.Call<CountdownResponse> getDate(
            @Field("token") String token);

    @FormUrlEncoded
    @POST("update_items.php")
    retrofit2.Call<UserResponse> updateItems(
            @Field("token") String token,
            @Field("win") Integer win,
            @Field("losses") Integer losses,
            @Field("coin") Integer coin,
            @Field("version_code") Integer versionCode,
            @Field("avatar") String avatar,
            @Field("pushe_id") String pusheId,
            @Field("my_avatar") String myAvatar,
            @Field("share") Integer share,
            @Field("market") String market,
            @Field("my_frind") String friends,
            @Field("level") Integer level,
            @Field("emtiaz") Integer emtiaz);

    @FormUrlEncoded
    @POST("update_name.php")
    retrofit2.Call<UserResponse> updateName(
            @Field("token") String token,
            @Field("name") String name);

    @FormUrlEncoded
    @POST("update_ads.php")
    retrofit2.Call<UserResponse> updateAds(
            @Field("id") Integer adsType,
            @Field("id_user") String userId);

    @FormUrlEncoded
    @POST("update_android_id.php")
    retrofit2.Call<UserResponse> updateAndroidId(
            @Field("android_id") String androidId,
            @Field("token") String token);

    @FormUrlEncoded
    @POST("update_time.php")
    retrofit2.Call<UserResponse> updateTime(
            @Field("token") String token);

    // ── Game Server ──────────────────────────────────────────────────

    @FormUrlEncoded
    @POST("search_event")
    retrofit2.Call<MatchResponse> searchEvent(
            @Field("username") String username,
            @Field("avatar") String avatar,
            @Field("model") Integer model);

    @FormUrlEncoded
    @POST("search_opponent")
    retrofit2.Call<MatchResponse> searchOpponent(
            @Field("username") String username,
            @Field("avatar") String avatar,
            @Field("model") Integer model);

    @FormUrlEncoded
    @POST("accept_invitation")
    retrofit2.Call<MatchResponse> acceptInvitation(
            @Field("username") String username,
            @Field("avatar") String avatar,
            @Field("id") Integer invitationId,
            @Field("color_enemy") String colorEnemy);

    @FormUrlEncoded
    @POST("get_move")
    retrofit2.Call<MatchResponse> getMove(
            @Field("id") Integer matchId);

    @FormUrlEncoded
    @POST("send_invitation")
    retrofit2.Call<MatchResponse> sendInvitation(
            @Field("username") String username,
            @Field("avatar") String avatar,
            @Field("model") Integer model,
            @Field("token") String friendToken);

    // ── Shop & Chat ──────────────────────────────────────────────────

    @GET("get_shop.php")
    retrofit2.Call<List<ShopItem>> getShop();

    @GET("get_avatar.php")
    retrofit2.Call<List<ShopItem>> getAvatars();

    @GET("get_chat.php")
    retrofit2.Call<ChatResponse> getChat();

    // ── Rankings ─────────────────────────────────────────────────────

    @FormUrlEncoded
    @POST("classification_kol.php")
    retrofit2.Call<List<ClassificationEntry>> getClassificationKol(
            @Field("username") String username);

    @FormUrlEncoded
    @POST("classification_week.php")
    retrofit2.Call<List<ClassificationEntry>> getClassificationWeek(
            @Field("username") String username);

    // ── Friends ──────────────────────────────────────────────────────

    @FormUrlEncoded
    @POST("get_frieands.php")
    retrofit2.Call<List<FriendEntry>> getFriends(
            @Field("token") String token);

    @FormUrlEncoded
    @POST("get_friendly_game.php")
    retrofit2.Call<List<FriendEntry>> getFriendlyGames(
            @Field("token") String token);

    @FormUrlEncoded
    @POST("remove_list_frieand.php")
    retrofit2.Call<UserResponse> removeFriend(
            @Field("id") Integer friendId);

    // ── Payment ──────────────────────────────────────────────────────

    @FormUrlEncoded
    @POST("pay.php")
    retrofit2.Call<UserResponse> pay(
            @Field("product_id") String productId,
            @Field("purchase_token") String purchaseToken,
            @Field("market") String market,
            @Field("username") String username,
            @Field("token") String token);

    // ── App Info ─────────────────────────────────────────────────────

    @GET("get_value.php")
    retrofit2.Call<AppConfig> getValue();

    @GET("get_event.php")
    retrofit2.Call<FriendEntry> getEvent();

    @GET("get_week.php")
    retrofit2.Call<WeeklyWinnersResponse> getWeek();

    @FormUrlEncoded
    @POST("get_message.php")
    retrofit2.Call<MessageResponse> getMessage(
            @Field("token") String token);

    @FormUrlEncoded
    @POST("update_index_message.php")
    retrofit2.Call<MessageResponse> updateIndexMessage(
            @Field("id") Integer messageId);

    // ── New Login ────────────────────────────────────────────────────

    @FormUrlEncoded
    @POST("signin_new.php")
    retrofit2.Call<UserResponse> signInNew(
            @Field("android_id") String androidId,
            @Field("username") String username);
}
