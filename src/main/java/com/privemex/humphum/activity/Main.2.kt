package com.privemex.humphum.activity

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.privemex.humphum.App
import com.privemex.humphum.R
import com.privemex.humphum.model.Tollbar
import com.joooonho.SelectableRoundedImageView
import com.pushpole.sdk.PushPole
import java.util.Timer

import app.game.SoundManager
import app.dispatch.ActivityClickListener
import app.dispatch.UiActionRunnable
import app.dispatch.GameTimerRunnable
import app.dispatch.MainRunnable
import app.dispatch.MultiClickListener
import app.dispatch.ClearOrDismissClickListener
import app.dispatch.AdDismissClickListener
import app.dispatch.MainOrSearchClickListener
import app.dispatch.MainDelayedRunnable
import app.dispatch.MainClickListener
import app.dispatch.MainShopClickListener
import app.dispatch.MainActionClickListener
import app.dispatch.ActivityClickListener2
import app.dispatch.MainTopClickListener

class Main : AppCompatActivity() {

    lateinit var tollbar: Tollbar
    private lateinit var img_avatar: SelectableRoundedImageView
    private lateinit var txt_user_name: TextView
    private lateinit var img_share: ImageView
    private lateinit var img_frinds: ImageView
    private lateinit var img_top: ImageView
    private lateinit var img_help: ImageView
    private lateinit var img_about: ImageView
    private lateinit var img_shop: ImageView
    private lateinit var img_support: ImageView
    private lateinit var img_rate: ImageView
    private lateinit var img_event: ImageView
    private lateinit var re_title: RelativeLayout
    private lateinit var txt_level: TextView
    private lateinit var re_btn: RelativeLayout
    private lateinit var re_main: RelativeLayout
    private lateinit var re_gift: RelativeLayout
    lateinit var re_event: RelativeLayout
    private lateinit var txt_online_1: TextView
    private lateinit var txt_online_2: TextView
    private var message_gift: Boolean = false
    private var pushe: String = ""
    lateinit var txt_timer: TextView
    lateinit var txt_timer_event: TextView
    lateinit var li_timer: LinearLayout
    lateinit var timer: Timer
    lateinit var timer_event: Timer
    private var coin_event: Int = 0
    private var gift_event: Int = 0
    private var win_event: Int = 0
    private var active_timer: Boolean = false
    private var active_event: Boolean = false

    private var android_id = ""

    /**
     * This is registered as a property initializer because a launcher must be registered before
     * the activity reaches STARTED.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
            onNotificationPermissionResult(this, granted)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must come before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_main)

        FullScreen()

        tollbar = Tollbar(this)

        img_event = findViewById(R.id.img_event)
        txt_timer_event = findViewById(R.id.txt_timer_event)
        txt_level = findViewById(R.id.txt_level)
        img_share = findViewById(R.id.img_share)
        img_frinds = findViewById(R.id.img_frinds)
        txt_timer = findViewById(R.id.txt_timer)
        li_timer = findViewById(R.id.li_timer)
        li_timer.visibility = View.INVISIBLE
        img_avatar = findViewById(R.id.img_avatar)
        txt_user_name = findViewById(R.id.txt_user_name)
        re_btn = findViewById(R.id.re_btn)
        // re_btn, re_main and re_title start hidden, and onResume passes them to AnimationIn on
        // every visit.
        re_btn.visibility = View.INVISIBLE
        re_main = findViewById(R.id.re_main)
        re_main.visibility = View.INVISIBLE
        re_title = findViewById(R.id.re_title)
        re_title.visibility = View.INVISIBLE

        img_frinds.setOnClickListener(MultiClickListener(0, this))

        re_event = findViewById(R.id.re_event)
        re_event.visibility = View.GONE
        re_event.setOnClickListener { onCreateEventClick(this, it) }

        img_share.setOnClickListener { onCreateShareClick(this, it) }

        img_avatar.setOnClickListener(MainClickListener(this, 0))
        txt_user_name.setOnClickListener(MainShopClickListener(this, 0))

        img_top = findViewById(R.id.img_top)
        img_top.setOnClickListener { onCreateTopClick(this, it) }

        re_gift = findViewById(R.id.re_gift)
        re_gift.setOnClickListener { onCreateGiftClick(this, it) }

        img_about = findViewById(R.id.img_about)
        img_about.setOnClickListener(ActivityClickListener2(this, 0))
        img_shop = findViewById(R.id.img_shop)
        img_shop.setOnClickListener(MainActionClickListener(this, 1))
        txt_online_1 = findViewById(R.id.txt_online_1)
        txt_online_1.setOnClickListener(MainTopClickListener(this, 1))
        txt_online_2 = findViewById(R.id.txt_online_2)
        txt_online_2.setOnClickListener(ClearOrDismissClickListener(0, this))
        img_rate = findViewById(R.id.img_rate)
        img_rate.setOnClickListener(AdDismissClickListener(0, this))

        img_support = findViewById(R.id.img_support)
        img_support.setOnClickListener(ActivityClickListener(this, 1))

        img_help = findViewById(R.id.img_help)
        img_help.setOnClickListener(MainOrSearchClickListener(0, this))

        if (tollbar.prefs.prefs.getBoolean("start_game", false) == false) {
            // On first start, turn the points from earlier wins and losses into levels
            if (tollbar.prefs.prefs.getInt("win", 0) > 0) {
                // Old records become points: 100 per win and 50 per loss. For example, 3 wins and
                // 2 losses give 400 points.
                var emtiaz = tollbar.prefs.prefs.getInt("win", 0) * 100
                emtiaz += tollbar.prefs.prefs.getInt("losses", 0) * 50
                var mm: Int = tollbar.prefs.getLevel()
                // Each level costs its own number times 100 points. From level 1, 400 points pay
                // 100 for level 2 and 200 for level 3, leaving 100, which is short of the 300
                // needed for level 4.
                while (1 > 0) {
                    if (emtiaz >= mm * 100) {
                        emtiaz -= mm * 100
                        mm += 1
                    } else {
                        break
                    }
                }
                // A zero remainder leaves the stored score as it was.
                if (emtiaz > 0) {
                    tollbar.prefs.setScore(emtiaz)
                }
                // Only a resulting level above 1 is stored and followed by the delayed
                // MainRunnable.
                if (mm > 1) {
                    tollbar.prefs.setLevel(mm)
                    Handler().postDelayed(MainRunnable(this, 1), 300)
                }
            }
            // This is set even when there were no wins, so the conversion runs only once. commit
            // writes the flag synchronously.
            tollbar.prefs.editor.putBoolean("start_game", true).commit()
        }

        if (tollbar.prefs.prefs.getBoolean("anim_frind", false) == false) {
            tollbar.SetAnim(img_frinds, null)
        }
        tollbar.SetAnim(img_rate, null)
        // POST_NOTIFICATIONS is a runtime permission only from API 33; earlier versions have no
        // such permission to request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        }
        // An empty token means no login yet, so ANDROID_ID is read and CheckLogin runs. A user
        // with a token but without register_new set gets UpdateAndroidId instead.
        if (tollbar.prefs.getToken().equals("")) {
            android_id = Settings.Secure.getString(
                App.appContext.getContentResolver(),
                Settings.Secure.ANDROID_ID
            )
            CheckLogin()
        } else {
            if (tollbar.prefs.prefs.getBoolean("register_new", false) == false) {
                android_id = Settings.Secure.getString(
                    App.appContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID
                )
                UpdateAndroidId()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flags guard the lateinit timers. Cancelling one that was never assigned would throw
        // UninitializedPropertyAccessException.
        if (active_timer) {
            timer.cancel()
        }
        if (active_event) {
            timer_event.cancel()
        }
        // The safe call does nothing when no player exists.
        SoundManager.mediaPlayer?.stop()
    }

    override fun onResume() {
        super.onResume()

        tollbar.audioManager.playMusic()
        tollbar.HidenSetting()

        // Timers from an earlier visit are stopped and both flags cleared, so this visit starts
        // with no timer marked active.
        if (active_timer) {
            timer.cancel()
        }
        if (active_event) {
            timer_event.cancel()
        }
        tollbar.SetMusic()
        active_timer = false
        active_event = false
        tollbar.name_activity = "Main"
        tollbar.AnimationIn(tollbar.re_toolbar, re_btn)

        tollbar.AnimationIn(re_title, re_main)

        txt_user_name.text = tollbar.prefs.getName()

        Glide.with(this)
            .load(tollbar.prefs.getAvatar())
            .diskCacheStrategy(DiskCacheStrategy.d)
            .into(img_avatar)

        // The push id, the item update and the delayed tasks need a token, so they are skipped
        // until login.
        if (!tollbar.prefs.getToken().equals("")) {
            if (PushPole.isPushPoleInitialized(this)) {
                pushe = PushPole.getId(this)
            }
            UpdateItems()
            Handler().postDelayed(MainRunnable(this, 0), 100)
            Handler().postDelayed(androidx.activity.a_2(1, this), 250)
        }
        if (App.avatarUrl == "") {
            Handler().postDelayed(MainDelayedRunnable(this, 0), 200)
        }

        if (message_gift == false) {
            Handler().postDelayed(UiActionRunnable(0, this), 300)
        }

        // Level up while the stored points cover the next level
        var mm: Int = tollbar.prefs.getLevel()
        var emti: Int = tollbar.prefs.prefs.getInt("emtiaz", 0)
        // This uses the same rule as the first-start conversion. At level 2 with 450 points, 200
        // buys level 3, and the remaining 250 is short of 300, so the level becomes 3 with 250
        // left.
        while (1 > 0) {
            if (emti >= mm * 100) {
                emti -= mm * 100
                mm += 1
            } else {
                break
            }
        }
        // Score, level and the level dialog change only when at least one level was gained.
        // Otherwise the stored points stay untouched.
        if (mm > tollbar.prefs.getLevel()) {
            tollbar.prefs.setScore(emti)
            tollbar.prefs.setLevel(mm)
            DialogLevel()
        }
        txt_level.text = tollbar.prefs.getLevel().toString()
        Handler().postDelayed(androidx.activity.d_2(2, this), 500)

    }


    companion object {


        private fun dialogFriendlyEmpty(vali: View) {

        }

        private fun dialogAboutClick(
            act: Main,
            relati: RelativeLayout,
            dialog: Dialog,
            vali: View
        ) {
            act.AudioClick()
            act.tollbar.HideMenu(relati, dialog)
        }

        private fun dialogEventClick(act: Main, relati: RelativeLayout, dialog: Dialog, vali: View) {
            act.AudioClick()
            // Network is checked before coins, so an offline user sees the internet message even
            // without enough coins. The event starts only when coins reach coin_event.
            if (App.isNetworkAvailable()) {
                if (act.tollbar.prefs.getCoins() >= act.coin_event) {
                    act.tollbar.HideMenu(relati, dialog)
                    Handler().postDelayed(GameTimerRunnable(1, act), 300)
                } else {
                    act.tollbar.ShowDialog(act.getString(R.string.no_coin))
                }
            } else {
                act.tollbar.ShowDialog(act.getString(R.string.internet))
            }
        }

        private fun dialogEventClose(
            act: Main,
            relati: RelativeLayout,
            dialog: Dialog,
            vali: View
        ) {
            act.AudioClick()
            act.tollbar.HideMenu(relati, dialog)
        }

        /**
         * The event board is 9 or 16, picked with getRandomIndex(1, 2). The extras carry
         * gift_event and win_event and mark the game as an event, not friend play.
         */
        fun dialogEventStartGame(act: Main) {
            var matrix = 9
            if (act.getRandomIndex(
                    1,
                    2
                ) != 1
            ) {
                matrix = 16
            }
            val intent = Intent(act, Game::class.java)
            intent.putExtra("matrix", matrix)
            intent.putExtra("gift", act.gift_event)
            intent.putExtra("frind", false)
            intent.putExtra("event", true)
            intent.putExtra("idd", act.win_event)
            intent.putExtra("color_enemy", "")
            act.startActivity(intent)
        }

        private fun dialogFriendlyRefresh(act: Main, vali: View) {
            act.AudioClick()


            act.li_start.visibility = View.GONE
            act.adapter.notifyDataSetChanged()
        }

    }



}
