/*
 * Runs one online match of a piece-stacking line game as an Android activity, on a 3x3 board when
 * matrix is 9 and a 4x4 board for any other value. onCreate reads the launch extras, opens a
 * non-cancellable search dialog and connects a socket.io client. The connect listener finds or
 * creates a match through Retrofit calls, and the server's check_server event then builds both
 * player tables, charges the entry coins and, two seconds later, draws the board and the pieces.
 * Every socket event is posted to the main thread and handled by a companion function that
 * receives this activity and changes the shared lists of cells (array_game), pieces (array_nut)
 * and tables (array_table). Remote and replayed moves select a piece through SetEnemy, SetNut
 * updates cell ownership and the turn, and CheckWin ends the game through Win and its result
 * dialog. After a reconnect the server's move list is fetched and replayed, skipping moves already
 * applied.
 */
package com.privemex.humphum.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import api.ApiService
import api.ChatResponse
import api.GameClient
import api.MatchResponse
import api.ServerClient
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.privemex.humphum.App
import com.privemex.humphum.R
import com.privemex.humphum.model.CustomChat
import com.privemex.humphum.model.CustomGame
import com.privemex.humphum.model.CustomMessage
import com.privemex.humphum.model.CustomNavar
import com.privemex.humphum.model.CustomNut
import com.privemex.humphum.model.CustomTable
import com.privemex.humphum.model.Tollbar
import com.joooonho.SelectableRoundedImageView
import connection.SocketHolder
import app.game.SoundManager
import app.game.MyBarTickTask
import app.game.EnemyBarTickTask
import app.dispatch.GameTimerRunnable
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.URISyntaxException
import java.util.Timer
import java.util.TimerTask

/**
 * Screen state and match state live together here: views found in onCreate or the search dialog,
 * the cell, piece and table lists built once the match starts, and flags that the socket handlers
 * and lifecycle callbacks read to decide what to send and when.
 */
class Game : AppCompatActivity() {

    /**
     * Parent of the two player tables; hidden in onCreate and animated in by the toolbar when the
     * match starts.
     */
    private lateinit var re_main: RelativeLayout
    /**
     * Holds the opponent's chat bubbles; emptied 2500 ms after a bubble is added.
     */
    private lateinit var re_chat_freand: RelativeLayout
    /**
     * Holds the local player's own echoed chat bubbles; emptied 2500 ms after a bubble is added.
     */
    private lateinit var re_chat_my: RelativeLayout
    /**
     * Turn hint, switched between the "my turn" and "opponent's turn" strings by SetTimerMy and
     * SetTimerEnemy.
     */
    private lateinit var txt_help: TextView
    /**
     * Parent of the board cells, grid lines and pieces; stays hidden until the match starts.
     */
    private lateinit var li_board: RelativeLayout
    /**
     * Offline indicator: ShowNet makes it visible and HidenNet hides it again.
     */
    private lateinit var img_net: ImageView
    /**
     * Square board image of side with_bord; SetTable places both player tables relative to its y.
     */
    private lateinit var img_bord: ImageView
    /**
     * One entry per board cell, where the index equals cellId. SetNut copies the locked value of
     * the top piece into owner, or -1 when the cell empties; CheckLop reads 0 as the local player
     * and 1 as the opponent.
     */
    private lateinit var array_game: ArrayList<CustomGame>
    /**
     * Quick-chat phrase list for the first tab of the chat dialog; it and the next three lists are
     * cleared and refilled by GetChat.
     */
    private lateinit var everyday: ArrayList<String>
    private lateinit var argument: ArrayList<String>
    private lateinit var smileys: ArrayList<String>
    private lateinit var loti: ArrayList<String>
    /**
     * All pieces of both players in creation order, so the index equals pieceId and the piece
     * numbers in move strings name the same piece on both devices.
     */
    private lateinit var array_nut: ArrayList<CustomNut>
    /**
     * Index 0 is the local player's table and index 1 the opponent's, because onCheckStart calls
     * SetTable("my") before SetTable("enemy").
     */
    private lateinit var array_table: ArrayList<CustomTable>
    /**
     * Screen size in pixels, read from the default display in onCreate; every full-screen overlay
     * uses it as its layout size.
     */
    private var displayWidth: Int = 0
    private var displayHight: Int = 0
    /**
     * Cell side in pixels, computed by SetBoard; SetMohre derives the piece size from it, so it
     * must run after SetBoard.
     */
    private var width: Int = 0
    /**
     * Horizontal and vertical offsets (wid, hid) that center the grid in the display.
     */
    private var wid: Float = 0f
    private var hid: Float = 0f
    /**
     * Distance between neighboring cell origins: the cell width plus the table_my gap.
     */
    private var margin: Int = 0
    /**
     * Side of the square board image: displayWidth minus size_miz.
     */
    private var with_bord: Int = 0
    /**
     * Length of every grid line: displayWidth minus size_navar.
     */
    private var with_navar: Int = 0
    /**
     * From the extras. In friend mode 0 means send a new invitation and any other value accepts
     * the invitation with that number; in event mode it also multiplies add_win.
     */
    private var idd: Int = 0
    /**
     * Created on the main thread in onCreate; each socket listener posts its work through it,
     * because the listeners run on the socket's thread.
     */
    private lateinit var handler: Handler
    /**
     * 9 selects the 3x3 board with 12 pieces; any other value gives 16 cells and 18 pieces.
     */
    private var matrix: Int = 9
    /**
     * Coins added on a win and shown on the result dialog.
     */
    private var gift: Int = 0
    /**
     * Retry budget for the network calls. Each failure lowers it; the search and invitation calls
     * finish the activity once it is 0, while GetMoveNut just stops. GetMoveServer resets it to 4.
     */
    private var conter: Int = 4
    /**
     * Set by Win for both outcomes, so onDestroy does not record a second loss or emit exit_game
     * after the game has ended.
     */
    private var win: Boolean = false
    /**
     * Becomes true in onCheckStart. It decides whether a connect resyncs or searches, whether back
     * opens the exit dialog, and what onDestroy sends.
     */
    private var start_game: Boolean = false
    /**
     * Friend and event flags from the extras; handlerConnect uses them to choose which request
     * finds the match.
     */
    private var frind: Boolean = false
    private var event: Boolean = false
    /**
     * False while offline; SetMoveNut sends nothing while it is false.
     */
    private var connect: Boolean = false
    private lateinit var tollbar: Tollbar
    /**
     * "my" or "enemy", given by the server. It picks which pieces are drawn at the bottom, and it
     * is compared with the type in incoming events to tell our own echoes from the opponent's
     * events.
     */
    private var type: String = ""
    /**
     * Passed unchanged to the invitation send and accept calls.
     */
    private var color_enemy: String = ""
    /**
     * Move strings already applied, whether live or replayed; SetMoveServer counts matches in it
     * to avoid applying a move twice.
     */
    private lateinit var array_move: ArrayList<String>
    /**
     * Comma-joined history of the phrases this player has sent.
     */
    private var chat_str: String = ""
    /**
     * 1 normally, or idd in event games; multiplies the win score and the stored win count, and is
     * sent with win_game.
     */
    private var add_win: Int = 1
    /**
     * True once the close button has already emitted remove_game, so onDestroy does not send it
     * again.
     */
    private var remove: Boolean = false
    /**
     * Server move list from GetMoveNut, one entry per ':'-separated part.
     */
    private lateinit var array_move_server: ArrayList<String>
    /**
     * Cursor into array_move_server for the replay.
     */
    private var count_move: Int = 0
    /**
     * Opponent avatar, name and level, chosen in onCheckStart from the side of the payload that
     * belongs to the opponent.
     */
    private var avatar_server: String = ""
    private var name_server: String = ""
    private var level_enemy: String = ""
    /**
     * The type of the player who sent the last move event; ChangeTouch compares it with type to
     * decide whose turn follows.
     */
    private var type_system: String = ""
    /**
     * Set when a table's Timer is first created; CanselTimer and Win cancel a table timer only
     * when its flag is set.
     */
    private var ti_my: Boolean = false
    private var ti_enemy: Boolean = false
    /**
     * Match id from the server, 0 until a match is assigned. The socket handlers drop events whose
     * id differs from it.
     */
    @JvmField var id: Int = 0
    var minuts: Int = 1
    var sec: Int = 59

    // Dialog Searche
    lateinit var dialog_search: Dialog
    private lateinit var img_avatar_search: SelectableRoundedImageView
    private lateinit var txt_name_search: TextView
    private lateinit var pro_search: ProgressBar
    lateinit var txt_time: TextView
    private lateinit var txt_level_frind: TextView
    /**
     * Close button of the search dialog: visible only while this player waits as the match
     * creator, and hidden again when the match starts.
     */
    private lateinit var img_close: ImageView
    private lateinit var txt_search: TextView

    /**
     * Search-dialog tick timer started by TimerSearh; cancelled by the close button, by
     * onCheckStart and in onDestroy.
     */
    lateinit var timer: Timer

    /**
     * Companion values outlive a single activity instance, which is why onCreate resets touch,
     * move_nut and color_nut. Each handler receives the Game to act on and runs on the main
     * thread, because the socket listeners post to handler.
     */
    companion object {

        /**
         * Whether the local player may move right now: true while the local turn timer runs, false
         * during the opponent's turn and after the game ends.
         */
        @JvmField var touch: Boolean = false
        /**
         * Color given by the server when the match is created. "blue" moves first, and the value
         * also picks the chat bubble and piece backgrounds.
         */
        private var color_nut: String = ""

        /*
         *  نود بازی کردن
         */
        @JvmField var move_nut = ""

        /*
         *    Handler Message
         */
        @JvmStatic fun onMessageData(json: JSONObject, game: Game) {
            // getString throws JSONException when a key is missing, and toInt throws on a
            // non-numeric id, so a malformed payload aborts the handler.
            val message = json.getString("data").toString()
            val id = json.getString("id").toString()
            val ty = json.getString("ty").toString()
            // Messages for any other match id are ignored.
            if (id.toInt() == game.id) {
                // Every message gets its own full-display CustomMessage overlay inside the
                // matching chat container.
                val chat = CustomMessage(game)
                chat.messageLayout.layoutParams =
                    LinearLayout.LayoutParams(game.displayWidth, game.displayHight)
                // Fereind
                if (ty != game.type) {
                    chat.txt_chat_enemy.text = message
                    chat.txt_chat_enemy.setY(
                        game.array_table[1].re_enemy.y - game.resources.getDimensionPixelSize(R.dimen.size_navar)
                    )
                    // Bubble colors follow color_nut: with "blue" the opponent's bubble is red_2
                    // and ours green_2; with any other color the opponent's is green and ours red.
                    if (color_nut == "blue")
                        chat.txt_chat_enemy.setBackgroundResource(R.drawable.back_chat_red_2)
                    else
                        chat.txt_chat_enemy.setBackgroundResource(R.drawable.back_chat_green)
                    game.re_chat_freand.addView(chat)
                    // The bubble is shown now and its container is emptied 2500 ms later.
                    game.AnimationInChat(chat.txt_chat_enemy, ty)
                }
                // My
                else {
                    chat.txt_chat.text = message
                    chat.txt_chat.setY(
                        game.array_table[0].re_my.y + game.resources.getDimensionPixelSize(R.dimen.margin_message)
                    )
                    if (color_nut == "blue")
                        chat.txt_chat.setBackgroundResource(R.drawable.back_chat_green_2)
                    else
                        chat.txt_chat.setBackgroundResource(R.drawable.back_chat_red)
                    game.re_chat_my.addView(chat)
                    game.AnimationInChat(chat.txt_chat, ty)
                }
            }
        }

        /*
         *    Handler Move
         */
        @JvmStatic fun onMoveData(json: JSONObject, game: Game) {
            // data is either "0" or "isCell,piece,target", for example "true,3,7" or "false,3,5".
            val data = json.getString("data").toString()
            val id = json.getString("id").toString()
            if (id.toInt() == game.id) {
                // Stored before the move is applied, so that ChangeTouch later knows who sent it.
                game.type_system = json.getString("type").toString()
                // A "0" payload carries no piece move and only hands over the turn through
                // ChangeTouch.
                if (data != "0") {
                    val move = data.split(",")
                    // isValidMove rejects short, non-numeric or out-of-range entries before any
                    // index is used. "true,3,7" sends piece 3 to cell 7's sendMove; "false,3,5"
                    // sends it to piece 5's placeNut.
                    if (game.isValidMove(move)) {
                        // Recorded in array_move before it is applied, so a later replay of the
                        // server list skips it; live is true for socket moves.
                        game.array_move.add(data)
                        if (move[0] == "true")
                            game.SetEnemy(true, move[1].toInt(), move[2].toInt(), true)
                        else
                            game.SetEnemy(false, move[1].toInt(), move[2].toInt(), true)
                    }
                } else
                    game.ChangeTouch()
            }
        }

        /*
         *    Handler exit
         */
        @JvmStatic fun onExitData(json: JSONObject, game: Game) {
            // data carries a player name. accept 2 matches what onDestroy emits with exit_game.
            val data = json.getString("data").toString()
            val id = json.getString("id").toString()
            val accept = json.getString("accept").toString()
            if (accept.toInt() == 2 && id.toInt() == game.id) {
                // Our own exit echo carries our name and is ignored. An exit by the opponent is
                // announced to the server as our win and ends the game locally as a win.
                if (data != game.tollbar.prefs.getName()) {
                    game.mSocket.emit("win_game", game.id, "true", game.tollbar.prefs.getName())
                    game.Win(true, "حریف بازی رو ترک کرد، ترک بازی باخت محسوب می شود.")
                }
            }
        }

        /*
         *    Handler check start
         */
        @JvmStatic fun onCheckStart(json: JSONObject, game: Game) {
            val matchId = json.getString("id").toString()
            val userMy = json.getString("user_my").toString()
            val userFrind = json.getString("username_frind").toString()
            val avatarMy = json.getString("avatar_my").toString()
            val avatarFrind = json.getString("avatar_frind").toString()
            val levelFrind = json.getString("level_frind").toString()
            val levelMy = json.getString("level_my").toString()
            // Only the match we are waiting for starts. From here the close button is hidden and
            // start_game is true, so a later reconnect resyncs instead of searching again.
            if (matchId.toInt() == game.id) {
                game.img_close.visibility = View.INVISIBLE
                game.start_game = true
                // Our table is added first, making it array_table[0]. The opponent table is added
                // below, only after name_server, level_enemy and avatar_server are set, because
                // SetTable reads them.
                game.SetTable("my")
                // The in-game listeners are registered only now, so moves, messages and exits sent
                // before the match starts are not handled.
                game.mSocket.on("send_message", game.handlerMessage)
                game.mSocket.on("move_nut", game.handlerMove)
                game.mSocket.on("exit_game", game.handlerExit)
                game.txt_search.text = "بازی تا چند ثانیه دیگر شروع می شود"
                game.pro_search.visibility = View.GONE
                // The payload is written from the side of the "my"-type player. For that player
                // the opponent is the *_frind fields. For the "enemy"-type player the opponent is
                // the *_my fields, which is why levelFrind and levelMy swap roles.
                if (game.type == "my") {
                    game.name_server = userFrind
                    game.level_enemy = levelFrind
                    game.txt_level_frind.text = levelFrind
                    game.txt_name_search.text = game.name_server
                    game.avatar_server = avatarFrind
                    Glide.with(game).load(game.avatar_server).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(game.img_avatar_search)
                } else {
                    game.name_server = userMy
                    game.level_enemy = levelMy
                    game.txt_level_frind.text = levelMy
                    game.txt_name_search.text = game.name_server
                    game.avatar_server = avatarMy
                    Glide.with(game).load(game.avatar_server).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(game.img_avatar_search)
                }
                // Second table: array_table[1], built from the opponent fields just filled in.
                game.SetTable("enemy")
                // After 2000 ms: stop the search tick, close the dialog, animate the toolbar and
                // board in, charge the entry coins, draw the board and pieces, and start the first
                // 30-second turn.
                Handler().postDelayed({
                    game.timer.cancel()

                    game.dialog_search.dismiss()
                    game.tollbar.AnimationIn(game.tollbar.re_toolbar, game.re_main)
                    game.tollbar.AnimationIn(null, game.li_board)
                    game.txt_help.visibility = View.VISIBLE
                    // Entry cost: 150 coins for a friend game, otherwise 100 on 3x3 and 200 on
                    // 4x4.
                    if (game.frind)
                        game.tollbar.prefs.spendCoins(150)
                    else if (game.matrix == 9)
                        game.tollbar.prefs.spendCoins(100)
                    else
                        game.tollbar.prefs.spendCoins(200)
                    game.tollbar.SetCoin()
                    // SetBoard runs after both tables exist, because SetMohre inside it places the
                    // pieces relative to each table's y.
                    game.SetBoard()
                    // The "blue" player moves first; the other device starts the opponent's clock
                    // with the same 30 seconds.
                    if (color_nut == "blue") {
                        touch = true
                        game.SetTimerMy(30)
                    } else {
                        touch = false
                        game.SetTimerEnemy(30)
                    }
                }, 2000)
            }
        }

        /*
         *      No Internet
         */
        @JvmStatic fun onDisconnected(game: Game) {
            // Shows the offline icon and clears connect, which blocks SetMoveNut until the next
            // connect.
            game.ShowNet()
        }


        /*
         *    Stop music
         */
        @JvmStatic fun stopMusic(game: Game) {
            // Called 2000 ms after onPause to stop the background music.
            SoundManager.stopMusic()
        }


        /*
         *    Clear chat
         */
        @JvmStatic fun clearChatViews(ty: String, game: Game) {
            // ty equal to our type means the message was our own. The whole container is emptied,
            // including any newer bubble that arrived within the 2500 ms.
            if (ty == game.type)
                game.re_chat_my.removeAllViews()
            else
                game.re_chat_freand.removeAllViews()
        }

        @JvmStatic fun showEverydayChat(
            game: Game, li_left: LinearLayout, li_right: LinearLayout,
            re: RelativeLayout, di: Dialog, txt_1: TextView, txt_2: TextView, txt_3: TextView,
            txt_4: TextView, view: View
        ) {

            // Same work as the other three tab listeners in DialogChat, for the everyday list:
            // refill both columns, then mark tab 1 as selected and the others as normal.
            game.AudioClick()
            game.SetChat(game.everyday,li_left,li_right,re,di)

            txt_1.setBackgroundResource(R.drawable.back_tab_message_start_true)
            txt_2.setBackgroundResource(R.drawable.back_tab_message_center)
            txt_3.setBackgroundResource(R.drawable.back_tab_message_center)
            txt_4.setBackgroundResource(R.drawable.back_tab_messag_end)


        }

        @JvmStatic fun onRateClick(game: Game, it: View) {
            game.AudioClick()
            // "rate" is stored before the store opens, so DialogWin stops offering the rating
            // dialog even if no store activity is started.
            game.tollbar.prefs.editor.putBoolean("rate", true)
            game.tollbar.prefs.editor.commit()
            if ("cafe-bazaar" == "cafe-bazaar") {
                // ACTION_EDIT restricted by setPackage resolves only in the one store app named by
                // that package.
                val intent = Intent(Intent.ACTION_EDIT)
                intent.data = Uri.parse("bazaar://details?id=" + App.packageName)
                intent.setPackage("com.farsitel.bazaar")
                game.startActivity(intent)
            } else {
                val link = "myket://comment?id=" + App.packageName
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(link)
                game.startActivity(intent)
            }

        }

        @JvmStatic fun onExitConfirm(game: Game, dialog: Dialog, v: View) {
            // Finishing leads to onDestroy, which counts the loss and emits exit_game, because
            // this dialog is reachable only when start_game is true and win is false.
            game.AudioClick()
            dialog.dismiss()
            game.finish()
        }
    }

    lateinit var mSocket: Socket


    /**
     * Cancels only the table timers that were created (ti_my, ti_enemy), then closes the socket;
     * onDestroy calls it after cancelling the search timer.
     */
    fun CanselTimer() {
        if (ti_my)
            array_table[0].timer.cancel()
        if (ti_enemy)
            array_table[1].timer.cancel()
        mSocket.close()
    }

    fun ConnectSocket() {
        // Socket.io
        synchronized(SocketHolder) {
            try {
                SocketHolder.mSocket = IO.socket(ServerClient.BASE_URL)
            } catch (e: URISyntaxException) {
                Log.e("Log", e.toString())
            }
        }
        mSocket = synchronized(SocketHolder) { SocketHolder.mSocket }
        // Listeners are attached before connect() so the first connect event is not missed;
        // connect_error is handled the same way as a disconnect.
        mSocket.on("connect", handlerConnect)
        mSocket.on("disconnect", handlerDisconnect)
        mSocket.on("connect_error", handlerDisconnect)
        mSocket.connect()
    }

    /*
     *   Dialog Searche
     */
    fun DialogSearch() {
        // Non-cancellable, so the only ways out are the close button, a started match or leaving
        // the activity.
        dialog_search = Dialog(this)
        dialog_search.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog_search.setContentView(R.layout.dialog_search)
        dialog_search.setCancelable(false)
        dialog_search.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val img = dialog_search.findViewById<SelectableRoundedImageView>(R.id.img_avatar_my_1)
        // The left side shows the local player's avatar, name and level; the opponent side stays
        // "-" until onCheckStart fills it.
        Glide.with(this).load(tollbar.prefs.getAvatar()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(img)
        val txt_name = dialog_search.findViewById<TextView>(R.id.txt_name_my_1)
        txt_name.text = tollbar.prefs.getName()
        img_avatar_search = dialog_search.findViewById(R.id.img_avatar_search)
        txt_name_search = dialog_search.findViewById(R.id.txt_name_search)
        pro_search = dialog_search.findViewById(R.id.pro_search)
        txt_time = dialog_search.findViewById(R.id.txt_time)
        txt_level_frind = dialog_search.findViewById(R.id.txt_level_frind)
        txt_level_frind.text = "-"
        val txt_level_my = dialog_search.findViewById<TextView>(R.id.txt_level_my)
        txt_level_my.text = tollbar.prefs.getLevel().toString()
        img_close = dialog_search.findViewById(R.id.img_close)
        // Hidden until a match is created with this player as the one who waits.
        img_close.visibility = View.INVISIBLE
        // Closing while waiting tells the server to drop the match; remove is set so onDestroy
        // does not emit remove_game a second time.
        img_close.setOnClickListener {
            AudioClick()
            timer.cancel()
            remove=true
            mSocket.emit("remove_game", id)
            dialog_search.dismiss()
            finish()
        }
        txt_search = dialog_search.findViewById(R.id.txt_search)
        txt_search.text = "در حال پیدا کردن حریف..."
        // The one-second search tick runs until onCheckStart, the close button or onDestroy
        // cancels timer.
        TimerSearh()

        val thisWidth=resources.displayMetrics.widthPixels
        // The dialog spans the full screen width, with height from its content.
        dialog_search.window!!.setLayout(thisWidth,WindowManager.LayoutParams.WRAP_CONTENT)
        dialog_search.show()
    }

    /*
 *   Dialog Result
 */
    fun DialogWin(win: Boolean, title: String, matn: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_win)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val re_up = dialog.findViewById<View>(R.id.re_up) as RelativeLayout
        re_up.visibility = View.INVISIBLE
        val img = dialog.findViewById<SelectableRoundedImageView>(R.id.img_avatar)
        val txt_level = dialog.findViewById<TextView>(R.id.txt_level)
        val txt_emtiaz = dialog.findViewById<TextView>(R.id.txt_emtiaz_win)
        val txt_emtiaz_loos = dialog.findViewById<TextView>(R.id.txt_emtiaz_loos)
        val txt_matn = dialog.findViewById<TextView>(R.id.txt_matn_loos)
        val li_loos = dialog.findViewById<LinearLayout>(R.id.li_loos)
        val li_win = dialog.findViewById<LinearLayout>(R.id.li_win)
        val txt_win = dialog.findViewById<TextView>(R.id.txt_win)
        val txt_matn_win = dialog.findViewById<TextView>(R.id.txt_matn_win)

        // A win scores add_win times 100 on 3x3 or times 150 on 4x4; for example an event game
        // with idd 3 on 4x4 gives 3 * 150 = 450.
        if (win) {
            li_win.visibility = View.VISIBLE
            var coins: Int = 100
            if (matrix == 9) {
                txt_emtiaz.text = (add_win * 100).toString()
            } else {
                coins = 150
                txt_emtiaz.text = (add_win * 150).toString()
            }
            tollbar.prefs.addScore((add_win * coins))
        } else {
            li_loos.visibility = View.VISIBLE
            var coins: Int
            txt_level.text = level_enemy
            if (matrix == 9) {
                coins = 50
                txt_emtiaz_loos.text = coins.toString()
            } else {
                coins = 100
                txt_emtiaz_loos.text = coins.toString()
            }
            tollbar.prefs.addScore(coins)
            Glide.with(this).load(avatar_server).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(img)
        }
        val txt_close = dialog.findViewById<TextView>(R.id.txt_close)
        // After a win, the rate dialog replaces finish when the user has not rated and the stored
        // win count, already raised by add_win in Win, is even: a count of 4 shows the dialog, 5
        // closes the game.
        txt_close.setOnClickListener {
            AudioClick()
            dialog.dismiss()
            if (win) {
                if (!tollbar.prefs.prefs.getBoolean("rate", false))
                    if (tollbar.prefs.prefs.getInt("win", 0) % 2 == 0) {
                        DialogRate()
                        return@setOnClickListener
                    }
            }
            finish()
        }
        // The gift coins are shown for both outcomes.
        txt_win.text = gift.toString()
        // An empty text hides the win-side message line; the loss-side line always takes the same
        // text.
        if (matn != "") {
            txt_matn_win.text = matn
        } else
            txt_matn_win.visibility = View.GONE
        txt_matn.text = matn
        val txt = dialog.findViewById<TextView>(R.id.txt_title)
        txt.text = title
        tollbar.ShowMenu(re_up)
        val thisWidth=resources.displayMetrics.widthPixels
        dialog.window!!.setLayout(thisWidth,WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * Flashes every piece whose cellId lies on the finished line, covered pieces included, after
     * playing the success sound when audio is on. On 3x3 cell4 is ignored because a line has three
     * cells.
     */
    fun SetAnim(cell1: Int, cell2: Int, cell3: Int, cell4: Int) {
        if (tollbar.audioManager.preferences.isAudioEnabled())
            SoundManager.soundPool.play(SoundManager.successId, 1.0f, 1.0f, 1, 0, 1.0f)
        for (i in array_nut.indices) {
            if (matrix == 9) {
                if (array_nut.get(i).cellId == cell1 ||
                    array_nut.get(i).cellId == cell2 ||
                    array_nut.get(i).cellId == cell3
                ) {
                    array_nut.get(i).flashAfterDelay()
                }
            } else {
                if (array_nut.get(i).cellId == cell1 ||
                    array_nut.get(i).cellId == cell2 ||
                    array_nut.get(i).cellId == cell3 ||
                    array_nut.get(i).cellId == cell4
                ) {
                    array_nut.get(i).flashAfterDelay()
                }
            }
        }
    }

    /**
     * Applies a remote or replayed move by imitating a selection: the piece is marked selected,
     * its border is shown (the border is what SetNut's loop looks for), and SearchBox gives every
     * cell and piece its size and id. After 300 ms the target cell or target piece takes over,
     * with live true for socket moves and false for replayed ones.
     */
    fun SetEnemy(toCell: Boolean, piece: Int, target: Int, live: Boolean) {
        val nut = array_nut.get(piece)
        App.nutSelected = true
        nut.borderImage.visibility = View.VISIBLE
        (nut.activity as Game).SearchBox(nut.pieceSize, nut.pieceId)
        if (toCell) {
            Handler().postDelayed({
                array_game.get(target).sendMove(true, live)
            }, 300)
        } else {
            Handler().postDelayed({
                array_nut.get(target).placeNut(true, live)
            }, 300)
        }
    }

    /**
     * Creates and places every piece: two per size per player on 3x3, three on 4x4. Piece ids are
     * fixed by the loop index, and which ids sit at the bottom depends on type, so a "my" device
     * shows pieces 0 and 1 at the bottom while an "enemy" device shows 2 and 3 there. It needs
     * width from SetBoard and the y of both tables.
     */
    fun SetMohre() {
        val margin: Float
        var mohre: Int
        val mohre_big: Int
        // The slot size is the cell width, capped at margin_nut_80.
        mohre_big = if (width < resources.getDimensionPixelSize(R.dimen.margin_nut_80))
            width
        else
            resources.getDimensionPixelSize(R.dimen.margin_nut_80)
        // This local margin shadows the field and centers four slots plus margin_word:
        // displayWidth 1080, mohre_big 200 and margin_word 40 give (1080 - 840) / 2 = 120.
        margin = (displayWidth - (((4 * mohre_big) + resources.getDimensionPixelSize(R.dimen.margin_word)))).toFloat() / 2
        // "buttom": nuts beside my table, "up": nuts beside the enemy table
        var x: Float
        var y: Float
//------------------------------------------------------------------
        when (matrix) {
            // The second NewMohre argument is the piece size (1, 2 or 3) and the third the owner:
            // 0 for bottom pieces drawn upright, 1 for top pieces rotated 180 degrees.
            9 -> {
                for (i in 0..11) {
                    when (i) {
                        0, 1 -> {
                            // The drawn size shrinks inside a fixed mohre_big slot: minus mohre_5
                            // for size 1, minus mohre_4 for size 2, the full slot for size 3.
                            mohre = mohre_big - resources.getDimensionPixelSize(R.dimen.mohre_5)
                            // Bottom pieces sit below our table at size_table plus half a slot;
                            // top pieces sit at the opponent table's y plus the same amount plus
                            // size_table_enemy. Pieces of the same size and side share one
                            // position, so they start stacked.
                            if (type == "my") {
                                x = margin + (3 * mohre_big) + resources.getDimensionPixelSize(R.dimen.mohre_5)
                                y = array_table[0].re_my.y + (resources.getDimensionPixelSize(R.dimen.size_table) + mohre_big / 2)
                                NewMohre(i, 1, 0, mohre, x, y, 0f, "buttom", mohre_big)
                            } else {
                                x = margin + resources.getDimensionPixelSize(R.dimen.mohre_4)
                                y = array_table[1].re_enemy.y + (resources.getDimensionPixelSize(R.dimen.size_table) + mohre_big / 2) + resources.getDimensionPixelSize(R.dimen.size_table_enemy)
                                NewMohre(i, 1, 1, mohre, x, y, 180f, "up", mohre_big)
                            }
                        }
                        2, 3 -> {
                            mohre = mohre_big - resources.getDimensionPixelSize(R.dimen.mohre_5)
                            if (type == "my") {
                                x = margin + resources.getDimensionPixelSize(R.dimen.mohre_4)
                                y = array_table[1].re_enemy.y + (resources.getDimensionPixelSize(R.dimen.size_table) + mohre_big / 2) + resources.getDimensionPixelSize(R.dimen.size_table_enemy)
                                NewMohre(i, 1, 1, mohre, x, y, 180f, "up", mohre_big)
                            } else {
                                x = margin + (3 * mohre_big) + resources.getDimensionPixelSize(R.dimen.mohre_5)
                                y = array_table[0].re_my.y + (resources.getDimensionPixelSize(R.dimen.size_table) + mohre_big / 2)
                                NewMohre(i, 1, 0, mohre, x, y, 0f, "buttom", mohre_big)
                            }
                        }
                        4, 5 -> {
                            mohre = mohre_big - resources.getDimensionPixelSize(R.dimen.mohre_4)
                            if (type == "my") {
                                x = margin + (2 * mohre_big) + (2 * resources.getDimensionPixelSize(R.dimen.mohre_6))
                                y = array_table[0].re_my.y + (resources.getDimensionPixelSize(R.dimen.size_table) + mohre_big / 2)
                                NewMohre(i, 2, 0, mohre, x, y, 0f, "buttom", mohre_big)
                            } else {
                                x = margin + mohre_big
                                y = array_table[1].re_enemy.y + (resources.getDimensionPixelSize(R.dimen.size_table) + mohre_big / 2) + resources.getDimensionPixelSize(R.dimen.size_table_enemy)
                                NewMohre(i, 2, 1, mohre, x, y, 180f, "up", mohre_big)
                            }
                        }
                        6, 7 -> {
                            mohre = mohre_big - resources.getDimensionPixelSize(R.dimen.mohre_4)
                            if (type == "my") {
                                x = margin + mohre_big
                                y = array_table[1].re_enemy.y + (resources.getDimensionPixelSize(R.dimen.size_table) + mohre_big / 2) + resources.getDimensionPixelSize(R.dimen.size_table_enemy)
                                NewMohre(i, 2, 1, mohre, x, y, 180f, "up", mohre_big)
                            } else {
                                x = margin + (2 * mohre_big) + (2 * resources.getDimensionPixelSize(R.dimen.mohre_6))
                                y = array_table[0].re_my.y + (resources.getDimensionPixelSize(R.dimen.size_table) + mohre_big / 2)
                                NewMohre(i, 2, 0, mohre, x, y, 0f, "buttom", mohre_big)
                            }
                        }
                        8, 9 -> {
                            mohre = mohre_big
                            if (type == "my") {
                                x = margin + mohre_big + (2 * resources.getDimensionPixelSize(R.dimen.mohre_2))
                                y = array_table[0].re_my.y + (resources.getDimensionPixelSize(R.dimen.size_table) + mohre_big / 2)
                                NewMohre(i, 3, 0, mohre, x, y, 0f, "buttom", mohre_big)
                            } else {
                                x = margin + (2 * mohre_big)
                                y = array_table[1].re_enemy.y + (resources.getDimensionPixelSize(R.dimen.size_table) + mohre_big / 2) + resources.getDimensionPixelSize(R.dimen.size_table_enemy)
                                NewMohre(i, 3, 1, mohre, x, y, 180f, "up", mohre_big)
                            }
                        }
                        10, 11 -> {
                            mohre = mohre_big
                            if (type == "my") {
                                x = margin + (2 * mohre_big)
                                y = array_table[1].re_enemy.y + (resources.getDimensionPixelSize(R.dimen.size_table) + mohre_big / 2) + resources.getDimensionPixelSize(R.dimen.size_table_enemy)
                                NewMohre(i, 3, 1, mohre, x, y, 180f, "up", mohre_big)
                            } else {
                                x = margin + mohre_big + (2 * resources.getDimensionPixelSize(R.dimen.mohre_2))
                                y = array_table[0].re_my.y + (resources.getDimensionPixelSize(R.dimen.size_table) + mohre_big / 2)
                                NewMohre(i, 3, 0, mohre, x, y, 0f, "buttom", mohre_big)
                            }
                        }
                    }
                }
            }
            else -> {

                // Same layout for the larger board, with three pieces in each group instead of
                // two.
                for (i in 0..17) {
                    when (i) {
                        0, 1, 2 -> {
                            mohre = mohre_big - resources.getDimensionPixelSize(R.dimen.mohre_5)
                            if (type == "my") {
                                x = margin + (3 * mohre_big) + resources.getDimensionPixelSize(R.dimen.mohre_5)
                                y = array_table[0].re_my.y + (resources.getDimensionPixelSize(R.dimen.size_table) + mohre_big / 2)
                                NewMohre(i, 1, 0, mohre, x, y, 0f, "buttom", mohre_big)
                            } else {
                                x = margin + resources.getDimensionPixelSize(R.dimen.mohre_4)
                                y = array_table[1].re_enemy.y + (resources.getDimensionPixelSize(R.dimen.size_table) + mohre_big / 2) + resources.getDimensionPixelSize(R.dimen.size_table_enemy)
                                NewMohre(i, 1, 1, mohre, x, y, 180f, "up", mohre_big)
                            }
                        }
                        3, 4, 5 -> {
                            mohre = mohre_big - resources.getDimensionPixelSize(R.dimen.mohre_5)
                            if (type == "my") {
                                x = margin + resources.getDimensionPixelSize(R.dimen.mohre_4)
                                y = array_table[1].re_enemy.y + (resources.getDimensionPixelSize(R.dimen.size_table) + mohre_big / 2) + resources.getDimensionPixelSize(R.dimen.size_table_enemy)
                                NewMohre(i, 1, 1, mohre, x, y, 180f, "up", mohre_big)
                            } else {
                                x = margin + (3 * mohre_big) + resources.getDimensionPixelSize(R.dimen.mohre_5)
                                y = array_table[0].re_my.y + (resources.getDimensionPixelSize(R.dimen.size_table) + mohre_big / 2)
                                NewMohre(i, 1, 0, mohre, x, y, 0f, "buttom", mohre_big)
                            }
                        }
                        6, 7, 8 -> {
                            mohre = mohre_big - resources.getDimensionPixelSize(R.dimen.mohre_4)
                            if (type == "my") {
                                x = margin + (2 * mohre_big) + (2 * resources.getDimensionPixelSize(R.dimen.mohre_6))
                                y = array_table[0].re_my.y + (resources.getDimensionPixelSize(R.dimen.size_table) + mohre_big / 2)
                                NewMohre(i, 2, 0, mohre, x, y, 0f, "buttom", mohre_big)
                            } else {
                                x = margin + mohre_big
                                y = array_table[1].re_enemy.y + (resources.getDimensionPixelSize(R.dimen.size_table) + mohre_big / 2) + resources.getDimensionPixelSize(R.dimen.size_table_enemy)
                                NewMohre(i, 2, 1, mohre, x, y, 180f, "up", mohre_big)
                            }
                        }
                        9, 10, 11 -> {
                            mohre = mohre_big - resources.getDimensionPixelSize(R.dimen.mohre_4)
                            if (type == "my") {
                                x = margin + mohre_big
                                y = array_table[1].re_enemy.y + (resources.getDimensionPixelSize(R.dimen.size_table) + mohre_big / 2) + resources.getDimensionPixelSize(R.dimen.size_table_enemy)
                                NewMohre(i, 2, 1, mohre, x, y, 180f, "up", mohre_big)
                            } else {
                                x = margin + (2 * mohre_big) + (2 * resources.getDimensionPixelSize(R.dimen.mohre_6))
                                y = array_table[0].re_my.y + (resources.getDimensionPixelSize(R.dimen.size_table) + mohre_big / 2)
                                NewMohre(i, 2, 0, mohre, x, y, 0f, "buttom", mohre_big)
                            }
                        }
                        12, 13, 14 -> {
                            mohre = mohre_big
                            if (type == "my") {
                                x = margin + mohre_big + (2 * resources.getDimensionPixelSize(R.dimen.mohre_2))
                                y = array_table[0].re_my.y + (resources.getDimensionPixelSize(R.dimen.size_table) + mohre_big / 2)
                                NewMohre(i, 3, 0, mohre, x, y, 0f, "buttom", mohre_big)
                            } else {
                                x = margin + (2 * mohre_big)
                                y = array_table[1].re_enemy.y + (resources.getDimensionPixelSize(R.dimen.size_table) + mohre_big / 2) + resources.getDimensionPixelSize(R.dimen.size_table_enemy)
                                NewMohre(i, 3, 1, mohre, x, y, 180f, "up", mohre_big)
                            }
                        }
                        15, 16, 17 -> {
                            mohre = mohre_big
                            if (type == "my") {
                                x = margin + (2 * mohre_big)
                                y = array_table[1].re_enemy.y + (resources.getDimensionPixelSize(R.dimen.size_table) + mohre_big / 2) + resources.getDimensionPixelSize(R.dimen.size_table_enemy)
                                NewMohre(i, 3, 1, mohre, x, y, 180f, "up", mohre_big)
                            } else {
                                x = margin + mohre_big + (2 * resources.getDimensionPixelSize(R.dimen.mohre_2))
                                y = array_table[0].re_my.y + (resources.getDimensionPixelSize(R.dimen.size_table) + mohre_big / 2)
                                NewMohre(i, 3, 0, mohre, x, y, 0f, "buttom", mohre_big)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one full-display table and appends it to array_table, so the call order fixes its
     * index.
     */
    fun SetTable(type: String) {
        val table = CustomTable(this)
        // بازیکن من ایجاد شود
        if (type == "my") {
            table.re_my.visibility = View.VISIBLE
            table.re_table.layoutParams = LinearLayout.LayoutParams(displayWidth, displayHight)
            // The local table goes table_my below the bottom edge of img_bord.
            table.re_my.y = img_bord.y + with_bord + resources.getDimensionPixelSize(R.dimen.table_my)
            table.txt_name_my.text = tollbar.prefs.getName()
            table.txt_level_my.text = tollbar.prefs.getLevel().toString()
            Glide.with(this).load(tollbar.prefs.getAvatar()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(table.img_avatar_my)
            array_table.add(table)
        }
        // بازیکن حریف ایجاد شود
        else {
            table.re_enemy.visibility = View.VISIBLE
            table.re_table.layoutParams = LinearLayout.LayoutParams(displayWidth, displayHight)
            // The opponent table goes table_enemy above the top edge of img_bord.
            table.re_enemy.y = img_bord.y - resources.getDimensionPixelSize(R.dimen.table_enemy)
            table.txt_name_enemy.text = name_server
            table.txt_level_enemy.text = level_enemy
            Glide.with(this).load(avatar_server).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(table.img_avatar_enemy)
            array_table.add(table)
        }
        this.re_main.addView(table)
    }

    /**
     * Gives the turn to the opponent: stops and empties our bar, removes our green border,
     * restarts the opponent bar at second, and ticks it every 1000 ms with EnemyBarTickTask. Both
     * tables must exist. The progress drawables swap so the active bar uses horizontal_progress_2.
     */
    fun SetTimerEnemy(second: Int) {
        tollbar.audioManager.playBonusSound()
        // Set before the Timer is created, so CanselTimer and Win will cancel it later.
        ti_enemy = true
        txt_help.text = getString(R.string.help_online_enemy)
        array_table[0].timer?.cancel()
        array_table[0].progress_bar_my.progress = 0
        array_table[0].img_bordar_my.setBackgroundResource(0)
        array_table[1].timer?.cancel()
        array_table[1].secondsLeft = second
        array_table[1].progress_bar_enemy.progress = second
        array_table[1].img_border_enemy.setBackgroundResource(R.drawable.bordar_green)
        array_table[1].progress_bar_enemy.setProgressDrawableTiled(array_table[1].activity.getDrawable(R.drawable.horizontal_progress_2))
        array_table[1].progress_bar_my.setProgressDrawableTiled(array_table[1].activity.getDrawable(R.drawable.horizontal_progress_1))
        // A new Timer for each turn; the previous one was cancelled above.
        array_table[1].timer = Timer()
        array_table[1].timer.scheduleAtFixedRate(EnemyBarTickTask(array_table[1]), 1, 1000)
    }

    /**
     * Mirror of SetTimerEnemy for our own turn: the opponent bar is stopped and emptied, and our
     * bar restarts at second with MyBarTickTask.
     */
    fun SetTimerMy(second: Int) {
        tollbar.audioManager.playBonusSound()
        ti_my = true
        txt_help.text = getString(R.string.help_online_my)
        array_table[1].timer?.cancel()
        array_table[1].progress_bar_enemy.progress = 0
        array_table[1].img_border_enemy.setBackgroundResource(0)
        array_table[0].timer?.cancel()
        array_table[0].secondsLeft = second
        array_table[0].progress_bar_my.progress = second
        array_table[0].img_bordar_my.setBackgroundResource(R.drawable.bordar_green)
        array_table[0].progress_bar_my.setProgressDrawableTiled(array_table[0].activity.getDrawable(R.drawable.horizontal_progress_2))
        array_table[0].progress_bar_enemy.setProgressDrawableTiled(array_table[0].activity.getDrawable(R.drawable.horizontal_progress_1))
        array_table[0].timer = Timer()
        array_table[0].timer.scheduleAtFixedRate(MyBarTickTask(array_table[0]), 1, 1000)
    }

    /**
     * Runs on every connect, including reconnects. Once the match has started it resyncs moves
     * from the server. Before that it searches only while id is 0, so a reconnect after a match id
     * was assigned does not search again. check_server is registered before the request that leads
     * to it.
     */
    var handlerConnect: Emitter.Listener = Emitter.Listener {
        handler.post {
            HidenNet()
            if (start_game) {
                GetMoveServer()
            } else {
                if (id == 0) {
                    mSocket.on("check_server", handlerCheckStart)
                    if (frind) {
                        // Friend mode: idd 0 creates an invitation, and any other idd accepts that
                        // invitation.
                        if (idd == 0)
                            SendInvitation()
                        else
                            AcceptInvitation()
                    } else {
                        // Random mode: an event match or a normal match, both keyed by matrix.
                        if (event)
                            SearchEvent()
                        else
                            SearchOpponent()
                    }
                }
            }
        }
    }
    var handlerDisconnect: Emitter.Listener = Emitter.Listener {
        // Disconnects and connection errors are both handled on the main thread.
        handler.post { onDisconnected(this) }
    }
    var handlerMessage: Emitter.Listener = Emitter.Listener {
        // The payload is taken from the listener's first argument here; the handling itself is
        // posted to the main thread.
        val json = it[0] as JSONObject
        handler.post { onMessageData(json, this) }
    }
    var handlerMove: Emitter.Listener = Emitter.Listener {
        val json = it[0] as JSONObject
        handler.post { onMoveData(json, this) }
    }
    var handlerExit: Emitter.Listener = Emitter.Listener {
        val json = it[0] as JSONObject
        handler.post { onExitData(json, this) }
    }
    var handlerCheckStart: Emitter.Listener = Emitter.Listener {
        val json = it[0] as JSONObject
        handler.post { onCheckStart(json, this) }
    }

    /**
     * Joins the friend's invitation idd. On success the server returns the match id, our type and
     * color, and check_server is emitted at once because the inviter is already waiting. Each
     * network failure uses one conter try and retries; once conter is 0 the next call finishes the
     * activity.
     */
    fun AcceptInvitation() {
        if (conter > 0) {
            val api = ServerClient.getInstance().create(ApiService::class.java)
            val call = api.acceptInvitation(tollbar.prefs.getName(), tollbar.prefs.getAvatar(),idd,color_enemy)
            call.enqueue(object : Callback<MatchResponse> {
                override fun onResponse(call: Call<MatchResponse>, response: Response<MatchResponse>) {
                    if (response.isSuccessful) {
                        val res = response.body()
                        // res!! throws on an empty response body.
                        if (res!!.status) {
                            id = res.matchId
                            type = res.type
                            color_nut = res.color
                            mSocket.emit("check_server", id)
                            GetChat()
                        } else {
                            // "account close" is replaced by a local message; any other failure
                            // message is shown as the server sent it.
                            var msg: String = res.message
                            if (msg == "account close")
                                msg = "اکانت شما از طرف مدیریت بسته شده است"
                            else if (!res.status)
                                msg = res.message
                            tollbar.ShowDialog(msg)
                        }
                    }
                }

                // With conter at 1, a failure drops it to 0, the retry call finishes the activity,
                // and the no-internet dialog is then requested.
                override fun onFailure(call: Call<MatchResponse>, t: Throwable) {
                    Log.e("Log", t.toString())
                    conter -= 1
                    AcceptInvitation()
                    if (conter == 0) {
                        tollbar.ShowDialog(getString(R.string.no_internet))
                    }
                }
            })
        } else
            finish()
    }

    /**
     * Sends one quick-chat phrase and hides the chat menu. chat_str grows comma-joined: "" then
     * "hi" gives "hi", then "ok" gives "hi,ok". The server's echo reaches onMessageData, which
     * shows it on our side because ty equals type.
     */
    fun AddChat(str: String, re: RelativeLayout, di: Dialog) {
        AudioClick()
        tollbar.HideMenu(re, di)
        chat_str = if (chat_str == "")
            str
        else
            "$chat_str,$str"
        mSocket.emit("send_message", id, str, type)
    }

    /**
     * Shows the bubble now and clears its container 2500 ms later.
     */
    fun AnimationInChat(txt: TextView, ty: String) {
        txt.visibility = View.VISIBLE
        Handler().postDelayed({ clearChatViews(ty, this) }, 2500)
    }

    fun AudioClick() {
        tollbar.audioManager.playSpinSound()
    }

    /**
     * Ends any selection and hands over the turn. When the last move event came from our own type
     * the opponent gets a 30-second clock and touch becomes false; otherwise we get it.
     * type_system is set only by onMoveData.
     */
    fun ChangeTouch() {
        DisableBox()
        if (type_system == type) {
            touch = false
            SetTimerEnemy(30)
        } else {
            touch = true
            SetTimerMy(30)
        }
    }

    /**
     * Checks one line. If all its cells have owner 1 the game is lost; if all have owner 0 it is
     * won, and only then is win_game emitted with add_win. The result is returned as "Loss", "Win"
     * or "Not", and an empty (-1) or mixed line gives "Not".
     */
    fun CheckLop(cell1: Int, cell2: Int, cell3: Int, cell4: Int): String {
        // Any matrix other than 9 is treated as the 4x4 board with four cells per line. On the 3x3
        // board cell4 is ignored.
        if (matrix != 9) {
            if (array_game.get(cell1).owner == 1 &&
                array_game.get(cell2).owner == 1 &&
                array_game.get(cell3).owner == 1 &&
                array_game.get(cell4).owner == 1
            ) {
                SetAnim(cell1, cell2, cell3, cell4)
                Win(false, "$name_server برنده شد")
                return "Loss"
            }
            if (array_game.get(cell1).owner == 0 &&
                array_game.get(cell2).owner == 0 &&
                array_game.get(cell3).owner == 0 &&
                array_game.get(cell4).owner == 0
            ) {
                SetAnim(cell1, cell2, cell3, cell4)
                // Only the winning side emits win_game; the losing side reaches its result locally
                // from the same board state.
                mSocket.emit("win_game", id, "true", tollbar.prefs.getName(), add_win)
                Win(true, "")
                return "Win"
            }
        } else {
            if (array_game.get(cell1).owner == 1 &&
                array_game.get(cell2).owner == 1 &&
                array_game.get(cell3).owner == 1
            ) {
                SetAnim(cell1, cell2, cell3, cell4)
                Win(false, "$name_server برنده شد")
                return "Loss"
            }
            if (array_game.get(cell1).owner == 0 &&
                array_game.get(cell2).owner == 0 &&
                array_game.get(cell3).owner == 0
            ) {
                SetAnim(cell1, cell2, cell3, cell4)
                mSocket.emit("win_game", id, "true", tollbar.prefs.getName(), add_win)
                Win(true, "")
                return "Win"
            }
        }
        return "Not"
    }

    /**
     * Checks rows, columns and then the diagonals. The && chain stops at the first line that is
     * not "Not", so at most one win or loss is handled per call. On 3x3, owners 0 at cells 2, 4
     * and 6 with no other full line reach the last check and give "Win".
     */
    fun CheckWin() {
        if (matrix == 9) {
            if (
                CheckLop(0, 1, 2, 0) == "Not" &&
                CheckLop(3, 4, 5, 0) == "Not" &&
                CheckLop(6, 7, 8, 0) == "Not" &&
                CheckLop(0, 3, 6, 0) == "Not" &&
                CheckLop(1, 4, 7, 0) == "Not" &&
                CheckLop(2, 5, 8, 0) == "Not" &&
                CheckLop(0, 4, 8, 0) == "Not"
            ) {
                if (CheckLop(2, 4, 6, 0) == "Not") {

                }
            }
        } else {
            if (
                CheckLop(0, 1, 2, 3) == "Not" &&
                CheckLop(4, 5, 6, 7) == "Not" &&
                CheckLop(8, 9, 10, 11) == "Not" &&
                CheckLop(12, 13, 14, 15) == "Not" &&
                CheckLop(0, 4, 8, 12) == "Not" &&
                CheckLop(1, 5, 9, 13) == "Not" &&
                CheckLop(2, 6, 10, 14) == "Not" &&
                CheckLop(3, 7, 11, 15) == "Not"
            ) {
                if (CheckLop(0, 5, 10, 15) == "Not") {
                    if (CheckLop(3, 6, 9, 12) == "Not") {
                    }
                }
            }
        }
    }

    /*
     *   Dialog Chat
     */
    fun DialogChat() {
        // GetChat is asynchronous, so when the lists start out empty the first SetChat below still
        // sees them empty; a later tab click shows the loaded phrases.
        if (everyday.size == 0) {
            GetChat()
        }
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_message)
        dialog.setCancelable(false)
        if (dialog.window != null)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val re_up = dialog.findViewById<RelativeLayout>(R.id.re_up)
        re_up.visibility = View.INVISIBLE
        val txt_1 = dialog.findViewById<TextView>(R.id.txt_1)
        val txt_2 = dialog.findViewById<TextView>(R.id.txt_2)
        val txt_3 = dialog.findViewById<TextView>(R.id.txt_3)
        val txt_4 = dialog.findViewById<TextView>(R.id.txt_4)
        val li_left = dialog.findViewById<LinearLayout>(R.id.li_left)
        val li_right = dialog.findViewById<LinearLayout>(R.id.li_right)
        // Every tab refills both columns from its own list and marks itself as the selected tab.
        txt_1.setOnClickListener {
            showEverydayChat(this, li_left, li_right, re_up, dialog, txt_1, txt_2, txt_3, txt_4, it)
        }
        txt_2.setOnClickListener {
            AudioClick()
            SetChat(argument, li_left, li_right, re_up, dialog)
            txt_1.setBackgroundResource(R.drawable.back_tab_message_start)
            txt_2.setBackgroundResource(R.drawable.back_tab_message_center_true)
            txt_3.setBackgroundResource(R.drawable.back_tab_message_center)
            txt_4.setBackgroundResource(R.drawable.back_tab_messag_end)
        }
        txt_3.setOnClickListener {
            AudioClick()
            SetChat(smileys, li_left, li_right, re_up, dialog)
            txt_1.setBackgroundResource(R.drawable.back_tab_message_start)
            txt_2.setBackgroundResource(R.drawable.back_tab_message_center)
            txt_3.setBackgroundResource(R.drawable.back_tab_message_center_true)
            txt_4.setBackgroundResource(R.drawable.back_tab_messag_end)
        }
        txt_4.setOnClickListener {
            AudioClick()
            SetChat(loti, li_left, li_right, re_up, dialog)
            txt_1.setBackgroundResource(R.drawable.back_tab_message_start)
            txt_2.setBackgroundResource(R.drawable.back_tab_message_center)
            txt_3.setBackgroundResource(R.drawable.back_tab_message_center)
            txt_4.setBackgroundResource(R.drawable.back_tab_message_end_true)
        }
        // Opens on the everyday tab.
        SetChat(everyday, li_left, li_right, re_up, dialog)
        val txt_close = dialog.findViewById<TextView>(R.id.txt_close)
        txt_close.setOnClickListener {
            AudioClick()
            tollbar.HideMenu(re_up, dialog)
        }
        tollbar.ShowMenu(re_up)
        val thisWidth=resources.displayMetrics.widthPixels
        dialog.window!!.setLayout(thisWidth,WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /*
     *   Dialog امتیاز دادن به برنامه در بازار
     */
    fun DialogRate() {
        // Shown instead of finishing after some wins. "no" finishes the activity; "yes" goes to
        // onRateClick, which leaves the activity open.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_rate)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val re_up = dialog.findViewById<RelativeLayout>(R.id.re_up)
        re_up.visibility = View.INVISIBLE
        val txt_no = dialog.findViewById<TextView>(R.id.txt_no)
        txt_no.setOnClickListener {
            AudioClick()
            dialog.dismiss()
            finish()
        }
        val txt_yes = dialog.findViewById<TextView>(R.id.txt_yes)
        txt_yes.setOnClickListener { onRateClick(this, it) }
        tollbar.ShowMenu(re_up)
        val thisWidth=resources.displayMetrics.widthPixels
        dialog.window!!.setLayout(thisWidth,WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()

    }

    /**
     * Clears any selection: nutSelected goes false, every border is hidden and every piece's
     * selectedSize is reset to 0.
     */
    fun DisableBox() {
        App.nutSelected=false
        for (i in array_nut.indices) {
            array_nut.get(i).borderImage.visibility = View.INVISIBLE
            array_nut.get(i).selectedSize = 0
        }
    }

    /**
     * Hides the navigation bar in sticky immersive mode; applied again on restart and whenever the
     * window regains focus.
     */
    fun FullScreen() {
        val decorView = this.getWindow().getDecorView()
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /**
     * Clears the four lists at once and refills them when the response arrives. On success each
     * comma-separated field is split, so an empty field becomes a list with one empty string. On
     * failure the lists stay empty.
     */
    fun GetChat() {

        everyday.clear()
        argument.clear()
        smileys.clear()
        loti.clear()
        val api = GameClient.getInstance().create(ApiService::class.java)
        val call = api.chat
        call.enqueue(object : Callback<ChatResponse> {
            override fun onResponse(call: Call<ChatResponse>, response: Response<ChatResponse>) {
                if (response.isSuccessful) {
                    val res = response.body()
                    if (res!!.status) {
                        everyday.addAll(res.everyday.split(','))
                        argument.addAll(res.argument.split(','))
                        smileys.addAll(res.smileys.split(','))
                        loti.addAll(res.loti.split(','))
                    }
                }
            }

            override fun onFailure(call: Call<ChatResponse>, t: Throwable) {
                Log.e("Log", t.toString())
            }
        })
    }

    /**
     * Column of cell i: i % 3 on 3x3 and i % 4 on 4x4, so cell 7 on 3x3 is column 1. Any index not
     * listed returns 0.
     */
    fun GetCounterX(i: Int, matrix: Int): Int {
        if (matrix == 9) {
            if (i == 1)
                return 1
            if (i == 2)
                return 2
            if (i == 4)
                return 1
            if (i == 5)
                return 2
            if (i == 7)
                return 1
            if (i == 8)
                return 2
        } else {
            if (i == 1 ||
                i == 5 ||
                i == 9 ||
                i == 13
            ) {
                return 1
            } else if (i == 2 ||
                i == 6 ||
                i == 10 ||
                i == 14
            ) {
                return 2
            } else if (i == 3 ||
                i == 7 ||
                i == 11 ||
                i == 15
            ) {
                return 3
            }
        }
        return 0
    }

    /**
     * Row of cell i: i / 3 on 3x3 and i / 4 on 4x4, so cell 10 on 4x4 is row 2. Any index not
     * listed returns 0.
     */
    fun GetCounterY(i: Int, matrix: Int): Int {
        if (matrix == 9) {
            if (i == 3 ||
                i == 4 ||
                i == 5
            ) {
                return 1
            } else if (i == 6 ||
                i == 7 ||
                i == 8
            ) {
                return 2
            }
        } else {
            if (i == 4 ||
                i == 5 ||
                i == 6 ||
                i == 7
            ) {
                return 1
            } else if (i == 8 ||
                i == 9 ||
                i == 10 ||
                i == 11
            ) {
                return 2
            } else if (i == 12 ||
                i == 13 ||
                i == 14 ||
                i == 15
            ) {
                return 3
            }
        }

        return 0
    }

    /**
     * Fetches the match state after a reconnect: whose clock runs, how much time is left, and the
     * full move list. A failed request or a false status each costs one conter try; at 0 it stops
     * without closing the activity.
     */
    fun GetMoveNut() {
        if (conter > 0) {
            val api = ServerClient.getInstance().create(ApiService::class.java)
            val call = api.getMove(id)
            call.enqueue(object : Callback<MatchResponse> {
                override fun onResponse(call: Call<MatchResponse>, response: Response<MatchResponse>) {
                    if (response.isSuccessful) {
                        val res = response.body()
                        if (res!!.status) {
                            val move = res.move
                            val type = res.type
                            // progress is divided by 1000 and truncated, so 12500 becomes 12. A
                            // negative value starts a fresh 30-second turn; otherwise that many
                            // seconds go to the clock chosen below.
                            val progress = (res.progress / 1000).toInt()
                            run {
                                // When the reported type is ours, a negative progress gives us the
                                // turn; otherwise the opponent's clock runs with the remaining
                                // seconds. For the other type the roles swap.
                                if (type == this@Game.type) {
                                    if (progress < 0) {
                                        touch = true
                                        SetTimerMy(30)
                                    } else {
                                        touch = false
                                        SetTimerEnemy(progress)
                                    }
                                } else {
                                    if (progress < 0) {
                                        touch = false
                                        SetTimerEnemy(30)
                                    } else {
                                        touch = true
                                        SetTimerMy(progress)
                                    }
                                }
                            }
                            // The replay list and cursor are reset on every fetch;
                            // "true,0,4:false,2,0" becomes two entries replayed in order.
                            array_move_server = java.util.ArrayList()
                            count_move = 0
                            if (move != "") {
                                array_move_server.addAll(move.split(":"))
                                SetMoveServer()
                            }
                        } else {
                            conter -= 1
                            GetMoveNut()
                        }
                    }
                }

                override fun onFailure(call: Call<MatchResponse>, t: Throwable) {
                    Log.e("Log", t.toString())
                    conter -= 1
                    GetMoveNut()

                }
            })
        }
    }

    /**
     * Resets conter so the resync always gets four tries, whatever the search used up.
     */
    fun GetMoveServer() {
        conter = 4
        GetMoveNut()
    }

    /**
     * Hides the offline icon and sets connect again, which SetMoveNut requires before sending.
     */
    fun HidenNet() {
        img_net.visibility = View.INVISIBLE
        connect = true
    }

    /**
     * Creates one piece: a full-display root, a slotSize slot placed at x, y with the given
     * rotation, and a drawnSize nut inside it. cellId -1 marks it as off the board, which SetNut
     * checks before handing a cell back; locked keeps the owner that SetNut copies into a cell.
     */
    fun NewMohre(pieceId: Int, size: Int, owner: Int, drawnSize: Int, x: Float, y: Float, rotation: Float, side: String, slotSize: Int) {
        val nut = CustomNut(this)
        nut.rootLayout.layoutParams =
            LinearLayout.LayoutParams(displayWidth, displayHight)
        nut.mohreLayout.layoutParams =
            RelativeLayout.LayoutParams(slotSize, slotSize)
        nut.pieceId = pieceId
        nut.cellId = -1
        nut.pieceSize = size
        nut.locked = owner
        nut.nutLayout.layoutParams =
            RelativeLayout.LayoutParams(drawnSize, drawnSize)
        nut.mohreLayout.setX(x)
        nut.mohreLayout.setY(y)
        nut.mohreLayout.setRotation(rotation)
        // Bottom pieces get back_red unless color_nut is "blue"; top pieces get back_red only when
        // it is "blue". So with "blue" the bottom pieces are back_yello and the top ones back_red.
        if ((side == "buttom" && color_nut != "blue") ||
            (side != "buttom" && color_nut == "blue")
        ) {
            nut.cardImage.setBackgroundResource(R.drawable.back_red)
        } else
            nut.cardImage.setBackgroundResource(R.drawable.back_yello)
        // Appended in SetMohre's loop order, which keeps the array_nut index equal to pieceId.
        array_nut.add(nut)
        li_board.addView(nut)

    }

    /**
     * Called with the selected piece's size and id. Every cell receives the id, and
     * every piece receives both.
     */
    fun SearchBox(size: Int, pieceId: Int) {
        for (i in array_game.indices) {
            array_game.get(i).selectedPieceId = pieceId
        }
        for (i in array_nut.indices) {
            array_nut.get(i).selectedSize = size
            array_nut.get(i).selectedPieceId = pieceId
        }
    }

    /**
     * Asks for an event match with our name, avatar and matrix. An "enemy" type joins an existing
     * match and emits check_server at once; a "my" type waits and may leave with the close button.
     * A successful reply does not start the game; that waits for check_server and onCheckStart.
     */
    fun SearchEvent() {
        if (conter > 0) {
            val api = ServerClient.getInstance().create(ApiService::class.java)
            val call = api.searchEvent(tollbar.prefs.getName(), tollbar.prefs.getAvatar(), matrix)
            call.enqueue(object : Callback<MatchResponse> {
                override fun onResponse(call: Call<MatchResponse>, response: Response<MatchResponse>) {
                    if (response.isSuccessful) {
                        val res = response.body()
                        if (res!!.status) {
                            id = res.matchId
                            type = res.type
                            color_nut = res.color
                            if (type == "enemy") {
                                mSocket.emit("check_server", id)
                            } else
                                img_close.visibility = View.VISIBLE
                            GetChat()
                        } else {
                            var msg: String = res.message
                            if (msg == "account close")
                                msg = "اکانت شما از طرف مدیریت بسته شده است"
                            else if (!res.status)
                                msg = res.message
                            tollbar.ShowDialog(msg)
                        }
                    }
                }

                override fun onFailure(call: Call<MatchResponse>, t: Throwable) {
                    Log.e("Log", t.toString())
                    conter -= 1
                    SearchEvent()
                    if (conter == 0) {
                        tollbar.ShowDialog(getString(R.string.no_internet))
                    }
                }
            })
        } else
            finish()

    }

    /**
     * Same flow as SearchEvent for a normal random match. Each network failure costs one conter
     * try, and once conter reaches 0 the next call finishes the activity.
     */
    fun SearchOpponent() {
        if (conter > 0) {
            val api = ServerClient.getInstance().create(ApiService::class.java)
            val call = api.searchOpponent(tollbar.prefs.getName(), tollbar.prefs.getAvatar(), matrix)
            call.enqueue(object : Callback<MatchResponse> {
                override fun onResponse(call: Call<MatchResponse>, response: Response<MatchResponse>) {
                    if (response.isSuccessful) {
                        val res = response.body()
                        if (res!!.status) {
                            id = res.matchId
                            type = res.type
                            color_nut = res.color
                            if (type == "enemy") {
                                mSocket.emit("check_server", id)
                            } else
                                img_close.visibility = View.VISIBLE
                            GetChat()
                        } else {
                            var msg: String = res.message
                            if (msg == "account close")
                                msg = "اکانت شما از طرف مدیریت بسته شده است"
                            else if (!res.status)
                                msg = res.message
                            tollbar.ShowDialog(msg)
                        }
                    }
                }

                override fun onFailure(call: Call<MatchResponse>, t: Throwable) {
                    Log.e("Log", t.toString())
                    conter -= 1
                    SearchOpponent()
                    if (conter == 0) {
                        tollbar.ShowDialog(getString(R.string.no_internet))
                    }
                }
            })
        } else
            finish()

    }

    /**
     * Creates a friend match. The close button is always shown on success because the inviter
     * waits for the friend to accept, and an "account friend close" reply gets its own local
     * message.
     */
    fun SendInvitation() {
        if (conter > 0) {
            val api = ServerClient.getInstance().create(ApiService::class.java)
            val call =
                api.sendInvitation(tollbar.prefs.getName(), tollbar.prefs.getAvatar(), matrix, color_enemy)
            call.enqueue(object : Callback<MatchResponse> {
                override fun onResponse(call: Call<MatchResponse>, response: Response<MatchResponse>) {
                    if (response.isSuccessful) {
                        val res = response.body()
                        if (res!!.status) {
                            id = res.matchId
                            type = res.type
                            color_nut = res.color
                            img_close.visibility = View.VISIBLE
                            GetChat()
                        } else {
                            var msg: String = res.message
                            if (msg == "account close")
                                msg = "اکانت شما از طرف مدیریت بسته شده است"
                            else if (msg == "account friend close")
                                msg = "اکانت دوست شما از طرف مدیریت بسته شده است"
                            else if (!res.status)
                                msg = res.message
                            tollbar.ShowDialog(msg)
                        }
                    }
                }

                override fun onFailure(call: Call<MatchResponse>, t: Throwable) {
                    Log.e("Log", t.toString())
                    conter -= 1
                    SendInvitation()
                    if (conter == 0) {
                        tollbar.ShowDialog(getString(R.string.no_internet))
                    }
                }
            })
        } else
            finish()
    }

    /**
     * Lays out the grid. The cell side is (displayWidth - table_my * (row - 1) - margin_left) /
     * row with integer division: 1080 px, table_my 20, margin_left 60 and 3 rows give 980 / 3 =
     * 326, wid = (1080 - 978 - 40) / 2 = 31, and cells 346 px apart.
     */
    fun SetBoard() {
        val row: Int = if (matrix == 9) 3 else 4
        width = (displayWidth - (resources.getDimensionPixelSize(R.dimen.table_my) * (row - 1)) - resources.getDimensionPixelSize(R.dimen.margin_left)) / row
        // wid and hid split the space left over around the grid equally on both sides.
        wid =
            ((displayWidth - ((width * row) + (resources.getDimensionPixelSize(R.dimen.table_my) * (row - 1))))).toFloat() / 2
        hid =
            ((displayHight - ((width * row) + (resources.getDimensionPixelSize(R.dimen.table_my) * (row - 1))))).toFloat() / 2
        margin = resources.getDimensionPixelSize(R.dimen.table_my) + width
        for (c in 0 until matrix) {
            val game = CustomGame(this)
            // cellId equals the loop index, so an array_game index is a cell number; each cell
            // sits at column and row times margin, pushed down by margin_up.
            game.cellId = c
            game.gameLayout.layoutParams =
                LinearLayout.LayoutParams(displayWidth, displayHight)
            game.gameIcon.layoutParams =
                RelativeLayout.LayoutParams(width, width)
            game.gameItem.layoutParams =
                RelativeLayout.LayoutParams(width, width)
            game.gameItem.setX(wid + GetCounterX(c, matrix) * margin)
            game.gameItem.setY(hid + GetCounterY(c, matrix) * margin + resources.getDimensionPixelSize(R.dimen.margin_up))
            game.cellSize = width
            // The piece size stored on the cell uses the same cap as SetMohre's slot: the cell
            // width, at most margin_nut_80.
            game.pieceSize = if (game.cellSize < resources.getDimensionPixelSize(R.dimen.margin_nut_80))
                width
            else
                resources.getDimensionPixelSize(R.dimen.margin_nut_80)
            array_game.add(game)
            li_board.addView(game)
        }

        // ایجاد خطوط افقی بین خانه های جدول بازی
        for (a in 1 until row) {
            // Horizontal line a sits in the gap after cell row a, at y = hid + mar_navar + (a - 1)
            // * table_my + a * width + margin_up; there are row - 1 lines, 2 on 3x3 and 3 on 4x4.
            val navar = CustomNavar(this)
            navar.mainLayout.layoutParams =
                LinearLayout.LayoutParams(displayWidth, displayHight)
            navar.line.layoutParams =
                RelativeLayout.LayoutParams(with_navar, resources.getDimensionPixelSize(R.dimen.whit_navar))
            navar.line.setX(resources.getDimensionPixelSize(R.dimen.mohre_6).toFloat())
            navar.line.setY(hid + (resources.getDimensionPixelSize(R.dimen.mar_navar) +
                    ((a - 1) * resources.getDimensionPixelSize(R.dimen.table_my) + width * a)) +
                    resources.getDimensionPixelSize(R.dimen.margin_up))
            li_board.addView(navar)
        }
        // ایجاد خطوط عمودی بین خانه های جدول بازی
        for (a in 1 until row) {
            // Vertical lines use the same gap formula along x, starting at wid, with their y fixed
            // at hid + margin_navar.
            val navar = CustomNavar(this)
            navar.mainLayout.layoutParams =
                LinearLayout.LayoutParams(displayWidth, displayHight)
            navar.line.layoutParams =
                RelativeLayout.LayoutParams(resources.getDimensionPixelSize(R.dimen.whit_navar), with_navar)
            navar.line.setY(hid + resources.getDimensionPixelSize(R.dimen.margin_navar))
            navar.line.setX(wid + (resources.getDimensionPixelSize(R.dimen.mar_navar) +
                    ((a - 1) * resources.getDimensionPixelSize(R.dimen.table_my) + width * a)))
            li_board.addView(navar)
        }
        // Pieces are added last, so they are drawn above the cells and the lines.
        SetMohre()
    }

    /**
     * Alternates phrases between the two columns, index 0 left, 1 right, 2 left and so on; each
     * phrase view keeps the menu layout and the dialog it belongs to.
     */
    fun SetChat(array: ArrayList<String>, li_left: LinearLayout, li_right: LinearLayout,re: RelativeLayout, di: Dialog) {
        li_left.removeAllViews()
        li_right.removeAllViews()
        var left = true
        for (i in array.indices) {
            val chat = CustomChat(this)
            chat.chatText.text = array.get(i)
            chat.chatBubble = re
            chat.chatDialog = di

            if (left) {
                li_left.addView(chat)
                left = false
            } else {
                li_right.addView(chat)
                left = true
            }
        }
    }

    /**
     * Sends the local move held in move_nut. touch is cleared and our clock stopped before the
     * emit, so no second move can start while waiting. Offline, nothing is sent and the
     * no-internet dialog is shown.
     */
    fun SetMoveNut() {
        if (connect) {
            touch = false
            array_table[0].timer.cancel()
            mSocket.emit("move_nut", id, move_nut, type)
        } else
            tollbar.ShowDialog(getString(R.string.no_internet))
    }

    fun SetMoveServer() {
        // Replays the server move list one entry at a time. After applying a move it returns, and
        // SetNut (called with touch false) advances count_move and calls back in. Entries equal to
        // "0" and entries already present in array_move (received live over the socket) are
        // skipped, so no move is applied twice.
        // An entry counts as present only as often as array_move holds it, so a piece that
        // comes back to a cell, repeating an earlier entry, is still moved.
        if (count_move < array_move_server.size) {
            // "0" entries carry no piece move and are skipped.
            if (array_move_server.get(count_move) != "0") {
                var present = false
                array_move.let {
                    for (i in 0 until it.size) {
                        if (array_move_server.get(count_move) == it.get(i)) {
                            present = true
                            break
                        }
                    }
                }
                val entry = array_move_server[count_move]
                if (present)
                    // Example: array_move ["true,0,4"] and a server list of "true,0,4",
                    // "false,2,0", "true,0,4". At cursor 2 the entry appears once in array_move
                    // but twice up to the cursor, 1 >= 2 fails, and the move is applied.
                    present = array_move.count { it == entry } >= array_move_server.subList(0, count_move + 1).count { it == entry }
                if (!present) {
                    val move = array_move_server[count_move].split(",")
                    // Invalid entries are skipped like duplicates, and the cursor moves past them.
                    if (isValidMove(move)) {
                        array_move.add(array_move_server.get(count_move))
                        if (move[0] == "true")
                            SetEnemy(true, move[1].toInt(), move[2].toInt(), false)
                        else
                            SetEnemy(false, move[1].toInt(), move[2].toInt(), false)
                        return
                    }
                }
            }
            // Skipped entries advance the cursor and recurse once per entry; the replay ends when
            // count_move reaches the list size.
            count_move += 1
            SetMoveServer()
        }
    }

    // position farsh BoxMohre,RoW
    fun SetNut(posX: Float, posY: Float, cell: Int, rank: Int, touch: Boolean) {
        // The moving piece is the one whose border is visible; only the first one found is moved.
        for (n in array_nut.indices) {
            if (array_nut.get(n).borderImage.visibility == View.VISIBLE) {
                // Moving a piece off cell `last` must hand that cell back to whatever is still
                // under it. Among the remaining pieces with nutId == last, the one with the
                // highest nutValue decides moveIndex. If none remain (highest stays 0), the cell
                // becomes -1. The moved piece is skipped because its nutId was already changed to
                // cell.
                val last = array_nut.get(n).cellId
                array_nut.get(n).cellId = cell
                // The stacking rank is the rank argument plus one. Any piece on a cell therefore
                // has nutValue >= 1, which is why 0 means "nothing found" in the loop below.
                array_nut.get(n).stackRank = rank + 1
                // The destination cell takes the moving piece's owner, so a piece with locked 0
                // dropped on cell 4 makes cell 4 owner 0 even when an owner-1 piece lies below it.
                array_game.get(cell).owner = array_nut.get(n).locked
                // Example: cell 2 holds pieces with stackRank 1 (locked 1) and 2 (locked 0).
                // Moving the rank-2 piece away leaves highest at 1, so cell 2 becomes owner 1.
                if (last != -1) {
                    var highest = 0
                    for (i in array_nut.indices) {
                        if (array_nut.get(i).cellId == last) {
                            if (array_nut.get(i).stackRank > highest) {
                                highest = array_nut.get(i).stackRank
                                array_game.get(last).owner = array_nut.get(i).locked

                            }
                        }
                    }
                    if (highest == 0)
                        array_game.get(last).owner = -1
                }

                val layout = array_nut.get(n).mohreLayout
                // The piece view springs to its new position; ownership has already changed before
                // the animation starts.
                SetAnim(layout, posX, posY)
                break
            }
        }
        // A true touch passes the turn through ChangeTouch. False marks a replayed move: the
        // selection is cleared and the replay goes on with the next entry. CheckWin runs after
        // every landed move.
        if (touch)
            ChangeTouch()
        else {
            DisableBox()
            count_move += 1
            SetMoveServer()
        }
        CheckWin()
    }

    fun ShowDialog(toast: String) {
        tollbar.ShowDialog(toast)
    }

    /**
     * Back opens this only during a match. "no" hides the menu, while "yes" goes through
     * onExitConfirm to finish, which onDestroy counts as a loss.
     */
    fun ShowDialogExit() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_exit)
        dialog.setCancelable(false)
        if (dialog.window != null)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val re_up = dialog.findViewById<RelativeLayout>(R.id.re_up)
        re_up.visibility = View.INVISIBLE
        val txt_toast = dialog.findViewById<TextView>(R.id.txt_toast)
        txt_toast.text = "ترک بازی باخت محسوب می شود\nآیا میخواهی خارج شوی؟"
        val txt_no = dialog.findViewById<TextView>(R.id.txt_no)
        txt_no.setOnClickListener {
            AudioClick()
            tollbar.HideMenu(re_up, dialog)
        }
        val txt_yes = dialog.findViewById<TextView>(R.id.txt_yes)
        txt_yes.setOnClickListener { onExitConfirm(this, dialog, it) }
        tollbar.ShowMenu(re_up)
        val thisWidth=resources.displayMetrics.widthPixels
        dialog.window!!.setLayout(thisWidth,WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    fun ShowNet() {
        // Shows the offline icon and clears connect, so SetMoveNut refuses to send until a
        // reconnect.
        img_net.visibility = View.VISIBLE
        connect = false
    }

    /**
     * Ticks every 1000 ms, starting after 1 ms. Timer runs its tasks on a background thread, so
     * each tick posts GameTimerRunnable to the UI thread.
     */
    fun TimerSearh() {
        timer = Timer()
        timer.scheduleAtFixedRate(object : TimerTask() {
            @SuppressLint("SetTextI18n")
            override fun run() {
                runOnUiThread(GameTimerRunnable(0,this@Game))
            }

        }, 1, 1000)
    }

    /**
     * Ends the match for either outcome. Input and both turn clocks stop at once, and win is set
     * so onDestroy records nothing more. After 2000 ms the sound plays, the stats are updated and
     * DialogWin is shown: a win adds the gift coins and raises the win count by add_win, a loss
     * adds one to losses.
     */
    fun Win(win: Boolean, matn: String) {
        touch = false
        if (ti_my)
            array_table[0].timer.cancel()
        if (ti_enemy)
            array_table[1].timer.cancel()
        this.win = true
        Handler().postDelayed({
            if (win) {
                if (tollbar.audioManager.preferences.isAudioEnabled())
                    SoundManager.soundPool.play(SoundManager.winId, 1.0f, 1.0f, 1, 0, 1.0f)
                tollbar.prefs.addCoins(gift)
                tollbar.prefs.editor.putInt("win", (tollbar.prefs.prefs.getInt("win", 0) + add_win))
                tollbar.prefs.editor.commit()
                DialogWin(true, "برنده شدید", matn)
            } else {
                if (tollbar.audioManager.preferences.isAudioEnabled())
                    SoundManager.soundPool.play(SoundManager.looseId, 1.0f, 1.0f, 1, 0, 1.0f)
                tollbar.prefs.editor.putInt("losses", tollbar.prefs.prefs.getInt("losses", 0) + 1)
                tollbar.prefs.editor.commit()
                DialogWin(false, "بازنده شدید", matn)
            }
        }, 2000)
    }

    override fun attachBaseContext(newBase: Context?) {
        // newBase!! throws if the system passes null.
        var context: Context = newBase!!
        // Resources resolve through the context wrapped by ViewPump.
        context = ViewPumpContextWrapper.wrap(context)
        super.attachBaseContext(context)
    }

    /**
     * Back is ignored until the match starts; during a match it only opens the exit confirmation
     * and never finishes directly.
     */
    override fun onBackPressed() {
        if (start_game)
            ShowDialogExit()
    }

    /**
     * Order matters: extras and lists come first, then the views and sizes, then handler, and the
     * socket connects only after the search dialog exists, because the connect listeners use
     * handler, img_close and the dialog views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_game)
        this.FullScreen()

        tollbar = Tollbar(this)
        tollbar.img_message.visibility = View.VISIBLE
        tollbar.ShowAdsIcon()
        SoundManager.musicPlaying = false
        val bundle = intent.extras

        // bundle!! throws without extras. A missing color_enemy becomes the text "null" through
        // toString.
        matrix = bundle!!.getInt("matrix")
        gift = bundle.getInt("gift")
        idd = bundle.getInt("idd")
        color_enemy = bundle.getString("color_enemy").toString()
        frind = bundle.getBoolean("frind")
        event = bundle.getBoolean("event")
        // In an event game add_win becomes idd, so an idd of 2 doubles the win score and the win
        // count.
        if (event)
            add_win *= idd
        array_move = ArrayList()
        array_game = ArrayList()
        everyday = ArrayList()
        argument = ArrayList()
        smileys = ArrayList()
        loti = ArrayList()
        array_nut = ArrayList()
        array_table = ArrayList()

        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        displayWidth = size.x
        displayHight = size.y


        img_net = findViewById(R.id.img_net)
        re_chat_freand = findViewById(R.id.re_chat_freand)
        re_chat_my = findViewById(R.id.re_chat_my)
        re_main = findViewById(R.id.re_main)
        re_main.visibility = View.INVISIBLE
        txt_help = findViewById(R.id.txt_help)
        txt_help.visibility = View.INVISIBLE
        li_board = findViewById(R.id.li_board)
        li_board.visibility = View.INVISIBLE

        img_bord = findViewById(R.id.img_bord)
        // img_bord is a centered square: with 1080 px and size_miz 80 it is 1000 px wide at x 40,
        // vertically centered and then shifted down by margin_up.
        with_bord = (displayWidth - resources.getDimensionPixelSize(R.dimen.size_miz))
        with_navar = displayWidth - resources.getDimensionPixelSize(R.dimen.size_navar)
        img_bord.layoutParams = RelativeLayout.LayoutParams(with_bord, with_bord)
        img_bord.setX((displayWidth / 2 - with_bord / 2).toFloat())
        img_bord.setY((resources.getDimensionPixelSize(R.dimen.margin_up) + (displayHight / 2 - with_bord / 2)).toFloat())
        // These companion values persist from an earlier Game instance, so they are reset before
        // any listener can run.
        touch = false
        move_nut = ""
        color_nut = ""
        // Created before ConnectSocket, because every socket listener posts through it.
        handler = Handler()
        // Dialog Searche
        DialogSearch()
        // socket.io
        ConnectSocket()

    }

    override fun onPause() {
        super.onPause()
        // Music stops 2000 ms after the activity is paused.
        SoundManager.musicPlaying = true
        Handler().postDelayed({ stopMusic(this) }, 2000)
    }

    override fun onRestart() {
        super.onRestart()
        FullScreen()
    }

    override fun onResume() {
        // Marks the toolbar as being on the game screen before restarting the music.
        tollbar.name_activity = "Game"
        tollbar.SetMusic()
        tollbar.audioManager.playMusic()
        super.onResume()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus)
            FullScreen()
    }

    /**
     * Leaving a started, unfinished match counts a loss and emits exit_game with accept 2, which
     * the opponent's onExitData treats as its own win. Before the start, a match already created
     * on the server is removed unless the close button did it. The timers and the socket are
     * closed last.
     */
    override fun onDestroy() {
        if (!win && start_game) {
            tollbar.prefs.editor.putInt("losses", (tollbar.prefs.prefs.getInt("losses", 0) + 1))
            tollbar.prefs.editor.commit()
            mSocket.emit("exit_game", id, 2, tollbar.prefs.getName())
        } else if (!start_game && id > 0) {
            if (!remove)
                mSocket.emit("remove_game", id)
        }
        timer.cancel()
        CanselTimer()
        super.onDestroy()
    }

    /**
     * Needs at least three fields and a numeric piece and target. The piece must index array_nut;
     * the target must index array_game when the first field is "true", and array_nut otherwise. On
     * 3x3, "true,3,9" fails because the cells run 0 to 8.
     */
    private fun isValidMove(move: List<String>): Boolean {
        if (move.size < 3) return false
        val piece = move[1].toIntOrNull() ?: return false
        val target = move[2].toIntOrNull() ?: return false
        if (piece !in array_nut.indices) return false
        return if (move[0] == "true") target in array_game.indices else target in array_nut.indices
    }

    /**
     * Springs the view to the absolute position x, y using two independent spring animations with
     * stiffness 400 and low bounce, so the piece may overshoot slightly before it settles.
     */
    fun  SetAnim(layout: RelativeLayout, x: Float, y: Float){
        val animationY = SpringAnimation(layout, DynamicAnimation.Y, y)
        animationY.spring.stiffness = 400f
        animationY.spring.dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
        animationY.start()

        val animationX = SpringAnimation(layout, DynamicAnimation.X, x)
        animationX.spring.stiffness = 400f
        animationX.spring.dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
        animationX.start()
    }

}
