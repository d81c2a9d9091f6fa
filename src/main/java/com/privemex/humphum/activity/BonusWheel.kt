package com.privemex.humphum.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import api.ApiService
import api.GameClient
import api.UserResponse
import app.dispatch.BonusWheelClickListener
import app.dispatch.BonusWheelListener
import app.game.SoundManager
import com.bluehomestudio.luckywheel.LuckyWheel
import com.bluehomestudio.luckywheel.WheelItem
import com.privemex.humphum.R
import com.privemex.humphum.model.Tollbar
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.random.Random

/**
 * The daily bonus wheel, opened from Main's gift box once the countdown has run out. One spin
 * lands on a random segment, its coins are added, and update_time.php restarts the countdown.
 */
class BonusWheel : AppCompatActivity() {

    lateinit var tollbar: Tollbar
    lateinit var lucky_wheel: LuckyWheel
    lateinit var txt_start: TextView
    private lateinit var re_title: RelativeLayout
    private lateinit var re_main: RelativeLayout
    // One spin per visit: cleared by the start button.
    var active = true
    var prize = 0
    var spin_sound = 0

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_bonus_wheel)
        FullScreen()
        tollbar = Tollbar(this)
        tollbar.ShowAdsIcon()
        SoundManager.musicPlaying = false
        re_title = findViewById(R.id.re_title)
        re_title.visibility = View.INVISIBLE
        re_main = findViewById(R.id.re_main)
        re_main.visibility = View.INVISIBLE
        lucky_wheel = findViewById(R.id.lucky_wheel)
        // Segments alternate between two colours, in the order of COINS.
        lucky_wheel.addWheelItems(COINS.mapIndexed { i, coin ->
            WheelItem(if (i % 2 == 0) Color.parseColor("#E53935") else Color.parseColor("#1E88E5"), null, coin.toString())
        })
        lucky_wheel.setLuckyWheelReachTheTarget(BonusWheelListener(this))
        txt_start = findViewById(R.id.txt_start)
        txt_start.setOnClickListener(BonusWheelClickListener(this, 0))
    }

    fun AnimationOut() {
        tollbar.AnimationOut(tollbar.re_toolbar, null)
        tollbar.AnimationOut(re_title, re_main)
    }

    fun AudioClick() {
        tollbar.audioManager.playSpinSound()
    }

    fun FullScreen() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    /** The wheel has stopped on the prize: the coins are added and the server's countdown restarts. */
    fun GetCoin() {
        stopSound(this)
        tollbar.audioManager.playBonusSound()
        tollbar.prefs.addCoins(prize)
        tollbar.SetCoin()
        UpdateTime()
        tollbar.ShowDialog("$prize سکه به سکه‌های شما اضافه شد")
    }

    /** Restarts the gift countdown that Main reads with get_date.php on its next resume. */
    fun UpdateTime() {
        val apiService = GameClient.getInstance().create(ApiService::class.java)
        apiService.updateTime(tollbar.prefs.token).enqueue(object : Callback<UserResponse> {
            override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {}

            override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                Log.e("Log", t.toString())
            }
        })
    }

    override fun onPause() {
        super.onPause()
        SoundManager.musicPlaying = true
        Handler().postDelayed({ SoundManager.stopMusic() }, 2000L)
    }

    override fun onRestart() {
        super.onRestart()
        FullScreen()
    }

    override fun onResume() {
        super.onResume()
        tollbar.name_activity = "Wheel"
        tollbar.AnimationIn(tollbar.re_toolbar, null)
        tollbar.AnimationIn(re_title, re_main)
        tollbar.SetMusic()
        tollbar.audioManager.playMusic()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) FullScreen()
    }

    companion object {
        // Coins of each segment, clockwise from the top.
        @JvmField
        val COINS = intArrayOf(50, 100, 20, 200, 30, 300, 10, 500)

        /** Start button: spins once to a random segment, ticking until the wheel stops. */
        @JvmStatic
        fun onStartButtonClick(wheel: BonusWheel, view: View?) {
            if (!wheel.active) return
            wheel.active = false
            val target = Random.nextInt(COINS.size)
            wheel.prize = COINS[target]
            if (wheel.tollbar.prefs.isAudioEnabled)
                wheel.spin_sound = SoundManager.soundPool.play(SoundManager.spinClickId, 1f, 1f, 1, -1, 1f)
            wheel.lucky_wheel.rotateWheelTo(target + 1)
        }

        @JvmStatic
        fun stopSound(wheel: BonusWheel) {
            SoundManager.soundPool.stop(wheel.spin_sound)
        }
    }
}
