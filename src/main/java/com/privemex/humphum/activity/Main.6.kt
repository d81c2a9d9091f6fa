package com.privemex.humphum.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import api.ApiService
import api.CountdownResponse
import api.FriendEntry
import api.HumphumClient
import app.dispatch.DialogClickListener
import app.dispatch.MainActionClickListener
import app.dispatch.MainClickListener
import app.dispatch.MainTopClickListener
import app.dispatch.SearchSubmitClickListener
import http.ApiCall
import http.ApiCallback
import http.Response
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.privemex.humphum.R
import com.privemex.humphum.model.Tollbar
import java.io.IOException
import java.io.InputStream

class Main : AppCompatActivity() {


    lateinit var tollbar: Tollbar
    var active = true
    private var dialog_register: Dialog? = null
    var wheel = false
    var hours = 0
    var min = 0
    var sec = 0
    lateinit var li_timer: LinearLayout

    private var android_id = ""

    lateinit var li_update: LinearLayout
    lateinit var li_name: LinearLayout
    lateinit var li_phone: LinearLayout
    lateinit var li_code: LinearLayout
    lateinit var li_vorod: LinearLayout
    lateinit var li_btn: LinearLayout


    private lateinit var img_event: ImageView
    private var title_event = ""
    private var coin_event = 0
    private var gift_event = 0
    private var win_event = 0


    fun DialogNotifaction(bizOn: Boolean) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_notifaction)
        // Not cancelable, so Back and outside touches do not close it. Only the dialog's own
        // buttons do.
        dialog.setCancelable(false)
        // A transparent window background leaves only the layout's own background drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val re_up: RelativeLayout = dialog.findViewById(R.id.re_up)
        // re_up starts invisible and is handed to tollbar.ShowMenu just before the dialog is
        // shown.
        re_up.visibility = View.INVISIBLE

        val txt_yes: TextView = dialog.findViewById(R.id.txt_yes)
        txt_yes.setOnClickListener {
            val data = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            // Android O and later read the package from EXTRA_APP_PACKAGE. Lollipop up to N read
            // the "app_package" and "app_uid" extras instead. Below Lollipop no extra is added.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                data.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                data.putExtra("app_package", packageName)
                data.putExtra("app_uid", applicationInfo.uid)
            }
            if (bizOn) {
                // With true the settings screen is opened for a result under request code 20, so
                // the return lands in onActivityResult; with false it is fire-and-forget.
                startActivityForResult(data, 20)
            } else {
                startActivity(data)
            }
        }
        var txt_no: TextView = dialog.findViewById(R.id.txt_no)
        txt_no.setOnClickListener(DialogClickListener(1, dialog, re_up, this))

        tollbar.ShowMenu(re_up)
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels

        // The window is stretched to the full screen width in pixels, with height following the
        // content. This has to be set before show().
        dialog.window!!.setLayout(
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        dialog.show()
    }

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
            // The whole raw resource is read into one buffer sized by available() and decoded with
            // the default charset.
            val inputStream: InputStream = resources.openRawResource(R.raw.private_policy)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            text = String(buffer)

        } catch (ignored: IOException) {
        }


        txt_toast.text = text

        val txt_close: TextView = dialog.findViewById(R.id.txt_close)
        txt_close.setOnClickListener {
            tollbar.CloseMenu(dialog, re_up)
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
     * The dialog and its li_ sections are kept in fields, so each call replaces them with the
     * views of the newest dialog.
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
        // An empty android_id shows the phone step. Otherwise the name/update step is shown.
        // INVISIBLE keeps the hidden sections' space, so the dialog height does not change between
        // steps.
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
        txt_update.setOnClickListener {
            val name = edt_name.text.toString()
            // The length check also covers empty input, so a name needs at least 4 characters.
            if (name.isEmpty() || name.length <= 3) {
                Error(R.string.txt_auth_name_isnt_true)
            }
        }

        val txt_login: TextView = dialog_register!!.findViewById(R.id.txt_login)
        txt_login.setOnClickListener {
            val code = edt_code.text.toString()
            val pass = edt_pass.text.toString()
            // The early return makes a missing code the only error shown, even when the password
            // is also invalid.
            if (code.isEmpty()) {
                Error(R.string.txt_auth_code_isnt_true)
                return@setOnClickListener
            }
            // A password needs at least 6 characters.
            if (pass.isEmpty() || pass.length <= 5) {
                Error(R.string.txt_auth_password_isnt_true)
            }
        }

        val txt_register: TextView = dialog_register!!.findViewById(R.id.txt_register)
        txt_register.setOnClickListener {
            val pass = edt_pass.text.toString()
            if (pass.isEmpty() || pass.length <= 5) {
                Error(R.string.txt_auth_password_isnt_true)
            }
        }

        val txt_edit_phone: TextView = dialog_register!!.findViewById(R.id.txt_edit_phone)
        txt_edit_phone.setOnClickListener(
            SearchSubmitClickListener(edt_code, progress_bar, txt_register, this)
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
        txt_eita.setOnClickListener {
            val uriUrl = Uri.parse("https://messenger.example/support")
            val intent = Intent(Intent.ACTION_VIEW, uriUrl)
            startActivity(intent)
        }

        val img_close: ImageView = dialog.findViewById(R.id.img_close)
        img_close.setOnClickListener {
            tollbar.CloseMenu(dialog, re_up)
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

    fun DialogUpdate(bizOn: Int) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_update)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val re_up: RelativeLayout = dialog.findViewById(R.id.re_up)
        re_up.visibility = View.INVISIBLE

        val txt_yes: TextView = dialog.findViewById(R.id.txt_yes)
        txt_yes.setOnClickListener {
            val uriUrl =
                Uri.parse("https://store.example/app/game")
            val intent = Intent(Intent.ACTION_VIEW, uriUrl)
            startActivity(intent)

        }

        val img_close: ImageView = dialog.findViewById(R.id.img_close)
        img_close.setOnClickListener(DialogClickListener(0,dialog, re_up,this))

        // With 1 the close icon is removed. Because the dialog is not cancelable, the store button
        // is then the only control left.
        if (bizOn == 1) {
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


    fun FullScreen() {

        val decorView = window.decorView
        // Sticky immersive mode hides the navigation bar. A swipe shows it briefly, and it then
        // hides again without being called anew.
        val uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        decorView.systemUiVisibility = uiOptions
    }

    private lateinit var re_gift: RelativeLayout
    fun GetAccept(li_accept: LinearLayout, txt_no_item: TextView, progress: ProgressBar) {
        // Each call builds a new client. The friendly-games list is requested by token, while
        // GetFriends and GetData send userId.
        val api = HumphumClient.createRetrofit().create(ApiService::class.java)
        api.getFriendlyGames(tollbar.prefs.token).enqueue(
            AcceptListCallback(progress, li_accept, this, txt_no_item)
        )
    }

    fun GetFriends(progress: ProgressBar) {

        val api = HumphumClient.createRetrofit().create(ApiService::class.java)
        api.getFriends(tollbar.prefs.userId).enqueue(
            EduListCallback(progress, this)
        )
    }

    fun GetData() {
        val api = HumphumClient.createRetrofit().create(ApiService::class.java)
        api.getDate(tollbar.prefs.userId)
            .enqueue(object : ApiCallback<CountdownResponse> {
                override fun onResponse(
                    call: ApiCall<CountdownResponse>,
                    response: Response<CountdownResponse>
                ) {
                    if (androidx.appcompat.graphics.drawable.a_2.c(call, "call", response, "response")) {
                        val countdownResponse = response.body()
                        // A false status leaves wheel, the timer fields and li_timer as they were.
                        if (countdownResponse!!.status) {
                            val second = countdownResponse!!.diff.toInt()
                            // A negative diff means the countdown has run out. For example, diff
                            // -5 makes the wheel available and hides the timer, while diff 120
                            // stores hours, min and sec and starts TimerWheel.
                            if (second < 0) {
                                // SetAnim runs only when wheel flips from false to true, so
                                // repeated calls with a negative diff do not restart the
                                // animation.
                                if (!wheel) {
                                    // re_gift and li_timer are lateinit, so they must be assigned
                                    // before a response arrives, or the access throws.
                                    tollbar.SetAnim(null, re_gift)
                                }
                                wheel = true
                                li_timer.visibility = View.INVISIBLE
                            } else {
                                wheel = false
                                hours = countdownResponse!!.hours
                                min = countdownResponse!!.min
                                sec = countdownResponse!!.sec
                                TimerWheel()
                                li_timer.visibility = View.VISIBLE
                            }
                        }
                    }

                }

                // Failure is only logged, so the countdown UI keeps its previous state.
                override fun onFailure(call: ApiCall<CountdownResponse>, t: Throwable) {

                    Log.e("Log", t.toString())
                }
            })
    }

    lateinit var re_event: RelativeLayout
    fun GetEvent() {


        val api = HumphumClient.createRetrofit().create(ApiService::class.java)
        api.getEvent().enqueue(object : ApiCallback<FriendEntry> {
            override fun onResponse(
                call: ApiCall<FriendEntry>,
                response: Response<FriendEntry>
            ) {
                if (androidx.appcompat.graphics.drawable.a_2.c(call, "call", response, "response")) {
                    val eventEntry = response.body()
                    // With status true the event timer starts and the title, coin, gift and win
                    // values are cached for later use. Otherwise the whole event block is removed
                    // from the layout with GONE.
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

                        // Binding Glide to this@Main ties the image load to the activity's
                        // lifecycle. img_event must already be assigned.
                        Glide
                            .with(this@Main)
                            .load(eventEntry.pic)
                            .diskCacheStrategy(
                                DiskCacheStrategy.d
                            )
                            .into(img_event)
                    } else {

                        re_event.visibility = View.GONE

                    }
                }


            }

            // Failure is only logged, and re_event stays visible with whatever it showed before.
            override fun onFailure(call: ApiCall<FriendEntry>, t: Throwable) {

                Log.e("Log", t.toString())
            }
        })

    }
}
