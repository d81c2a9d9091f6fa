/*
 * Handles a single-user search result. When status is true it builds one FriendInfo from the
 * response, appends it to main.array_edu and refreshes the friend list. When status is false it
 * shows the server's message. Both successful-HTTP paths then restore the search button label and
 * hide the progress bar. Non-2xx responses go through onFailure, which does the same and also
 * shows the no-internet dialog.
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

import app.game.FriendInfo

import com.privemex.humphum.R

import api.UserResponse

class SearchCallback(
    private val progressBar: ProgressBar,
    private val searchButton: TextView,
    private val main: Main
) : Callback<UserResponse> {
    override fun onFailure(call: Call<UserResponse>, t: Throwable) {
        Log.e("Log", t.toString())
        searchButton.text = "جستجو"
        progressBar.visibility = View.INVISIBLE
        main.tollbar.ShowDialog(main.getString(R.string.no_internet))
    }

    override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
        if (response.isSuccessful) {
            if (response.body()!!.status== true) {
                // Hides the empty-state text, since at least one friend is about to be listed.
                main.txt_no_item_1.visibility = View.GONE
                // The size is checked before the add. With 0 items the new entry becomes the first
                // and SetMyFrinds builds the list; with 2 items it becomes the third and
                // UpdateFrinds refreshes the existing display.
                if (main.array_edu.size>0){
                    val gameInfo = FriendInfo()
                    gameInfo.username = response.body()!!.username
                    gameInfo.avatar = response.body()!!.avatar
                    gameInfo.level = response.body()!!.level.toInt()
                    gameInfo.id = response.body()!!.id.toInt()
                    main.array_edu.add(gameInfo)
                    main.UpdateFrinds()
                }else{
                    val gameInfo = FriendInfo()
                    gameInfo.username = response.body()!!.username
                    gameInfo.avatar = response.body()!!.avatar
                    gameInfo.level = response.body()!!.level.toInt()
                    gameInfo.id = response.body()!!.id.toInt()
                    main.array_edu.add(gameInfo)
                    main.SetMyFrinds()
                }

            } else {
                main.tollbar.ShowDialog(response.body()!!.message)
            }
            // Runs whether status was true or false, so the button is reset after every successful
            // HTTP reply.
            searchButton.text = "جستجو"
            progressBar.visibility = View.INVISIBLE
        }
        else onFailure(call, HttpException(response))
    }
}
