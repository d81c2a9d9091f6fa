package com.privemex.humphum.activity

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import api.ApiService
import api.AppConfig
import api.HumphumClient
import api.MessageResponse
import api.UserResponse
import api.VerifyKey
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.privemex.humphum.App
import com.privemex.humphum.R
import com.privemex.humphum.model.Tollbar
import com.joooonho.SelectableRoundedImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Main : AppCompatActivity(){

    var active = true
    private var message_gift = false
    lateinit var tollbar : Tollbar
    private lateinit var txt_level: TextView
    private lateinit var txt_user_name: TextView
    private lateinit var img_avatar: SelectableRoundedImageView

    fun Login(password:String,re_up : RelativeLayout, progress: ProgressBar, txt: TextView) {
        // The password argument is converted to English digits and then sent and stored as the
        // phone number.
        var phone = tollbar.convertToEnglishDigits(password)
        var api = HumphumClient.createRetrofit().create(ApiService::class.java)
        val call: Call<UserResponse> = api.signIn(phone)
        call.enqueue(object : Callback<UserResponse> {
            override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
                if (response.isSuccessful) {
                    if (response.body()!!.status) {
                        // A "login" message restores the full profile from the reply. Any other
                        // message switches to the name form and stores only name, token, user id
                        // and phone.
                        if (response.body()!!.message == "login") {
                            tollbar.prefs.setName(response.body()!!.username)
                            tollbar.prefs.setPhone(phone)
                            // Each value is committed right after it is put, so every preference
                            // write happens synchronously before the next one.
                            tollbar.prefs.editor.putInt("coin", response.body()!!.coin.toInt())
                            tollbar.prefs.editor.commit()
                            tollbar.prefs.editor.putInt("win", response.body()!!.win.toInt())
                            tollbar.prefs.editor.commit()
                            tollbar.prefs.editor.putInt("losses", response.body()!!.losses.toInt())
                            tollbar.prefs.editor.commit()
                            tollbar.prefs.setAvatar(response.body()!!.avatar)
                            tollbar.prefs.editor.putString("my_avatar", response.body()!!.myAvatar)
                            tollbar.prefs.editor.commit()
                            tollbar.prefs.setToken(response.body()!!.token)
                            tollbar.prefs.setScore(response.body()!!.emtiaz.toInt())
                            tollbar.prefs.setLevel(response.body()!!.level.toInt())
                            tollbar.prefs.setUserId(response.body()!!.userId)
                            // Only a share value of exactly 1 marks the account as shared; null or
                            // any other value changes nothing.
                            if(response.body()!!.share != null){
                                if(response.body()!!.share == 1){
                                    tollbar.prefs.setShared()
                                }
                            }
                            // An empty friend value leaves any previously stored my_frind
                            // untouched.
                            if(response.body()!!.myFrind != ""){
                                tollbar.prefs.editor.putString("my_frind",response.body()!!.myFrind)
                                tollbar.prefs.editor.commit()
                            }
                            tollbar.SetCoin()

                            txt_user_name.setText(response.body()!!.username)
                            txt_level.setText(tollbar.prefs.getLevel().toString())

                            Glide.with(this@Main).load(response.body()!!.avatar)
                                    .diskCacheStrategy(DiskCacheStrategy.d)
                                    .into(img_avatar)

                            tollbar.HideMenu(re_up, dialog_register)

                            tollbar.ShowDialog("شما با موفقیت به حساب خود وارد شدید")
                        } else {
                            active = true

                            li_vorod.visibility = View.INVISIBLE
                            li_code.visibility = View.INVISIBLE
                            li_phone.visibility = View.INVISIBLE
                            li_btn.visibility = View.INVISIBLE

                            li_name.visibility = View.VISIBLE
                            li_update.visibility = View.VISIBLE

                            tollbar.prefs.setName(response.body()!!.username)
                            txt_user_name.setText(response.body()!!.username)

                            tollbar.prefs.setToken(response.body()!!.token)

                            tollbar.prefs.setUserId(response.body()!!.userId)

                            tollbar.prefs.setPhone(phone)
                        }
                    } else {
                        progress.visibility = View.INVISIBLE

                        txt.setText("فعال سازی")

                        active = true

                        tollbar.ShowDialog(response.body()!!.message)
                    }
                }
            }

            override fun onFailure(call: Call<UserResponse>, t: Throwable) {

                Log.e("Log", t.toString())

                tollbar.ShowDialog(getString(R.string.no_internet))

                progress.visibility = View.INVISIBLE

                txt.setText("فعال سازی")

                active = true
            }
        })

    }

    fun GetMessage() {

        var api = HumphumClient.createRetrofit().create(ApiService::class.java)
        val call: Call<MessageResponse> = api.getMessage(tollbar.prefs.getToken())
        call.enqueue(object : Callback<MessageResponse> {
            override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
                if (response.isSuccessful) {

                    // Set on every 2xx reply, even when status is false, so it records that the
                    // message was fetched, not that a gift dialog was shown.
                    message_gift = true

                    if (response.body()!!.status) {
                        DialogGift(response.body()!!.id.toInt(),response.body()!!.title,response.body()!!.message,
                                response.body()!!.data,response.body()!!.gift.toInt(),response.body()!!.emtiaz.toInt())
                    }

                }
            }

            override fun onFailure(call: Call<MessageResponse>, t: Throwable) {

                Log.e("Log", t.toString())
            }
        })

    }

    fun Register(password: String,progress : ProgressBar, txt: TextView) {
        var phone = tollbar.convertToEnglishDigits(password)
        var api = HumphumClient.createRetrofit().create(ApiService::class.java)
        val call: Call<VerifyKey> = api.setSms(phone)
        call.enqueue(object : Callback<VerifyKey> {

            override fun onResponse(call: Call<VerifyKey>, response: Response<VerifyKey>) {
                // The reply can arrive after the activity is destroyed, and in that case no view
                // is touched.
                if (!isDestroyed) {
                    if (response.isSuccessful) {

                        if (response.body()!!.status) {
                            tollbar.ShowDialog("کد فعال سازی به گوشی شما ارسال شد")

                            // On success the code entry row replaces the phone and login rows.
                            li_vorod.visibility = View.INVISIBLE
                            li_code.visibility = View.VISIBLE
                            li_phone.visibility = View.INVISIBLE
                            progress.visibility = View.INVISIBLE

                            txt.setText("فعال سازی")

                            active = true
                        } else {
                            active = true
                            progress.visibility = View.INVISIBLE
                            txt.setText("فعال سازی")

                            // When status is false, the verifyKey field carries the text shown to
                            // the user.
                            tollbar.ShowDialog(response.body()!!.verifyKey)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<VerifyKey>, t: Throwable) {
                if (!isDestroyed) {
                    Log.e("Log", t.toString())

                    tollbar.ShowDialog(getString(R.string.no_internet))

                    progress.visibility = View.INVISIBLE
                    txt.setText("فعال سازی")

                    active = true
                }
            }
        })

    }

    fun ProfileClass(){

        // Verify internet connection
        if (!App.isNetworkAvailable()) {

            tollbar.ShowDialog(getString(R.string.internet))

            return

        }

        AnimationOut()

        // Profile is started 300 ms after AnimationOut is triggered.
        android.os.Handler().postDelayed({ startActivity(

                Intent(this@Main, Profile::class.java))

        }, 300)
    }

    /**
     * A nested rather than inner class, so it holds only the views and activity passed in. Replies
     * that arrive after that activity is destroyed are ignored.
     */
    class SearchCallback(private val progress_user: ProgressBar,private val txt_user_name: TextView,
                               private val callback :AppCompatActivity) : Callback<UserResponse>
    {

        override fun onFailure(call: Call<UserResponse>, t: Throwable) {

            if (!callback.isDestroyed) {

                progress_user.visibility = View.INVISIBLE

                Log.e("Log", t.toString())

                txt_user_name.text = "خطا در برقراری ارتباط"
            }

        }

        override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {

            if (!callback.isDestroyed) {
                if (response.isSuccessful) {
                    progress_user.visibility = View.INVISIBLE


                    if (response.body()!!.status) {
                        txt_user_name.text = response.body()!!.username
                    } else {

                        // When status is false, the server message replaces the username in the
                        // same text view.
                        txt_user_name.text = response.body()!!.message
                    }
                }
            }

        }

    }
    fun GetUser(txt: TextView,progress: ProgressBar,name : String) {

        // Progress is shown and the text is cleared here. SearchCallback hides the progress once a
        // 2xx reply or a failure arrives.
        progress.visibility = View.VISIBLE

        txt.text = ""

        HumphumClient.createRetrofit()
                .create(ApiService::class.java)
                .getUser(name, tollbar.prefs.getToken())
                .enqueue(SearchCallback(progress, txt, this))

    }

    fun GetValue(){

        var api = HumphumClient.createRetrofit().create(ApiService::class.java)
        val call: Call<AppConfig> = api.getValue()
        call.enqueue(object : Callback<AppConfig> {

            override fun onResponse(call: Call<AppConfig>, response: Response<AppConfig>) {

                if (response.isSuccessful) {

                    // A 2xx reply with no body is ignored.
                    response.body()?.let {

                        val latest_version = it.latest_version
                        val mandatory_update = it.mandatory_update
                        App.avatarUrl = it.iconAds
                        App.userId = it.picAds
                        App.authToken = it.btnAds
                        App.deviceId =  it.deviceId
                        App.countryCode = it.urlAds
                        App.languageCode =it.languageCode
                        App.launchCount = it.active_ads.toInt()

                        tollbar.prefs.editor.putString("eitaa",  it.eitaa)
                        tollbar.prefs.editor.commit()
                        tollbar.prefs.editor.putString("telegram",  it.telegram)
                        tollbar.prefs.editor.commit()

                        // Only an active_ads value of 1 shows the ads icon.
                        if(it.active_ads.toInt() == 1)
                            tollbar.ShowAdsIcon()

                        // verify app version
                        if (latest_version.toInt() > App.versionCode)
                            // For example, latest_version 42 with versionCode 41 opens the update
                            // dialog, while 41 or lower shows nothing.
                            DialogUpdate(mandatory_update.toInt())

                    }
                }
            }

            override fun onFailure(call: Call<AppConfig>, t: Throwable) {
                Log.e("Log", t.toString())
            }
        })

    }



}
