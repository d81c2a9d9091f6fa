package com.privemex.humphum.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.g0_2
import androidx.recyclerview.widget.GridLayoutManager
import a8.b0_2
import a8.b_2
import a8.d_2
import api.ApiService
import api.HumphumClient
import api.MessageResponse
import api.UserResponse
import app.dispatch.CountdownRunnable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.privemex.humphum.App
import com.privemex.humphum.R
import com.privemex.humphum.model.RecaicleAdapter
import com.privemex.humphum.model.Tollbar
import com.joooonho.SelectableRoundedImageView
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class Main : AppCompatActivity() {

    private var active_timer = false
    lateinit var timer: Timer
    private var dialog_frindly: Dialog? = null
    var active_event: Boolean = false
    lateinit var timer_event: Timer
    lateinit var re_event: RelativeLayout

    lateinit var tollbar: Tollbar
    private lateinit var img_avatar: SelectableRoundedImageView
    private lateinit var txt_user_name: TextView
    private lateinit var txt_level: TextView

    var android_id: String = ""

    lateinit var txt_no_item_1: TextView
    var active: Boolean = true

    fun RegisterNew(username: String, reUp: RelativeLayout, progress: ProgressBar, txt: TextView) {

        val apiService =
                HumphumClient.createRetrofit().b(ApiService::class.java)

        apiService.signInNew(
                code = android_id,
                username = username
        ).w(object : d_2<UserResponse> {
            override fun a(call: b_2<UserResponse>, response: b0_2<UserResponse>) {
                if (call != null && response != null) {
                    val data = response!!.b!!
                    val dialog_text: String

                    if (data.status) {

                        val status = data.message
                        // A "login" message means an existing account, so its full saved state is
                        // restored. Any other successful message is treated as a new sign-up,
                        // which stores only the name, token, user id and phone.
                        if (status.equals("login")) {

                            tollbar.prefs.setName(data.username)
                            tollbar.prefs.setPhone(android_id)

                            // Each putInt is followed by its own commit, which writes
                            // synchronously. The values are then already saved before the UI is
                            // updated below.
                            tollbar.prefs.editor.putInt("coin", data.coin.toInt())
                            tollbar.prefs.editor.commit()

                            tollbar.prefs.editor.putInt("win", data.win.toInt())
                            tollbar.prefs.editor.commit()

                            tollbar.prefs.editor.putInt("losses", data.losses.toInt())
                            tollbar.prefs.editor.commit()

                            tollbar.prefs.setAvatar(data.avatar)

                            tollbar.prefs.editor.putString("my_avatar", data.my_avatar)
                            tollbar.prefs.editor.commit()

                            tollbar.prefs.setToken(data.token)

                            tollbar.prefs.setScore(data.emtiaz.toInt())
                            tollbar.prefs.setLevel(data.level.toInt())
                            tollbar.prefs.setUserId(data.user_id)

                            if (data.share == 1) {
                                tollbar.prefs.setShared()
                            }
                            // my_frind is written only when it is non-empty, so an empty value
                            // from the server never overwrites a stored one.
                            if (data.my_frind != "") {
                                tollbar.prefs.editor.putString("my_frind", data.my_frind)
                                tollbar.prefs.editor.commit()
                            }

                            tollbar.SetCoin()

                            txt_user_name.setText(data.username)

                            txt_level.setText(tollbar.prefs.getLevel().toString())

                            val options = Glide.f(this@Main)
                                    .l(data.avatar)
                                    .e(DiskCacheStrategy.d)

                            options.z(img_avatar)

                            tollbar.HideMenu(reUp, dialog_register)

                            dialog_text = "شما با موفقیت به حساب خود وارد شدید"

                        } else {
                            tollbar.prefs.setName(data.username)
                            txt_user_name.setText(data.username)
                            tollbar.prefs.setToken(data.token)

                            tollbar.prefs.setUserId(data.user_id)

                            tollbar.prefs.setPhone(android_id)

                            tollbar.HideMenu(reUp, dialog_register)
                            dialog_text = "ثبت نام با موفقیت انجام شد"

                        }

                    } else {
                        dialog_text = data.message
                        // 4 is View.INVISIBLE, so the progress bar is hidden but keeps its layout
                        // space.
                        progress.setVisibility(4)
                        txt.setText("ثبت نام")
                        // Only the failure paths set active back to true. The success paths leave
                        // it as it was.
                        active = true

                    }

                    tollbar.ShowDialog(dialog_text)
                }
            }

            override fun b(call: b_2<UserResponse>, t: Throwable) {
                Log.e("Log", t.toString())
                tollbar.ShowDialog(getString(R.string.no_internet))
                progress.setVisibility(4)
                txt.setText("ثبت نام")
                active = true

            }
        })

    }

    fun Reject(messege_id: Int) {
        AudioClick()
        tollbar.prefs.markPurchased(messege_id)
    }

    fun RemoveFrind(pos: Int, item_id: Int) {
        AudioClick()
        adapter.notifyItemRemoved(pos)
        array_edu.removeAt(pos)
        adapter.notifyDataSetChanged()
        // 0 is View.VISIBLE. The empty-list label appears once the last friend has been removed.
        if (array_edu.size == 0) {
            txt_no_item_1.setVisibility(0)
        }

        HumphumClient.createRetrofit().b(ApiService::class.java)
            .removeFriend(
                id = item_id

                    ).w(LogOnlyCallback())

    }

    fun SetMyFrinds() {
        layoutManager = GridLayoutManager(this, 2)
        recyclerView.setLayoutManager(layoutManager)
        adapter = RecaicleAdapter(this, array_edu)
        recyclerView.setAdapter(adapter)
        // Scrolling by 1 and then by -1 leaves the net offset at zero.
        recyclerView.smoothScrollBy(0, 1);
        recyclerView.smoothScrollBy(0, -1);

    }

    private var user_frind: String = ""
    fun ShowStart(user: String) {
        AudioClick()
        li_start.setVisibility(0)
        user_frind = user

    }

    fun StartAccept(gm: Int, glv: Int, col: String, item_id: Int) {
        AudioClick()
        if (App.isNetworkAvailable()) {

            // The player must hold at least 150 coins for this check to pass. No coins are
            // deducted here.
            if (tollbar.prefs.getCoins() >= 150) {
                // The dialog is dismissed and the field cleared before the delayed launch, so the
                // queued block does not depend on it.
                dialog_frindly!!.dismiss()
                tollbar.prefs.markPurchased(item_id)
                CanselTimerAccept()
                AnimationOut()
                dialog_frindly = null
                // The launch happens 300 ms later, after AnimationOut has started.
                Handler().postDelayed(
                    {
                        Lo.setComputer(false)
                        Lo.setDrow(false)
                        Lo.setFriendly(true)
                        Lo.setgm_num(gm)
                        Lo.setgl_num(glv)
                        Lo.set_Battle(col)

                        startActivity(Intent(this@Main, Ticktack::class.java))

                        // user_frind is cleared only after the new activity has been started.
                        user_frind = ""

                    }, 300)
            } else {
                tollbar.ShowDialog(getString(R.string.no_coin))
            }

        } else {
            tollbar.ShowDialog(getString(R.string.internet))
        }
    }

    fun TimerEvent(time_in_seconds: Int, h: Int, m: Int) {
        // Shared counters so every tick continues the same countdown
        val seconds = Ref.IntRef()
        seconds.element = time_in_seconds
        val hours = Ref.IntRef()
        hours.element = h
        val minutes = Ref.IntRef()
        minutes.element = m
        // The entrance animation runs only when the event banner is not already visible, so
        // calling this again while a countdown is showing does not replay it.
        if (re_event.getVisibility() != View.VISIBLE)
            tollbar.SetAnim(null, re_event)
        re_event.setVisibility(View.VISIBLE)
        active_event = true

        timer_event = Timer()
        // The first tick comes after 1 ms, then one every 1000 ms. TimerTask runs on a background
        // thread, so each tick is posted with runOnUiThread before it touches any views.
        timer_event.scheduleAtFixedRate(object : TimerTask() {
            @SuppressLint("SetTextI18n")
            override fun run() {
                runOnUiThread(CountdownRunnable(this@Main, minutes, hours, seconds))
            }
        }, 1, 1000)
    }

    fun TimerWheel() {
        active_timer = true
        timer = Timer()
        timer.scheduleAtFixedRate(object : TimerTask() {
            @SuppressLint("SetTextI18n")
            override fun run() {
                runOnUiThread(g0_2(this@Main, 1))
            }
        }, 1, 1000)
    }

    fun UpdateAndroidId() {

        val apiService =
            HumphumClient.createRetrofit().b(ApiService::class.java)
        apiService.updateAndroidId(
                code = android_id,
                token = tollbar.prefs.getToken()
        ).w(object : d_2<UserResponse> {
            override fun a(call: b_2<UserResponse>, response: b0_2<UserResponse>) {
                if (call != null && response != null) {
                    val data = response!!.b!!
                    if (data.status) {
                        // register_new is stored only when the server reports success. A failed
                        // call shows the no-internet dialog instead.
                        tollbar.prefs.editor.putBoolean("register_new", true)
                        tollbar.prefs.editor.commit()

                    }
                }
            }

            override fun b(call: b_2<UserResponse>, t: Throwable) {
                Log.e("Log", t.toString())
                tollbar.ShowDialog(getString(R.string.no_internet))
            }
        })

    }

    fun UpdateMessage(message: Int,coin:Int,points:Int) {

        HumphumClient.createRetrofit().b(ApiService::class.java).updateIndexMessage(
            index = message).w(object : d_2<MessageResponse> {
            override fun a(call: b_2<MessageResponse>, response: b0_2<MessageResponse>) {
                if (call != null && response != null) {
                    val data = response!!.b!!
                    if (data.status) {
                        // Coins and score are credited only after the server confirms the index
                        // update. Coins are added for any value, while points are added only when
                        // greater than zero.
                        tollbar.prefs.addCoins(coin)
                        tollbar.SetCoin()
                        if(points >0){
                            tollbar.prefs.addScore(points)
                        }

                    }
                }
            }

            override fun b(call: b_2<MessageResponse>, t: Throwable) {
                Log.e("Log", t.toString())
            }
        })

    }

}
