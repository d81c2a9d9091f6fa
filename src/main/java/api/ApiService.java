/*
 * Declares the client's HTTP endpoints for Retrofit. Each method maps to one relative path, and
 * calling it yields a Call that does nothing until it is executed or enqueued. Paths resolve
 * against the base URL of the Retrofit instance that builds the service, such as ServerClient's
 * root or GameClient's root plus "app/", so the instance chosen decides which server answers. POST
 * methods marked @FormUrlEncoded send their @Field arguments as a form body, while the GET methods
 * take no arguments. Replies are parsed into this package's model classes by the lenient Gson
 * converter those clients register.
 */
package api;

import retrofit2.Call;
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
    Call<UserResponse> checkLogin(
            @Field("android_id") String androidId);

    /**
     * Sends the phone and code as two form fields and parses the reply with the same UserResponse
     * model as the other auth calls.
     */
    @FormUrlEncoded
    @POST("signin.php")
    Call<UserResponse> signIn(
            @Field("phone") String phone,
            @Field("code") String code);

    /**
     * Takes only the phone field, unlike signIn, which also sends a code.
     */
    @FormUrlEncoded
    @POST("set_sms.php")
    Call<UserResponse> setSms(
            @Field("phone") String phone);

    // ── User Profile ─────────────────────────────────────────────────

    @FormUrlEncoded
    @POST("get_user.php")
    Call<UserResponse> getUser(
            @Field("username") String username,
            @Field("token") String token);

    /**
     * Returns a CountdownResponse instead of a UserResponse, so its reply is read as integer
     * hours, min, sec and diff.
     */
    @FormUrlEncoded
    @POST("get_date.php")
    Call<CountdownResponse> getDate(
            @Field("token") String token);

    @FormUrlEncoded
    @POST("update_items.php")
    Call<UserResponse> updateItems(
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
    Call<UserResponse> updateName(
            @Field("token") String token,
            @Field("name") String name);

    /**
     * The ad type goes under the key id and the user id goes as a String under id_user.
     */
    @FormUrlEncoded
    @POST("update_ads.php")
    Call<UserResponse> updateAds(
            @Field("id") Integer adsType,
            @Field("id_user") String userId);

    /**
     * Sends the android_id together with the token, while checkLogin sends the android_id alone.
     */
    @FormUrlEncoded
    @POST("update_android_id.php")
    Call<UserResponse> updateAndroidId(
            @Field("android_id") String androidId,
            @Field("token") String token);

    @FormUrlEncoded
    @POST("update_time.php")
    Call<UserResponse> updateTime(
            @Field("token") String token);

    // ── Game Server ──────────────────────────────────────────────────

    @FormUrlEncoded
    @POST("search_event")
    Call<MatchResponse> searchEvent(
            @Field("username") String username,
            @Field("avatar") String avatar,
            @Field("model") Integer model);

    /**
     * Takes the same three fields as searchEvent. Like every game server call here, its path has
     * no .php suffix and its reply parses into MatchResponse.
     */
    @FormUrlEncoded
    @POST("search_opponent")
    Call<MatchResponse> searchOpponent(
            @Field("username") String username,
            @Field("avatar") String avatar,
            @Field("model") Integer model);

    /**
     * invitationId is sent under the form key id and colorEnemy under color_enemy, the same key
     * FriendEntry reads back as colorEnemy.
     */
    @FormUrlEncoded
    @POST("accept_invitation")
    Call<MatchResponse> acceptInvitation(
            @Field("username") String username,
            @Field("avatar") String avatar,
            @Field("id") Integer invitationId,
            @Field("color_enemy") String colorEnemy);

    /**
     * Takes only the match id, sent under the key id, which MatchResponse also uses for its
     * matchId field.
     */
    @FormUrlEncoded
    @POST("get_move")
    Call<MatchResponse> getMove(
            @Field("id") Integer matchId);

    /**
     * friendToken is sent under the key token, the same key other calls use for the caller's own
     * token.
     */
    @FormUrlEncoded
    @POST("send_invitation")
    Call<MatchResponse> sendInvitation(
            @Field("username") String username,
            @Field("avatar") String avatar,
            @Field("model") Integer model,
            @Field("token") String friendToken);

    // ── Shop & Chat ──────────────────────────────────────────────────

    @GET("get_shop.php")
    Call<List<ShopItem>> getShop();

    /**
     * Parses a JSON array into ShopItem objects, the same model getShop uses.
     */
    @GET("get_avatar.php")
    Call<List<ShopItem>> getAvatars();

    @GET("get_chat.php")
    Call<ChatResponse> getChat();

    // ── Rankings ─────────────────────────────────────────────────────

    @FormUrlEncoded
    @POST("classification_kol.php")
    Call<List<ClassificationEntry>> getClassificationKol(
            @Field("username") String username);

    /**
     * Has the same request shape as getClassificationKol and differs only in its path.
     */
    @FormUrlEncoded
    @POST("classification_week.php")
    Call<List<ClassificationEntry>> getClassificationWeek(
            @Field("username") String username);

    // ── Friends ──────────────────────────────────────────────────────

    @FormUrlEncoded
    @POST("get_frieands.php")
    Call<List<FriendEntry>> getFriends(
            @Field("token") String token);

    /**
     * Shares FriendEntry with getFriends. Gson leaves the boxed fields a reply omits null, so
     * fields such as model, idd and color_enemy may be null here.
     */
    @FormUrlEncoded
    @POST("get_friendly_game.php")
    Call<List<FriendEntry>> getFriendlyGames(
            @Field("token") String token);

    /**
     * Sends a numeric id and reuses UserResponse for the reply.
     */
    @FormUrlEncoded
    @POST("remove_list_frieand.php")
    Call<UserResponse> removeFriend(
            @Field("id") Integer friendId);

    // ── Payment ──────────────────────────────────────────────────────

    @FormUrlEncoded
    @POST("pay.php")
    Call<UserResponse> pay(
            @Field("product_id") String productId,
            @Field("purchase_token") String purchaseToken,
            @Field("market") String market,
            @Field("username") String username,
            @Field("token") String token);

    // ── App Info ─────────────────────────────────────────────────────

    @GET("get_value.php")
    Call<AppConfig> getValue();

    /**
     * Expects a single JSON object rather than an array, even though the list endpoints use the
     * same FriendEntry model.
     */
    @GET("get_event.php")
    Call<FriendEntry> getEvent();

    @GET("get_week.php")
    Call<WeeklyWinnersResponse> getWeek();

    @FormUrlEncoded
    @POST("get_message.php")
    Call<MessageResponse> getMessage(
            @Field("token") String token);

    /**
     * Sends only an id and parses the reply with the same MessageResponse model as getMessage.
     */
    @FormUrlEncoded
    @POST("update_index_message.php")
    Call<MessageResponse> updateIndexMessage(
            @Field("id") Integer messageId);

    // ── New Login ────────────────────────────────────────────────────

    @FormUrlEncoded
    @POST("signin_new.php")
    Call<UserResponse> signInNew(
            @Field("android_id") String androidId,
            @Field("username") String username);
}
