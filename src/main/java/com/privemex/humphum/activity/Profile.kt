/*
 * Shows the player's profile: name, win and loss counts, level with an animated points bar, the
 * coin reward for that level, and a two-column grid of avatars fetched from the server. onCreate
 * binds views, reads stored values through the Tollbar helper's prefs and then calls GetDate.
 * GetDate's asynchronous callback builds one CustomAvatar per shop item, records each in
 * array_avatar and reveals the main panel. SelectAvatar depends on that list, so it can only work
 * after a successful fetch. Renaming goes through a dialog that checks coins and name length and
 * then calls UpdateName, while the active flag blocks repeat submissions until the request
 * answers.
 */
package com.privemex.humphum.activity

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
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
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.privemex.humphum.R
import com.privemex.humphum.model.CustomAvatar
import com.privemex.humphum.model.Tollbar
import com.joooonho.SelectableRoundedImageView
import app.dispatch.LevelOrHideUpRunnable
import app.game.SoundManager
import api.ApiService
import api.GameClient
import api.ShopItem
import api.UserResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class Profile : AppCompatActivity() {

    /**
     * Gate for the rename dialog's submit button: cleared while UpdateName's request is in flight
     * and set again when it answers or fails, so taps in between are ignored.
     */
    private var active: Boolean = true
    private lateinit var re_main: RelativeLayout
    private lateinit var re_title: RelativeLayout
    /**
     * Loading indicator for the avatar list, hidden once GetDate receives a non-empty list;
     * separate from progressBar, which shows level points.
     */
    private lateinit var progress_bar: ProgressBar
    private lateinit var linear_left: LinearLayout
    private lateinit var linear_right: LinearLayout
    private lateinit var tollbar: Tollbar
    /**
     * Picture URLs parsed from the stored comma list; assigned only inside GetDate's success path.
     */
    private lateinit var owned_avatars: List<String>
    private lateinit var txt_coin: TextView
    /**
     * One CustomAvatar per fetched shop item in server order, so an item's list index, its
     * selectedIndex and its position here all match.
     */
    private lateinit var array_avatar: ArrayList<CustomAvatar>
    private lateinit var progressBar: ProgressBar
    private lateinit var img_edit: ImageView
    private lateinit var txt_name: TextView
    private lateinit var img_avatar: SelectableRoundedImageView
    private lateinit var txt_win: TextView
    private lateinit var txt_loss: TextView
    private lateinit var percent: TextView
    private lateinit var txt_level: TextView

    /**
     * Moves the selected label to the avatar at position: any tile already showing it reverts to
     * the free label, then the chosen tile gets it and its picture loads into the header avatar.
     * position must index array_avatar, which stays empty until GetDate's response fills it.
     */
    fun SelectAvatar(position: Int) {
        tollbar.audioManager.playBonusSound()
        tollbar.SetCoin()
        for (j in array_avatar.indices) {
            if (array_avatar[j].shopText.text.equals("انتخاب شده")) {
                array_avatar[j].shopText.text = "رایگان"
            }
        }
        array_avatar[position].shopText.text = "انتخاب شده"

        Glide.with(this)
            .load(array_avatar[position].avatarUrl)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(img_avatar)
    }

    /**
     * Animates the level bar from 0 to the stored emtiaz points over two seconds, with a maximum
     * of level × 100. At level 3 with 150 points the text ends at 150 / 300. With 400 points the
     * bar clamps progress to its max, and because the text reads the value back from the bar, it
     * stops at 300 / 300.
     */
    fun StartLevel() {
        progressBar.max = tollbar.prefs.level * 100
        val animator = ValueAnimator.ofInt(0, tollbar.prefs.prefs.getInt("emtiaz", 0))
        animator.duration = 2000
        animator.addUpdateListener { animation ->
            progressBar.progress = animation.animatedValue as Int
            percent.text = StringBuilder().append(progressBar.progress).append(" / ").append(tollbar.prefs.level * 100).toString()
        }
        animator.addListener(AnimatorEndListener())
        animator.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title-less, full-screen setup has to come before setContentView, since
        // requestWindowFeature is rejected once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_profile)
        FullScreen()
        // Tollbar is built before the prefs reads below, because every stored value here is
        // reached through it.
        tollbar = Tollbar(this)
        tollbar.ShowAdsIcon()
        SoundManager.musicPlaying = false
        array_avatar = ArrayList()
        progressBar = findViewById(R.id.progressBar)
        percent = findViewById(R.id.percent)
        txt_level = findViewById(R.id.txt_level)
        txt_loss = findViewById(R.id.txt_loss)
        txt_loss.text = "باخت:  ${tollbar.prefs.prefs.getInt("losses", 0)}"
        txt_win = findViewById(R.id.txt_win)
        txt_win.text = "برد:  ${tollbar.prefs.prefs.getInt("win", 0)}"
        txt_name = findViewById(R.id.txt_name)
        txt_name.text = tollbar.prefs.name
        img_avatar = findViewById(R.id.img_avatar)

        Glide.with(this)
            .load(tollbar.prefs.avatar)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(img_avatar)

        txt_coin = findViewById(R.id.txt_coin)
        re_main = findViewById(R.id.re_main)
        // Main panel and title start hidden; onResume animates the title in, and the main panel
        // appears only after the avatar list arrives.
        re_main.visibility = View.INVISIBLE
        re_title = findViewById(R.id.re_title)
        re_title.visibility = View.INVISIBLE
        progress_bar = findViewById(R.id.progress_bar)
        linear_left = findViewById(R.id.linear_left)
        linear_right = findViewById(R.id.linear_right)
        img_edit = findViewById(R.id.img_edit)

        img_edit.setOnClickListener {
            AudioClick()
            DialogEditName()
        }

        val level = tollbar.prefs.level
        txt_level.text = level.toString()

        // Reward tiers by level: 50 to 99 shows +500, 100 and above shows +1000, and anything
        // else, including 0 or negative levels, shows +100. Level 75 gives +500.
        val coin = if (level in 50..99) "+500"
        else if (level > 99) "+1000"
        else "+100"
        txt_coin.text = coin

        val drawable = resources.getDrawable(R.drawable.shape_progress_level)
        progressBar.progressDrawable = drawable
        // Initial bar text before StartLevel animates it, such as 0 / 300 at level 3.
        percent.text = StringBuilder().append("0 / ").append(tollbar.prefs.level * 100).toString()

        // Called last so that every view the response callback touches is already bound.
        GetDate()
    }

    /**
     * The toolbar animates out on its own, then the title animates out with the main panel passed
     * alongside.
     */
    fun AnimationOut() {
        tollbar.AnimationOut(tollbar.re_toolbar, null)
        tollbar.AnimationOut(re_title, re_main)
    }

    fun AudioClick() {
        tollbar.audioManager.playSpinSound()
    }

    /**
     * Builds a fresh rename dialog on each call and re-enables submission. Because it cannot be
     * cancelled by back or an outside touch, it closes only through the close icon or a successful
     * rename.
     */
    fun DialogEditName() {
        active = true

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_edit_name)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val re_up: RelativeLayout = dialog.findViewById(R.id.re_up)
        re_up.visibility = View.INVISIBLE
        // This local spinner belongs to the dialog and shadows the activity's progress_bar field.
        val progress_bar: ProgressBar = dialog.findViewById(R.id.progress_bar)
        val edt_name: EditText = dialog.findViewById(R.id.edt_name)
        edt_name.setText(tollbar.prefs.name)
        val img_close: ImageView = dialog.findViewById(R.id.img_close)
        img_close.setOnClickListener {
            AudioClick()
            tollbar.HideMenu(re_up, dialog)
        }
        val txt_register: TextView = dialog.findViewById(R.id.txt_register)
        txt_register.setOnClickListener {
            // Renaming costs 100 coins
            if (tollbar.prefs.coins >= 100) {
                if (active) {
                    AudioClick()
                    val txt = edt_name.text.toString().trim()
                    // The name is checked after trimming and must be longer than 2 characters: "
                    // ab " becomes "ab" and is rejected, while "abc" passes.
                    if (txt.length > 2) {
                        // Blocks further submits and swaps the button text for the spinner until
                        // UpdateName restores both.
                        active = false
                        progress_bar.visibility = View.VISIBLE
                        txt_register.text = ""
                        UpdateName(txt, dialog, re_up, progress_bar, txt_register)
                    } else
                        tollbar.ShowDialog("نام یا لقب خود را وارد کنید")
                }
            } else {
                tollbar.ShowDialog(getString(R.string.no_coin))
            }
        }
        tollbar.ShowMenu(re_up)

        var width: Int = 0
        val displayMetrics: DisplayMetrics = getResources().getDisplayMetrics()
        width = displayMetrics.widthPixels
        // Stretches the dialog to the full screen width in pixels with height fitted to its
        // content; this is set after setContentView so it overrides the layout's size.
        dialog.window?.setLayout(width, RelativeLayout.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * Hides the navigation bar in sticky immersive mode; onRestart and regaining focus call it
     * again so the bars are hidden once more.
     */
    fun FullScreen() {
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    /**
     * Fetches the avatar shop list asynchronously, and Retrofit delivers the callback on the main
     * thread, so views are changed directly. A null or empty body does nothing: the spinner stays
     * up and the main panel stays hidden.
     */
    fun GetDate() {
        val client = GameClient.getInstance()
        val apiService = client.create(ApiService::class.java)
        val call = apiService.avatars

        call.enqueue(object : Callback<List<ShopItem>> {
            override fun onResponse(call: Call<List<ShopItem>>, response: Response<List<ShopItem>>) {
                if (response.body() != null) {
                    val model = response.body()
                    val num = model?.size ?: 0
                    if (num > 0) {
                        val list = response.body()!!
                        progress_bar.visibility = View.GONE

                        owned_avatars = ArrayList()
                        // "my_avatar" holds owned picture URLs separated by commas. With no entry,
                        // owned_avatars stays empty and no avatar is treated as owned.
                        if (!tollbar.prefs.prefs.getString("my_avatar", "").equals("")) {
                            val stored = tollbar.prefs.prefs.getString("my_avatar", "")
                            owned_avatars = stored!!.split(',')
                        }

                        // Avatars alternate between the two columns, starting with the left one
                        var j = 1

                        for (i in list.indices) {
                            val avatar = CustomAvatar(this@Profile)
                            // The price arrives as text and is parsed with toInt, so a non-numeric
                            // price throws here.
                            if (list[i].price.toInt() == 0) {
                                avatar.shopText.text = "رایگان"
                                avatar.titleText.text = ""
                                avatar.coinIcon.visibility = View.GONE
                            } else {
                                avatar.shopText.text = "خرید"
                                avatar.titleText.text = list[i].price
                            }

                            avatar.selectedIndex = i
                            // Stores the server price, which the ownership loop below may reset to
                            // 0.
                            avatar.price = list[i].price.toInt()
                            avatar.avatarUrl = list[i].pic

                            Glide.with(this@Profile)
                                .load(list[i].pic)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(avatar.shopImage)

                            // Avatars the player already owns are free
                            for (k in owned_avatars.indices) {
                                if (owned_avatars[k] == list[i].pic) {
                                    avatar.shopText.text = "رایگان"
                                    avatar.titleText.text = ""
                                    avatar.coinIcon.visibility = View.GONE
                                    avatar.price = 0
                                }
                            }

                            // Matches the current avatar by URL, so the selected label replaces
                            // whatever the price or ownership checks set.
                            if (tollbar.prefs.avatar == list[i].pic)
                                avatar.shopText.text = "انتخاب شده"

                            array_avatar.add(avatar)

                            // j toggles between 1 and 0, so items 0, 2 and 4 go left and items 1,
                            // 3 and 5 go right.
                            if (j != 0) {
                                linear_left.addView(avatar)
                                j = 0
                            } else {
                                linear_right.addView(avatar)
                                j++
                            }
                        }

                        // The main panel is revealed only now, and LevelOrHideUpRunnable with
                        // argument 1 is posted one second later on the main looper.
                        tollbar.AnimationIn(null, re_main)
                        val handler = Handler()
                        val runnable = LevelOrHideUpRunnable(1, this@Profile)
                        handler.postDelayed(runnable, 1000)
                    }
                }
            }

            // On failure the spinner stays visible and the panel stays hidden; the only results
            // are a log line and a message dialog.
            override fun onFailure(call: Call<List<ShopItem>>, t: Throwable) {
                Log.e("Log", t.toString())
                tollbar.ShowDialog(getString(R.string.no_internet))
            }
        })
    }

    fun ShowDialog(str: String) {
        tollbar.ShowDialog(str)
    }

    /**
     * Sends the new name with the stored token. The name passes through convertToEnglishDigits
     * first, and that converted text is both sent and saved. The dialog views come from
     * DialogEditName so the callbacks can restore them.
     */
    fun UpdateName(username: String, dialog: Dialog, re_up: RelativeLayout, progress: ProgressBar, txt: TextView) {
        val newName = tollbar.convertToEnglishDigits(username)
        val client = GameClient.getInstance()
        val apiService = client.create(ApiService::class.java)
        val call = apiService.updateName(tollbar.prefs.token, newName)

        call.enqueue(object : Callback<UserResponse> {
            override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
                val model = response.body()
                // An error status comes without a body and is handled as a failed request.
                if (model == null) return onFailure(call, HttpException(response))
                val status = model!!.status
                // Only a true status saves the name, updates the header, charges 100 coins, closes
                // the dialog and refreshes the coin display; a false status leaves the dialog open
                // with the server's message.
                if (status) {
                    tollbar.prefs.setName(newName)
                    txt_name.text = newName
                    tollbar.prefs.spendCoins(100)
                    tollbar.HideMenu(re_up, dialog)
                    tollbar.SetCoin()
                }
                // Runs for both statuses: restores the spinner and button text and re-enables
                // submit.
                progress.visibility = View.INVISIBLE
                txt.text = "ارسال"
                active = true
                tollbar.ShowDialog(model.message)
            }

            // Also reached from onResponse when the body is missing; in both cases the dialog
            // stays open and no coins are spent.
            override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                Log.e("Log", t.toString())
                ShowDialog(getString(R.string.no_internet))
                progress.visibility = View.INVISIBLE
                txt.text = "ارسال"
                active = true
            }
        })
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with ViewPump so its view-inflation interceptors apply to this
        // activity; a null newBase throws here.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    override fun onPause() {
        super.onPause()
        // onCreate cleared this flag and onPause sets it again; the music stop is posted with a
        // two-second delay on the main thread's looper.
        SoundManager.musicPlaying = true
        val handler = Handler()
        handler.postDelayed({ SoundManager.stopMusic() }, 2000L)
    }

    override fun onRestart() {
        super.onRestart()
        FullScreen()
    }

    override fun onResume() {
        super.onResume()
        // Only the toolbar and title animate in here; the main panel waits for GetDate.
        tollbar.name_activity = "Profile"
        tollbar.AnimationIn(tollbar.re_toolbar, null)
        tollbar.AnimationIn(re_title, null)
        tollbar.SetMusic()
        tollbar.audioManager.playMusic()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) FullScreen()
    }

    /**
     * callOnClick runs img_edit's listener synchronously, so onEditIconClick plays the click sound
     * and opens the rename dialog, and it needs onCreate to have bound img_edit first.
     */
    companion object {
        // Entry points for the app.dispatch listeners: the edit icon's click and the delayed
        // music stop of onPause.
        @JvmStatic
        fun onEditIconClick(profile: Profile, view: View?) { profile.img_edit.callOnClick() }

        /**
         * Stops music at once, without the two-second delay that onPause uses; the profile
         * argument is not read.
         */
        @JvmStatic
        fun releaseAudioOnPause(profile: Profile) { SoundManager.stopMusic() }
    }
}
