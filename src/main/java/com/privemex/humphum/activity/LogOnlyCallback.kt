/*
 * Retrofit callback that ignores every response and only logs failures to Logcat under the tag
 * "Log".
 */
package com.privemex.humphum.activity

import android.util.Log

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import api.UserResponse

class LogOnlyCallback : Callback<UserResponse> {
    override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {

    }

    override fun onFailure(call: Call<UserResponse>, t: Throwable) {
        Log.e("Log", t.toString())
    }
}
