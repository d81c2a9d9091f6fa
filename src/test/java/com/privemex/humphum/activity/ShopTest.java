/*
 * Drives the Shop activity under Robolectric against the game server reached through
 * StandInServer, with the billing Payment class's static paid switch deciding whether a purchase
 * goes through. Each test resets the server, opens the shop and waits until its packs are drawn,
 * then clicks a pack's buy text. It checks the coins kept in Preferences, the purchases recorded
 * in admin/state, the latest dialog's message and that the shop's shop flag is still true. The
 * @After sets paid back to false, because the switch is static and would otherwise carry into the
 * next test.
 */
package com.privemex.humphum.activity;

import static com.privemex.humphum.activity.StandInServer.latestMessage;
import static com.privemex.humphum.activity.StandInServer.post;
import static com.privemex.humphum.activity.StandInServer.postJson;
import static com.privemex.humphum.activity.StandInServer.state;
import static com.privemex.humphum.activity.StandInServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privemex.humphum.R;
import com.privemex.humphum.model.CustomShop;

import app.game.Preferences;
import ir.cafebazaar.poolakey.Payment;

import java.io.IOException;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The shop against the stand-in server (system property humphum.server) and the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    static {
        // Retrofit answers on the main thread only where java.vm.name is "Dalvik", as on a phone
        // (Glide refuses other threads). It reads this once per sandbox: better set for all tests.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** The billing stand-in answers unpaid; only a test sets its package-visible switch. */
    private static void setPaid(boolean paid) throws ReflectiveOperationException {
        // Reflection reaches the package-visible field; setBoolean gets null as its target because
        // the field is static, so the value holds for every later Payment use in this JVM.
        Field field = Payment.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.setBoolean(null, paid);
    }

    private static Shop openShop() throws InterruptedException {
        // setup() runs create, start and resume, but the packs arrive from the server on other
        // threads. The method therefore returns only once the left column has a child, and waitFor
        // fails the test after 10 s.
        Shop shop = Robolectric.buildActivity(Shop.class).setup().get();
        LinearLayout left = shop.findViewById(R.id.linear_left);
        waitFor(() -> left.getChildCount() > 0);
        return shop;
    }

    /**
     * column is a layout id (left or right); its first child is that column's first pack.
     */
    private static CustomShop pack(Shop shop, int column) {
        return (CustomShop) ((LinearLayout) shop.findViewById(column)).getChildAt(0);
    }

    @Before
    public void resetServerAndPlayAnySound() throws IOException {
        // The reset makes the pack lists start from the server's default content and the purchase
        // list start empty, which the "purchases":[] check depends on.
        post("admin/reset");
        // Robolectric's MediaPlayer plays only sources it has been told of (the shop's music).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void unpaid() throws ReflectiveOperationException {
        setPaid(false);
    }

    @Test
    public void listsTheRegularPacksInTwoColumnsAndTheVipPackWithItsTimeLeft() throws Exception {
        Shop shop = openShop();
        // pack_coin_1 sits in the left column and pack_coin_2 in the right, so consecutive packs
        // alternate columns. The price text is compared whole, currency word included.
        assertEquals("pack_coin_1", pack(shop, R.id.linear_left).itemName);
        assertEquals("10000 تومان", pack(shop, R.id.linear_left).txt_shop.getText().toString());
        assertEquals("pack_coin_2", pack(shop, R.id.linear_right).itemName);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.li_vip).getVisibility());
        // Only non-emptiness is checked, because the VIP time text depends on the clock.
        assertFalse(((TextView) shop.findViewById(R.id.txt_time)).getText().toString().isEmpty());
    }

    @Test
    public void anUnpaidPurchaseCreditsNothingAndLetsTheShopBuyAgain() throws Exception {
        Shop shop = openShop();
        int coins = new Preferences().getCoins();
        pack(shop, R.id.linear_left).txt_shop.performClick();
        // Running the main looper lets the unpaid billing answer reach the shop. The state check
        // below then shows that no purchase reached the server.
        shadowOf(Looper.getMainLooper()).idle();
        // shop staying true means the shop accepts another purchase.
        assertTrue(shop.shop);
        assertEquals(coins, new Preferences().getCoins());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(state().toString().contains("\"purchases\":[]"));
    }

    @Test
    public void aPaidVipPurchaseIsVerifiedConsumedAndCredited() throws Exception {
        setPaid(true);
        Shop shop = openShop();
        Preferences prefs = new Preferences();
        int coins = prefs.getCoins();
        shop.findViewById(R.id.li_vip).findViewById(R.id.txt_shop).performClick();
        // In the server's default content the VIP pack is worth 10000 coins. Waiting on the coin
        // count covers verification, consumption and crediting, which take several server round
        // trips.
        waitFor(() -> prefs.getCoins() == coins + 10000);
        assertTrue(state().toString().contains("\"product_id\":\"pack_coin_vip\""));
        // A VIP purchase also stores an avatar path ending in avatar/vip.png.
        assertTrue(prefs.prefs.getString("my_avatar", "").endsWith("avatar/vip.png"));
        assertEquals("خرید با موفقیت انجام شد", latestMessage());
        assertTrue(shop.shop);
    }

    @Test
    public void aPaidPurchaseTheServerRefusesShowsItsMessageAndCreditsNothing() throws Exception {
        setPaid(true);
        Shop shop = openShop();
        // Emptying the shop content only after openShop has drawn the packs leaves a clickable
        // pack that the server no longer knows. Posting it first would leave openShop waiting on
        // an empty column until it times out.
        postJson("admin/content", "{\"shop\":[]}");
        int coins = new Preferences().getCoins();
        pack(shop, R.id.linear_left).txt_shop.performClick();
        // The server's refusal arrives asynchronously, so the test waits for the dialog that
        // carries it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("بسته پیدا نشد", latestMessage());
        assertEquals(coins, new Preferences().getCoins());
        assertTrue(shop.shop);
    }
}
