package com.privemex.humphum.activity

import a8.b0_2
import a8.b_2
import a8.d_2
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.game.GameInfo
import app.game.SoundManager
import api.ApiService
import api.HumphumClient
import api.UserResponse
import com.privemex.humphum.R
import com.privemex.humphum.model.CustomAccept
import com.privemex.humphum.model.RecaicleAdapter
import com.privemex.humphum.model.Tollbar
import k3.f_2
import java.util.ArrayList
import java.util.Random
import java.util.Timer

class Main : AppCompatActivity() {
    lateinit var tollbar: Tollbar
    lateinit var li_code: LinearLayout
    lateinit var li_name: LinearLayout
    lateinit var li_update: LinearLayout
    lateinit var li_phone: LinearLayout
    lateinit var li_btn: LinearLayout
    lateinit var li_vorod: LinearLayout
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: RecaicleAdapter
    private lateinit var txt_user_name: TextView
    lateinit var li_start: RelativeLayout
    private var active_timer: Boolean = false
    private var active_event: Boolean = false
    lateinit var timer: Timer
    lateinit var timer_event: Timer
    var android_id: String = ""
    var active: Boolean = true


    var dialog_frindly: Dialog? = null
    var dialog_register: Dialog? = null
    lateinit var layoutManager: GridLayoutManager
    lateinit var array_edu: ArrayList<GameInfo>
    lateinit var array_accept: ArrayList<CustomAccept>

    fun UpdateName(username: String, re_up: RelativeLayout, progress: ProgressBar, txt: TextView) {
        // The digit-converted name is both sent and stored, so the saved name matches what the
        // server received.
        val email: String = tollbar.convertToEnglishDigits(username)
        val apiService = HumphumClient.createRetrofit().b(ApiService::class.java)
        val callresult = apiService.updateName(tollbar.prefs.getUserId(), email)
        callresult.w(object : d_2<UserResponse> {
            override fun a(call: b_2<UserResponse>, response: b0_2<UserResponse>) {
                if (response.isSuccessful) {
                    if (response.b!!.status) {
                        tollbar.prefs.setUserName(email)
                        txt_user_name.setText(email)
                        tollbar.HideMenu(re_up, dialog_register)
                        tollbar.ShowDialog("ثبت نام با موفقیت انجام شد")
                    } else {
                        // Server rejection: the progress bar, button label and active flag are
                        // reset the same way as on network failure, and the server message is
                        // shown.
                        progress.visibility = View.INVISIBLE
                        txt.setText("ثبت نام")
                        active = true
                        tollbar.ShowDialog(response.b!!.message)
                    }
                }
            }
            override fun b(call: b_2<UserResponse>, t: Throwable) {
                Log.e("Log", t.toString())
                tollbar.ShowDialog(getString(R.string.no_internet))
                progress.visibility = View.INVISIBLE
                txt.setText("ثبت نام")
                active = true
            }
        })
    }

    override fun attachBaseContext(newBase: Context?) {
        // Every resource lookup in this activity goes through the context returned by f_2.a;
        // newBase is asserted non-null.
        super.attachBaseContext(f_2.a(newBase!!))
    }
    /**
     * Returns a value in [min, min + max - 1]; for example min = 2 and max = 5 gives 2 to 6. max
     * must be positive or nextInt throws.
     */
    fun getRandomIndex(min: Int, max: Int): Int {
        val random = Random()
        return random.nextInt(max) + min
    }
    override fun onBackPressed() {
        // Back opens the exit dialog instead of finishing the activity.
        tollbar.DialogExit()
    }


    override fun onPause() {
        super.onPause()
        // timer and timer_event are lateinit, so they are only touched when their flag is set;
        // reading an unassigned lateinit property throws UninitializedPropertyAccessException.
        if (active_timer)
            timer.cancel()
        if (active_event)
            timer_event.cancel()
        SoundManager.musicPlaying = true
        Handler().postDelayed(
            {
            },
            2000
        )
    }

    override fun onRestart() {
        super.onRestart()
        FullScreen()
        if (active_timer)
            timer.cancel()
        if (active_event)
            timer_event.cancel()
    }

    /**
     * Full screen is re-applied whenever focus returns, as well as on restart.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            FullScreen()
        }
    }
}
