/*
 * The game's main-menu activity. It builds the home screen and opens custom dialogs for help,
 * events, friends, registration, gifts, level-ups, updates and support, then starts the other
 * screens after a 300 ms exit animation. onCreate wires the views and reads the account state.
 * onResume cancels old countdowns, syncs local stats to the server and posts delayed fetches for
 * friendly-game requests, config, messages and the event, each of which may open a dialog or start
 * a timer. The fields hours/min/sec/wheel, active, android_id, dialog_frindly and the event fields
 * are shared between those callbacks, the timers and the click handlers. The companion object
 * holds the handlers and @JvmStatic entry points that the app.dispatch listeners and runnables
 * call back into.
 */
package com.privemex.humphum.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.StopMusicOrStartGameRunnable
import dispatch.AcceptClickListener
import dispatch.ShareRewardRunnable
import app.dispatch.DialogLayoutClickListener
import app.dispatch.MainDelayedRunnable
import app.dispatch.ActivityClickListener
import app.dispatch.UiActionRunnable
import app.dispatch.GameTimerRunnable
import app.dispatch.MainRunnable
import app.dispatch.FriendsOrPrivacyPolicyClickListener
import app.dispatch.CoinGameOrConsentDeclineClickListener
import app.dispatch.RateOrConsentAcceptClickListener
import app.dispatch.MainHelpClickListener
import app.dispatch.MainClickListener
import app.dispatch.MainShopClickListener
import app.dispatch.MainActionClickListener
import app.dispatch.EtehadOrHelpClickListener
import app.dispatch.MainTopClickListener
import app.dispatch.BonusWheelClickListener
import app.dispatch.ExitOrFriendlyCloseClickListener
import app.dispatch.LevelRewardClickListener
import app.dispatch.SearchClickListener
import app.dispatch.DialogClickListener
import app.dispatch.EditPhoneClickListener
import app.dispatch.CountdownRunnable
import app.game.FriendInfo
import app.game.SoundManager
import api.ApiService
import api.AppConfig
import api.CountdownResponse
import api.FriendEntry
import api.GameClient
import api.MessageResponse
import api.UserResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.privemex.humphum.App
import com.privemex.humphum.R
import com.privemex.humphum.model.CustomAccept
import com.privemex.humphum.model.RecaicleAdapter
import com.privemex.humphum.model.Tollbar
import com.joooonho.SelectableRoundedImageView
import com.pushpole.sdk.PushPole
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * Each dialog here sets a transparent window background, hides its re_up panel, calls
 * tollbar.ShowMenu(re_up), sizes the window to the screen width and then shows the dialog. Every
 * dialog is non-cancelable, so it closes only through its own buttons. Timers created by GetData
 * and GetEvent are recorded in active_timer and active_event. Those flags let the lifecycle
 * methods cancel the lateinit timers only after they exist.
 */
class Main : AppCompatActivity() {

    /**
     * hours, min and sec hold the bonus-wheel countdown. GetData copies them from the server,
     * TimerWheel decrements them once a second on the UI thread, and onGiftClick reads them to
     * build its "time left" message.
     */
    var hours = 0
    var min = 0
    var sec = 0
    var code_tic = 0
    /**
     * Set to true when the server's diff is negative or TimerWheel reaches zero. onGiftClick opens
     * the bonus wheel only while this is true. Checking it before SetAnim on re_gift keeps the
     * ready animation from being started twice.
     */
    var wheel = false
    lateinit var recyclerView: RecyclerView
    lateinit var layoutManager: GridLayoutManager
    lateinit var adapter: RecaicleAdapter
    /**
     * Pending friendly-game requests, recreated empty each time DialogFrindly runs.
     * CanselTimerAccept cancels the timer of every entry, so this list must exist before that
     * method is called.
     */
    lateinit var array_accept: ArrayList<CustomAccept>
    /**
     * Backing list of the friends RecyclerView (RecaicleAdapter). DialogFrindly replaces it with a
     * new list, RemoveFrind removes entries by position, and UpdateFrinds expects one new entry
     * appended at the end.
     */
    lateinit var array_edu: ArrayList<FriendInfo>
    /**
     * Countdown for the event banner. Created only by TimerEvent, which also sets active_event, so
     * code that cancels it checks that flag first.
     */
    lateinit var timer_event: Timer
    /**
     * Guard for the register dialog's buttons. Each submit sets it to false before sending its
     * request. Failures and server refusals set it back to true, so a second tap cannot send a
     * duplicate request while one is in flight. DialogRegister and registerBackClick also set it
     * to true.
     */
    internal var active = true
    /**
     * Created in onCreate before any other use. It provides prefs, the audio manager, animations
     * and the message dialog used throughout this class.
     */
    internal lateinit var tollbar: Tollbar
    /**
     * Countdown for the bonus wheel, created by TimerWheel. active_timer records whether it has
     * been created yet.
     */
    lateinit var timer: Timer

    private lateinit var txt_level: TextView
    private lateinit var txt_online_1: TextView
    private lateinit var txt_online_2: TextView
    private lateinit var txt_user_name: TextView
    /**
     * Empty-list label of the friends tab. It is re-bound from the current friends dialog each
     * time DialogFrindly runs.
     */
    internal lateinit var txt_no_item_1: TextView
    private lateinit var img_avatar: SelectableRoundedImageView
    private lateinit var img_rate: ImageView
    private lateinit var img_help: ImageView
    private lateinit var img_support: ImageView
    private lateinit var img_about: ImageView
    private lateinit var img_top: ImageView
    private lateinit var img_frinds: ImageView
    private lateinit var img_event: ImageView
    private lateinit var img_shop: ImageView
    private lateinit var img_share: ImageView
    /**
     * The li_* step panels of the register dialog are bound in DialogRegister. registerBackClick
     * and Login switch the visible step by toggling them.
     */
    lateinit var txt_timer: TextView
    lateinit var txt_timer_event: TextView
    lateinit var li_timer: LinearLayout
    lateinit var li_code: LinearLayout
    lateinit var li_name: LinearLayout
    lateinit var li_phone: LinearLayout
    lateinit var li_vorod: LinearLayout
    lateinit var li_btn: LinearLayout
    lateinit var li_update: LinearLayout
    private lateinit var re_gift: RelativeLayout
    private lateinit var re_main: RelativeLayout
    private lateinit var re_btn: RelativeLayout
    private lateinit var re_title: RelativeLayout
    lateinit var re_event: RelativeLayout
    /**
     * Friendly-game start panel, bound in DialogFrindly. ShowStart reveals it, and
     * dialogFriendlyRefresh and the accept tab hide it.
     */
    lateinit var li_start: RelativeLayout
    /**
     * Push id, read in onResume only once PushPole is initialized. It stays empty otherwise and is
     * sent as-is by UpdateItems.
     */
    private var pushe = ""
    /**
     * Empty unless onCreate read the device's ANDROID_ID. DialogRegister and registerNameClick
     * branch on it. When empty, registration starts with a phone number and a name goes through
     * UpdateName. When set, registration starts at the name step and goes through RegisterNew.
     */
    private var android_id = ""
    /**
     * Becomes true after the first successful GetMessage response. From then on, onResume stops
     * posting UiActionRunnable(0, this).
     */
    private var message_gift = false
    private var hasNotificationPermissionGranted = false
    /**
     * Opponent chosen in the friends dialog through ShowStart. It is passed as the "color_enemy"
     * extra of friendly games and cleared after an accepted game starts.
     */
    private var user_frind = ""
    /**
     * active_timer and active_event say whether timer and timer_event have been created. onResume
     * resets both to false after cancelling.
     */
    private var active_timer = false
    private var active_event = false
    /**
     * The event fields are filled by GetEvent. coin_event is the entry cost checked in
     * dialogEventClick. gift_event and win_event go to the Game intent in dialogEventStartGame.
     */
    private var win_event = 0
    private var gift_event = 0
    private var coin_event = 0
    private var title_event = ""
    /**
     * Non-null while the friends dialog is open. AcceptGame does nothing while it is set. Closing
     * the dialog or starting a friendly game sets it back to null.
     */
    var dialog_frindly: Dialog? = null
    /**
     * CheckLogin opens the register dialog only while this is still null.
     */
    var dialog_register: Dialog? = null

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires. Results go to
     * onNotificationPermissionResult.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
            onNotificationPermissionResult(granted)
        }

    /**
     * Shows the current event's entry cost (coin_event), win reward (gift_event) and title, all
     * taken from the last GetEvent. txt_3 enters the event through dialogEventClick. img_close
     * goes through DialogLayoutClickListener with mode 0.
     */
    fun DialogEvent() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_event)
        dialog.setCancelable(false)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val re_up = dialog.findViewById<RelativeLayout>(R.id.re_up)
        re_up.visibility = View.INVISIBLE
        dialog.findViewById<TextView>(R.id.txt_coin_event).text = "ورودی $coin_event"
        dialog.findViewById<TextView>(R.id.txt_gift_event).text = "پیروزی $gift_event"
        dialog.findViewById<TextView>(R.id.txt_toast).text = title_event
        dialog.findViewById<TextView>(R.id.txt_3).setOnClickListener { dialogEventClick(this, re_up, dialog, it) }
        dialog.findViewById<ImageView>(R.id.img_close).setOnClickListener(DialogLayoutClickListener(this, re_up, dialog, 0))
        tollbar.ShowMenu(re_up)
        val widthPixels = resources.displayMetrics.widthPixels
        // setLayout comes after setContentView so the dialog spans the full screen width while its
        // height still wraps the content.
        window?.setLayout(widthPixels, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * Five-page tutorial. Finishing it sets the "help_game" pref. coinGame100Click and
     * coinGame200Click check that pref and open this dialog instead of a game until it is set.
     */
    fun DialogHelp() {
        // Index of the help page currently shown
        var page = 0
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_rahnama)
        dialog.setCancelable(false)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val re_up = dialog.findViewById<RelativeLayout>(R.id.re_up)
        re_up.visibility = View.INVISIBLE
        val img_step = dialog.findViewById<ImageView>(R.id.img_help)
        val txt_toast = dialog.findViewById<TextView>(R.id.txt_toast)
        txt_toast.text = getString(R.string.help_1)
        // The first page is loaded here. The click handler loads pages 2 to 5.
        Glide.with(this).load(R.drawable.h1).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(img_step)
        val txt_close = dialog.findViewById<TextView>(R.id.txt_close)
        txt_close.text = "بعدی"
        // Each tap shows the next help page; after the last one the dialog closes
        txt_close.setOnClickListener {
            AudioClick()
            val drawable: Int
            // page runs 0..4. Taps one to four show pages 2 to 5, and the fourth tap also relabels
            // the button. The fifth tap reaches the else branch, which closes the dialog, so there
            // are five pages in all.
            when (page) {
                0 -> {
                    page++
                    txt_toast.text = getString(R.string.help_2)
                    drawable = R.drawable.h2
                }
                1 -> {
                    page++
                    txt_toast.text = getString(R.string.help_3)
                    drawable = R.drawable.h3
                }
                2 -> {
                    page++
                    txt_toast.text = getString(R.string.help_4)
                    drawable = R.drawable.h4
                }
                3 -> {
                    page++
                    txt_toast.text = getString(R.string.help_5)
                    txt_close.text = "پایان"
                    drawable = R.drawable.h5
                }
                else -> {
                    tollbar.HideMenu(re_up, dialog)
                    val prefs = tollbar.prefs
                    // commit writes synchronously, so the flag is already stored when the next
                    // game button is tapped.
                    prefs.editor.putBoolean("help_game", true)
                    prefs.editor.commit()
                    return@setOnClickListener
                }
            }
            // Reached only for pages 2 to 5, because the else branch returns before this point.
            Glide.with(this).load(drawable).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(img_step)
        }
        tollbar.ShowMenu(re_up)
        val widthPixels = resources.displayMetrics.widthPixels
        window!!.setLayout(widthPixels, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * Opens the friends dialog on its list tab, but only for a logged-in player (non-empty token).
     * Setting "anim_frind" makes later onCreate calls skip the attention animation on img_frinds.
     */
    private fun frindClick(main: Main, view: View) {
        main.AudioClick()
        if (main.tollbar.prefs.getToken() != "") {
            main.DialogFrindly(false)
            val edit = main.tollbar.prefs.editor
            edit.putBoolean("anim_frind", true)
            edit.commit()
        }
    }

    /**
     * Checks run in this order: logged in, help seen, network available, at least 100 coins.
     * Example: logged in, help seen, online, 80 coins gives the no_coin dialog. Without help_game
     * the help dialog opens instead. Without a token only the click sound plays. On success the
     * menu animates out and MainDelayedRunnable(main, 1) runs 300 ms later.
     */
    private fun coinGame100Click(main: Main, view: View) {
        main.AudioClick()
        // Holds the string id of whichever check failed. It is shown once after the if/else.
        val message: Int
        if (main.tollbar.prefs.getToken() != "") {
            if (main.tollbar.prefs.prefs.getBoolean("help_game", false)) {
                if (App.isNetworkAvailable()) {
                    if (main.tollbar.prefs.getCoins() >= 100) {
                        main.AnimationOut()
                        // The 300 ms delay lets AnimationOut finish, as in the other screen
                        // transitions here.
                        Handler().postDelayed(MainDelayedRunnable(main, 1), 300L)
                        return
                    }
                    message = R.string.no_coin
                } else {
                    message = R.string.internet
                }
                main.tollbar.ShowDialog(main.getString(message))
            } else {
                main.DialogHelp()
            }
        }
    }

    /**
     * Same flow as coinGame100Click, but it needs at least 200 coins and posts StopMusicOrStartGameRunnable
     * with 1.
     */
    private fun coinGame200Click(main: Main, view: View) {
        main.AudioClick()
        val message: Int
        if (main.tollbar.prefs.getToken() != "") {
            if (main.tollbar.prefs.prefs.getBoolean("help_game", false)) {
                if (App.isNetworkAvailable()) {
                    if (main.tollbar.prefs.getCoins() >= 200) {
                        main.AnimationOut()
                        Handler().postDelayed(StopMusicOrStartGameRunnable(main, 1), 300L)
                        return
                    }
                    message = R.string.no_coin
                } else {
                    message = R.string.internet
                }
                main.tollbar.ShowDialog(main.getString(message))
            } else {
                main.DialogHelp()
            }
        }
    }

    /**
     * Opens a text/plain share chooser with the app description and its store page link. If the
     * "share" pref is not yet set, ShareRewardRunnable is posted to run 10 s later. That timer
     * does not depend on what the user picks in the chooser.
     */
    private fun shareClick(main: Main, view: View) {
        main.AudioClick()
        val intent = Intent("android.intent.action.SEND")
        intent.type = "text/plain"
        val share = main.getString(R.string.app_Tozih_1) + "\nhttps://cafebazaar.ir/app/${App.packageName}"
        intent.putExtra("android.intent.extra.TEXT", share)
        main.startActivity(Intent.createChooser(intent, "اشتراک گذاری با..."))
        if (!main.tollbar.prefs.prefs.getBoolean("share", false)) {
            Handler().postDelayed(ShareRewardRunnable(main, 1), 10000L)
        }
    }

    /**
     * Sends the locally stored stats (wins, losses, coins, level, points, avatars, friend, push
     * id) to the server under the player's token. Local prefs are the source of these values. The
     * response goes to LogOnlyCallback and nothing here reads it.
     */
    fun UpdateItems() {
        // The share Boolean is sent as an Int: a stored true becomes 1, false or missing becomes
        // 0.
        val share = if (tollbar.prefs.prefs.getBoolean("share", false)) 1 else 0
        GameClient.getInstance().create(ApiService::class.java).updateItems(
            tollbar.prefs.getToken(),
            tollbar.prefs.prefs.getInt("win", 0),
            tollbar.prefs.prefs.getInt("losses", 0),
            tollbar.prefs.getCoins(),
            App.versionCode,
            tollbar.prefs.getAvatar(),
            pushe,
            tollbar.prefs.prefs.getString("my_avatar", ""),
            share,
            "cafe-bazaar",
            tollbar.prefs.prefs.getString("my_frind", ""),
            tollbar.prefs.getLevel(),
            tollbar.prefs.prefs.getInt("emtiaz", 0)
        ).enqueue(LogOnlyCallback())
    }

    /**
     * Order matters here. The window feature and fullscreen flags are set before setContentView,
     * which Android requires. tollbar is created before any view listener or pref read, because
     * every handler goes through tollbar.prefs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_main)

        // FullScreen runs again on onRestart and whenever the window regains focus.
        FullScreen()

        tollbar = Tollbar(this)

        img_event = findViewById(R.id.img_event)
        txt_timer_event = findViewById(R.id.txt_timer_event)
        txt_level = findViewById(R.id.txt_level)
        img_share = findViewById(R.id.img_share)
        img_frinds = findViewById(R.id.img_frinds)
        txt_timer = findViewById(R.id.txt_timer)
        li_timer = findViewById(R.id.li_timer)
        // Hidden until GetData reports a running wheel countdown.
        li_timer.visibility = View.INVISIBLE
        img_avatar = findViewById(R.id.img_avatar)
        txt_user_name = findViewById(R.id.txt_user_name)
        re_btn = findViewById(R.id.re_btn)
        // re_btn, re_main and re_title stay invisible until onResume animates them in with
        // tollbar.AnimationIn.
        re_btn.visibility = View.INVISIBLE
        re_main = findViewById(R.id.re_main)
        re_main.visibility = View.INVISIBLE
        re_title = findViewById(R.id.re_title)
        re_title.visibility = View.INVISIBLE

        img_frinds.setOnClickListener(FriendsOrPrivacyPolicyClickListener(0, this))

        re_event = findViewById(R.id.re_event)
        // Stays GONE until TimerEvent makes it visible for an active event.
        re_event.visibility = View.GONE
        re_event.setOnClickListener { onEventClick(this, it) }

        img_share.setOnClickListener { shareClick(this, it) }

        img_avatar.setOnClickListener(MainClickListener(this, 0))
        txt_user_name.setOnClickListener(MainShopClickListener(this, 0))

        img_top = findViewById(R.id.img_top)
        img_top.setOnClickListener { onTopClick(this, it) }

        re_gift = findViewById(R.id.re_gift)
        re_gift.setOnClickListener { onGiftClick(this, it) }

        img_about = findViewById(R.id.img_about)
        img_about.setOnClickListener(EtehadOrHelpClickListener(this, 0))
        img_shop = findViewById(R.id.img_shop)
        img_shop.setOnClickListener(MainActionClickListener(this, 1))
        txt_online_1 = findViewById(R.id.txt_online_1)
        txt_online_1.setOnClickListener(MainTopClickListener(this, 1))
        txt_online_2 = findViewById(R.id.txt_online_2)
        txt_online_2.setOnClickListener(CoinGameOrConsentDeclineClickListener(0, this))
        img_rate = findViewById(R.id.img_rate)
        img_rate.setOnClickListener(RateOrConsentAcceptClickListener(0, this))

        img_support = findViewById(R.id.img_support)
        img_support.setOnClickListener(ActivityClickListener(this, 1))

        img_help = findViewById(R.id.img_help)
        img_help.setOnClickListener(MainHelpClickListener(0, this))

        // One-time migration guarded by "start_game". Wins are worth 100 points and losses 50, and
        // the total is spent level by level.
        if (tollbar.prefs.prefs.getBoolean("start_game", false) == false) {
            // On first start, turn the points from earlier wins and losses into levels
            if (tollbar.prefs.prefs.getInt("win", 0) > 0) {
                // Worked example from level 1 with 3 wins and 2 losses: 300 + 100 = 400 points.
                // Level 1 costs 100, leaving 300 at level 2. Level 2 costs 200, leaving 100 at
                // level 3. Level 3 needs 300, so the loop stops with score 100 at level 3.
                var emtiaz = tollbar.prefs.prefs.getInt("win", 0) * 100
                emtiaz += tollbar.prefs.prefs.getInt("losses", 0) * 50
                var level: Int = tollbar.prefs.getLevel()
                while (true) {
                    if (emtiaz >= level * 100) {
                        emtiaz -= level * 100
                        level += 1
                    } else {
                        break
                    }
                }
                // A remainder of 0 leaves the stored score untouched rather than writing 0.
                if (emtiaz > 0) {
                    tollbar.prefs.setScore(emtiaz)
                }
                // The test is against 1, not the stored level. Any result above 1 is saved and
                // MainRunnable(this, 1) is posted 300 ms later.
                if (level > 1) {
                    tollbar.prefs.setLevel(level)
                    Handler().postDelayed(MainRunnable(this, 1), 300)
                }
            }
            // The flag is set even when there were no wins, so the migration runs at most once per
            // install.
            tollbar.prefs.editor.putBoolean("start_game", true).commit()
        }

        // The friends icon keeps its attention animation until the friends dialog has been opened
        // once (see frindClick).
        if (tollbar.prefs.prefs.getBoolean("anim_frind", false) == false) {
            tollbar.SetAnim(img_frinds, null)
        }
        tollbar.SetAnim(img_rate, null)
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Earlier versions skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        }
        // With no token, the device id is read and CheckLogin asks the server for an account tied
        // to it. With a token but no "register_new" flag, UpdateAndroidId links the device id to
        // the token. That flag is set only after the server accepts, so the call repeats on every
        // start until then.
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

    /**
     * Timers are cancelled only if they were created, because cancelling an unset lateinit would
     * throw. musicPlayer is stopped only when it exists.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (active_timer) {
            timer.cancel()
        }
        if (active_event) {
            timer_event.cancel()
        }
        SoundManager.musicPlayer?.stop()
    }

    /**
     * Each resume tears down the previous countdowns and starts fresh ones. GetData and GetEvent,
     * posted from here, create new Timers, and without the cancel the old ones would keep running
     * and tick the shared counters twice per second.
     */
    override fun onResume() {
        super.onResume()

        tollbar.audioManager.playMusic()
        tollbar.HidenSetting()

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

        // Glide loads the stored avatar into img_avatar with RESOURCE disk caching.
        Glide.with(this)
            .load(tollbar.prefs.getAvatar())
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(img_avatar)

        // The server calls below need a token. MainRunnable(this, 0) runs at 100 ms and the
        // friendly-request check at 250 ms, after UpdateItems has been enqueued.
        if (!tollbar.prefs.getToken().equals("")) {
            if (PushPole.isPushPoleInitialized(this)) {
                pushe = PushPole.getId(this)
            }
            UpdateItems()
            Handler().postDelayed(MainRunnable(this, 0), 100)
            Handler().postDelayed({ runAcceptGame(this) }, 250)
        }
        // App.titleAds is filled by GetValue. While it is still empty, each resume posts
        // MainDelayedRunnable(this, 0).
        if (App.titleAds == "") {
            Handler().postDelayed(MainDelayedRunnable(this, 0), 200)
        }

        if (message_gift == false) {
            Handler().postDelayed(UiActionRunnable(0, this), 300)
        }

        // Level up while the stored points cover the next level
        var level: Int = tollbar.prefs.getLevel()
        var emtiaz: Int = tollbar.prefs.prefs.getInt("emtiaz", 0)
        while (true) {
            if (emtiaz >= level * 100) {
                emtiaz -= level * 100
                level += 1
            } else {
                break
            }
        }
        // Compares the result with the stored level, so nothing is written and no dialog opens
        // when the points do not cover the next level.
        if (level > tollbar.prefs.getLevel()) {
            tollbar.prefs.setScore(emtiaz)
            tollbar.prefs.setLevel(level)
            DialogLevel()
        }
        txt_level.text = tollbar.prefs.getLevel().toString()
        // GetEvent runs 500 ms after resume, after the other posted fetches.
        Handler().postDelayed({ runGetEvent(this) }, 500)

    }

    // Friend dialog: switches to the tab with the pending invitations and loads them.
    private fun friendlyAcceptTabClick(liList: LinearLayout, reAccept: RelativeLayout, tabEnd: TextView,
                                       tabStart: TextView, li_accept: LinearLayout, txt_no_item: TextView,
                                       progress_bar_2: ProgressBar) {
        // The pending list is fetched from the server again on every switch to this tab, and the
        // start panel is hidden as well.
        AudioClick()
        liList.visibility = View.GONE
        li_start.visibility = View.GONE
        reAccept.visibility = View.VISIBLE
        tabEnd.setBackgroundResource(R.drawable.back_tab_message_end_true)
        tabStart.setBackgroundResource(R.drawable.back_tab_message_start)
        GetAccept(li_accept, txt_no_item, progress_bar_2)
    }

    // Friend dialog: switches back to the friend list tab.
    private fun friendlyListTabClick(liList: LinearLayout, reAccept: RelativeLayout, tabEnd: TextView,
                                     tabStart: TextView) {
        AudioClick()
        liList.visibility = View.VISIBLE
        reAccept.visibility = View.GONE
        tabEnd.setBackgroundResource(R.drawable.back_tab_messag_end)
        tabStart.setBackgroundResource(R.drawable.back_tab_message_start_true)
        // An empty friend list shows the label instead of refreshing the adapter.
        if (array_edu.size > 0) {
            adapter.notifyDataSetChanged()
        } else {
            txt_no_item_1.visibility = View.VISIBLE
        }
    }

    /**
     * Example: "ab" is rejected because it has only two characters after trimming. A name equal to
     * the player's own stored name is also rejected.
     */
    private fun friendlySearchClick(edtSearch: EditText, txtSearch: TextView, progressBar: ProgressBar) {
        AudioClick()
        val name = edtSearch.text.toString().trim()
        // Searching needs more than two characters and must not be the player's own name.
        if (name.length > 2 && name != tollbar.prefs.getName()) {
            // The input is cleared before the request, so the result comes back with an empty
            // field.
            edtSearch.text.clear()
            GetUser(txtSearch, progressBar, name)
        } else {
            tollbar.ShowDialog("نام کاربری دوست خود را وارد کنید")
        }
    }

    /**
     * Teardown order before leaving: close the panel, stop the pending-request timers, animate the
     * menu out and drop the dialog reference so AcceptGame can open a new one later. Game starts
     * 300 ms later with 16 cells, gift 300, friend mode, idd 0 and user_frind as the opponent.
     * Coins are only checked here, not deducted.
     */
    private fun friendlyGame16Click(layout: RelativeLayout) {
        AudioClick()
        if (App.isNetworkAvailable()) {
            // A friendly match needs at least 150 coins.
            if (tollbar.prefs.getCoins() >= 150) {
                tollbar.HideMenu(layout, dialog_frindly)
                CanselTimerAccept()
                AnimationOut()
                dialog_frindly = null
                Handler().postDelayed({
                    val intent = Intent(this, Game::class.java)
                    intent.putExtra("matrix", 16)
                    intent.putExtra("gift", 300)
                    intent.putExtra("frind", true)
                    intent.putExtra("event", false)
                    intent.putExtra("idd", 0)
                    intent.putExtra("color_enemy", user_frind)
                    startActivity(intent)
                }, 300L)
            } else {
                tollbar.ShowDialog(getString(R.string.no_coin))
            }
        } else {
            tollbar.ShowDialog(getString(R.string.internet))
        }
    }

    /**
     * Same flow as friendlyGame16Click, with a 9-cell board.
     */
    private fun friendlyGame9Click(layout: RelativeLayout) {
        AudioClick()
        if (App.isNetworkAvailable()) {
            // A friendly match needs at least 150 coins.
            if (tollbar.prefs.getCoins() >= 150) {
                tollbar.HideMenu(layout, dialog_frindly)
                CanselTimerAccept()
                AnimationOut()
                dialog_frindly = null
                Handler().postDelayed({
                    val intent = Intent(this, Game::class.java)
                    intent.putExtra("matrix", 9)
                    intent.putExtra("gift", 300)
                    intent.putExtra("frind", true)
                    intent.putExtra("event", false)
                    intent.putExtra("idd", 0)
                    intent.putExtra("color_enemy", user_frind)
                    startActivity(intent)
                }, 300L)
            } else {
                tollbar.ShowDialog(getString(R.string.no_coin))
            }
        } else {
            tollbar.ShowDialog(getString(R.string.internet))
        }
    }

    /**
     * Clearing dialog_frindly lets AcceptGame open the dialog again on a later resume.
     */
    private fun friendlyCloseClick(layout: RelativeLayout) {
        AudioClick()
        tollbar.HideMenu(layout, dialog_frindly)
        CanselTimerAccept()
        dialog_frindly = null
    }

    // The gift can only be taken once per dialog.
    private fun giftAcceptClick(active: Ref.BooleanRef, messageId: Int, coin: Int, points: Int,
                                layout: RelativeLayout, dialog: Dialog) {
        AudioClick()
        if (active.element) {
            active.element = false
            UpdateMessage(messageId, coin, points)
            tollbar.HideMenu(layout, dialog)
        }
    }

    // Level reward: 100 coins, 500 from level 50, 1000 from level 100.
    private fun levelRewardClick(level: Int, re_up: RelativeLayout, dialog: Dialog) {
        AudioClick()
        val coins = if (level in 50..99) 500 else if (level > 99) 1000 else 100
        tollbar.prefs.addCoins(coins)
        tollbar.HideMenu(re_up, dialog)
        tollbar.SetCoin()
    }

    private fun notificationCloseClick(layout: RelativeLayout, dialog: Dialog) {
        AudioClick()
        tollbar.HideMenu(layout, dialog)
    }

    private fun privateCloseClick(re_up: RelativeLayout, dialog: Dialog) {
        AudioClick()
        tollbar.HideMenu(re_up, dialog)
    }

    private fun registerPrivateClick() {
        AudioClick()
        DialogPrivate()
    }

    /**
     * Names must be longer than two characters after trimming. Without a device id, the account
     * from the phone login is renamed through UpdateName. With a device id, a new account is
     * created through RegisterNew.
     */
    private fun registerNameClick(edt_name: EditText, progress_bar_3: ProgressBar, txt_update: TextView,
                                  re_up: RelativeLayout) {
        if (active) {
            AudioClick()
            val name = edt_name.text.toString().trim()
            if (name.length > 2) {
                active = false
                progress_bar_3.visibility = View.VISIBLE
                txt_update.text = ""
                if (android_id == "") {
                    UpdateName(name, re_up, progress_bar_3, txt_update)
                } else {
                    RegisterNew(name, re_up, progress_bar_3, txt_update)
                }
            } else {
                tollbar.ShowDialog("نام یا لقب خود را وارد کنید")
            }
        }
    }

    /**
     * The phone number is read again from edt_pass, the field filled in the phone step.
     */
    private fun registerLoginClick(edt_code: EditText, edt_pass: EditText, progress_bar_1: ProgressBar,
                                   txt_login: TextView, re_up: RelativeLayout) {
        if (active) {
            AudioClick()
            val code = edt_code.text.toString().trim()
            val phone = edt_pass.text.toString().trim()
            // The confirmation code has four digits and must match the one that was sent.
            // The server checks the match, and its refusal comes back as Login's message.
            if (code.length == 4) {
                active = false
                progress_bar_1.visibility = View.VISIBLE
                txt_login.text = ""
                Login(phone, code, re_up, progress_bar_1, txt_login)
            } else {
                tollbar.ShowDialog("کد تایید اشتباه است")
            }
        }
    }

    /**
     * Example: a 10-character entry is rejected. On success active stays false, so the buttons are
     * locked until registerBackClick or a later step sets it back. CodeRequestCallback handles the
     * server reply.
     */
    private fun registerPhoneClick(edt_pass: EditText, txt_desc_phone: TextView, progress_bar: ProgressBar,
                                   txt_register: TextView) {
        if (active) {
            AudioClick()
            val phone = edt_pass.text.toString().trim()
            // Phone numbers have eleven digits.
            if (phone.length == 11) {
                active = false
                txt_desc_phone.text = "کد تایید برای این شماره " + phone + " ارسال شد"
                progress_bar.visibility = View.VISIBLE
                txt_register.text = ""
                Register(phone, progress_bar, txt_register)
            } else {
                tollbar.ShowDialog("شماره تلفن خود را صحیح وارد کنید")
            }
        }
    }

    // Goes back from the code step to the phone step.
    private fun registerBackClick(progress_bar: ProgressBar, txt_register: TextView, edt_code: EditText) {
        // Restores the same panel layout as the phone-first branch of DialogRegister and clears
        // the code already typed.
        AudioClick()
        progress_bar.visibility = View.INVISIBLE
        txt_register.text = "دریافت کد"
        active = true
        li_btn.visibility = View.VISIBLE
        li_phone.visibility = View.VISIBLE
        li_vorod.visibility = View.INVISIBLE
        li_code.visibility = View.INVISIBLE
        li_update.visibility = View.INVISIBLE
        li_name.visibility = View.INVISIBLE
        edt_code.text.clear()
    }

    /**
     * Opens a mail chooser for an ACTION_SENDTO mailto: URI pointing at the support address.
     */
    private fun supportEmailClick() {
        AudioClick()
        val uri = Uri.fromParts("mailto", "support@mail.example", null)
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, uri), "Select Mail"))
    }

    private fun supportCloseClick(layout: RelativeLayout, dialog: Dialog) {
        AudioClick()
        tollbar.HideMenu(layout, dialog)
    }

    private fun updateCloseClick(re_up: RelativeLayout, dialog: Dialog) {
        AudioClick()
        tollbar.HideMenu(re_up, dialog)
    }

    /**
     * Starts Profile directly, without the network check and exit animation done by ProfileClass.
     */
    private fun openProfile() {
        startActivity(Intent(this, Profile::class.java))
    }

    /**
     * Used for accepted requests and for the 16-cell start from the friends panel. Every game
     * started here is a friendly game with gift 300. idd carries the request's id, and 0 is passed
     * when none applies.
     */
    private fun startAcceptedGame(matrix: Int, idd: Int, color_enemy: String) {
        val intent = Intent(this, Game::class.java)
        intent.putExtra("matrix", matrix)
        intent.putExtra("gift", 300)
        intent.putExtra("frind", true)
        intent.putExtra("event", false)
        intent.putExtra("idd", idd)
        intent.putExtra("color_enemy", color_enemy)
        startActivity(intent)
    }

    /**
     * Signals one item inserted at the last position, so it must be called right after exactly one
     * friend was appended to array_edu.
     */
    internal fun UpdateFrinds() {
        adapter.notifyItemRangeInserted(array_edu.size - 1, 1)
    }

    // Result of the notification permission request; explains the permission again when it was refused.
    private fun onNotificationPermissionResult(isGranted: Boolean) {
        // shouldShowRequestPermissionRationale returns false after a refusal when the system will
        // no longer show the prompt. The dialog then opens app settings. When it returns true, the
        // dialog asks again through the launcher.
        hasNotificationPermissionGranted = isGranted

        if (!isGranted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    DialogNotifaction(!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS))
                }
            }
        }
    }

    // Opens the friendly-game dialog when a request arrives that the player has not removed.
    fun AcceptGame() {
        // Requests listed under a pref key "remove_" + id are ignored. One unflagged entry is
        // enough to open the dialog. Example: ids 5 and 8 with only remove_5 set opens the dialog
        // on the accept tab. The dialog is never opened while dialog_frindly is already set.
        GameClient.getInstance().create(ApiService::class.java)
            .getFriendlyGames(tollbar.prefs.getToken())
            .enqueue(object : Callback<List<FriendEntry>> {
                override fun onResponse(call: Call<List<FriendEntry>>, response: Response<List<FriendEntry>>) {
                    if (!response.isSuccessful) return
                    val body = response.body()
                    if (body == null || body.isEmpty() || dialog_frindly != null) return
                    var pending = false
                    for (i in body.indices) {
                        if (!tollbar.prefs.prefs.getBoolean("remove_" + body[i].id, false)) {
                            pending = true
                            break
                        }
                    }
                    if (pending) {
                        DialogFrindly(true)
                    }
                }

                override fun onFailure(call: Call<List<FriendEntry>>, t: Throwable) {
                    Log.e("Log", t.toString())
                }
            })
    }

    /**
     * Reverse of the two AnimationIn calls in onResume. Called before leaving for another screen.
     */
    fun AnimationOut() {
        tollbar.AnimationOut(tollbar.re_toolbar, re_btn)
        tollbar.AnimationOut(re_title, re_main)
    }

    fun AudioClick() {
        tollbar.audioManager.playSelectSound()
    }

    /**
     * array_accept is created only in DialogFrindly, so the friends dialog must have been opened
     * at least once before this is called.
     */
    fun CanselTimerAccept() {
        if (array_accept.size > 0) {
            val size = array_accept.size
            var i = 0
            while (i < size) {
                array_accept[i].timer.cancel()
                i++
            }
        }
    }


    /**
     * Looks up an account by device id. With status true, the profile is restored into prefs:
     * coins, wins, losses, avatars, token, score, level, user id, share flag and friend. The
     * header is refreshed as well. With status false, the register dialog opens, at most once,
     * because dialog_register must still be null. A non-2xx response does nothing, and a network
     * failure shows the no_internet dialog.
     */
    fun CheckLogin(){

        GameClient.getInstance().create(ApiService::class.java)
            .checkLogin(android_id)
            .enqueue(object : Callback<UserResponse> {
                override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
                    if (response.isSuccessful) {
                        // The body is asserted non-null on any 2xx response.
                        val user = response.body()!!

                        if (user.status) {
                            tollbar.prefs.setName(user.username)
                            // The device id is stored as the phone value for accounts found this
                            // way.
                            tollbar.prefs.setPhone(android_id)
                            tollbar.prefs.editor.putInt("coin", user.coin.toInt())
                            tollbar.prefs.editor.commit()
                            tollbar.prefs.editor.putInt("win", user.win.toInt())
                            tollbar.prefs.editor.commit()
                            tollbar.prefs.editor.putInt("losses", user.losses.toInt())
                            tollbar.prefs.editor.commit()
                            tollbar.prefs.setAvatar(user.avatar)
                            tollbar.prefs.editor.putString("my_avatar", user.myAvatar)
                            tollbar.prefs.editor.commit()
                            tollbar.prefs.setToken(user.token)
                            tollbar.prefs.setScore(user.emtiaz.toInt())
                            tollbar.prefs.setLevel(user.level.toInt())
                            tollbar.prefs.setUserId(user.id)
                            if(user.share == 1){
                                tollbar.prefs.setShared()
                            }

                            // An empty friend value from the server leaves the stored "my_frind"
                            // as it was.
                            if(user.myFrind != "") {
                                tollbar.prefs.editor.putString("my_frind", user.myFrind)
                                tollbar.prefs.editor.commit()
                            }
                            tollbar.SetCoin()

                            txt_user_name.text = user.username
                            txt_level.text = tollbar.prefs.getLevel().toString()

                            Glide.with(this@Main)
                                .load(user.avatar)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(img_avatar)

                        } else {
                            if(dialog_register == null){
                                DialogRegister()
                            }
                        }
                    }

                }

                override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                    Log.e("Log", t.toString())
                    tollbar.ShowDialog(getString(R.string.no_internet))
                }
            })

    }

    /**
     * Simple info dialog. The rate button opens the app's page in the store app through
     * ACTION_EDIT, limited to that app's package. Closing fades the panel for 200 ms and dismisses
     * after the same 200 ms, so the fade is visible before the window goes.
     */
    fun DialogAbout(){

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_about)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val layout = dialog.findViewById<RelativeLayout>(R.id.re_up)

        layout.visibility = View.INVISIBLE

        (dialog.findViewById(R.id.txt_toast) as TextView).text = "مدیر پروژه و مجری طرح\nکامران نوری"

        val txt_close = dialog.findViewById<TextView>(R.id.txt_close)
        val txt_rate = dialog.findViewById<TextView>(R.id.txt_rate)

        txt_rate.setOnClickListener {
            val uri = Uri.parse("bazaar://details?id=$packageName")
            val intent = Intent(Intent.ACTION_EDIT, uri)
            intent.setPackage("com.farsitel.bazaar")
            startActivity(intent)
        }

        txt_close.setOnClickListener {
            WaitAnimation.animateView(layout, View.INVISIBLE, 0F, 200)
            (layout.getChildAt(0) as LinearLayout).setBackgroundResource(R.drawable.back_more_false)
            Handler().postDelayed({
                dialog.dismiss()
            }, 200)
        }

        tollbar.ShowMenu(layout)

        val width = resources.displayMetrics.widthPixels
        dialog.window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)

        dialog.show()

    }

    /**
     * With game true, opened from AcceptGame, the dialog starts on the pending-requests tab. With
     * false, opened from frindClick, it starts on the friend list and game tab. Both lists and the
     * RecyclerView reference are replaced on each call. SetMyFrinds and UpdateFrinds depend on
     * these fields, so they see only the current dialog's views.
     */
    fun DialogFrindly(game: Boolean) {

        dialog_frindly = Dialog(this)
        dialog_frindly!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog_frindly!!.setContentView(R.layout.dialog_frindly)
        dialog_frindly!!.setCancelable(false)
        dialog_frindly!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val layout = dialog_frindly!!.findViewById<RelativeLayout>(R.id.re_up)

        layout.visibility = View.INVISIBLE

        array_edu = ArrayList()
        array_accept = ArrayList()

        val img_close_start = dialog_frindly!!.findViewById<ImageView>(R.id.img_close_start)
        val progress_bar = dialog_frindly!!.findViewById<ProgressBar>(R.id.progress_bar)
        val progress_bar_2 = dialog_frindly!!.findViewById<ProgressBar>(R.id.progress_bar_2)
        val progress_bar_1 = dialog_frindly!!.findViewById<ProgressBar>(R.id.progress_bar_1)
        txt_no_item_1 = dialog_frindly!!.findViewById<TextView>(R.id.txt_no_item_1)
        val txt_no_item = dialog_frindly!!.findViewById<TextView>(R.id.txt_no_item)
        val txt_accept = dialog_frindly!!.findViewById<TextView>(R.id.txt_accept)
        val txt_set_game = dialog_frindly!!.findViewById<TextView>(R.id.txt_set_game)
        val txt_search = dialog_frindly!!.findViewById<TextView>(R.id.txt_search)
        val txt_frind_2 = dialog_frindly!!.findViewById<TextView>(R.id.txt_frind_2)
        val txt_frind_1 = dialog_frindly!!.findViewById<TextView>(R.id.txt_frind_1)
        val li_accept = dialog_frindly!!.findViewById<LinearLayout>(R.id.li_accept)
        val re_accept = dialog_frindly!!.findViewById<RelativeLayout>(R.id.re_accept)
        val li_game = dialog_frindly!!.findViewById<LinearLayout>(R.id.li_game)
        li_start = dialog_frindly!!.findViewById<RelativeLayout>(R.id.li_start)
        // Taps on the panel itself only show a toast. Its two board-size buttons have their own
        // listeners and handle taps on them.
        li_start.setOnClickListener {
            Toast.makeText(it.context,"در حال بروز رسانی! منتظر آپدیت بعدی بمانید.",Toast.LENGTH_LONG).show()
        }
        // li_start's 9-cell and 16-cell buttons (as txt_online_1/2 on the main screen) start the friendly game.
        li_start.findViewById<TextView>(R.id.txt_online_1).setOnClickListener { friendlyGame9Click(layout) }
        li_start.findViewById<TextView>(R.id.txt_online_2).setOnClickListener { friendlyGame16Click(layout) }
        val edt_name = dialog_frindly!!.findViewById<EditText>(R.id.edt_name)

        recyclerView = dialog_frindly!!.findViewById<RecyclerView>(R.id.re_main)
        // Friends are loaded whichever tab is shown first.
        GetFriends(progress_bar_1)

        if (game) {
            li_game.visibility = View.GONE
            li_start.visibility = View.GONE
            re_accept.visibility = View.VISIBLE
            txt_accept.setBackgroundResource(R.drawable.back_tab_message_end_true)
            txt_set_game.setBackgroundResource(R.drawable.back_tab_message_start)

            GetAccept(li_accept,txt_no_item,progress_bar_2)
        } else {
            li_game.visibility = View.VISIBLE
            re_accept.visibility = View.GONE
            txt_accept.setBackgroundResource(R.drawable.back_tab_messag_end)
            txt_set_game.setBackgroundResource(R.drawable.back_tab_message_start_true)

        }

        img_close_start.setOnClickListener(BonusWheelClickListener(this,1))

        txt_accept.setOnClickListener(AcceptClickListener(this,li_game, re_accept, txt_accept, txt_set_game,li_accept,txt_no_item,progress_bar_2))

        // Switching back to this tab only toggles visibility. It does not reload anything, unlike
        // the accept tab.
        txt_set_game.setOnClickListener {
            re_accept.visibility = View.GONE
            li_game.visibility = View.VISIBLE
            txt_accept.setBackgroundResource(R.drawable.back_tab_messag_end)
            txt_set_game.setBackgroundResource(R.drawable.back_tab_message_start_true)
        }

        txt_search.setOnClickListener(SearchClickListener(edt_name,progress_bar,txt_search,this))

        // Sends an invite with plain-text and HTML versions directly through ACTION_SEND, without
        // a chooser.
        txt_frind_2.setOnClickListener {
            (Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, ("ما حرفه و بازی جدیدی رو توی اپ بازار منتشر کردیم بیا " +
                        "تستی نصب و بازیش کن: \n" + "bazaar://details?id=${App.packageName}"
                        ))
                putExtra(Intent.EXTRA_HTML_TEXT, ("<p>" +
                        "ما حرفه و بازی جدیدی رو توی اپ بازار منتشر کردیم" +
                        "بیا " +
                        "تستی نصب و بازیش کن: " +
                        "</p>" +
                        "<p>" +
                        "<a href=\"https://cafebazaar.ir/app/${App.packageName}\">${App.packageName}</a>" +
                        "</p>"
                        ))
            }.also {
                startActivity(it)
            })
        }

        // Only while the share reward is unclaimed: the friends panel is dimmed to 0.8 alpha with
        // a darker background and the share-offer dialog opens on top. After the reward a toast is
        // shown instead.
        txt_frind_1.setOnClickListener {
            if(!tollbar.prefs.isShared()) {
                WaitAnimation.animateView(layout, View.VISIBLE, 0.8F, 200)
                (layout.getChildAt(0) as LinearLayout).setBackgroundResource(R.drawable.back_more_true)
                DialogFrindlyTop()
            }
            else{
                Toast.makeText(this,"در حال حاظر هیچ سکه ای ندارید!",Toast.LENGTH_LONG).show()
            }
        }

        dialog_frindly!!.findViewById<ImageView>(R.id.img_close).setOnClickListener(ExitOrFriendlyCloseClickListener(this,layout,1))

        tollbar.ShowMenu(layout)

        val width = resources.displayMetrics.widthPixels
        // window!! asserts that the dialog has a window, as in the other dialogs here.
        dialog_frindly!!.window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)

        dialog_frindly!!.show()

    }

    /**
     * Over the dimmed friends panel: the one-time share reward. Yes shares (shareClick pays the 100 coins
     * 10 s later); yes and no both bring the friends panel back.
     */
    fun DialogFrindlyTop() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_exit)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val re_up: RelativeLayout = dialog.findViewById(R.id.re_up)
        re_up.visibility = View.INVISIBLE

        // This is the friends panel's re_up, not this dialog's, so dialog_frindly must still be
        // open when this runs.
        val layout = dialog_frindly!!.findViewById<RelativeLayout>(R.id.re_up)
        dialog.findViewById<TextView>(R.id.txt_toast).text = "بازی را با دوستانت به اشتراک می‌گذاری تا ۱۰۰ سکه هدیه بگیری؟"

        val txt_no: TextView = dialog.findViewById(R.id.txt_no)
        txt_no.setOnClickListener {
            WaitAnimation.animateView(layout, View.VISIBLE, 1F, 200)
            (layout.getChildAt(0) as LinearLayout).setBackgroundResource(R.drawable.back_more_false)
            tollbar.HideMenu(re_up, dialog)
        }
        val txt_yes: TextView = dialog.findViewById(R.id.txt_yes)
        txt_yes.setOnClickListener {
            // Reuses the no handler, so the friends panel is restored and this dialog hidden
            // before the share chooser opens.
            txt_no.callOnClick()
            shareClick(this, it)
        }

        tollbar.ShowMenu(re_up)
        val width = resources.displayMetrics.widthPixels
        dialog.window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)

        dialog.show()
    }


    /**
     * The image is picked by words in the title. Coins are credited only when the dialog is
     * closed (giftAcceptClick), through UpdateMessage once the server confirms: gift as coins, bonus
     * as points. The bonus is added but never displayed.
     */
    fun DialogGift(
            id: Int,
            title: String,
            message: String,
            date: String,
            gift: Int,
            bonus: Int
    ) {

        // A BooleanRef, so the click lambda and giftAcceptClick share one mutable flag for this
        // dialog only. It is separate from the class's active field.
        val active = Ref.BooleanRef()
        active.element = true

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_gift)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val layout = dialog.findViewById<RelativeLayout>(R.id.re_up)

        layout.visibility = View.INVISIBLE

        val img_jam = dialog.findViewById<ImageView>(R.id.img_jam)

        // The three title words are tested in order, and the first match picks the image. A title
        // with none of them gets 0.
        val drawableRes = when{
            title.contains("اول") -> R.drawable.jam_1
            title.contains("دوم") -> R.drawable.jam_2
            title.contains("سوم") -> R.drawable.jam_3
            else -> 0
        }

        // Resource id 0 clears any image, so an unmatched title shows no badge.
        img_jam.setImageResource(drawableRes)

        (dialog.findViewById(R.id.txt_date) as TextView).text = date
        (dialog.findViewById(R.id.txt_title) as TextView).text = title
        (dialog.findViewById(R.id.txt_message) as TextView).text = message
        (dialog.findViewById(R.id.txt_gift) as TextView).text = gift.toString()

        val txt_close = dialog.findViewById<TextView>(R.id.txt_close)

        txt_close.setOnClickListener { giftAcceptClick(active, id, gift, bonus, layout, dialog) }


        tollbar.ShowMenu(layout)

        val width = resources.displayMetrics.widthPixels

        dialog.window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)

        dialog.show()

    }

    /**
     * Reads the level already stored by onResume or the migration. Its close button hands that
     * same level to LevelRewardClickListener, so the amount shown and the amount paid follow the
     * same level.
     */
    fun DialogLevel() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_level)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val layout = dialog.findViewById<RelativeLayout>(R.id.re_up)

        layout.visibility = View.INVISIBLE

        val level = tollbar.prefs.getLevel()

        // Coin reward shown for the reached level
        (dialog.findViewById(R.id.txt_coin) as TextView).text = when{
            // The same rule as levelRewardClick: levels 50–99 show 500 and levels from 100 show 1000.
            // Every level below 50 shows 100.
            level in 50..99 -> "500"
            level > 99 -> "1000"
            else -> "100"
        }

        (dialog.findViewById(R.id.txt_toast) as TextView).text = "به سطح $level ارتقا پیدا کردید!"
        (dialog.findViewById(R.id.txt_level) as TextView).text = level.toString()

        dialog.findViewById<TextView>(R.id.txt_close).setOnClickListener(LevelRewardClickListener(level,dialog,layout,this))

        tollbar.ShowMenu(layout)

        val width = resources.displayMetrics.widthPixels

        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)

        dialog.show()

    }


    /**
     * openSettings is decided by onNotificationPermissionResult and passed through to
     * notificationClick. The no button goes through DialogClickListener with mode 1.
     */
    fun DialogNotifaction(openSettings: Boolean) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_notifaction)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val re_up: RelativeLayout = dialog.findViewById(R.id.re_up)
        re_up.visibility = View.INVISIBLE

        val txt_yes: TextView = dialog.findViewById(R.id.txt_yes)
        txt_yes.setOnClickListener { notificationClick(this, re_up, dialog, openSettings, it) }
        val txt_no: TextView = dialog.findViewById(R.id.txt_no)
        txt_no.setOnClickListener(DialogClickListener(1, dialog, re_up, this))

        tollbar.ShowMenu(re_up)
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels

        dialog.window!!.setLayout(
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        dialog.show()
    }

    /**
     * Shows the bundled private_policy raw text. The buffer is sized by available() and filled
     * with one read. If opening or reading throws IOException, the dialog shows empty text.
     */
    fun DialogPrivate() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_privacy)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val re_up: RelativeLayout = dialog.findViewById(R.id.re_up)
        re_up.visibility = View.INVISIBLE

        val txt_toast: TextView = dialog.findViewById(R.id.txt_toast)

        var text = ""
        try {
            val inputStream: InputStream = resources.openRawResource(R.raw.private_policy)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            // String(ByteArray) decodes with the platform default charset, which is UTF-8 on
            // Android.
            text = String(buffer)

        } catch (ignored: IOException) {
        }


        txt_toast.text = text

        val txt_close: TextView = dialog.findViewById(R.id.txt_close)
        txt_close.setOnClickListener {
            tollbar.HideMenu(re_up, dialog)
        }
        tollbar.ShowMenu(re_up)
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels

        dialog.window?.setLayout(
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        dialog.show()
    }

    /**
     * Two starting points. Without a device id the flow is phone, then SMS code, then Login, which
     * either restores an account or moves to the name step. With a device id the dialog starts at
     * the name step and RegisterNew is used. active is reset so the first tap is accepted.
     */
    fun DialogRegister() {
        active = true
        dialog_register = Dialog(this)
        dialog_register!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog_register!!.setContentView(R.layout.dialog_register)
        dialog_register!!.setCancelable(false)
        dialog_register!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val re_up: RelativeLayout = dialog_register!!.findViewById(R.id.re_up)
        re_up.visibility = View.INVISIBLE

        li_update = dialog_register!!.findViewById(R.id.li_update)
        li_name = dialog_register!!.findViewById(R.id.li_name)
        li_phone = dialog_register!!.findViewById(R.id.li_phone)
        li_code = dialog_register!!.findViewById(R.id.li_code)
        li_vorod = dialog_register!!.findViewById(R.id.li_vorod)
        li_btn = dialog_register!!.findViewById(R.id.li_btn)
        // Only the group for the current step is visible, and the others are INVISIBLE so the
        // layout keeps its size.
        if (android_id == "") {
            li_phone.visibility = View.VISIBLE
            li_btn.visibility = View.VISIBLE
            li_code.visibility = View.INVISIBLE
            li_vorod.visibility = View.INVISIBLE
            li_name.visibility = View.INVISIBLE
            li_update.visibility = View.INVISIBLE
        } else {
            li_phone.visibility = View.INVISIBLE
            li_btn.visibility = View.INVISIBLE
            li_code.visibility = View.INVISIBLE
            li_vorod.visibility = View.INVISIBLE
            li_name.visibility = View.VISIBLE
            li_update.visibility = View.VISIBLE
        }

        val progress_bar: ProgressBar = dialog_register!!.findViewById(R.id.progress_bar)
        val progress_bar_1: ProgressBar = dialog_register!!.findViewById(R.id.progress_bar_1)
        val progress_bar_3: ProgressBar = dialog_register!!.findViewById(R.id.progress_bar_3)

        val edt_name: EditText = dialog_register!!.findViewById(R.id.edt_name)
        val edt_pass: EditText = dialog_register!!.findViewById(R.id.edt_pass)
        val edt_code: EditText = dialog_register!!.findViewById(R.id.edt_code)
        val txt_desc_phone: TextView = dialog_register!!.findViewById(R.id.txt_desc_phone)

        val txt_private: TextView = dialog_register!!.findViewById(R.id.txt_private)
        txt_private.setOnClickListener(MainClickListener(this, 1))

        val txt_update: TextView = dialog_register!!.findViewById(R.id.txt_update)
        txt_update.setOnClickListener { registerNameClick(edt_name, progress_bar_3, txt_update, re_up) }

        val txt_login: TextView = dialog_register!!.findViewById(R.id.txt_login)
        txt_login.setOnClickListener { registerLoginClick(edt_code, edt_pass, progress_bar_1, txt_login, re_up) }

        val txt_register: TextView = dialog_register!!.findViewById(R.id.txt_register)
        txt_register.setOnClickListener { registerPhoneClick(edt_pass, txt_desc_phone, progress_bar, txt_register) }

        val txt_edit_phone: TextView = dialog_register!!.findViewById(R.id.txt_edit_phone)
        txt_edit_phone.setOnClickListener(
            EditPhoneClickListener(edt_code, progress_bar, txt_register, this)
        )

        tollbar.ShowMenu(re_up)
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels

        dialog_register!!.window?.setLayout(
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        dialog_register!!.show()
    }

    /**
     * Each contact row has its own handler: txt_email through MainActionClickListener(0),
     * txt_telegram through MainTopClickListener(0) and txt_eita through eitaaClick. The messenger
     * links come from prefs written by GetValue.
     */
    fun DialogSupport() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_support)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val re_up: RelativeLayout = dialog.findViewById(R.id.re_up)
        re_up.visibility = View.INVISIBLE


        val txt_email: TextView = dialog.findViewById(R.id.txt_email)
        txt_email.setOnClickListener(MainActionClickListener(this, 0))

        val txt_telegram: TextView = dialog.findViewById(R.id.txt_telegram)
        txt_telegram.setOnClickListener(MainTopClickListener(this, 0))

        val txt_eita: TextView = dialog.findViewById(R.id.txt_eita)
        txt_eita.setOnClickListener { eitaaClick(this, it) }

        val img_close: ImageView = dialog.findViewById(R.id.img_close)
        img_close.setOnClickListener {
            tollbar.HideMenu(re_up, dialog)
        }

        tollbar.ShowMenu(re_up)
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels

        dialog.window!!.setLayout(
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        dialog.show()
    }

    /**
     * With mandatory == 1 the close button is removed. Because the dialog is also non-cancelable,
     * txt_yes (open the store page) is then the only control left.
     */
    fun DialogUpdate(mandatory: Int) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_update)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val re_up: RelativeLayout = dialog.findViewById(R.id.re_up)
        re_up.visibility = View.INVISIBLE

        val txt_yes: TextView = dialog.findViewById(R.id.txt_yes)
        txt_yes.setOnClickListener { updateClick(this, it) }

        val img_close: ImageView = dialog.findViewById(R.id.img_close)
        img_close.setOnClickListener(DialogClickListener(0,dialog, re_up,this))

        if (mandatory == 1) {
            img_close.visibility = View.GONE
        }

        tollbar.ShowMenu(re_up)
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels

        dialog.window?.setLayout(
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        dialog.show()
    }


    /**
     * Immersive sticky mode with the navigation bar hidden.
     */
    fun FullScreen() {

        val decorView = window.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        decorView.systemUiVisibility = uiOptions
    }

    fun GetAccept(li_accept: LinearLayout, txt_no_item: TextView, progress: ProgressBar) {
        // Each call builds a new client. The friendly-games list, the friends and the
        // wheel countdown are requested by token.
        val api = GameClient.getInstance().create(ApiService::class.java)
        // AcceptListCallback receives the progress bar, the list container and the empty label to
        // fill in.
        api.getFriendlyGames(tollbar.prefs.token).enqueue(
            AcceptListCallback(progress, li_accept, this, txt_no_item)
        )
    }

    /**
     * EduListCallback gets the progress bar and this activity to deliver the friend list.
     */
    fun GetFriends(progress: ProgressBar) {

        val api = GameClient.getInstance().create(ApiService::class.java)
        api.getFriends(tollbar.prefs.token).enqueue(
            EduListCallback(progress, this)
        )
    }

    /**
     * A negative diff means the wheel is already available. The timer row is hidden and re_gift is
     * animated once. Otherwise the server's hours, minutes and seconds seed the shared counters
     * and TimerWheel starts. Example: diff -5 marks it ready. diff 90 with 0 h, 1 min, 30 s shows
     * "1 : 30" on the first tick. A status false body or a non-2xx response changes nothing.
     */
    fun GetData() {
        val api = GameClient.getInstance().create(ApiService::class.java)
        api.getDate(tollbar.prefs.token)
            .enqueue(object : Callback<CountdownResponse> {
                override fun onResponse(
                    call: Call<CountdownResponse>,
                    response: Response<CountdownResponse>
                ) {
                    if (response.isSuccessful) {
                        val countdownResponse = response.body()
                        if (countdownResponse!!.status) {
                            val second = countdownResponse.diff.toInt()
                            if (second < 0) {
                                if (!wheel) {
                                    tollbar.SetAnim(null, re_gift)
                                }
                                wheel = true
                                li_timer.visibility = View.INVISIBLE
                            } else {
                                wheel = false
                                hours = countdownResponse.hours
                                min = countdownResponse.min
                                sec = countdownResponse.sec
                                TimerWheel()
                                li_timer.visibility = View.VISIBLE
                            }
                        }
                    }

                }

                override fun onFailure(call: Call<CountdownResponse>, t: Throwable) {

                    Log.e("Log", t.toString())
                }
            })
    }

    /**
     * An active event starts the banner countdown and stores title, entry cost, reward and win id
     * for DialogEvent and dialogEventStartGame. An inactive one hides the banner. TimerEvent runs
     * before those fields are set, but they are only read when the banner is tapped.
     */
    fun GetEvent() {


        val api = GameClient.getInstance().create(ApiService::class.java)
        api.getEvent().enqueue(object : Callback<FriendEntry> {
            override fun onResponse(
                call: Call<FriendEntry>,
                response: Response<FriendEntry>
            ) {
                if (response.isSuccessful) {
                    val eventEntry = response.body()
                    if (eventEntry!!.status == true) {

                        TimerEvent(
                            eventEntry.hours.toInt(),
                            eventEntry.min.toInt(),
                            eventEntry.sec.toInt()
                        )
                        title_event = eventEntry.title
                        coin_event = eventEntry.coin.toInt()
                        gift_event = eventEntry.gift.toInt()
                        win_event = eventEntry.win.toInt()

                        Glide
                            .with(this@Main)
                            .load(eventEntry.pic)
                            .diskCacheStrategy(
                                DiskCacheStrategy.RESOURCE
                            )
                            .into(img_event)
                    } else {

                        re_event.visibility = View.GONE

                    }
                }


            }

            override fun onFailure(call: Call<FriendEntry>, t: Throwable) {

                Log.e("Log", t.toString())
            }
        })

    }


    /**
     * Three outcomes. Status true with message "login" restores an existing account, like
     * CheckLogin, and closes the register dialog. Status true with any other message is a new
     * account: name, token, id and phone are saved, the name step is shown and active is reset.
     * Without a device id, that step then renames the account through UpdateName. Status false
     * restores the button and shows the server's message.
     */
    fun Login(phoneNumber:String, code: String, re_up : RelativeLayout, progress: ProgressBar, txt: TextView) {
        // The phoneNumber argument is converted to English digits and then sent and stored as the
        // phone number.
        var phone = tollbar.convertToEnglishDigits(phoneNumber)
        var api = GameClient.getInstance().create(ApiService::class.java)
        val call: Call<UserResponse> = api.signIn(phone, tollbar.convertToEnglishDigits(code))
        call.enqueue(object : Callback<UserResponse> {
            override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
                if (response.isSuccessful) {
                    if (response.body()!!.status) {
                        if (response.body()!!.message == "login") {
                            tollbar.prefs.setName(response.body()!!.username)
                            tollbar.prefs.setPhone(phone)
                            tollbar.prefs.editor.putInt("coin", response.body()!!.coin.toInt())
                            tollbar.prefs.editor.commit()
                            tollbar.prefs.editor.putInt("win", response.body()!!.win.toInt())
                            tollbar.prefs.editor.commit()
                            tollbar.prefs.editor.putInt("losses", response.body()!!.losses.toInt())
                            tollbar.prefs.editor.commit()
                            tollbar.prefs.setAvatar(response.body()!!.avatar)
                            tollbar.prefs.editor.putString("my_avatar", response.body()!!.myAvatar)
                            tollbar.prefs.editor.commit()
                            tollbar.prefs.setToken(response.body()!!.token)
                            tollbar.prefs.setScore(response.body()!!.emtiaz.toInt())
                            tollbar.prefs.setLevel(response.body()!!.level.toInt())
                            tollbar.prefs.setUserId(response.body()!!.id)
                            // share is checked for null before comparing with 1. Only 1 sets the
                            // shared flag.
                            if(response.body()!!.share != null){
                                if(response.body()!!.share == 1){
                                    tollbar.prefs.setShared()
                                }
                            }
                            if(response.body()!!.myFrind != ""){
                                tollbar.prefs.editor.putString("my_frind",response.body()!!.myFrind)
                                tollbar.prefs.editor.commit()
                            }
                            tollbar.SetCoin()

                            txt_user_name.setText(response.body()!!.username)
                            txt_level.setText(tollbar.prefs.getLevel().toString())

                            Glide.with(this@Main).load(response.body()!!.avatar)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(img_avatar)

                            tollbar.HideMenu(re_up, dialog_register)

                            tollbar.ShowDialog("شما با موفقیت به حساب خود وارد شدید")
                        } else {
                            active = true

                            li_vorod.visibility = View.INVISIBLE
                            li_code.visibility = View.INVISIBLE
                            li_phone.visibility = View.INVISIBLE
                            li_btn.visibility = View.INVISIBLE

                            li_name.visibility = View.VISIBLE
                            li_update.visibility = View.VISIBLE

                            tollbar.prefs.setName(response.body()!!.username)
                            txt_user_name.setText(response.body()!!.username)

                            tollbar.prefs.setToken(response.body()!!.token)

                            tollbar.prefs.setUserId(response.body()!!.id)

                            tollbar.prefs.setPhone(phone)
                        }
                    } else {
                        progress.visibility = View.INVISIBLE

                        txt.setText("فعال سازی")

                        active = true

                        tollbar.ShowDialog(response.body()!!.message)
                    }
                }
            }

            override fun onFailure(call: Call<UserResponse>, t: Throwable) {

                Log.e("Log", t.toString())

                tollbar.ShowDialog(getString(R.string.no_internet))

                progress.visibility = View.INVISIBLE

                txt.setText("فعال سازی")

                active = true
            }
        })

    }

    /**
     * message_gift becomes true on any 2xx answer, even when status is false. After the first
     * answer onResume stops posting UiActionRunnable(0, this) for the rest of this activity's
     * life. Status true opens DialogGift with the message's id, gift coins and points.
     */
    fun GetMessage() {

        var api = GameClient.getInstance().create(ApiService::class.java)
        val call: Call<MessageResponse> = api.getMessage(tollbar.prefs.getToken())
        call.enqueue(object : Callback<MessageResponse> {
            override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
                if (response.isSuccessful) {

                    message_gift = true

                    if (response.body()!!.status) {
                        DialogGift(response.body()!!.id.toInt(),response.body()!!.title,response.body()!!.message,
                                response.body()!!.data,response.body()!!.gift.toInt(),response.body()!!.emtiaz.toInt())
                    }

                }
            }

            override fun onFailure(call: Call<MessageResponse>, t: Throwable) {

                Log.e("Log", t.toString())
            }
        })

    }

    /**
     * Asks the server to send an SMS code to the number after digit conversion.
     * CodeRequestCallback updates the progress bar and button text with the result.
     */
    fun Register(phoneNumber: String,progress : ProgressBar, txt: TextView) {
        var phone = tollbar.convertToEnglishDigits(phoneNumber)
        var api = GameClient.getInstance().create(ApiService::class.java)
        val call: Call<UserResponse> = api.setSms(phone)
        call.enqueue(CodeRequestCallback(progress, txt, this))

    }

    /**
     * Unlike openProfile, this checks the network first and lets AnimationOut run for 300 ms
     * before starting Profile.
     */
    fun ProfileClass(){

        // Verify internet connection
        if (!App.isNetworkAvailable()) {

            tollbar.ShowDialog(getString(R.string.internet))

            return

        }

        AnimationOut()

        Handler().postDelayed({ startActivity(

                Intent(this@Main, Profile::class.java))

        }, 300)
    }

    /**
     * Shows the spinner in place of the button text while the search runs. SearchCallback gets
     * both views to restore them.
     */
    fun GetUser(txt: TextView,progress: ProgressBar,name : String) {

        progress.visibility = View.VISIBLE

        txt.text = ""

        GameClient.getInstance()
                .create(ApiService::class.java)
                .getUser(name, tollbar.prefs.getToken())
                .enqueue(SearchCallback(progress, txt, this))

    }

    /**
     * Copies the ad fields into App statics and stores the two messenger links in prefs, where the
     * support handlers read them. Example: latestVersion 12 with versionCode 11 opens
     * DialogUpdate. A mandatoryUpdate of 1 removes the close button. A null body skips everything.
     */
    fun GetValue(){

        var api = GameClient.getInstance().create(ApiService::class.java)
        val call: Call<AppConfig> = api.getValue()
        call.enqueue(object : Callback<AppConfig> {

            override fun onResponse(call: Call<AppConfig>, response: Response<AppConfig>) {

                if (response.isSuccessful) {

                    response.body()?.let {

                        val latest_version = it.latestVersion
                        val mandatory_update = it.mandatoryUpdate
                        App.titleAds = it.titleAds
                        App.descAds = it.descAds
                        App.iconAds = it.iconAds
                        App.picAds =  it.picAds
                        App.btnAds = it.btnAds
                        App.urlAds =it.urlAds
                        App.activeAds = it.activeAds.toInt()

                        tollbar.prefs.editor.putString("eitaa",  it.eitaa)
                        tollbar.prefs.editor.commit()
                        tollbar.prefs.editor.putString("telegram",  it.telegram)
                        tollbar.prefs.editor.commit()

                        // The ads icon is shown only when activeAds parses to 1.
                        if(it.activeAds.toInt() == 1)
                            tollbar.ShowAdsIcon()

                        // verify app version
                        if (latest_version.toInt() > App.versionCode)
                            DialogUpdate(mandatory_update.toInt())

                    }
                }
            }

            override fun onFailure(call: Call<AppConfig>, t: Throwable) {
                Log.e("Log", t.toString())
            }
        })

    }




    /**
     * Creates or finds an account for the device id with the chosen name. "login" restores an
     * existing account's full profile. Any other message with status true saves only name, token,
     * id and the device id as the phone. Both close the register dialog. Status false resets the
     * button and unlocks active. Every response ends with a message dialog.
     */
    fun RegisterNew(username: String, reUp: RelativeLayout, progress: ProgressBar, txt: TextView) {

        val apiService =
                GameClient.getInstance().create(ApiService::class.java)

        apiService.signInNew(
                android_id,
                username
        ).enqueue(object : Callback<UserResponse> {
            override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
                if (call != null && response != null) {
                    val data = response.body()!!
                    val dialog_text: String

                    if (data.status) {

                        val message = data.message
                        if (message.equals("login")) {

                            tollbar.prefs.setName(data.username)
                            tollbar.prefs.setPhone(android_id)

                            tollbar.prefs.editor.putInt("coin", data.coin.toInt())
                            tollbar.prefs.editor.commit()

                            tollbar.prefs.editor.putInt("win", data.win.toInt())
                            tollbar.prefs.editor.commit()

                            tollbar.prefs.editor.putInt("losses", data.losses.toInt())
                            tollbar.prefs.editor.commit()

                            tollbar.prefs.setAvatar(data.avatar)

                            tollbar.prefs.editor.putString("my_avatar", data.myAvatar)
                            tollbar.prefs.editor.commit()

                            tollbar.prefs.setToken(data.token)

                            tollbar.prefs.setScore(data.emtiaz.toInt())
                            tollbar.prefs.setLevel(data.level.toInt())
                            tollbar.prefs.setUserId(data.id)

                            if (data.share == 1) {
                                tollbar.prefs.setShared()
                            }
                            if (data.myFrind != "") {
                                tollbar.prefs.editor.putString("my_frind", data.myFrind)
                                tollbar.prefs.editor.commit()
                            }

                            tollbar.SetCoin()

                            txt_user_name.setText(data.username)

                            txt_level.setText(tollbar.prefs.getLevel().toString())

                            val options = Glide.with(this@Main)
                                    .load(data.avatar)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

                            options.into(img_avatar)

                            tollbar.HideMenu(reUp, dialog_register)

                            dialog_text = "شما با موفقیت به حساب خود وارد شدید"

                        } else {
                            tollbar.prefs.setName(data.username)
                            txt_user_name.setText(data.username)
                            tollbar.prefs.setToken(data.token)

                            tollbar.prefs.setUserId(data.id)

                            tollbar.prefs.setPhone(android_id)

                            tollbar.HideMenu(reUp, dialog_register)
                            dialog_text = "ثبت نام با موفقیت انجام شد"

                        }

                    } else {
                        dialog_text = data.message
                        // INVISIBLE hides the progress bar but keeps its layout space.
                        progress.setVisibility(View.INVISIBLE)
                        txt.setText("ثبت نام")
                        active = true

                    }

                    tollbar.ShowDialog(dialog_text)
                }
            }

            override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                Log.e("Log", t.toString())
                tollbar.ShowDialog(getString(R.string.no_internet))
                progress.setVisibility(View.INVISIBLE)
                txt.setText("ثبت نام")
                active = true

            }
        })

    }

    /**
     * Records the request id through markRejected in prefs.
     */
    fun Reject(request_id: Int) {
        AudioClick()
        tollbar.prefs.markRejected(request_id)
    }

    /**
     * The friend is removed from the list and the adapter first, and the server call follows. Its
     * result does not put the entry back.
     */
    fun RemoveFrind(pos: Int, item_id: Int) {
        AudioClick()
        array_edu.removeAt(pos)
        adapter.notifyItemRemoved(pos)
        adapter.notifyDataSetChanged()
        // The empty-list label appears once the last friend has been removed.
        if (array_edu.size == 0) {
            txt_no_item_1.setVisibility(View.VISIBLE)
        }

        GameClient.getInstance().create(ApiService::class.java)
            .removeFriend(
                item_id

                    ).enqueue(LogOnlyCallback())

    }

    /**
     * Two-column grid over array_edu. A new adapter is built each call, so it must run after
     * DialogFrindly has bound recyclerView and created the list. The two smoothScrollBy calls move
     * one pixel down and back, leaving the position unchanged.
     */
    fun SetMyFrinds() {
        layoutManager = GridLayoutManager(this, 2)
        recyclerView.setLayoutManager(layoutManager)
        adapter = RecaicleAdapter(this, array_edu)
        recyclerView.setAdapter(adapter)
        recyclerView.smoothScrollBy(0, 1);
        recyclerView.smoothScrollBy(0, -1);

    }

    /**
     * Reveals the board-size panel and remembers the chosen friend, which friendlyGame9Click and
     * friendlyGame16Click pass to the Game screen.
     */
    fun ShowStart(user: String) {
        AudioClick()
        li_start.setVisibility(View.VISIBLE)
        user_frind = user

    }

    /**
     * Same 150-coin rule as the other friendly starts. The request is passed to markRejected and
     * the dialog is dismissed directly, then Game starts 300 ms later with the request's board
     * size, id and opponent.
     */
    fun StartAccept(matrix: Int, idd: Int, color_enemy: String, request_id: Int) {
        AudioClick()
        if (App.isNetworkAvailable()) {

            if (tollbar.prefs.getCoins() >= 150) {
                dialog_frindly!!.dismiss()
                tollbar.prefs.markRejected(request_id)
                CanselTimerAccept()
                AnimationOut()
                dialog_frindly = null
                Handler().postDelayed(
                    {
                        startAcceptedGame(matrix, idd, color_enemy)

                        user_frind = ""

                    }, 300)
            } else {
                tollbar.ShowDialog(getString(R.string.no_coin))
            }

        } else {
            tollbar.ShowDialog(getString(R.string.internet))
        }
    }

    /**
     * The IntRefs let each tick, which runs CountdownRunnable on the UI thread, continue one
     * shared countdown. SetAnim runs only when the banner was not already visible, so a repeat
     * call on resume does not restart the animation. The first tick comes after 1 ms and the rest
     * every 1000 ms on the Timer's background thread.
     */
    fun TimerEvent(hours: Int, minutes: Int, seconds: Int) {
        // Shared counters so every tick continues the same countdown
        val hoursLeft = Ref.IntRef()
        hoursLeft.element = hours
        val minutesLeft = Ref.IntRef()
        minutesLeft.element = minutes
        val secondsLeft = Ref.IntRef()
        secondsLeft.element = seconds
        if (re_event.getVisibility() != View.VISIBLE)
            tollbar.SetAnim(null, re_event)
        re_event.setVisibility(View.VISIBLE)
        active_event = true

        timer_event = Timer()
        timer_event.scheduleAtFixedRate(object : TimerTask() {
            @SuppressLint("SetTextI18n")
            override fun run() {
                runOnUiThread(CountdownRunnable(this@Main, secondsLeft, minutesLeft, hoursLeft))
            }
        }, 1, 1000)
    }

    /**
     * Worked example with 0 h, 1 min, 0 s. Tick 1 borrows: sec becomes 59 and min 0, "59" is shown
     * and sec becomes 58. Later ticks show 58, 57 and so on. When sec reaches 0 with min and hours
     * at 0, the timer stops and the wheel becomes ready.
     */
    fun TimerWheel() {
        active_timer = true
        timer = Timer()
        timer.scheduleAtFixedRate(object : TimerTask() {
            @SuppressLint("SetTextI18n")
            override fun run() {
                runOnUiThread {
                    // One tick of the wheel countdown, counted like the event's (CountdownRunnable):
                    // borrow from the next unit, show the time in txt_timer, then take one second off.
                    // At zero the wheel is ready: the timer stops and the gift box is shown as ready.
                    if (sec <= 0 && min > 0) {
                        sec = 59
                        min--
                    } else if (sec <= 0 && min <= 0 && hours > 0) {
                        sec = 59
                        min = 59
                        hours--
                    } else if (sec <= 0 && min <= 0) {
                        timer.cancel()
                        if (!wheel) tollbar.SetAnim(null, re_gift)
                        wheel = true
                        li_timer.visibility = View.INVISIBLE
                        return@runOnUiThread
                    }
                    // Leading units equal to 0 are dropped and nothing is zero-padded. Example: 2
                    // h, 5 min, 9 s shows "2 : 5 : 9". 0 h, 5 min, 9 s shows "5 : 9".
                    txt_timer.text = if (hours > 0) "$hours : $min : $sec" else if (min > 0) "$min : $sec" else "$sec"
                    sec--
                }
            }
        }, 1, 1000)
    }

    /**
     * Sets "register_new" only when the server answers with status true. onCreate checks that
     * flag, so the call repeats on every start until it succeeds. A network failure shows the
     * no_internet dialog.
     */
    fun UpdateAndroidId() {

        val apiService =
            GameClient.getInstance().create(ApiService::class.java)
        apiService.updateAndroidId(
                android_id,
                tollbar.prefs.getToken()
        ).enqueue(object : Callback<UserResponse> {
            override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
                if (call != null && response != null) {
                    val data = response.body()!!
                    if (data.status) {
                        tollbar.prefs.editor.putBoolean("register_new", true)
                        tollbar.prefs.editor.commit()

                    }
                }
            }

            override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                Log.e("Log", t.toString())
                tollbar.ShowDialog(getString(R.string.no_internet))
            }
        })

    }

    /**
     * Coins are added locally only after the server confirms the message. Example: gift 50 and
     * bonus 0 add 50 coins and no points, because points are added only when positive.
     */
    fun UpdateMessage(messageId: Int,coin:Int,points:Int) {

        GameClient.getInstance().create(ApiService::class.java).updateIndexMessage(
            messageId).enqueue(object : Callback<MessageResponse> {
            override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
                if (call != null && response != null) {
                    val data = response.body()!!
                    if (data.status) {
                        tollbar.prefs.addCoins(coin)
                        tollbar.SetCoin()
                        if(points >0){
                            tollbar.prefs.addScore(points)
                        }

                    }
                }
            }

            override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                Log.e("Log", t.toString())
            }
        })

    }


    /**
     * The name is digit-converted before sending, and the converted form is stored and displayed.
     * On refusal, the button is restored and active unlocked so the name can be resubmitted.
     */
    fun UpdateName(username: String, re_up: RelativeLayout, progress: ProgressBar, txt: TextView) {
        val name: String = tollbar.convertToEnglishDigits(username)
        val apiService = GameClient.getInstance().create(ApiService::class.java)
        val callresult = apiService.updateName(tollbar.prefs.getToken(), name)
        callresult.enqueue(object : Callback<UserResponse> {
            override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
                if (response.isSuccessful) {
                    if (response.body()!!.status) {
                        tollbar.prefs.setName(name)
                        txt_user_name.setText(name)
                        tollbar.HideMenu(re_up, dialog_register)
                        tollbar.ShowDialog("ثبت نام با موفقیت انجام شد")
                    } else {
                        progress.visibility = View.INVISIBLE
                        txt.setText("ثبت نام")
                        active = true
                        tollbar.ShowDialog(response.body()!!.message)
                    }
                }
            }
            override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                Log.e("Log", t.toString())
                tollbar.ShowDialog(getString(R.string.no_internet))
                progress.visibility = View.INVISIBLE
                txt.setText("ثبت نام")
                active = true
            }
        })
    }

    override fun attachBaseContext(newBase: Context?) {
        // Every resource lookup in this activity goes through the context returned by
        // ViewPumpContextWrapper.wrap; newBase is asserted non-null.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }
    /**
     * nextInt(max) + min gives a value from min to min + max - 1. Example: (1, 2) gives 1 or 2,
     * which dialogEventStartGame turns into a 9 or 16 board with equal chance.
     */
    fun getRandomIndex(min: Int, max: Int): Int {
        val random = Random()
        return random.nextInt(max) + min
    }
    /**
     * Back does not finish the activity. It shows tollbar's exit dialog instead.
     */
    override fun onBackPressed() {
        tollbar.DialogExit()
    }


    /**
     * musicPlaying is set and releaseAudio runs 2 s later to stop the music. The active_* flags
     * stay set, so onDestroy and onResume cancel the timers again, which java.util.Timer allows
     * with no effect.
     */
    override fun onPause() {
        super.onPause()
        if (active_timer)
            timer.cancel()
        if (active_event)
            timer_event.cancel()
        SoundManager.musicPlaying = true
        Handler().postDelayed(
            {
                releaseAudio(this)
            },
            2000
        )
    }

    /**
     * Cancels the countdowns early. onResume then resets the flags and schedules fresh timers.
     */
    override fun onRestart() {
        super.onRestart()
        FullScreen()
        if (active_timer)
            timer.cancel()
        if (active_event)
            timer_event.cancel()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Fullscreen is applied again whenever the window regains focus.
        if (hasFocus) {
            FullScreen()
        }
    }
    /**
     * Static handlers and bridges. Being nested in Main, they can call Main's private members such
     * as frindClick and the register and friendly handlers.
     */
    companion object {
        /**
         * Both paths hide the menu first. With openSettings set, the tap opens this app's system settings
         * page. Otherwise it asks for POST_NOTIFICATIONS through the launcher, whose result lands
         * in hasNotificationPermissionGranted.
         */
        private fun notificationClick(main: Main, layout: RelativeLayout, dialog: Dialog, openSettings: Boolean, view: View) {
            main.AudioClick()
            main.tollbar.HideMenu(layout, dialog)
            if (openSettings) {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.parse("package:${main.packageName}")
                main.startActivity(intent)
            } else {
                main.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
        }

        /**
         * The link comes from the "telegram" pref written by GetValue. Before the first GetValue
         * the built-in default link is used.
         */
        private fun telegramClick(main: Main, view: View) {
            main.AudioClick()
            val intent = Intent("android.intent.action.VIEW")
            intent.data = Uri.parse(main.tollbar.prefs.prefs.getString("telegram", "https://t.me/example_support"))
            main.startActivity(intent)
        }

        /**
         * Same as telegramClick, using the "eitaa" pref and its default.
         */
        private fun eitaaClick(main: Main, view: View) {
            main.AudioClick()
            val intent = Intent("android.intent.action.VIEW")
            intent.data = Uri.parse(main.tollbar.prefs.prefs.getString("eitaa", "https://eitaa.com/example_support"))
            main.startActivity(intent)
        }

        /**
         * Opens this app's details page in the store app, using App.packageName.
         */
        private fun updateClick(main: Main, view: View) {
            main.AudioClick()
            val packageName = App.packageName
            if ("cafe-bazaar" == "cafe-bazaar") {
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse("bazaar://details?id=$packageName")
                intent.setPackage("com.farsitel.bazaar")
                main.startActivity(intent)
            } else {
                val url = "myket://download/$packageName"
                val intent = Intent().apply {
                    action = "android.intent.action.VIEW"
                    data = Uri.parse(url)
                }
                main.startActivity(intent)
            }
        }

        /**
         * The "rate" pref is stored as true before the store page opens, whatever the player does
         * there.
         */
        private fun aboutRateClick(main: Main, view: View) {
            main.AudioClick()
            main.tollbar.prefs.editor.apply {
                putBoolean("rate", true)
                commit()
            }
            val packageName = App.packageName
            if ("cafe-bazaar" == "cafe-bazaar") {
                val intent = Intent("android.intent.action.EDIT")
                intent.data = Uri.parse("bazaar://details?id=$packageName")
                intent.setPackage("com.farsitel.bazaar")
                main.startActivity(intent)
            } else {
                val url = "myket://comment?id=$packageName"
                val intent = Intent().apply {
                    action = "android.intent.action.VIEW"
                    data = Uri.parse(url)
                }
                main.startActivity(intent)
            }
        }



        private fun dialogFriendlyEmpty(view: View) {

        }

        private fun dialogAboutClick(
            act: Main,
            layout: RelativeLayout,
            dialog: Dialog,
            view: View
        ) {
            act.AudioClick()
            act.tollbar.HideMenu(layout, dialog)
        }

        /**
         * Checks the network, then that the balance covers coin_event. Example: coin_event 200
         * with 150 coins shows no_coin. On success the dialog closes and GameTimerRunnable(1, act)
         * runs after 300 ms.
         */
        private fun dialogEventClick(act: Main, layout: RelativeLayout, dialog: Dialog, view: View) {
            act.AudioClick()
            if (App.isNetworkAvailable()) {
                if (act.tollbar.prefs.getCoins() >= act.coin_event) {
                    act.tollbar.HideMenu(layout, dialog)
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
            layout: RelativeLayout,
            dialog: Dialog,
            view: View
        ) {
            act.AudioClick()
            act.tollbar.HideMenu(layout, dialog)
        }

        /**
         * Starts a non-friend event game on a random 9- or 16-cell board. gift_event is the gift
         * and win_event travels as "idd", with no opponent name.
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

        /**
         * Hides the start panel, which discards the chosen board, and redraws the friend list.
         */
        private fun dialogFriendlyRefresh(act: Main, view: View) {
            act.AudioClick()


            act.li_start.visibility = View.GONE
            act.adapter.notifyDataSetChanged()
        }


// Opens the bonus wheel when it is ready, otherwise shows the time left until the free coins.
private fun onGiftClick(main: Main, view: View) {
    main.AudioClick()

    if (main.tollbar.prefs.token != "") {
        if (App.isNetworkAvailable()) {
            if (main.wheel) {
                main.AnimationOut()
                Handler().postDelayed(Runnable {
                    startBonusWheel(main)
                }, 300)
            }else {
                if (main.hours > 0) {
                    main.tollbar
                        .ShowDialog(main.hours.toString() + " \u0633\u0627\u0639\u062a \u0648 " + main.min + " \u062f\u0642\u06cc\u0642\u0647 \u0648 " + main.sec + " \u062b\u0627\u0646\u06cc\u0647 \u0645\u0627\u0646\u062f\u0647 \u062a\u0627 \u062f\u0631\u06cc\u0627\u0641\u062a \u0633\u06a9\u0647 \u0631\u0627\u06cc\u06af\u0627\u0646")
                } else if (main.min > 0) {
                    main.tollbar
                        .ShowDialog(main.min.toString() + " \u062f\u0642\u06cc\u0642\u0647 \u0648 " + main.sec + " \u062b\u0627\u0646\u06cc\u0647 \u0645\u0627\u0646\u062f\u0647 \u062a\u0627 \u062f\u0631\u06cc\u0627\u0641\u062a \u0633\u06a9\u0647 \u0631\u0627\u06cc\u06af\u0627\u0646")
                } else {
                    main.tollbar
                        .ShowDialog(main.sec.toString() + " \u062b\u0627\u0646\u06cc\u0647 \u0645\u0627\u0646\u062f\u0647 \u062a\u0627 \u062f\u0631\u06cc\u0627\u0641\u062a \u0633\u06a9\u0647 \u0631\u0627\u06cc\u06af\u0627\u0646")
                }
            }
        } else {
            main.tollbar
                .ShowDialog(main.getString(R.string.internet))
        }
    }
}
private fun onEtehadClick(main: Main, view: View) {

    main.AudioClick()

    main.tollbar
        .ShowDialog(main.getString(R.string.etehad))
}
/**
 * Without a token only the click sound plays. Offline shows the internet dialog. Otherwise Shop
 * opens after the 300 ms exit animation.
 */
private fun onShopClick(main: Main, view: View) {
    main.AudioClick()

    if (main.tollbar.prefs.token != "") {
        if (App.isNetworkAvailable()) {
            main.AnimationOut()
            Handler().postDelayed(Runnable {
                startShop(main)
            }, 300)
        }else {
            main.tollbar
                .ShowDialog(main.getString(R.string.internet))
        }
    }
}

/**
 * Plain online game on 9 cells with gift 200. launchGameSixteen uses 16 cells with gift 400.
 */
private fun startGameNine(main: Main) {

    val i = Intent(main, Game::class.java)
    i.putExtra("matrix", 9)
    i.putExtra("gift", 200)
    i.putExtra("frind", false)
    i.putExtra("event", false)
    i.putExtra("idd", 0)
    i.putExtra("color_enemy", "")
    main.startActivity(i)
}


private fun onAboutClick(main: Main, view: View) {

    main.AudioClick()

    main.DialogAbout()
}
@JvmStatic
fun openSupportDialog(main: Main, view: View) {

    main.AudioClick()

    main.DialogSupport()
}

/**
 * Events need a token and level 7 or higher. Example: level 6 shows the event string instead of
 * the dialog.
 */
private fun onEventClick(main: Main, view: View) {

    main.AudioClick()

    if (main.tollbar.prefs.token != "") {
        if (main.tollbar.prefs.level >= 7) {
            main.DialogEvent()
        }else {
            main.tollbar
                .ShowDialog(main.getString(R.string.event))
        }
    }
}
private fun onHelpClick(main: Main, view: View) {
    main.AudioClick()

    main.DialogHelp()
}

private fun startBonusWheel(main: Main) {
    main.startActivity(Intent(main,BonusWheel::class.java))
}


private fun showLevelDialog(main: Main) {
    main.DialogLevel()
}

/**
 * setShared is stored before the coins are added. Later shareClick taps then skip the reward, and
 * txt_frind_1 shows its toast instead of the offer.
 */
private fun addShareReward(main: Main) {

    main.tollbar.prefs.setShared()
    main.tollbar.prefs.addCoins(100)
    main.tollbar.SetCoin()
}
/**
 * onProfileClick and onAvatarClick behave the same: with a token they open Profile through
 * ProfileClass's network check.
 */
private fun onProfileClick(main: Main, view: View) {

    main.AudioClick()

    if (main.tollbar.prefs.token != "") {
        main.ProfileClass()
    }
}
private fun onAvatarClick(main: Main, view: View) {

    main.AudioClick()

    if (main.tollbar.prefs.token != "") {
        main.ProfileClass()
    }
}
/**
 * Same guard and 300 ms transition as onShopClick, opening Top.
 */
private fun onTopClick(main: Main, view: View) {
    main.AudioClick()

    if (main.tollbar.prefs.token != "") {
        if (App.isNetworkAvailable()) {
            main.AnimationOut()
            Handler().postDelayed(Runnable {
                startTop(main)
            }, 300)
        }else {
            main.tollbar
                .ShowDialog(main.getString(R.string.internet))
        }
    }
}

private fun startShop(main: Main) {
    main.startActivity(Intent(main,Shop::class.java))
}

private fun launchGameSixteen(main: Main) {

    val i = Intent(main, Game::class.java)
    i.putExtra("matrix", 16)
    i.putExtra("gift", 400)
    i.putExtra("frind", false)
    i.putExtra("event", false)
    i.putExtra("idd", 0)
    i.putExtra("color_enemy", "")
    main.startActivity(i)
}



private fun startTop(main: Main) {
    main.startActivity(Intent(main,Top::class.java))
}

/**
 * Ignores main. It only calls SoundManager.stopMusic, after onPause's 2 s delay.
 */
private fun releaseAudio(main: Main) {
    SoundManager.stopMusic()
}

private fun fetchData(main: Main) {
    main.GetData()
}
private fun acceptGameRequest(main: Main) {
    main.AcceptGame()
}
private fun fetchValue(main: Main) {
    main.GetValue()
}

private fun fetchMessage(main: Main) {
    main.GetMessage()
}
private fun fetchEvent(main: Main) {
    main.GetEvent()
}

@JvmStatic
fun showEtehadMessage(main: Main, view: View) {
    onEtehadClick(main, view)
}

/**
 * Bridge for the accept-tab listener. view is unused and the remaining arguments pass through in
 * the same order.
 */
@JvmStatic
fun onAcceptTabClick(
    main: Main,
    liList: LinearLayout,
    reAccept: RelativeLayout,
    tabEnd: TextView,
    tabStart: TextView,
    li_accept: LinearLayout,
    txt_no_item: TextView,
    progress_bar: ProgressBar,
    view: View
) {
    main.friendlyAcceptTabClick(
        liList,
        reAccept,
        tabEnd,
        tabStart,
        li_accept,
        txt_no_item,
        progress_bar,
    )
}

/**
 * Posted from onResume 250 ms after resume for logged-in players.
 */
fun runAcceptGame(main: Main) {
    acceptGameRequest(main)
}

@JvmStatic
fun onSupportEmailClick(main: Main, view: View) {
    main.supportEmailClick()
}

/**
 * Posted from onResume 500 ms after resume, whether or not the player is logged in.
 */
fun runGetEvent(main: Main) {
    fetchEvent(main)
}

@JvmStatic
fun onRegisterBackClick(
    main: Main,
    edt_code: EditText,
    txt_register: TextView,
    progress_bar: ProgressBar,
    view: View
) {
    // registerBackClick takes progress_bar, txt_register and edt_code in a different order than
    // this function receives them; keep the mapping when changing either signature.
    main.registerBackClick(
        progress_bar,
        txt_register,
        edt_code,
    )
}

@JvmStatic
fun startGameSixteen(main: Main) {
    launchGameSixteen(main)
}

@JvmStatic
fun runProfile(main: Main) {
    main.openProfile()
}

        // Entry points of the app.dispatch listeners and runnables (Java calls them as Main.xxx).
        @JvmStatic fun onFrindClick(main: Main, view: View) = main.frindClick(main, view)
        @JvmStatic fun avatarClick(main: Main, view: View) = onAvatarClick(main, view)
        @JvmStatic fun profileClick(main: Main, view: View) = onProfileClick(main, view)
        @JvmStatic fun shopClick(main: Main, view: View) = onShopClick(main, view)
        @JvmStatic fun onCoinGame200Click(main: Main, view: View) = main.coinGame200Click(main, view)
        @JvmStatic fun onRateClick(main: Main, view: View) = aboutRateClick(main, view)
        @JvmStatic fun helpClick(main: Main, view: View) = onHelpClick(main, view)
        @JvmStatic fun onCoinGame100Click(main: Main, view: View) = main.coinGame100Click(main, view)
        @JvmStatic fun onTelegramClick(main: Main, view: View) = telegramClick(main, view)
        @JvmStatic fun openPrivateDialog(main: Main, view: View) = main.registerPrivateClick()
        @JvmStatic fun onFriendDialogClick(main: Main, view: View) = dialogFriendlyRefresh(main, view)
        @JvmStatic fun closeFriendlyDialog(main: Main, layout: RelativeLayout, view: View) = main.friendlyCloseClick(layout)
        @JvmStatic fun searchFriend(main: Main, input: EditText, text: TextView, progress: ProgressBar, view: View) =
            main.friendlySearchClick(input, text, progress)
        @JvmStatic fun closeEventDialog(main: Main, layout: RelativeLayout, dialog: Dialog, view: View) =
            dialogEventClose(main, layout, dialog, view)
        @JvmStatic fun closeUpdateDialog(main: Main, layout: RelativeLayout, dialog: Dialog, view: View) =
            main.updateCloseClick(layout, dialog)
        @JvmStatic fun closeNotificationDialog(main: Main, layout: RelativeLayout, dialog: Dialog, view: View) =
            main.notificationCloseClick(layout, dialog)
        @JvmStatic fun claimLevelReward(main: Main, level: Int, layout: RelativeLayout, dialog: Dialog, view: View) =
            main.levelRewardClick(level, layout, dialog)
        @JvmStatic fun openEventGame(main: Main) = dialogEventStartGame(main)
        @JvmStatic fun runGetData(main: Main) = fetchData(main)
        @JvmStatic fun runGetValue(main: Main) = fetchValue(main)
        @JvmStatic fun runGetMessage(main: Main) = fetchMessage(main)
        @JvmStatic fun runDialogLevel(main: Main) = showLevelDialog(main)
        @JvmStatic fun launchGameNine(main: Main) = startGameNine(main)
        @JvmStatic fun runTop(main: Main) = startTop(main)
        @JvmStatic fun runShop(main: Main) = startShop(main)
        /**
         * Starts a friendly 16-cell game against user_frind with idd 0, bypassing the coin and
         * network checks of friendlyGame16Click.
         */
        @JvmStatic fun startFriendGameSixteen(main: Main) = main.startAcceptedGame(16, 0, main.user_frind)
        // The share reward, 10 s after the share chooser opened (dispatch.ShareRewardRunnable).
        @JvmStatic fun shareReward(main: Main) = addShareReward(main)
    }

}
