/*
 * Turns a list of FriendEntry results into FriendInfo objects appended to main.array_edu, then
 * asks main to display them through SetMyFrinds. A missing or empty body shows main.txt_no_item_1
 * instead. Network and HTTP errors log the cause, show the no-internet dialog and hide the
 * progress bar.
 */
package com.privemex.humphum.activity

import android.util.Log
import android.view.View
import android.widget.ProgressBar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

import api.FriendEntry

import app.game.FriendInfo

import com.privemex.humphum.R

class EduListCallback(
    private val progressBar: ProgressBar,
    private val main: Main
) : Callback<List<FriendEntry>> {
    override fun onFailure(call: Call<List<FriendEntry>>, t: Throwable) {
        Log.e("Log",t.toString())
        main.tollbar.ShowDialog(main.getString(R.string.no_internet))
        progressBar.visibility = View.GONE
    }

    override fun onResponse(call: Call<List<FriendEntry>>, response: Response<List<FriendEntry>>) {
        if (response.isSuccessful) {
            if(response.body()!=null) {
                progressBar.visibility = View.GONE
                if (response.body()!!.isNotEmpty()) {
                    val data = response.body()!!
                    // The range 0..size-1 visits every index, so all entries are copied; existing
                    // items in array_edu are kept, because the list is appended to, not cleared.
                    for (i in 0..data.size - 1) {
                        val gameInfo = FriendInfo()
                        gameInfo.username = data[i].username
                        gameInfo.avatar = data[i].avatar
                        gameInfo.level = data[i].level.toInt()
                        gameInfo.id = data[i].id.toInt()
                        main.array_edu.add(gameInfo)
                    }
                    // Called once, after the whole batch has been appended.
                    main.SetMyFrinds()
                } else {
                    main.txt_no_item_1.visibility = View.VISIBLE
                }
            }
            else
            {
                // A null body gets the same empty-state handling as an empty list.
                progressBar.visibility = View.GONE
                main.txt_no_item_1.visibility = View.VISIBLE
            }
        }
        else onFailure(call, HttpException(response))
    }
}
