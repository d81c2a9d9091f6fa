/*
 * Handles the server's reply to a code request. When status is true it hides the phone and button
 * rows and shows the code-entry rows. Otherwise it restores the button label, hides the progress
 * bar and shows either the server's message or, for network and HTTP errors, the no-internet
 * dialog. Each branch sets main.active back to true.
 */
package com.privemex.humphum.activity

import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

import com.privemex.humphum.R

import api.UserResponse

class CodeRequestCallback(
    private val progressBar: ProgressBar,
    private val registerButton: TextView,
    private val main: Main
) : Callback<UserResponse> {
    override fun onFailure(call: Call<UserResponse>, t: Throwable) {
        Log.e("Log", t.toString())
        main.tollbar.ShowDialog(main.getString(R.string.no_internet))
        progressBar.visibility = View.INVISIBLE
        registerButton.text = "دریافت کد"
        main.active = true
    }

    override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
        if (response.isSuccessful) {
            // Status true means the code step can start, so the input rows are swapped rather than
            // the button reset.
            if (response.body()!!.status) {
                main.active = true
                main.li_btn.visibility = View.INVISIBLE
                main.li_phone.visibility = View.INVISIBLE
                main.li_vorod.visibility = View.VISIBLE
                main.li_code.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.INVISIBLE
                registerButton.text = "دریافت کد"
                main.active = true
                // The message shown comes from the server's own response body.
                main.tollbar.ShowDialog(response.body()!!.message)
            }
        }
        else onFailure(call, HttpException(response))
    }
}
