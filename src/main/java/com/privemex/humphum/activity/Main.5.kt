package com.privemex.humphum.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import dispatch.AcceptClickListener
import app.dispatch.BonusWheelClickListener
import app.dispatch.DialogClickListener2
import app.dispatch.MainClickListener2
import app.dispatch.SearchClickListener
import api.ApiService
import api.HumphumClient
import api.UserResponse
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.privemex.humphum.App
import com.privemex.humphum.R
import com.privemex.humphum.model.Tollbar
import com.joooonho.SelectableRoundedImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hosts the main screen. Every dialog here uses a transparent window background and is stretched
 * to the full screen width.
 */
class Main : AppCompatActivity() {

    lateinit var tollbar: Tollbar

    lateinit var li_start:RelativeLayout
    lateinit var txt_no_item_1:TextView


    private lateinit var img_avatar: SelectableRoundedImageView
    private lateinit var re_main: RelativeLayout
    var android_id: String = ""

    private var dialog_frindly: Dialog? = null

    private lateinit var txt_user_name: TextView
    private lateinit var txt_level: TextView


    /**
     * Looks up the account for android_id. A true status caches the profile in prefs and fills the
     * header. A false status opens registration, but only if that dialog was not already created.
     * Unsuccessful HTTP responses change nothing.
     */
    fun CheckLogin(){

        HumphumClient.createRetrofit().create(ApiService::class.java)
            .checkLogin(android_id)
            .enqueue(object : Callback<UserResponse> {
                override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
                    if (response.isSuccessful) {
                        // A successful response is expected to carry a body; a null body makes
                        // this line throw inside the callback.
                        val user = response.body()!!

                        if (user.status) {
                            tollbar.prefs.setName(user.username)
                            tollbar.prefs.setPhone(android_id)
                            // Each raw editor write is committed on its own, so it is written
                            // synchronously before the next field is handled.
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
                            tollbar.prefs.setUserId(user.userId)
                            // The shared flag is only ever set here, never cleared, so a later
                            // value other than 1 keeps the stored flag.
                            if(user.share == 1){
                                tollbar.prefs.setShared()
                            }

                            // An empty friend value leaves any previously stored one in place.
                            if(user.myFrind != "") {
                                tollbar.prefs.editor.putString("my_frind", user.myFrind)
                                tollbar.prefs.editor.commit()
                            }
                            // Runs after the coin is stored above, so the toolbar shows the value
                            // from this response.
                            tollbar.SetCoin()

                            txt_user_name.text = user.username
                            // Read back from prefs after setLevel, so it shows the level just
                            // written.
                            txt_level.text = tollbar.prefs.getLevel().toString()

                            Glide.with(this@Main)
                                .load(user.avatar)
                                .diskCacheStrategy(DiskCacheStrategy.d)
                                .into(img_avatar)

                        } else {
                            // Keeps repeated failed checks from stacking several register dialogs.
                            if(dialog_register == null){
                                DialogRegister()
                            }
                        }
                    }

                }

                override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                    Log.e("Log", t.toString())
                    // Network errors show only a dialog; nothing cached in prefs is changed.
                    tollbar.ShowDialog(getString(R.string.no_internet))
                }
            })

    }

    fun DialogAbout(){

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_about)
        // Not cancelable, so the close text is the only way out and its fade always runs.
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
            // The delay matches the 200 ms fade so the animation finishes before the window is
            // removed.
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
     * When game is true, the dialog opens on the accept tab and loads that list. Otherwise it
     * opens on the set-game tab. Each call replaces dialog_frindly, li_start and txt_no_item_1, so
     * these fields always point at the newest dialog.
     */
    fun DialogFrindly(game: Boolean) {

        dialog_frindly = Dialog(this)
        dialog_frindly!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog_frindly!!.setContentView(R.layout.dialog_frindly)
        dialog_frindly!!.setCancelable(false)
        dialog_frindly!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val layout = dialog_frindly!!.findViewById<RelativeLayout>(R.id.re_up)

        layout.visibility = View.INVISIBLE

        // New lists on every opening, so entries from an earlier dialog are not carried over.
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
        li_start.setOnClickListener {
            Toast.makeText(it.context,"در حال بروز رسانی! منتظر آپدیت بعدی بمانید.",Toast.LENGTH_LONG).show()
        }
        val edt_name = dialog_frindly!!.findViewById<EditText>(R.id.edt_name)

        // The recycler is attached before friends are requested.
        setRecyclerView(dialog_frindly!!.findViewById<RecyclerView>(R.id.re_main))
        GetFriends(progress_bar_1)

        if (game) {
            li_game.visibility = View.GONE
            // li_start is hidden only in this branch; the other branch leaves its visibility as
            // the layout sets it.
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

        txt_set_game.setOnClickListener {
            re_accept.visibility = View.GONE
            li_game.visibility = View.VISIBLE
            txt_accept.setBackgroundResource(R.drawable.back_tab_messag_end)
            txt_set_game.setBackgroundResource(R.drawable.back_tab_message_start_true)
        }

        txt_search.setOnClickListener(SearchClickListener(edt_name,progress_bar,txt_search,this))

        // Sends both a plain-text and an HTML version; the receiving app chooses which one to use.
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

        txt_frind_1.setOnClickListener {
            // Until sharing is recorded, this opens the top dialog over a dimmed layout at 0.8
            // alpha. After that, only the toast is shown.
            if(!tollbar.prefs.isShared()) {
                WaitAnimation.animateView(layout, View.VISIBLE, 0.8F, 200)
                (layout.getChildAt(0) as LinearLayout).setBackgroundResource(R.drawable.back_more_true)
                DialogFrindlyTop()
            }
            else{
                Toast.makeText(this,"در حال حاظر هیچ سکه ای ندارید!",Toast.LENGTH_LONG).show()
            }
        }

        dialog_frindly!!.findViewById<ImageView>(R.id.img_close).setOnClickListener(DialogClickListener2(this,layout,1))

        tollbar.ShowMenu(layout)

        val width = resources.displayMetrics.widthPixels
        dialog_frindly!!.window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)

        dialog_frindly!!.show()

    }


    /**
     * The image is picked by words in the title. Coins are credited only when the dialog is
     * closed, as gift plus bonus. For example, a balance of 200 with gift 50 and bonus 10 becomes
     * 260. The bonus is added but never displayed.
     */
    fun DialogGift(
            id: Int,
            title: String,
            message: String,
            date: String,
            gift: Int,
            bonus: Int
    ) {

        // Local to this dialog, so each gift dialog can be claimed once, independently of the
        // others.
        var active = true

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_gift)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val layout = dialog.findViewById<RelativeLayout>(R.id.re_up)

        layout.visibility = View.INVISIBLE

        val img_jam = dialog.findViewById<ImageView>(R.id.img_jam)

        val drawableRes = when{
            title.contains("اول") -> R.drawable.jam_1
            title.contains("دوم") -> R.drawable.jam_2
            title.contains("سوم") -> R.drawable.jam_3
            else -> 0
        }

        // A resource id of 0 leaves the image empty when no keyword matches.
        img_jam.setImageResource(drawableRes)

        (dialog.findViewById(R.id.txt_date) as TextView).text = date
        (dialog.findViewById(R.id.txt_title) as TextView).text = title
        (dialog.findViewById(R.id.txt_message) as TextView).text = message
        (dialog.findViewById(R.id.txt_gift) as TextView).text = gift.toString()

        val txt_close = dialog.findViewById<TextView>(R.id.txt_close)

        txt_close.setOnClickListener {
            // Guards against taking the gift twice
            if(active) {
                active = false
                // Stored before SetCoin so the toolbar reads the new balance.
                tollbar.prefs.setCoin(tollbar.prefs.getCoin() + gift + bonus)
                tollbar.SetCoin()
                WaitAnimation.animateView(layout, View.INVISIBLE, 0F, 200)
                (layout.getChildAt(0) as LinearLayout).setBackgroundResource(R.drawable.back_more_false)
                Handler().postDelayed({
                    dialog.dismiss()
                }, 200)
            }
        }


        tollbar.ShowMenu(layout)

        val width = resources.displayMetrics.widthPixels

        dialog.window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)

        dialog.show()

    }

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
            // Levels 51–99 show 500 and levels above 100 show 1000. Every other level, including
            // exactly 100 and anything up to 50, shows 100.
            level in 51..99 -> "500"
            level > 100 -> "1000"
            else -> "100"
        }

        (dialog.findViewById(R.id.txt_toast) as TextView).text = "به سطح $level ارتقا پیدا کردید!"
        (dialog.findViewById(R.id.txt_level) as TextView).text = level.toString()

        // The listener gets the level read above, so it acts on the same value shown in the
        // dialog.
        dialog.findViewById<TextView>(R.id.txt_close).setOnClickListener(MainClickListener2(level,dialog,layout,this))

        tollbar.ShowMenu(layout)

        val width = resources.displayMetrics.widthPixels

        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)

        dialog.show()

    }

}
