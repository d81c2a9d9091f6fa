/*
 * Runs the in-app shop screen. It loads the item list from the game server, lays ordinary items
 * out in two columns and fills a separate VIP panel, then sells items through the Poolakey payment
 * library. onCreate wires the views, opens a payment connection that onDestroy closes, and calls
 * GetDate to fetch the catalogue. A buy tap goes through ShopBtn, which is gated by the shop flag
 * so only one purchase runs at a time, and which stores the product, coin and emtiaz amounts in
 * fields before launching the purchase flow. Pay forwards a product id and purchase token to the
 * server and, when the server answers with a true status, MasraMahsol consumes that token with the
 * payment library.
 */
package com.privemex.humphum.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultRegistry;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.privemex.humphum.App;
import com.privemex.humphum.R;
import com.privemex.humphum.model.CustomShop;
import com.privemex.humphum.model.Tollbar;

import api.ApiService;
import api.GameClient;
import api.ShopItem;
import api.UserResponse;

import app.game.SoundManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.cafebazaar.poolakey.Connection;
import ir.cafebazaar.poolakey.Payment;
import ir.cafebazaar.poolakey.callback.ConnectionCallback;
import ir.cafebazaar.poolakey.callback.ConsumeCallback;
import ir.cafebazaar.poolakey.callback.PurchaseCallback;
import ir.cafebazaar.poolakey.config.PaymentConfiguration;
import ir.cafebazaar.poolakey.config.SecurityCheck;
import ir.cafebazaar.poolakey.request.PurchaseRequest;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class Shop extends AppCompatActivity {
    /**
     * Coin and emtiaz (below) amounts of the product in the current purchase, copied from
     * ShopBtn's arguments; ShopBtn is the only writer in this class.
     */
    int coin;
    /**
     * Coin and emtiaz amounts of the VIP item, filled by GetDate's VIP branch and passed to
     * ShopBtn by the txt_shop click and by onShopClicked; both stay 0 if no VIP item arrives.
     */
    private int coin_vip;
    int emtiaz;
    private int emtiaz_vip;
    private ImageView img_avatar;
    private ImageView img_shop;
    private LinearLayout li_vip;
    private LinearLayout linear_left;
    private LinearLayout linear_right;
    private Payment payment;
    private PaymentConfiguration paymentConfiguration;
    private Connection paymentConnection;
    private ProgressBar progress_bar;
    private RelativeLayout re_main;
    private RelativeLayout re_title;
    private TextView txt_emtiaz;
    private TextView txt_shop;
    private TextView txt_time;
    private TextView txt_title;
    /**
     * product_id is the product of the purchase in progress; url_avatar keeps the VIP item's
     * avatar URL once one is loaded.
     */
    String product_id = "";
    String url_avatar = "";
    /**
     * Product id of the VIP item, empty until GetDate fills it, so a tap before the list arrives
     * starts a purchase with an empty id.
     */
    private String sku = "";
    /**
     * Purchase gate: true means no purchase is running; ShopBtn clears it and Pay sets it back
     * after the server replies or the request fails.
     */
    boolean shop = true;
    Tollbar tollbar;

    /**
     * Plays the exit animation on the shared toolbar, then on the title bar together with the main
     * panel.
     */
    public final void AnimationOut() {
        Tollbar tollbar = this.tollbar;
        tollbar.AnimationOut(tollbar.re_toolbar, null);
        this.tollbar.AnimationOut(this.re_title, this.re_main);
    }

    /**
     * onRestart and onWindowFocusChanged call this again so the system-UI flags are reapplied
     * after the activity returns or regains focus.
     */
    public final void FullScreen() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(4098);
    }

    /**
     * Click feedback; ShopBtn plays it on every tap, even when a purchase is already running.
     */
    public final void AudioClick() {
        this.tollbar.audioManager.playSpinSound();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window feature must be requested before setContentView, which is why this comes
        // first.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_shop);
        FullScreen();
        this.tollbar = new Tollbar(this);
        this.tollbar.ShowAdsIcon();
        // Cleared on entry; onPause sets it back to true before its delayed music stop.
        SoundManager.musicPlaying = false;
        this.txt_emtiaz = findViewById(R.id.txt_emtiaz);
        this.txt_time = findViewById(R.id.txt_time);
        this.li_vip = findViewById(R.id.li_vip);
        // The VIP panel and avatar stay hidden until GetDate finds a VIP item; re_main and
        // re_title start invisible so GetDate and onResume can animate them in.
        this.li_vip.setVisibility(8);
        this.re_main = findViewById(R.id.re_main);
        this.re_main.setVisibility(4);
        this.re_title = findViewById(R.id.re_title);
        this.re_title.setVisibility(4);
        this.progress_bar = findViewById(R.id.progress_bar);
        this.linear_left = findViewById(R.id.linear_left);
        this.linear_right = findViewById(R.id.linear_right);
        this.img_shop = findViewById(R.id.img_shop);
        this.txt_title = findViewById(R.id.txt_title);
        this.img_avatar = findViewById(R.id.img_avatar);
        this.img_avatar.setVisibility(8);
        this.txt_shop = findViewById(R.id.txt_shop);
        // The lambda reads sku and the VIP amounts at tap time, so it buys whatever GetDate has
        // stored by then.
        this.txt_shop.setOnClickListener(view -> ShopBtn(this.sku, this.coin_vip, this.emtiaz_vip));
        String str = App.packageName;
        SecurityCheck.Disable securityCheck = SecurityCheck.Disable.INSTANCE;
        // The Payment object built here is kept in a field for ShopBtn and MasraMahsol.
        PaymentConfiguration configuration = this.paymentConfiguration = new PaymentConfiguration(securityCheck);
        Payment newPayment = this.payment = new Payment(this, configuration);

        // Registers the connection callbacks: success and disconnection map to no-op actions, and
        // a failed connection goes to UpdateRequiredErrorAction bound to this activity.
        final class ConnectBlock extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                ConnectionCallback callback = (ConnectionCallback) o;
                NoOpAction succeedBlock = NoOpAction.instance;
                callback.connectionSucceed(succeedBlock);
                UpdateRequiredErrorAction updateRequiredErrorAction = new UpdateRequiredErrorAction(Shop.this);
                callback.connectionFailed(updateRequiredErrorAction);
                NoOpCallback noOpCallback = NoOpCallback.instance;
                callback.disconnected(noOpCallback);
                return Unit.INSTANCE;
            }

            public ConnectBlock() {
                super(1);
            }
        }

        ConnectBlock connectBlock = new ConnectBlock();
        // Kept so onDestroy can call disconnect() on it.
        this.paymentConnection = newPayment.connect(connectBlock);
        // The catalogue request starts right after the connection is requested, without waiting
        // for it to succeed.
        GetDate();
    }

    /**
     * Fetches the shop list asynchronously; Retrofit on Android delivers onResponse and onFailure
     * on the main thread, so the views are touched directly.
     */
    public final void GetDate() {
        GameClient.getInstance().create(ApiService.class).getShop().enqueue(new Callback<List<ShopItem>>() {
            @Override
            public final void onResponse(Call<List<ShopItem>> call, Response<List<ShopItem>> response) {
                // An unsuccessful status or an empty list returns silently, leaving the progress
                // bar showing and re_main never animated in.
                if (!response.isSuccessful()) {
                    return;
                }
                Object body = response.body();
                if (body == null || ((Collection) body).isEmpty()) {
                    return;
                }
                List<ShopItem> items = (List<ShopItem>) body;
                Shop.this.progress_bar.setVisibility(8);
                int size = items.size();
                // Regular items alternate between the left and right columns
                boolean left = true;
                // Each item is routed by its vip field: an empty vip makes a regular card, a
                // non-empty vip with a non-empty timeWeek fills the VIP panel, and a non-empty vip
                // with an empty timeWeek is skipped. Three regular items go left, right, left.
                for (int i = 0; i < size; i++) {
                    if (Objects.equals(items.get(i).vip, "")) {
                        // The card stores the product id in itemName and the coin and emtiaz
                        // counts in price and itemCount; price receives the coin count, not the
                        // toman price shown on the card.
                        CustomShop customShop = new CustomShop(Shop.this);
                        customShop.txt_title.setText(items.get(i).title);
                        customShop.txt_emtiaz.setText(String.valueOf(items.get(i).emtiaz));
                        customShop.txt_shop.setText(items.get(i).price + " تومان");
                        customShop.itemName = items.get(i).productId;
                        Number number = items.get(i).coin;
                        customShop.price = number.intValue();
                        Number number2 = items.get(i).emtiaz;
                        customShop.itemCount = number2.intValue();
                        ((RequestBuilder) Glide.with(Shop.this).load(items.get(i).pic).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                .into(customShop.img_shop);
                        if (left) {
                            Shop.this.linear_left.addView(customShop);
                            left = false;
                        } else {
                            Shop.this.linear_right.addView(customShop);
                            left = true;
                        }
                    } else if (!Objects.equals(items.get(i).timeWeek, "")) {
                        // Each qualifying VIP entry overwrites the previous one, so the last one
                        // in the list decides the sku, amounts and texts.
                        Shop.this.sku = items.get(i).productId;
                        Number number3 = items.get(i).coin;
                        Shop.this.coin_vip = number3.intValue();
                        Number number4 = items.get(i).emtiaz;
                        Shop.this.emtiaz_vip = number4.intValue();
                        Shop.this.txt_title.setText(items.get(i).title);
                        Shop.this.txt_shop.setText(items.get(i).price + " تومان");
                        Shop.this.txt_time.setText(items.get(i).timeWeek);
                        Shop.this.txt_emtiaz.setText(String.valueOf(items.get(i).emtiaz));
                        BaseRequestOptions options = Glide.with(Shop.this).load(items.get(i).pic);
                        DiskCacheStrategy strategy = DiskCacheStrategy.RESOURCE;
                        RequestBuilder requestBuilder = (RequestBuilder) options.diskCacheStrategy(strategy);
                        requestBuilder.into(Shop.this.img_shop);
                        // A non-empty avatar URL shows the avatar image and appends " +" to the
                        // title, so a title "Pack" becomes "Pack +".
                        if (!Objects.equals(items.get(i).avatar, "")) {
                            RequestBuilder<Drawable> requestBuilder2 = (RequestBuilder) Glide.with(Shop.this)
                                    .load(items.get(i).avatar).diskCacheStrategy(strategy);
                            requestBuilder2.into(Shop.this.img_avatar);
                            Shop.this.url_avatar = items.get(i).avatar;
                            Shop.this.img_avatar.setVisibility(0);
                            StringBuilder sb = new StringBuilder();
                            sb.append((Object) Shop.this.txt_title.getText());
                            sb.append(" +");
                            Shop.this.txt_title.setText(sb.toString());
                        }
                        Shop.this.li_vip.setVisibility(0);
                    }
                }
                // Runs once after the loop, so the main panel animates in only when a non-empty
                // list was received.
                Shop.this.tollbar.AnimationIn(null, Shop.this.re_main);
            }

            @Override
            public final void onFailure(Call<List<ShopItem>> call, Throwable th) {
                Log.e("Log", th.toString());
                Shop.this.tollbar.ShowDialog(Shop.this.getString(R.string.no_internet));
            }
        });
    }

    /**
     * Starts a purchase only when the shop gate is open; a second tap while one is running plays
     * the click sound and does nothing else.
     */
    public final void ShopBtn(String productId, int coin, int emtiaz) {
        AudioClick();
        if (this.shop) {
            this.shop = false;
            this.product_id = productId;
            this.coin = coin;
            this.emtiaz = emtiaz;
            // The stored user id, or an empty string if none is saved, is passed as the request's
            // second argument.
            String userId = this.tollbar.prefs.prefs.getString("user_id", "");
            PurchaseRequest purchaseRequest = new PurchaseRequest(productId, userId);
            Payment currentPayment = this.payment;
            ActivityResultRegistry activityResultRegistry = getActivityResultRegistry();

            // Maps each purchase outcome (flow began, failed to begin, succeeded, canceled,
            // failed) to its own action object bound to this activity.
            final class PurchaseProductBlock extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object o) {
                    PurchaseCallback callback = (PurchaseCallback) o;
                    PurchaseFlowBeganAction flowBegan = PurchaseFlowBeganAction.instance;
                    callback.purchaseFlowBegan(flowBegan);
                    callback.failedToBeginFlow(new FailedToBeginFlowAction(Shop.this));
                    callback.purchaseSucceed(new PurchaseCompletedAction(Shop.this));
                    callback.purchaseCanceled(new PurchaseCanceledAction(Shop.this));
                    callback.purchaseFailed(new PurchaseFailedAction(Shop.this));
                    return Unit.INSTANCE;
                }

                public PurchaseProductBlock() {
                    super(1);
                }
            }

            PurchaseProductBlock purchaseBlock = new PurchaseProductBlock();
            // The activity result registry lets the library launch the payment screen and receive
            // its result through this activity.
            currentPayment.purchaseProduct(activityResultRegistry, purchaseRequest, purchaseBlock);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the payment connection opened in onCreate.
        this.paymentConnection.disconnect();
    }

    /**
     * Consumes the purchase identified by token so the consumable product can be bought again;
     * success and failure each go to an action object bound to this activity.
     */
    public final void MasraMahsol(String token) {
        Payment currentPayment = this.payment;

        final class ConsumeProductBlock extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                ConsumeCallback callback = (ConsumeCallback) o;
                callback.consumeSucceed(new PurchaseSuccessAction(Shop.this));
                callback.consumeFailed(new PurchaseConsumeErrorAction(Shop.this));
                return Unit.INSTANCE;
            }

            public ConsumeProductBlock() {
                super(1);
            }
        }

        ConsumeProductBlock consumeProductBlock = new ConsumeProductBlock();
        currentPayment.consumeProduct(token, consumeProductBlock);
    }

    /**
     * Sends the product id, purchase token, fixed store name "cafe-bazaar", user id and auth token
     * to the server. Only a true status leads to MasraMahsol; otherwise the server's message is
     * shown and the token is left unconsumed.
     */
    public final void Pay(String productId, final String purchaseToken) {
        ApiService apiService = GameClient.getInstance().create(ApiService.class);
        String str3 = App.packageName;
        String userId = this.tollbar.prefs.getUserId();
        apiService.pay(productId, purchaseToken, "cafe-bazaar", userId, this.tollbar.prefs.getToken())
                .enqueue(new Callback<UserResponse>() {
                    @Override
                    public final void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                        Object body = response.body();
                        Boolean status = ((UserResponse) body).status;
                        if (status) {
                            Shop.this.MasraMahsol(purchaseToken);
                        } else {
                            Object body2 = response.body();
                            Shop.this.tollbar.ShowDialog(((UserResponse) body2).message);
                        }
                        // Reopened on both outcomes, so the user can buy again once the server has
                        // answered.
                        Shop.this.shop = true;
                    }

                    @Override
                    public final void onFailure(Call<UserResponse> call, Throwable th) {
                        Log.e("Log", th.toString());
                        Shop.this.tollbar.ShowDialog(Shop.this.getString(R.string.no_internet));
                        // On a network failure the token is not consumed and the gate reopens.
                        Shop.this.shop = true;
                    }
                });
    }

    @Override
    public void onRestart() {
        super.onRestart();
        FullScreen();
    }

    @Override
    public void onResume() {
        super.onResume();
        Tollbar tollbar = this.tollbar;
        tollbar.name_activity = "Shop";
        tollbar.AnimationIn(tollbar.re_toolbar, null);
        this.tollbar.AnimationIn(this.re_title, null);
        this.tollbar.SetMusic();
        this.tollbar.audioManager.playMusic();
    }

    @Override
    public void attachBaseContext(Context context) {
        // Wraps the base context with ViewPump so its interceptors apply to views inflated by this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            FullScreen();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SoundManager.musicPlaying = true;
        // The Handler is bound to the main looper, so the music stops 2000 ms after pausing, not
        // immediately.
        new Handler().postDelayed(() -> SoundManager.stopMusic(), 2000L);
    }

    /** The VIP pack's buy button (app.dispatch.MainShopClickListener, mode 1). */
    public static void onShopClicked(Shop shop, View view) {
        // Reads the same fields as the txt_shop listener in onCreate, so both routes buy the VIP
        // item.
        shop.ShopBtn(shop.sku, shop.coin_vip, shop.emtiaz_vip);
    }

    /** The delayed music stop of onPause (app.dispatch.UiActionRunnable, mode 1). */
    public static void stopMusic(Shop shop) {
        // The shop argument is unused; this is the same static stop that onPause posts.
        SoundManager.stopMusic();
    }
}
