/*
 * Fills a LinearLayout with CustomAccept rows built from a Retrofit list of FriendEntry results,
 * and records each row it shows in main.array_accept. A successful response with a non-empty body
 * rebuilds the layout from scratch. Entries flagged in main.tollbar.prefs under "remove_" plus
 * their id are left out. An unsuccessful HTTP status is routed into onFailure, which logs it,
 * shows the no-internet dialog through main.tollbar and swaps the progress bar for the empty-state
 * text.
 */
package com.privemex.humphum.activity

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

import api.FriendEntry

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.privemex.humphum.R
import com.privemex.humphum.model.CustomAccept

class AcceptListCallback(
    private val progressBar: ProgressBar,
    private val layout: LinearLayout,
    private val main: Main,
    private val noItemText: TextView
) : Callback<List<FriendEntry>> {
    /**
     * Handles both network errors and non-2xx responses, since onResponse forwards those here
     * wrapped in HttpException.
     */
    override fun onFailure(call: Call<List<FriendEntry>>, t: Throwable) {
        Log.e("Log",t.toString())
        main.tollbar.ShowDialog(main.getString(R.string.no_internet))
        progressBar.visibility = View.GONE
        noItemText.visibility = View.VISIBLE
    }

    override fun onResponse(call: Call<List<FriendEntry>>, response: Response<List<FriendEntry>>) {
        if (response.isSuccessful){
            if(response.body()!=null && response.body()!!.isNotEmpty()) {
                val data = response.body()!!
                progressBar.visibility = View.GONE
                // Clearing the old views and starting a fresh array_accept keeps a repeated call
                // from duplicating rows.
                layout.removeAllViews()
                main.array_accept = ArrayList()
                for (i in 0 until data.size) {
                    // Requests the user removed earlier are skipped
                    if (main.tollbar.prefs.prefs.getBoolean(
                            "remove_" + data[i].id,
                            false
                        )
                    ) {

                    } else {
                        val customAccept = CustomAccept(main)
                        customAccept.nameText.setText(data[i].username)
                        customAccept.levelText.setText(data[i].level.toString())
                        customAccept.requestId = data[i].id.toInt()
                        customAccept.roomId = data[i].idd.toInt()
                        customAccept.minutes = data[i].min.toInt()
                        customAccept.seconds = data[i].sec.toInt()
                        customAccept.colorEnemy = data[i].colorEnemy
                        customAccept.matrix = data[i].model.toInt()
                        // Glide loads the avatar asynchronously, so the row is added before its
                        // image arrives.
                        Glide.with(main)
                            .load(data[i].avatar)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(customAccept.avatarImage)
                        // Only rows that pass the removal check are added, so array_accept and the
                        // layout hold the same entries in the same order.
                        main.array_accept.add(customAccept)
                        layout.addView(customAccept)
                    }
                }
                // If every entry was filtered out, for example three entries each with a stored
                // remove_ flag, no row is added and the empty-state text is shown; the progress
                // bar was already hidden above.
                if (main.array_accept.size==0){
                    noItemText.visibility = View.VISIBLE
                }
            }else{
                // Covers a null body as well as an empty list.
                progressBar.visibility = View.GONE
                noItemText.visibility = View.VISIBLE
            }
        }
        else onFailure(call, HttpException(response))
    }
}
