package com.privemex.humphum.activity

import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import api.ApiService
import api.FriendEntry
import api.HumphumClient
import com.privemex.humphum.App
import com.privemex.humphum.R
import com.privemex.humphum.model.Tollbar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Main : AppCompatActivity() {
    var hours: Int = 0
    var min: Int = 0
    private lateinit var re_btn: RelativeLayout
    private lateinit var re_main: RelativeLayout
    private lateinit var re_title: RelativeLayout
    var sec: Int = 0
    lateinit var tollbar: Tollbar
    var wheel: Boolean = false


    // Opens the friendly-game dialog when a request arrives that the player has not removed.
    fun AcceptGame() {
        (HumphumClient.createRetrofit().create(ApiService::class.java))
            .getFriendlyGames(tollbar.prefs.getName())
            .enqueue(object : Callback<List<FriendEntry>> {
                override fun onResponse(call: Call<List<FriendEntry>>, response: Response<List<FriendEntry>>) {
                    // Error responses are dropped without logging; only transport failures reach
                    // onFailure.
                    if (!response.isSuccessful) return
                    val body = response.body()
                    // Stops when the server sent no requests or the friendly dialog is already
                    // showing, so a second response never opens a duplicate.
                    if (body == null || body.isEmpty() || dialog_frindly != null) return
                    val list = response.body()!!
                    var remove = false
                    // Stops at the first request whose "remove_<id>" flag is unset; one such
                    // request is enough, and all flagged requests keep the dialog closed.
                    for (i in list.indices) {
                        if (!tollbar.prefs.prefs.getBoolean("remove_" + list[i].id, false)) {
                            remove = true
                            break
                        }
                    }
                    if (remove) {
                        DialogFrindly(true)
                    }
                }

                // A failed request only logs, so the player sees nothing and the dialog stays
                // closed.
                override fun onFailure(call: Call<List<FriendEntry>>, t: Throwable) {
                    Log.e("Log", t.toString())
                }
            })
    }

    fun AnimationOut() {
        tollbar.AnimationOut(tollbar.re_toolbar, re_btn)
        tollbar.AnimationOut(re_title, re_main)
    }

    fun AudioClick() {
        tollbar.audioManager.playClick()
    }

    /**
     * Cancels every timer in array_accept; an empty list does nothing.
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
}

// Opens the bonus wheel when it is ready, otherwise shows the time left until the free coins.
private fun showCoinTimer(main: Main, view: View) {
    main.AudioClick()

    // With an empty token the click only plays the sound; no dialog or wheel follows.
    if (main.tollbar.prefs.Token != "") {
        if (App.isNetworkAvailable()) {
            if (main.wheel) {
                main.AnimationOut()
                // The 300 ms wait comes after AnimationOut starts, so the next screen opens once
                // the exit animation has had time to run. The shop and play buttons use the same
                // delay.
                Handler().postDelayed(Runnable {
                    startBonusWheel(main)
                }, 300)
            }else {
                // Only the largest nonzero unit and those below it are shown; for hours=0, min=5,
                // sec=12 the message carries 5 and 12 only.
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
private fun onShopClick(main: Main, view: View) {
    main.AudioClick()

    if (main.tollbar.prefs.Token != "") {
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

private fun startGameNine(main: Main) {

    val i = Intent(main, Game::class.java)
    // Same extras as launchGameSixteen except matrix 9 and gift 200; frind, event, idd 0 and an
    // empty color_enemy mark a game that is neither a friend nor an event game.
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
private fun onSupportClick(main: Main, view: View) {

    main.AudioClick()

    main.DialogSupport()
}

private fun onEventClick(main: Main, view: View) {

    main.AudioClick()

    if (main.tollbar.prefs.Token != "") {
        // Events open only from level 7 up; lower levels get the explanatory dialog.
        if (main.tollbar.prefs.Level >= 7) {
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

private fun resetCoins(main: Main) {

    // setShared runs before the 100 coins are added, and SetCoin runs last so the toolbar reads
    // the new total.
    main.tollbar.prefs.setShared()
    main.tollbar.prefs.addCoins(100)
    main.tollbar.SetCoin()
}
private fun onProfileClick(main: Main, view: View) {

    main.AudioClick()

    if (main.tollbar.prefs.Token != "") {
        main.ProfileClass()
    }
}
private fun onAvatarClick(main: Main, view: View) {

    main.AudioClick()

    // Same behaviour as onProfileClick: nothing opens without a token.
    if (main.tollbar.prefs.Token != "") {
        main.ProfileClass()
    }
}
private fun onPlayClick(main: Main, view: View) {
    main.AudioClick()

    if (main.tollbar.prefs.Token != "") {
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
    // Same extras as startGameNine except matrix 16 and gift 400.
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

private fun releaseAudio(main: Main) {
    main.tollbar.audioManager.pause()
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

fun showEtehadMessage(main: Main, i: View) {
    onEtehadClick(main, i)
}

fun showFriendDialog(
    main: Main,
    txt_coin: LinearLayout,
    re_coin: RelativeLayout,
    txt_register: TextView,
    txt_recording: TextView,
    lin_game: LinearLayout,
    txt_check: TextView,
    progress_bar: ProgressBar,
    view3: View
) {
    buildFriendDialog(
        main,
        txt_coin,
        re_coin,
        txt_register,
        txt_recording,
        lin_game,
        txt_check,
        progress_bar,
        view3
    )
}

fun runAcceptGame(main: Main) {
    acceptGameRequest(main)
}

fun showSupportDialog(main: Main, i: View) {
    buildSupportDialog(main, i)
}

fun runGetEvent(main: Main) {
    fetchEvent(main)
}

fun showRegisterDialog(
    main: Main,
    edt_code: EditText,
    txt_register: TextView,
    progress_bar: ProgressBar,
    view: View
) {
    // buildRegisterDialog takes progress_bar, txt_register and edt_code in a different order than
    // this function receives them; keep the mapping when changing either signature.
    buildRegisterDialog(
        main,
        progress_bar,
        txt_register,
        edt_code,
        view
    )
}

fun startGameSixteen(main: Main) {
    launchGameSixteen(main)
}

fun runProfile(main: Main) {
    buildProfile(main)
}
