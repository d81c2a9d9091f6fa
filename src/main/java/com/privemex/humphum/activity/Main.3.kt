package com.privemex.humphum.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.privemex.humphum.App
import com.privemex.humphum.R
import com.privemex.humphum.model.Tollbar
import kotlin.jvm.internal.Ref

class Main : AppCompatActivity() {

    internal var code_tic: Int = 0
    private var dialog_frindly: Dialog? = null
    private var hasNotificationPermissionGranted: Boolean = false
    internal lateinit var tollbar: Tollbar
    internal lateinit var txt_no_item_1: TextView
    internal var active = true
    private var android_id = ""
    private var user_frind = ""

    // Friend dialog: switches to the tab with the pending invitations and loads them.
    private fun friendlyAcceptTabClick(liList: LinearLayout, reAccept: RelativeLayout, tabEnd: TextView,
                                       tabStart: TextView, li_accept: LinearLayout, txt_no_item: TextView,
                                       progress_bar_2: ProgressBar) {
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
        // With an empty list the no-item text is shown instead of refreshing the adapter.
        if (array_edu.size > 0) {
            adapter.notifyDataSetChanged()
        } else {
            txt_no_item_1.visibility = View.VISIBLE
        }
    }

    private fun friendlySearchClick(edtSearch: EditText, txtSearch: TextView, progressBar: ProgressBar) {
        AudioClick()
        val name = edtSearch.text.toString().trim()
        // Searching needs more than two characters and must not be the player's own name.
        if (name.length > 2 && name != tollbar.prefs.getName()) {
            // Clearing the field is safe because the name was already read into a local.
            edtSearch.text.clear()
            GetUser(txtSearch, progressBar, name)
        } else {
            tollbar.ShowDialog("نام کاربری دوست خود را وارد کنید")
        }
    }

    private fun friendlyGame16Click(layout: RelativeLayout) {
        AudioClick()
        if (App.isNetworkAvailable()) {
            // A friendly match needs at least 150 coins.
            if (tollbar.prefs.getCoins() >= 150) {
                tollbar.HideMenu(layout, dialog_frindly)
                CanselTimerAccept()
                AnimationOut()
                dialog_frindly = null
                // The 300 ms delay gives HideMenu and AnimationOut time to run before Game starts;
                // the dialog reference is already cleared by then.
                Handler().postDelayed({
                    val intent = Intent(this, Game::class.java)
                    // Matrix 16 here and 9 in friendlyGame9Click; idd 0 is used when starting a
                    // new friendly match rather than an accepted one.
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

    private fun friendlyCloseClick(layout: RelativeLayout) {
        AudioClick()
        // HideMenu receives dialog_frindly, so the reference is cleared only afterwards.
        tollbar.HideMenu(layout, dialog_frindly)
        CanselTimerAccept()
        dialog_frindly = null
    }

    // The gift can only be taken once per dialog.
    private fun giftAcceptClick(active: Ref.BooleanRef, value1: Int, value2: Int, value3: Int,
                                layout: RelativeLayout, dialog: Dialog) {
        AudioClick()
        // The flag lives in a BooleanRef shared with the dialog, and is cleared before
        // UpdateMessage so a second tap does nothing.
        if (active.element) {
            active.element = false
            UpdateMessage(value1, value2, value3)
            tollbar.HideMenu(layout, dialog)
        }
    }

    // Level reward: 100 coins, 500 from level 50, 1000 from level 100.
    private fun levelRewardClick(level: Int, re_up: RelativeLayout, dialog: Dialog) {
        AudioClick()
        // For example, level 49 gives 100, levels 50 and 99 give 500, and level 100 gives 1000.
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

    private fun registerNameClick(edt_name: EditText, progress_bar_3: ProgressBar, txt_update: TextView,
                                  re_up: RelativeLayout) {
        if (active) {
            AudioClick()
            val name = edt_name.text.toString().trim()
            if (name.length > 2) {
                // Cleared before the request so repeated taps cannot send a second one while it
                // runs; registerBackClick sets it back.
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

    private fun registerLoginClick(edt_code: EditText, edt_pass: EditText, progress_bar_1: ProgressBar,
                                   txt_login: TextView, re_up: RelativeLayout) {
        if (active) {
            AudioClick()
            val code = edt_code.text.toString().trim()
            val password = edt_pass.text.toString().trim()
            // The confirmation code has four digits and must match the one that was sent.
            if (code.length == 4 && code.toInt() == code_tic) {
                active = false
                progress_bar_1.visibility = View.VISIBLE
                txt_login.text = ""
                Login(password, re_up, progress_bar_1, txt_login)
            } else {
                tollbar.ShowDialog("کد تایید اشتباه است")
            }
        }
    }

    private fun registerPhoneClick(edt_pass: EditText, txt_desc_phone: TextView, progress_bar: ProgressBar,
                                   txt_register: TextView) {
        if (active) {
            AudioClick()
            val phone = edt_pass.text.toString().trim()
            // Phone numbers have eleven digits.
            if (phone.length == 11) {
                // Cleared before Register runs so a second tap cannot send another confirmation
                // code.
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
        AudioClick()
        progress_bar.visibility = View.INVISIBLE
        txt_register.text = "دریافت کد"
        // Restores the guard so the phone number can be submitted again.
        active = true
        li_btn.visibility = View.VISIBLE
        li_phone.visibility = View.VISIBLE
        li_vorod.visibility = View.INVISIBLE
        li_code.visibility = View.INVISIBLE
        li_update.visibility = View.INVISIBLE
        li_name.visibility = View.INVISIBLE
        edt_code.text.clear()
    }

    private fun supportEmailClick() {
        AudioClick()
        val uri = Uri.fromParts("mailto", "support@mail.example", null)
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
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

    private fun openProfile() {
        startActivity(Intent(this, Profile::class.java))
    }

    /**
     * Same extras as a new friendly match, but with the idd and opponent colour of the accepted
     * invitation.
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

    internal fun UpdateProduct() {
        adapter.notifyItemRangeInserted(array_edu.size, array_edu.size)
    }

    // Result of the notification permission request; explains the permission again when it was refused.
    private fun onNotificationPermissionResult(isGranted: Boolean) {
        hasNotificationPermissionGranted = isGranted

        if (!isGranted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // POST_NOTIFICATIONS is a runtime permission only from TIRAMISU on. The
                    // argument is true when the system reports no rationale is due, which after a
                    // refusal usually means it will not show the prompt again.
                    DialogNotifaction(!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS))
                }
            }
        }
    }
}
