package api;

import c8.c_2;
import c8.e_2;
import c8.f_2;
import c8.o_2;

import java.util.List;

/**
 * Retrofit service interface for the game server endpoints.
 */
public interface ApiService {

    // ── Auth ──────────────────────────────────────────────────────────

    @e_2
    @o_2("check_login.php")
    a8.b_2<UserResponse> checkLogin(
            @c_2("android_id") String androidId);

    @e_2
    @o_2("signin.php")
    a8.b_2<UserResponse> signIn(
            @c_2("phone") String phone);

    @e_2
    @o_2("set_sms.php")
    a8.b_2<UserResponse> setSms(
            @c_2("phone") String phone);

    // ── User Profile ─────────────────────────────────────────────────

    @e_2
    @o_2("get_user.php")
    a8.b_2<UserResponse> getUser(
            @c_2("username") String username,
            @c_2("token") String token);

    @e_2
    @o_2("get_date.php")
    a8.b_2<CountdownResponse> getDate(
            @c_2("token") String token);

    @e_2
    @o_2("update_items.php")
    a8.b_2<UserResponse> updateItems(
            @c_2("token") String token,
            @c_2("win") Integer win,
            @c_2("losses") Integer losses,
            @c_2("coin") Integer coin,
            @c_2("version_code") Integer versionCode,
            @c_2("avatar") String avatar,
            @c_2("pushe_id") String pusheId,
            @c_2("my_avatar") String myAvatar,
            @c_2("share") Integer share,
            @c_2("market") String market,
            @c_2("my_frind") String friends,
            @c_2("level") Integer level,
            @c_2("emtiaz") Integer emtiaz);

    @e_2
    @o_2("update_name.php")
    a8.b_2<UserResponse> updateName(
            @c_2("token") String token,
            @c_2("name") String name);

    @e_2
    @o_2("update_ads.php")
    a8.b_2<UserResponse> updateAds(
            @c_2("id") Integer adsId,
            @c_2("id_user") String userId);

    @e_2
    @o_2("update_android_id.php")
    a8.b_2<UserResponse> updateAndroidId(
            @c_2("android_id") String androidId,
            @c_2("token") String token);

    @e_2
    @o_2("update_time.php")
    a8.b_2<UserResponse> updateTime(
            @c_2("token") String token);

    // ── Game Server ──────────────────────────────────────────────────

    @e_2
    @o_2("search_event")
    a8.b_2<MatchResponse> searchEvent(
            @c_2("username") String username,
            @c_2("avatar") String avatar,
            @c_2("model") Integer model);

    @e_2
    @o_2("search_opponent")
    a8.b_2<MatchResponse> searchOpponent(
            @c_2("username") String username,
            @c_2("avatar") String avatar,
            @c_2("model") Integer model);

    @e_2
    @o_2("accept_invitation")
    a8.b_2<MatchResponse> acceptInvitation(
            @c_2("username") String username,
            @c_2("avatar") String avatar,
            @c_2("id") Integer invitationId,
            @c_2("color_enemy") String colorEnemy);

    @e_2
    @o_2("get_move")
    a8.b_2<MatchResponse> getMove(
            @c_2("id") Integer matchId);

    @e_2
    @o_2("send_invitation")
    a8.b_2<MatchResponse> sendInvitation(
            @c_2("username") String username,
            @c_2("avatar") String avatar,
            @c_2("model") Integer model,
            @c_2("token") String friendToken);

    // ── Shop & Chat ──────────────────────────────────────────────────

    @f_2("get_shop.php")
    a8.b_2<List<ShopItem>> getShop();

    @f_2("get_avatar.php")
    a8.b_2<List<ShopItem>> getAvatars();

    @f_2("get_chat.php")
    a8.b_2<ChatResponse> getChat();

    // ── Rankings ─────────────────────────────────────────────────────

    @e_2
    @o_2("classification_kol.php")
    a8.b_2<List<ClassificationEntry>> getClassificationKol(
            @c_2("username") String username);

    @e_2
    @o_2("classification_week.php")
    a8.b_2<List<ClassificationEntry>> getClassificationWeek(
            @c_2("username") String username);

    // ── Friends ──────────────────────────────────────────────────────

    @e_2
    @o_2("get_frieands.php")
    a8.b_2<List<FriendEntry>> getFriends(
            @c_2("token") String token);

    @e_2
    @o_2("get_friendly_game.php")
    a8.b_2<List<FriendEntry>> getFriendlyGames(
            @c_2("token") String token);

    @e_2
    @o_2("remove_list_frieand.php")
    a8.b_2<UserResponse> removeFriend(
            @c_2("id") Integer friendId);

    // ── Payment ──────────────────────────────────────────────────────

    @e_2
    @o_2("pay.php")
    a8.b_2<UserResponse> pay(
            @c_2("product_id") String productId,
            @c_2("purchase_token") String purchaseToken,
            @c_2("market") String market,
            @c_2("username") String username,
            @c_2("token") String token);

    // ── App Info ─────────────────────────────────────────────────────

    @f_2("get_value.php")
    a8.b_2<AppConfig> getValue();

    @f_2("get_event.php")
    a8.b_2<FriendEntry> getEvent();

    @f_2("get_week.php")
    a8.b_2<WeeklyWinnersResponse> getWeek();

    @e_2
    @o_2("get_message.php")
    a8.b_2<MessageResponse> getMessage(
            @c_2("token") String token);

    @e_2
    @o_2("update_index_message.php")
    a8.b_2<MessageResponse> updateIndexMessage(
            @c_2("id") Integer messageId);

    // ── New Login ────────────────────────────────────────────────────

    @e_2
    @o_2("signin_new.php")
    a8.b_2<UserResponse> signInNew(
            @c_2("android_id") String androidId,
            @c_2("username") String username);
}
