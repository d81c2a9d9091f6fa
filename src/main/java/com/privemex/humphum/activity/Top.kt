/*
 * Shows a leaderboard screen with an overall tab and a weekly tab, each loaded from the server
 * through Retrofit and kept in its own ArrayList cache. onCreate binds the views and wires the tab
 * clicks, then starts GetTop and GetWeek. Each list answer is walked once: "all" entries at
 * positions 0 to 2 fill the three podium slots, later ones become CustomTop rows, and any other
 * entry fills the player's own panel and saves its rank and wins in fields. A tab click calls
 * Clean, then fetches again if its cache is empty or else redraws the podium from the cache with
 * SetTop. GetWeek stores the prize and winner fields that DialogHelp reads, and opens that dialog
 * once unless the "help_game_top" preference is already set.
 */
package com.privemex.humphum.activity

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.privemex.humphum.R
import com.privemex.humphum.model.CustomTop
import com.privemex.humphum.model.Tollbar
import com.joooonho.SelectableRoundedImageView
import api.GameClient
import api.ApiService
import api.ClassificationEntry
import api.WeeklyWinnersResponse
import app.game.SoundManager
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Top : AppCompatActivity() {

    private lateinit var tollbar: Tollbar
    /**
     * The player's own win count and rank from the last overall (kol) and weekly (week) answers,
     * read from the entry whose type is not "all". A tab click copies them back into the panel
     * when it reuses a cache, because SetTop only redraws the podium. They stay 0 until such an
     * entry arrives.
     */
    private var win_kol = 0
    private var win_week = 0
    private var rank_user_koll = 0
    private var rank_user_week = 0
    /**
     * Prize texts taken by GetWeek from winner1 to winner3 and shown by DialogHelp; they stay
     * empty if GetWeek has not succeeded with status true.
     */
    private var coin_1 = ""
    private var coin_2 = ""
    private var coin_3 = ""
    private lateinit var img_avatar_1: SelectableRoundedImageView
    private lateinit var img_avatar_2: SelectableRoundedImageView
    private lateinit var img_avatar_3: SelectableRoundedImageView
    private lateinit var img_avatar_my: SelectableRoundedImageView
    private lateinit var txt_top_1: TextView
    private lateinit var txt_top_2: TextView
    private lateinit var txt_top_3: TextView
    private lateinit var txt_win_1: TextView
    private lateinit var txt_win_2: TextView
    private lateinit var txt_win_3: TextView
    private lateinit var txt_level_1: TextView
    private lateinit var txt_level_2: TextView
    private lateinit var txt_level_3: TextView
    private lateinit var txt_level_my: TextView
    private lateinit var txt_win_my: TextView
    private lateinit var txt_kol: TextView
    private lateinit var txt_student: TextView
    private lateinit var txt_rotbe: TextView
    private lateinit var txt_name: TextView
    private lateinit var re_pro: RelativeLayout
    private lateinit var re_title: RelativeLayout
    private lateinit var li_top: LinearLayout
    private lateinit var progress_bar: ProgressBar
    private lateinit var li_student: LinearLayout
    /**
     * Set by GetWeek either to a label built from timeWeek or to a fixed label; DialogHelp
     * compares it with that fixed label to pick winner names or placeholder labels. While still
     * empty, the dialog shows the placeholders and an empty day text.
     */
    private var time = ""
    /**
     * Winner names replaced by GetWeek together with time; DialogHelp shows them only in the
     * fixed-label case.
     */
    private var name_win_1 = "----"
    private var name_win_2 = "----"
    private var name_win_3 = "----"
    /**
     * Caches of the last successful answer, holding the whole response including the player's own
     * entry. Size 0 is the signal for a tab click to fetch again, so an empty answer or a failed
     * call makes the next click retry.
     */
    private lateinit var array_kol: ArrayList<ClassificationEntry>
    private lateinit var array_student: ArrayList<ClassificationEntry>
    private lateinit var img_help: ImageView
    override fun attachBaseContext(newBase: Context?) {
        // newBase!! throws if null is passed. The context returned by ViewPumpContextWrapper.wrap becomes the base
        // context of this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    /**
     * Binds every view before any click or callback can touch it; the two fetches started at the
     * end run asynchronously, and their answers can arrive in either order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to come before setContentView, or Android throws once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_top)
        FullScreen()
        // tollbar supplies sound, animations, prefs and dialogs to almost every method below, so
        // it is created before any listener or request that uses it.
        tollbar = Tollbar(this)
        tollbar.ShowAdsIcon()
        // Paired with onPause, which sets the flag back to true before the delayed stopMusic.
        SoundManager.musicPlaying = false
        txt_level_1 = findViewById(R.id.txt_level_1)
        txt_level_2 = findViewById(R.id.txt_level_2)
        txt_level_3 = findViewById(R.id.txt_level_3)
        txt_level_my = findViewById(R.id.txt_level_my)
        re_title = findViewById(R.id.re_title)
        // Both panels start hidden: onResume animates re_title in, and GetTop's answer animates
        // re_pro in.
        re_title.visibility = View.INVISIBLE
        re_pro = findViewById(R.id.re_pro)
        re_pro.visibility = View.INVISIBLE
        li_student = findViewById(R.id.li_student)
        // The overall tab is the one open at start. Which of li_top and li_student is VISIBLE is
        // also how each list callback tells whether its own tab is still open.
        li_student.visibility = View.GONE
        progress_bar = findViewById(R.id.progress_bar)
        txt_top_1 = findViewById(R.id.txt_top_1)
        txt_top_2 = findViewById(R.id.txt_top_2)
        txt_top_3 = findViewById(R.id.txt_top_3)
        li_top = findViewById(R.id.li_top)
        re_pro = findViewById(R.id.re_pro)
        txt_rotbe = findViewById(R.id.txt_rotbe)
        img_avatar_my = findViewById(R.id.img_avatar_my)
        txt_name = findViewById(R.id.txt_name)
        txt_win_1 = findViewById(R.id.txt_win_1)
        txt_win_2 = findViewById(R.id.txt_win_2)
        txt_win_3 = findViewById(R.id.txt_win_3)
        txt_win_my = findViewById(R.id.txt_win_my)
        img_avatar_1 = findViewById(R.id.img_avatar_1)
        img_avatar_2 = findViewById(R.id.img_avatar_2)
        img_avatar_3 = findViewById(R.id.img_avatar_3)
        img_help = findViewById(R.id.img_help)
        img_help.setOnClickListener {
            AudioClick()
            DialogHelp()
        }
        // The caches are created before the tab listeners can run, since those listeners read
        // their size.
        array_kol = ArrayList()
        array_student = ArrayList()
        txt_kol = findViewById(R.id.txt_kol)
        // Overall tab: swaps the tab backgrounds and colors, shows li_top, hides li_student, then
        // fetches or redraws. Example: on a first click after a failed load, array_kol.size is 0,
        // so GetTop runs again.
        txt_kol.setOnClickListener {
            AudioClick()
            Clean()
            txt_kol.setBackgroundResource(R.drawable.back_tab_kol_true)
            txt_kol.setTextColor(resources.getColor(R.color.white))
            txt_student.setBackgroundResource(R.drawable.back_top_stu_false)
            txt_student.setTextColor(resources.getColor(R.color.black))
            li_top.visibility = View.VISIBLE
            li_student.visibility = View.GONE
            // A filled cache is not refreshed, so the overall list stays as first loaded until
            // array_kol is emptied again.
            if (array_kol.size == 0) {
                GetTop()
            } else {
                SetTop(array_kol)
                txt_rotbe.text = rank_user_koll.toString()
                txt_win_my.text = win_kol.toString()
            }
        }
        // The overall listener above already refers to txt_student; that works because listeners
        // only run after onCreate has returned.
        txt_student = findViewById(R.id.txt_student)
        txt_student.setOnClickListener {
            AudioClick()
            Clean()
            txt_student.setBackgroundResource(R.drawable.back_top_stu_true)
            txt_student.setTextColor(resources.getColor(R.color.white))
            txt_kol.setBackgroundResource(R.drawable.back_tab_kol_false)
            txt_kol.setTextColor(resources.getColor(R.color.black))
            li_top.visibility = View.GONE
            li_student.visibility = View.VISIBLE
            // Same cache rule as the overall tab, using array_student and the weekly rank and
            // wins.
            if (array_student.size == 0) {
                GetStudent()
            } else {
                SetTop(array_student)
                txt_rotbe.text = rank_user_week.toString()
                txt_win_my.text = win_week.toString()
            }
        }
        // GetTop fills the overall tab shown at start; the weekly list is only requested on the
        // first student-tab click.
        GetTop()
        GetWeek()
    }

    /**
     * Redraws only the podium, from the first min(size, 3) entries; a slot whose entry is not
     * "all" keeps what Clean wrote. Example: with two entries, i runs 0 and 1 and the third slot
     * keeps "-----". The CustomTop rows already in li_top or li_student are left as they are.
     */
    fun SetTop(array: ArrayList<ClassificationEntry>) {
        for (i in 0 until if (array.size < 3) array.size else 3) {
            if (array[i].type.equals("all")) {
                when (i) {
                    0 -> {
                        txt_top_1.text = array[i].username
                        txt_level_1.text = array[i].level.toString()
                        txt_win_1.text = array[i].win.toString()
                        Glide.with(this).load(array[i].avatar)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(img_avatar_1)
                    }

                    1 -> {
                        txt_top_2.text = array[i].username
                        txt_level_2.text = array[i].level.toString()
                        txt_win_2.text = array[i].win.toString()
                        Glide.with(this).load(array[i].avatar)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(img_avatar_2)
                    }

                    2 -> {
                        txt_top_3.text = array[i].username
                        txt_level_3.text = array[i].level.toString()
                        txt_win_3.text = array[i].win.toString()
                        Glide.with(this).load(array[i].avatar)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(img_avatar_3)
                    }
                }
            }
        }
    }

    /**
     * Hands the toolbar with re_pro, then re_title, to Tollbar.AnimationOut; the matching
     * AnimationIn calls are made in onResume and in GetTop's callback.
     */
    fun AnimationOut() {
        tollbar.AnimationOut(tollbar.re_toolbar, re_pro)
        tollbar.AnimationOut(re_title, null)
    }

    /**
     * Every click handler here calls this first, playing the spin sound through tollbar's
     * audioManager.
     */
    fun AudioClick() {
        tollbar.audioManager.playSpinSound()
    }

    /**
     * Resets the podium to placeholders before a tab switch, so the other tab's top three are not
     * shown while the new one loads or redraws. setImageResource(0) clears the avatar. The
     * player's own panel is not reset here.
     */
    fun Clean() {
        txt_top_1.text = "-----"
        txt_top_2.text = "-----"
        txt_top_3.text = "-----"
        txt_win_1.text = "-"
        txt_win_2.text = "-"
        txt_win_3.text = "-"
        txt_level_1.text = "-"
        txt_level_2.text = "-"
        txt_level_3.text = "-"
        img_avatar_1.setImageResource(0)
        img_avatar_2.setImageResource(0)
        img_avatar_3.setImageResource(0)
    }

    /**
     * Clears the weekly cache and rows, shows the progress bar and requests the weekly
     * classification for the name in tollbar.prefs. Retrofit's enqueue on Android delivers the
     * callback on the main thread, so the callback may update views directly.
     */
    fun GetStudent() {
        array_student.clear()
        li_student.removeAllViews()
        progress_bar.visibility = View.VISIBLE

        val apiService = GameClient.getInstance().create(ApiService::class.java)
        val call = apiService.getClassificationWeek(
            tollbar.prefs.name
        )
        call.enqueue(object : Callback<List<ClassificationEntry>> {
            override fun onResponse(call: Call<List<ClassificationEntry>>, response: Response<List<ClassificationEntry>>) {
                // An answer that comes after the overall tab was opened is dropped, so it draws
                // nothing over that tab; the cache stays empty and this tab asks again when opened.
                if (li_student.visibility != View.VISIBLE) {
                    progress_bar.visibility = View.GONE
                    return
                }
                if (response.code() == 200) {
                    // A second request, started while the first was running, answers into the
                    // same list: the later answer replaces the earlier one.
                    array_student.clear()
                    li_student.removeAllViews()
                    // body()!! throws if a 200 answer has no body.
                    val responseBody = response.body()!!
                    if (responseBody.isNotEmpty()) {
                        array_student.addAll(responseBody)
                        val n = responseBody.size
                        var win = 0
                        // Dense ranking: denseRank rises only when the win count differs from the
                        // previous "all" entry. Example: wins 10, 10, 8 give ranks 1, 1, 2.
                        // Because win starts at 0, a first entry with 0 wins leaves denseRank at
                        // 0.
                        var denseRank = 0
                        for (i in 0 until n) {
                            if (responseBody[i].type.equals("all")) {
                                // رتبه فقط وقتی تعداد برد تغییر کند بالا می‌رود
                                if (responseBody[i].win != win) {
                                    denseRank++
                                    win = responseBody[i].win!!
                                }

                                // The slot is chosen by position i in the whole response, counting
                                // non-"all" entries too. Positions 0 to 2 fill the podium views
                                // and yield null. Later positions build a CustomTop row whose rank
                                // is denseRank, not the server's rank field.
                                @Suppress("IMPLICIT_CAST_TO_ANY")
                                val customTop = when (i) {
                                    0 -> {
                                        txt_top_1.text = responseBody[i].username
                                        txt_level_1.text = responseBody[i].level.toString()
                                        txt_win_1.text = responseBody[i].win.toString()
                                        Glide.with(this@Top).load(responseBody[i].avatar)
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .into(img_avatar_1)
                                        null
                                    }
                                    1 -> {
                                        txt_top_2.text = responseBody[i].username
                                        txt_level_2.text = responseBody[i].level.toString()
                                        txt_win_2.text = responseBody[i].win.toString()
                                        Glide.with(this@Top).load(responseBody[i].avatar)
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .into(img_avatar_2)
                                        null
                                    }
                                    2 -> {
                                        txt_top_3.text = responseBody[i].username
                                        txt_level_3.text = responseBody[i].level.toString()
                                        txt_win_3.text = responseBody[i].win.toString()
                                        Glide.with(this@Top).load(responseBody[i].avatar)
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .into(img_avatar_3)
                                        null
                                    }
                                    else -> {
                                        // The wins field of a row shows the win count.
                                        CustomTop(this@Top).apply {
                                            ranking.text = (denseRank).toString()
                                            user.text = responseBody[i].username.toString()
                                            level.text = responseBody[i].level.toString()
                                            wins.text = responseBody[i].win.toString()
                                            Glide.with(this@Top).load(responseBody[i].avatar)
                                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                                .into(img)
                                        }
                                    }
                                }
                                // Only positions 3 and later produce a row, so the list under the
                                // podium starts at the fourth entry.
                                if (customTop != null) {
                                    li_student.addView(customTop)
                                }
                            } else {
                                // مدیریت امتیاز کاربر
                                rank_user_week = responseBody[i].rank.toInt()
                                win_week = responseBody[i].win!!.toInt()
                                // The panel shows the server's rank field, not denseRank, so its
                                // number can differ from the row numbering. If the answer holds
                                // more than one non-"all" entry, the last one stays on screen.
                                txt_rotbe.text = responseBody[i].rank.toString()
                                txt_name.text = responseBody[i].username
                                txt_level_my.text = responseBody[i].level.toString()
                                txt_win_my.text = responseBody[i].win.toString()
                                Glide.with(this@Top).load(responseBody[i].avatar)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(img_avatar_my)
                            }
                        }
                    }
                }
                // پنهان کردن نشانگر بارگذاری پس از تکمیل عملیات
                progress_bar.visibility = View.GONE
            }

            // The cache stays empty, so opening the weekly tab again retries the request.
            override fun onFailure(call: Call<List<ClassificationEntry>>, t: Throwable) {
                Log.e("Log", t.toString())
                tollbar.ShowDialog(getString(R.string.no_internet))
                // پنهان کردن نشانگر بارگذاری در صورت بروز خطا
                progress_bar.visibility = View.GONE
            }
        })
    }

    /**
     * Same flow as GetStudent for the overall classification, with one difference: re_pro is
     * animated in after a non-empty answer and also when the answer is dropped. A non-200 or empty
     * answer does not animate it in here.
     */
    fun GetTop() {
        array_kol.clear()
        li_top.removeAllViews()
        progress_bar.visibility = View.VISIBLE

        val apiService = GameClient.getInstance().create(ApiService::class.java)
        val call = apiService.getClassificationKol(
            tollbar.prefs.name
        )
        call.enqueue(object : Callback<List<ClassificationEntry>> {

            override fun onResponse(call: Call<List<ClassificationEntry>>, response: Response<List<ClassificationEntry>>) {
                // As in GetStudent, an answer that comes after the student tab was opened is
                // dropped; the player's own row panel still comes in, as after every answer.
                if (li_top.visibility != View.VISIBLE) {
                    tollbar.AnimationIn(null, re_pro)
                    progress_bar.visibility = View.GONE
                    return
                }
                if (response.code() == 200) {
                    array_kol.clear()
                    li_top.removeAllViews()
                    val responseBody = response.body()!!
                    if (responseBody.isNotEmpty()) {
                        array_kol.addAll(responseBody)
                        val n = responseBody.size
                        var win = 0
                        var denseRank = 0
                        // Dense ranking as in GetStudent: denseRank rises only when the win count
                        // differs from the previous "all" entry.
                        for (i in 0 until n) {
                            if (responseBody[i].type.equals("all")) {
                                // رتبه فقط وقتی تعداد برد تغییر کند بالا می‌رود
                                if (responseBody[i].win != win) {
                                    denseRank++
                                    win = responseBody[i].win!!
                                }

                                val customTop = when (i) {
                                    0 -> {
                                        txt_top_1.text = responseBody[i].username
                                        txt_level_1.text = responseBody[i].level.toString()
                                        txt_win_1.text = responseBody[i].win.toString()
                                        Glide.with(this@Top).load(responseBody[i].avatar)
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .into(img_avatar_1)
                                        null
                                    }
                                    1 -> {
                                        txt_top_2.text = responseBody[i].username
                                        txt_level_2.text = responseBody[i].level.toString()
                                        txt_win_2.text = responseBody[i].win.toString()
                                        Glide.with(this@Top).load(responseBody[i].avatar)
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .into(img_avatar_2)
                                        null
                                    }
                                    2 -> {
                                        txt_top_3.text = responseBody[i].username
                                        txt_level_3.text = responseBody[i].level.toString()
                                        txt_win_3.text = responseBody[i].win.toString()
                                        Glide.with(this@Top).load(responseBody[i].avatar)
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .into(img_avatar_3)
                                        null
                                    }
                                    else -> {
                                        CustomTop(this@Top).apply {
                                            ranking.text = (denseRank).toString()
                                            user.text = responseBody[i].username.toString()
                                            level.text = responseBody[i].level.toString()
                                            wins.text = responseBody[i].win.toString()
                                            Glide.with(this@Top).load(responseBody[i].avatar)
                                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                                .into(img)
                                        }
                                    }
                                }

                                if (customTop != null) {
                                    li_top.addView(customTop)
                                }
                            } else {
                                // مدیریت امتیاز کاربر
                                rank_user_koll = responseBody[i].rank.toInt()
                                win_kol = responseBody[i].win!!.toInt()
                                txt_rotbe.text = responseBody[i].rank.toString()
                                txt_name.text = responseBody[i].username
                                txt_level_my.text = responseBody[i].level.toString()
                                txt_win_my.text = responseBody[i].win.toString()
                                Glide.with(this@Top).load(responseBody[i].avatar)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(img_avatar_my)
                            }
                        }
                        // نمایش انیمیشن پس از اتمام حلقه
                        tollbar.AnimationIn(null, re_pro)
                    }
                }
                progress_bar.visibility = View.GONE
            }

            // As in GetStudent, array_kol stays empty, so the next overall-tab click fetches
            // again.
            override fun onFailure(call: Call<List<ClassificationEntry>>, t: Throwable) {
                Log.e("Log", t.toString())
                tollbar.ShowDialog(getString(R.string.no_internet))
                progress_bar.visibility = View.GONE
            }
        })
    }

    /**
     * Fetches the weekly prize data once per onCreate, with no cache. A non-200 answer or status
     * false leaves the fields at their defaults, and onFailure only logs, with no dialog.
     */
    fun GetWeek() {
        val apiService = GameClient.getInstance().create(ApiService::class.java)
        val call = apiService.getWeek()
        call.enqueue(object : Callback<WeeklyWinnersResponse> {

            override fun onResponse(call: Call<WeeklyWinnersResponse>, response: Response<WeeklyWinnersResponse>) {
                if (response.code() == 200) {
                    val responseBody = response.body()!!
                    if (responseBody.status) {
                        coin_1 = responseBody.winner1
                        coin_2 = responseBody.winner2
                        coin_3 = responseBody.winner3

                        name_win_1 = responseBody.nameWin1
                        name_win_2 = responseBody.nameWin2
                        name_win_3 = responseBody.nameWin3

                        // An empty timeWeek picks the fixed label, which DialogHelp reads as the
                        // case where the winner names should be shown; otherwise the label carries
                        // the remaining time.
                        time = if (!responseBody.timeWeek.equals("")) {
                            "زمان باقی مانده:  ${responseBody.timeWeek}"
                        } else {
                            "برندگان این هفته"
                        }
                        // Auto-opens the help dialog only while "help_game_top" is unset.
                        // DialogHelp sets it itself, so this happens once unless the preference is
                        // cleared; if GetWeek fails, the dialog does not open by itself.
                        if (!tollbar.prefs.prefs.getBoolean("help_game_top", false))
                            DialogHelp()
                    }
                }
            }

            override fun onFailure(call: Call<WeeklyWinnersResponse>, t: Throwable) {
                Log.e("Log", t.toString())
            }
        })

    }

    /**
     * Builds a new dialog on every call from the fields GetWeek stored. It cannot be cancelled, so
     * the close text is the only way out, through Tollbar.HideMenu.
     */
    fun DialogHelp() {
        val dialog_help = Dialog(this)
        dialog_help.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog_help.setContentView(R.layout.dialog_help)
        dialog_help.setCancelable(false)
        val dialogWindow = dialog_help.window
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val re_up = dialog_help.findViewById<View>(R.id.re_up) as RelativeLayout
        re_up.visibility = View.INVISIBLE
        val txt_1 = dialog_help.findViewById<TextView>(R.id.txt_1)
        val txt_2 = dialog_help.findViewById<TextView>(R.id.txt_2)
        val txt_3 = dialog_help.findViewById<TextView>(R.id.txt_3)
        // The fixed label case shows the winner names. In every other case, including a time that
        // is still empty, the three slots get fixed placeholder labels.
        if (time == "برندگان این هفته") {
            txt_1.text = name_win_1
            txt_2.text = name_win_2
            txt_3.text = name_win_3
        } else {
            txt_1.text = "نفر اول"
            txt_2.text = "نفر دوم"
            txt_3.text = "نفر سوم"
        }
        val txt_day = dialog_help.findViewById<TextView>(R.id.txt_day)
        txt_day.text = time
        val txt_coin_1 = dialog_help.findViewById<TextView>(R.id.txt_coin_1)
        val txt_coin_2 = dialog_help.findViewById<TextView>(R.id.txt_coin_2)
        val txt_coin_3 = dialog_help.findViewById<TextView>(R.id.txt_coin_3)
        txt_coin_1.text = coin_1
        txt_coin_2.text = coin_2
        txt_coin_3.text = coin_3
        val txt_close = dialog_help.findViewById<TextView>(R.id.txt_close)
        txt_close.setOnClickListener {
            AudioClick()
            tollbar.HideMenu(re_up, dialog_help)
        }
        // re_up was made INVISIBLE above, so ShowMenu brings it in; HideMenu on close gets the
        // same view along with the dialog.
        tollbar.ShowMenu(re_up)
        val prefs = tollbar.prefs
        // The flag is written on every opening, including one from the help icon; commit writes it
        // synchronously.
        prefs.editor.putBoolean("help_game_top", true)
        prefs.editor.commit()
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        val window = dialog_help.window
        // The width is set to the screen width and the height wraps the content; the window is
        // fetched again after setContentView, and the layout is set before show.
        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog_help.show()
    }

    /**
     * Hides the navigation bar in sticky immersive mode. The system can clear these flags when the
     * bars are revealed, so they are applied again in onRestart and whenever the window regains
     * focus.
     */
    fun FullScreen() {
        val decorView: View = window.decorView
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    /**
     * Sets musicPlaying to true and posts stopMusic 2000 ms later on a Handler bound to the
     * current thread's looper. Nothing here cancels that task, so it runs even if a screen has
     * resumed within the delay.
     */
    override fun onPause() {
        super.onPause()
        SoundManager.musicPlaying = true
        Handler().postDelayed({
            SoundManager.stopMusic()
        }, 2000L)
    }

    override fun onRestart() {
        super.onRestart()
        FullScreen()
    }

    /**
     * On each resume, tells tollbar which screen is active, animates the toolbar and title in, and
     * starts the music again.
     */
    override fun onResume() {
        super.onResume()
        tollbar.name_activity = "Top"
        tollbar.AnimationIn(tollbar.re_toolbar, null)
        tollbar.AnimationIn(re_title, null)
        tollbar.SetMusic()
        tollbar.audioManager.playMusic()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus)
            FullScreen()
    }

    companion object {
        // Entry points for the app.dispatch listeners: each does what the matching click or
        // delayed task of this screen does.
        @JvmStatic
        fun onKolTabClick(top: Top, view: View?) { top.txt_kol.callOnClick() }

        @JvmStatic
        fun onStudentTabClick(top: Top, view: View?) { top.txt_student.callOnClick() }

        @JvmStatic
        fun onHelpClick(top: Top, view: View?) { top.img_help.callOnClick() }

        /**
         * Does what the dialog's close listener does; the caller must pass the dialog's own re_up
         * and Dialog so HideMenu acts on them.
         */
        @JvmStatic
        fun onHelpCloseClick(top: Top, re_up: RelativeLayout, dialog: Dialog, view: View?) {
            top.AudioClick()
            top.tollbar.HideMenu(re_up, dialog)
        }

        /**
         * Stops the music at once, without the 2-second delay and without the musicPlaying change
         * that onPause makes.
         */
        @JvmStatic
        fun releaseAudioOnPause(top: Top) { SoundManager.stopMusic() }
    }
}
