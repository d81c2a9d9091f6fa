package com.privemex.humphum.activity;

import a8.b0_2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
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
import api.HumphumClient;
import api.ShopItem;
import api.UserResponse;

import app.game.SoundManager;

import ir.cafebazaar.poolakey.receiver.BillingReceiver;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import p6.m_2;

import x3.k;
import x3.n_2;
import x3.p_2;

import y6.l_2;

public final class Shop extends AppCompatActivity {
    int coin;
    private int coin_vip;
    int emtiaz;
    private int emtiaz_vip;
    private ImageView img_avatar;
    private ImageView img_shop;
    private LinearLayout li_vip;
    private LinearLayout linear_left;
    private LinearLayout linear_right;
    private x3.j_2 payment;
    private f4.a_2 paymentConfiguration;
    private x3.h_2 paymentConnection;
    private ProgressBar progress_bar;
    private RelativeLayout re_main;
    private RelativeLayout re_title;
    private TextView txt_emtiaz;
    private TextView txt_shop;
    private TextView txt_time;
    private TextView txt_title;
    String product_id = "";
    String url_avatar = "";
    private String sku = "";
    boolean shop = true;
    Tollbar tollbar;

    public final void AnimationOut() {
        Tollbar tollbar = this.tollbar;
        // The toolbar animates out on its own, then the title animates out together with the main
        // area.
        tollbar.AnimationOut(tollbar.re_toolbar, null);
        this.tollbar.AnimationOut(this.re_title, this.re_main);
    }

    public final void FullScreen() {
        View decorView = getWindow().getDecorView();
        // 4098 is SYSTEM_UI_FLAG_IMMERSIVE (4096) plus SYSTEM_UI_FLAG_HIDE_NAVIGATION (2).
        decorView.setSystemUiVisibility(4098);
    }

    public final void AudioClick() {
        this.tollbar.audioManager.playSpinSound();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is no title, and flag 1024 is FLAG_FULLSCREEN. Both must be set before
        // setContentView.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_shop);
        FullScreen();
        this.tollbar = new Tollbar(this);
        this.tollbar.ShowAdsIcon();
        SoundManager.musicPlaying = false;
        View findViewById = findViewById(R.id.txt_emtiaz);
        this.txt_emtiaz = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.txt_time);
        this.txt_time = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.li_vip);
        this.li_vip = (LinearLayout) findViewById3;
        // 8 is GONE and 4 is INVISIBLE. The VIP panel and avatar stay hidden until GetDate finds a
        // matching item.
        this.li_vip.setVisibility(8);
        View findViewById4 = findViewById(R.id.re_main);
        this.re_main = (RelativeLayout) findViewById4;
        this.re_main.setVisibility(4);
        View findViewById5 = findViewById(R.id.re_title);
        this.re_title = (RelativeLayout) findViewById5;
        this.re_title.setVisibility(4);
        View findViewById6 = findViewById(R.id.progress_bar);
        this.progress_bar = (ProgressBar) findViewById6;
        View findViewById7 = findViewById(R.id.linear_left);
        this.linear_left = (LinearLayout) findViewById7;
        View findViewById8 = findViewById(R.id.linear_right);
        this.linear_right = (LinearLayout) findViewById8;
        View findViewById9 = findViewById(R.id.img_shop);
        this.img_shop = (ImageView) findViewById9;
        View findViewById10 = findViewById(R.id.txt_title);
        this.txt_title = (TextView) findViewById10;
        View findViewById11 = findViewById(R.id.img_avatar);
        this.img_avatar = (ImageView) findViewById11;
        this.img_avatar.setVisibility(8);
        View findViewById12 = findViewById(R.id.txt_shop);
        this.txt_shop = (TextView) findViewById12;
        this.txt_shop.setOnClickListener(view -> ShopBtn(this.sku, this.coin_vip, this.emtiaz_vip));
        String str = App.packageName;
        f4.b_2.a_2 securityCheck = new f4.b_2.a_2();
        f4.a_2 configuration = this.paymentConfiguration = new f4.a_2(securityCheck);
        x3.j_2 newPayment = this.payment = new x3.j_2(this, configuration);

        final class ConnectBlock extends z6.j_2 implements l_2 {
            @Override
            public final Object invoke(Object o) {
                // Sets three callbacks. Start and the third callback are no-ops. Connection errors
                // go to UpdateRequiredErrorAction.
                e4.g_2 callback = (e4.g_2) o;
                NoOpConnectionStartedActionKt succeedBlock = NoOpConnectionStartedActionKt.instance;
                callback.a = new e4.d_2(callback, succeedBlock);
                UpdateRequiredErrorAction updateRequiredErrorAction = new UpdateRequiredErrorAction(Shop.this);
                callback.b = new e4.b_2(callback, updateRequiredErrorAction);
                NoOpCallback noOpCallback = NoOpCallback.instance;
                callback.c = new e4.f_2(callback, noOpCallback);
                return m_2.a;
            }

            public ConnectBlock() {
                super(1);
            }
        }

        ConnectBlock connectBlock = new ConnectBlock();
        x3.g_2 connection = newPayment.a;
        x3.d_2 disconnectAction = new x3.d_2(connection);
        e4.g_2 connectionCallback = new e4.g_2(disconnectAction);
        connectBlock.invoke(connectionCallback);
        // connection.a must be set before the service and receiver paths read it. Each path throws
        // if it is still null.
        connection.a = connectionCallback;
        y3.d_2 serviceConnection = new y3.d_2(connection.d, connection.k, connection.f, connection.e,
                connection.g, connection.h, connection.j, new x3.e_2(connection));
        y3.a_2 activeConnection = serviceConnection;
        y3.c_2 receiverConnection = new y3.c_2(connection.e, connection.g);
        Context bindContext = connection.d;
        e4.g_2 bindCallback = connection.a;
        if (bindCallback == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // The callback and context are held only weakly here, so the service connection does not
        // keep them from being collected.
        serviceConnection.d = new WeakReference<>(bindCallback);
        serviceConnection.e = new WeakReference<>(bindContext);
        Intent intent = new Intent("ir.cafebazaar.pardakht.InAppBillingService.BIND");
        intent.setPackage("com.farsitel.bazaar");
        intent.setClassName("com.farsitel.bazaar", "com.farsitel.bazaar.inappbilling.service.InAppBillingService");
        Collection services = bindContext.getPackageManager().queryIntentServices(intent, 0);
        PackageInfo info = null;
        // Setting intent to null marks "do not bind". It is how the later checks know an error was
        // already reported.
        if (services == null || services.isEmpty()) {
            ((l_2) bindCallback.b).invoke(new h4.a_2());
            intent = null;
        }
        boolean bound;
        if (intent != null) {
            if (!l4.b_2.a(bindContext)) {
                ((l_2) bindCallback.b).invoke(new h4.a_2());
                intent = null;
            }
            if (intent != null) {
                try {
                    // Flag 1 is BIND_AUTO_CREATE. A SecurityException counts as not bound and is
                    // passed to the error callback instead of being thrown.
                    bound = bindContext.bindService(intent, serviceConnection, 1);
                } catch (SecurityException e) {
                    ((l_2) bindCallback.b).invoke(e);
                    bound = false;
                }
            } else {
                bound = false;
            }
        } else {
            bound = false;
        }
        // Without a bound billing service, fall back to the broadcast-based connection
        if (!bound) {
            Context receiverContext = connection.d;
            e4.g_2 receiverCallback = connection.a;
            if (receiverCallback == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            receiverConnection.b = new WeakReference<>(receiverCallback);
            receiverConnection.c = new WeakReference<>(receiverContext);
            if (l4.b_2.a(receiverContext)) {
                try {
                    info = receiverContext.getPackageManager().getPackageInfo("com.farsitel.bazaar", 0);
                } catch (Exception ignored) {
                }
                // getLongVersionCode exists only from API 28. Older devices read the int
                // versionCode. If the package lookup fails, info stays null and the version is 0.
                long versionCode;
                if (info != null) {
                    if (Build.VERSION.SDK_INT >= 28) {
                        versionCode = info.getLongVersionCode();
                    } else {
                        versionCode = info.versionCode;
                    }
                } else {
                    versionCode = 0L;
                }
                // Only versions above 801301 get the broadcast handshake. A known version at or
                // below it is reported as h4.b_2. Version 0, meaning not found, reports nothing at
                // all.
                if (versionCode > 801301) {
                    y3.b_2 billingListener = receiverConnection.d = new y3.b_2(receiverConnection);
                    // The listener list is changed while holding the lock on BillingReceiver.a, so
                    // the change cannot interleave with other users of that lock.
                    synchronized (BillingReceiver.a) {
                        BillingReceiver.b.add(billingListener);
                    }
                    Intent supportIntent = receiverConnection.d();
                    supportIntent.setAction("com.farsitel.bazaar.billingSupport");
                    Reference contextReference = receiverConnection.c;
                    // Both the reference and its target are checked. If the context has already
                    // been collected, no broadcast is sent.
                    if (contextReference != null) {
                        Context target = (Context) contextReference.get();
                        if (target != null) {
                            target.sendBroadcast(supportIntent);
                        }
                    }
                } else if (versionCode > 0L) {
                    ((l_2) receiverCallback.b).invoke(new h4.b_2());
                }
            }
            activeConnection = receiverConnection;
        }
        // Whichever path was tried ends up in connection.c. The receiver connection replaces the
        // service connection whenever binding did not succeed.
        connection.c = activeConnection;
        e4.g_2 connectedCallback = connection.a;
        if (connectedCallback == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // Kept so onDestroy can call a() on it.
        this.paymentConnection = connectedCallback;
        GetDate();
    }

    public final void GetDate() {
        HumphumClient.createRetrofit().b(ApiService.class).getShopItems().w(new a8.d_2<List<ShopItem>>() {
            @Override
            public final void a(a8.b_2<List<ShopItem>> call, b0_2<List<ShopItem>> response) {
                if (!androidx.appcompat.graphics.drawable.a_2.c(call, "call", response, "response")) {
                    return;
                }
                Object body = response.b;
                // A null or empty list returns early and leaves the progress bar visible, with no
                // error dialog.
                if (body == null || ((Collection) body).isEmpty()) {
                    return;
                }
                List<ShopItem> list2 = (List<ShopItem>) body;
                Shop.this.progress_bar.setVisibility(8);
                int size = list2.size();
                // Regular items alternate between the left and right columns
                boolean z8 = true;
                for (int i9 = 0; i9 < size; i9++) {
                    // Objects.equals treats a null vip as different from "". So only an exact
                    // empty string marks a regular item, and a null vip is handled as a VIP entry.
                    if (Objects.equals(list2.get(i9).vip, "")) {
                        CustomShop customShop = new CustomShop(Shop.this);
                        customShop.titleText.setText(list2.get(i9).title);
                        customShop.scoreText.setText(String.valueOf(list2.get(i9).emtiaz));
                        customShop.buyButton.setText(list2.get(i9).price + " تومان");
                        customShop.itemName = list2.get(i9).product_id;
                        Number number = list2.get(i9).coin;
                        customShop.coin = number.intValue();
                        Number number2 = list2.get(i9).emtiaz;
                        customShop.quantity = number2.intValue();
                        ((RequestBuilder) Glide.with(Shop.this).load(list2.get(i9).pic).diskCacheStrategy(DiskCacheStrategy.d))
                                .into(customShop.shopIcon);
                        // The first regular item goes left, the second right, and so on. With 5
                        // regular items the left column holds the 1st, 3rd and 5th. VIP entries do
                        // not change the alternation.
                        if (z8) {
                            Shop.this.linear_left.addView(customShop);
                            z8 = false;
                        } else {
                            Shop.this.linear_right.addView(customShop);
                            z8 = true;
                        }
                    } else if (!Objects.equals(list2.get(i9).timeWeek, "")) {
                        Shop.this.sku = list2.get(i9).product_id;
                        Number number3 = list2.get(i9).coin;
                        Shop.this.coin_vip = number3.intValue();
                        Number number4 = list2.get(i9).emtiaz;
                        Shop.this.emtiaz_vip = number4.intValue();
                        Shop.this.txt_title.setText(list2.get(i9).title);
                        // The sku, coin_vip and emtiaz_vip stored here are what the txt_shop click
                        // passes to ShopBtn. Until a VIP entry arrives, the click sends the empty
                        // sku and zeros.
                        Shop.this.txt_shop.setText(list2.get(i9).price + " تومان");
                        Shop.this.txt_time.setText(list2.get(i9).timeWeek);
                        Shop.this.txt_emtiaz.setText(String.valueOf(list2.get(i9).emtiaz));
                        BaseRequestOptions options = Glide.with(Shop.this).load(list2.get(i9).pic);
                        DiskCacheStrategy strategy = DiskCacheStrategy.d;
                        RequestBuilder requestBuilder = (RequestBuilder) options.diskCacheStrategy(strategy);
                        requestBuilder.into(Shop.this.img_shop);
                        // When the VIP entry has an avatar, the avatar is shown and " +" is added
                        // to the title.
                        if (!Objects.equals(list2.get(i9).avatar, "")) {
                            RequestBuilder<Drawable> requestBuilder2 = (RequestBuilder) Glide.with(Shop.this)
                                    .load(list2.get(i9).avatar).diskCacheStrategy(strategy);
                            requestBuilder2.into(Shop.this.img_avatar);
                            Shop.this.url_avatar = list2.get(i9).avatar;
                            Shop.this.img_avatar.setVisibility(0);
                            StringBuilder sb = new StringBuilder();
                            sb.append((Object) Shop.this.txt_title.getText());
                            sb.append(" +");
                            Shop.this.txt_title.setText(sb.toString());
                        }
                        Shop.this.li_vip.setVisibility(0);
                    }
                }
                // re_main stays invisible from onCreate until a non-empty list has been laid out.
                Shop.this.tollbar.AnimationIn(null, Shop.this.re_main);
            }

            @Override
            public final void b(a8.b_2<List<ShopItem>> call, Throwable th) {
                String str = App.packageName;
                Log.e("Log", th.toString());
                Shop.this.tollbar.ShowDialog(Shop.this.getString(R.string.no_internet));
            }
        });
    }

    public final void ShopBtn(String productId, int coin, int emtiaz) {
        AudioClick();
        // Re-entry guard: a tap starts a purchase only while shop is true, and it is cleared here
        // at once. It is set back to true only by the verification callbacks in Pay. A second tap
        // during the billing flow or verification does nothing.
        if (this.shop) {
            this.shop = false;
            // Stored before the flow starts. They always describe the most recently accepted tap.
            this.product_id = productId;
            this.coin = coin;
            this.emtiaz = emtiaz;
            String userId = this.tollbar.prefs.preferences.getString("user_id", "");
            k4.a_2 purchaseRequest = new k4.a_2(productId, userId);
            x3.j_2 currentPayment = this.payment;
            ActivityResultRegistry activityResultRegistry = getActivityResultRegistry();

            final class PurchaseProductBlock extends z6.j_2 implements l_2 {
                /**
                 * Routes each stage of the purchase flow to its action: began, failed to begin,
                 * completed, canceled, failed.
                 */
                @Override
                public final Object invoke(Object o) {
                    e4.i_2 callback = (e4.i_2) o;
                    PurchaseFlowBeganAction flowBegan = PurchaseFlowBeganAction.instance;
                    callback.d_4 = flowBegan;
                    callback.e_4 = new FailedToBeginFlowAction(Shop.this);
                    callback.a_5 = new PurchaseCompletedAction(Shop.this);
                    callback.b_4 = new PurchaseCanceledAction(Shop.this);
                    callback.c_4 = new PurchaseFailedAction(Shop.this);
                    return m_2.a;
                }

                public PurchaseProductBlock() {
                    super(1);
                }
            }

            PurchaseProductBlock purchaseBlock = new PurchaseProductBlock();
            x3.g_2 connection = currentPayment.a;
            p_2 purchaseType = p_2.IN_APP;
            x3.b_2 resultHandler = new x3.b_2(connection, purchaseBlock);
            ActivityResultContracts.StartActivityForResult startActivityForResult = new ActivityResultContracts.StartActivityForResult();
            k activityCallback = new k(resultHandler);
            // Both launchers are handed to the connection together before the purchase is started
            // on it.
            ActivityResultLauncher register = activityResultRegistry.register("payment_service_key", startActivityForResult,
                    new x3.m_2(activityCallback));
            ActivityResultContracts.StartIntentSenderForResult startIntentSenderForResult = new ActivityResultContracts.StartIntentSenderForResult();
            x3.l_2 intentSenderCallback = new x3.l_2(resultHandler);
            ActivityResultLauncher register2 = activityResultRegistry.register("payment_service_key", startIntentSenderForResult,
                    new x3.m_2(intentSenderCallback));
            connection.b = new n_2(register, register2);
            // The request carries the product id and the stored user_id. A missing user_id is sent
            // as "".
            connection.b("purchase", new x3.c_2(connection, purchaseRequest, purchaseType, purchaseBlock));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.paymentConnection.a();
    }

    /**
     * Consumes the purchase token once the server has verified it. Success and error go to
     * PurchaseSuccessAction and PurchaseConsumeErrorAction.
     */
    public final void MasraMahsol(String token) {
        x3.j_2 currentPayment = this.payment;

        final class ConsumeProductBlock extends z6.j_2 implements l_2 {
            @Override
            public final Object invoke(Object o) {
                e4.h_2 callback = (e4.h_2) o;
                callback.a_5 = new PurchaseSuccessAction(Shop.this);
                callback.b_4 = new PurchaseConsumeErrorAction(Shop.this);
                return m_2.a;
            }

            public ConsumeProductBlock() {
                super(1);
            }
        }

        ConsumeProductBlock consumeProductBlock = new ConsumeProductBlock();
        x3.g_2 connection = currentPayment.a;
        connection.b("consume", new x3.a_2(token, consumeProductBlock));
    }

    public final void Pay(String productId, final String purchaseToken) {
        ApiService apiService = HumphumClient.createRetrofit().b(ApiService.class);
        String str3 = App.packageName;
        String userId = this.tollbar.prefs.getUserId();
        apiService.verifyPurchase(productId, purchaseToken, "cafe-bazaar", userId, this.tollbar.prefs.getUserToken())
                .w(new a8.d_2<UserResponse>() {
                    @Override
                    public final void a(a8.b_2<UserResponse> call, b0_2<UserResponse> response) {
                        Object body = response.b;
                        Boolean status = ((UserResponse) body).status;
                        // The token is consumed only after the server returns a true status.
                        // Otherwise the server's message is shown and nothing is consumed.
                        if (status) {
                            Shop.this.MasraMahsol(purchaseToken);
                        } else {
                            Object body2 = response.b;
                            Shop.this.tollbar.ShowDialog(((UserResponse) body2).message);
                        }
                        // Success, rejection and network failure all set shop back to true, so the
                        // next tap can start a new purchase.
                        Shop.this.shop = true;
                    }

                    @Override
                    public final void b(a8.b_2<UserResponse> call, Throwable th) {
                        Log.e("Log", th.toString());
                        Shop.this.tollbar.ShowDialog(Shop.this.getString(R.string.no_internet));
                        Shop.this.shop = true;
                    }
                });
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Fullscreen is applied again on restart and on focus gain, because the system can clear
        // the hide-navigation flags while the window is not in front.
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
        super.attachBaseContext(k3.f_2.a_2.a(context));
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
        // musicPlaying is set back to true, and stopMusic runs 2000 ms later, not at once.
        SoundManager.musicPlaying = true;
        new Handler().postDelayed(() -> SoundManager.stopMusic(), 2000L);
    }
}
