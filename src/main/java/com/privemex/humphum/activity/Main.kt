package com.privemex.humphum.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ActivityRunnable
import dispatch.DelayedActionRunnable
import app.dispatch.DialogLayoutClickListener
import app.dispatch.MainDelayedRunnable
import app.game.GameInfo
import api.ApiService
import api.HumphumClient
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.privemex.humphum.App
import com.privemex.humphum.R
import com.privemex.humphum.model.CustomAccept
import com.privemex.humphum.model.RecaicleAdapter
import com.privemex.humphum.model.Tollbar
import com.joooonho.SelectableRoundedImageView
import java.util.ArrayList
import java.util.Timer

class Main : AppCompatActivity() {

    var hours = 0
    var min = 0
    var sec = 0
    var code_tic = 0
    var wheel = false
    lateinit var recyclerView: RecyclerView
    lateinit var layoutManager: GridLayoutManager
    lateinit var adapter: RecaicleAdapter
    lateinit var array_accept: ArrayList<CustomAccept>
    lateinit var array_edu: ArrayList<GameInfo>
    lateinit var timer_event: Timer
    internal var active = true
    internal lateinit var tollbar: Tollbar
    lateinit var timer: Timer

    private lateinit var txt_level: TextView
    private lateinit var txt_online_1: TextView
    private lateinit var txt_online_2: TextView
    private lateinit var txt_user_name: TextView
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
    private lateinit var dialog_frindly: Dialog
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
    lateinit var li_start: RelativeLayout
    private lateinit var dialog_register: Dialog
    private var pushe = ""
    private var android_id = ""
    private var message_gift = false
    private var hasNotificationPermissionGranted = false
    private var user_frind = ""
    private var active_timer = false
    private var active_event = false
    private var win_event = 0
    private var gift_event = 0
    private var coin_event = 0
    private var title_event = ""
    /**
     * Registered as a property initializer so it exists before the activity is started, as the
     * AndroidX result API requires; the outcome is only stored in
     * hasNotificationPermissionGranted.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            hasNotificationPermissionGranted = isGranted
        }

    /**
     * Builds the event dialog, which cannot be dismissed with back or an outside tap. re_up starts
     * INVISIBLE and is handed to tollbar.ShowMenu just before show.
     */
    fun DialogEvent() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(1)
        dialog.setContentView(R.layout.dialog_event)
        dialog.setCancelable(false)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(0))
        val re_up = dialog.findViewById<View>(R.id.re_up) as RelativeLayout
        re_up.visibility = View.INVISIBLE
        dialog.findViewById<TextView>(R.id.txt_coin_event).text = "ورودی $coin_event"
        dialog.findViewById<TextView>(R.id.txt_gift_event).text = "پیروزی $gift_event"
        dialog.findViewById<TextView>(R.id.txt_toast).text = title_event
        dialog.findViewById<TextView>(R.id.txt_3).setOnClickListener { dialogEventClick(this, re_up, dialog, it) }
        dialog.findViewById<ImageView>(R.id.img_close).setOnClickListener(DialogLayoutClickListener(this, re_up, dialog, 0))
        tollbar.ShowMenu(re_up)
        val widthPixels = resources.displayMetrics.widthPixels
        val window1 = dialog.window
        // Makes the dialog as wide as the screen.
        window1?.setLayout(widthPixels, -2)
        dialog.show()
    }

    fun DialogHelp() {
        // Index of the help page currently shown
        var co = 0
        val dialog = Dialog(this)
        dialog.requestWindowFeature(1)
        dialog.setContentView(R.layout.dialog_rahnama)
        dialog.setCancelable(false)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(0))
        val re_up = dialog.findViewById<RelativeLayout>(R.id.re_up)
        re_up.visibility = View.INVISIBLE
        val img_step = dialog.findViewById<ImageView>(R.id.img_help)
        val txt_toast = dialog.findViewById<TextView>(R.id.txt_toast)
        txt_toast.text = getString(R.string.help_1)
        Glide.with(this).load(R.drawable.h1).diskCacheStrategy(DiskCacheStrategy.d).into(img_step)
        val txt_close = dialog.findViewById<TextView>(R.id.txt_close)
        txt_close.text = "بعدی"
        // Each tap shows the next help page; after the last one the dialog closes
        txt_close.setOnClickListener {
            AudioClick()
            val drawable: Int
            // co runs 0..4. Taps one to four show pages 2 to 5, and the fourth tap also relabels
            // the button. The fifth tap reaches the else branch, which closes the dialog, so there
            // are five pages in all.
            when (co) {
                0 -> {
                    co++
                    txt_toast.text = getString(R.string.help_2)
                    drawable = R.drawable.h2
                }
                1 -> {
                    co++
                    txt_toast.text = getString(R.string.help_3)
                    drawable = R.drawable.h3
                }
                2 -> {
                    co++
                    txt_toast.text = getString(R.string.help_4)
                    drawable = R.drawable.h4
                }
                3 -> {
                    co++
                    txt_toast.text = getString(R.string.help_5)
                    txt_close.text = "پایان"
                    drawable = R.drawable.h5
                }
                else -> {
                    tollbar.HideMenu(re_up, dialog)
                    val prefs = tollbar.prefs
                    // The coin-game clicks check this flag, so once it is stored they start a game
                    // instead of reopening this guide.
                    prefs.editor.putBoolean("help_game", true)
                    // commit writes synchronously, so the flag is saved before the next coin-game
                    // tap reads it.
                    prefs.editor.commit()
                    // Returning here skips the Glide load below, where drawable would be
                    // unassigned on this path.
                    return@setOnClickListener
                }
            }
            Glide.with(this).load(drawable).diskCacheStrategy(DiskCacheStrategy.d).into(img_step)
        }
        tollbar.ShowMenu(re_up)
        val widthPixels = resources.displayMetrics.widthPixels
        val window1 = dialog.window!!
        window1.setLayout(widthPixels, -2)
        dialog.show()
    }

    private fun frindClick(main: Main, view: View) {
        main.AudioClick()
        // Without a token the tap plays the click sound and does nothing else. anim_frind is
        // stored only after the dialog has been opened.
        if (main.tollbar.prefs.getToken() != "") {
            main.DialogFrindly(false)
            val edit = main.tollbar.prefs.editor
            edit.putBoolean("anim_frind", true)
            edit.commit()
        }
    }

    /**
     * Checks run in this order: token, help seen, network, then coins. With no token the tap is
     * silent. Until the help has been seen, the help dialog is shown instead of a game. The
     * network error takes precedence over low coins.
     */
    private fun coinGame100Click(main: Main, view: View) {
        main.AudioClick()
        val message: Int
        if (main.tollbar.prefs.getToken() != "") {
            if (main.tollbar.prefs.prefs.getBoolean("help_game", false)) {
                if (App.isNetworkAvailable()) {
                    // Exactly 100 coins is enough, and 99 shows no_coin.
                    if (main.tollbar.prefs.getCoins() >= 100) {
                        main.AnimationOut()
                        // The game start is posted 300 ms after AnimationOut() is called. The
                        // return skips the error dialog.
                        Handler().postDelayed(MainDelayedRunnable(main, 0), 300L)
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
     * Same flow as coinGame100Click, but it needs at least 200 coins and posts ActivityRunnable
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
                        Handler().postDelayed(ActivityRunnable(main, 1), 300L)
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

    private fun shareClick(main: Main, view: View) {
        main.AudioClick()
        val intent = Intent("android.intent.action.SEND")
        intent.type = "text/plain"
        val share = main.getString(R.string.app_Tozih_1) + "\nhttps://cafebazaar.ir/app/com.example.humphum"
        intent.putExtra("android.intent.extra.TEXT", share)
        main.startActivity(Intent.createChooser(intent, "اشتراک گذاری با..."))
        // While "share" is unset, a delayed action is posted 10 s after the chooser opens. Once it
        // is set, sharing schedules nothing.
        if (!main.tollbar.prefs.prefs.getBoolean("share", false)) {
            Handler().postDelayed(DelayedActionRunnable(main, 1), 10000L)
        }
    }

    fun UpdateItems() {
        // The server receives the share flag as 1 or 0 instead of a boolean.
        val share = if (tollbar.prefs.prefs.getBoolean("share", false)) 1 else 0
        // Arguments are positional, so their order must match Update_items. Win, loss and emtiaz
        // counts default to 0, and my_avatar and my_frind default to "" when unset.
        HumphumClient.createRetrofit().b(ApiService::class.java).Update_items(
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
        ).w(LogOnlyCallbackCopy())
    }

    private companion object {
        /**
         * Both paths hide the menu first. With but set, the tap opens this app's system settings
         * page. Otherwise it asks for POST_NOTIFICATIONS through the launcher, whose result lands
         * in hasNotificationPermissionGranted.
         */
        private fun notificationClick(main: Main, layout: RelativeLayout, dialog: Dialog, but: Boolean, view: View) {
            main.AudioClick()
            main.tollbar.HideMenu(layout, dialog)
            if (but) {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.parse("package:${main.packageName}")
                main.startActivity(intent)
            } else {
                main.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
        }

        private fun telegramClick(main: Main, view: View) {
            main.AudioClick()
            val intent = Intent("android.intent.action.VIEW")
            // A "telegram" value in prefs replaces the built-in link, which is used only when the
            // key is absent.
            intent.data = Uri.parse(main.tollbar.prefs.prefs.getString("telegram", "https://t.me/example_support"))
            main.startActivity(intent)
        }

        private fun eitaaClick(main: Main, view: View) {
            main.AudioClick()
            val intent = Intent("android.intent.action.VIEW")
            // A "eitaa" value in prefs replaces the built-in link, which is used only when the key
            // is absent.
            intent.data = Uri.parse(main.tollbar.prefs.prefs.getString("eitaa", "https://eitaa.com/example_support"))
            main.startActivity(intent)
        }

        private fun updateClick(main: Main, view: View) {
            main.AudioClick()
            val packageName = App.packageName
            if ("cafe-bazaar" == "cafe-bazaar") {
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse("bazaar://details?id=$packageName")
                // setPackage limits the intent to the Bazaar app, so no other handler of this link
                // is offered.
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

        private fun aboutRateClick(main: Main, view: View) {
            main.AudioClick()
            // The rate flag is saved before the store opens, so it is recorded whether or not a
            // rating is actually left.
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

    }

}
