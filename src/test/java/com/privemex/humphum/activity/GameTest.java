/*
 * Plays the Game activity against StandInServer, with a second socket.io client in the test acting
 * as the rival, and checks both Game's board and what the server and the rival see. setUp logs ann
 * in with 1000 coins, registers rival and connects its socket, which records every move_nut,
 * send_message and exit_game into heard. start builds a Game from an Intent after end has closed
 * any earlier one. join has the rival answer Game's seat. play and rivalPlays make a move and wait
 * until the server's echo lands on the board. until advances the main looper and real time
 * together, so socket callbacks and posted UI work both make progress.
 */
package com.privemex.humphum.activity;

import static com.privemex.humphum.activity.StandInServer.latestMessage;
import static com.privemex.humphum.activity.StandInServer.login;
import static com.privemex.humphum.activity.StandInServer.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privemex.humphum.R;
import com.privemex.humphum.model.CustomChat;
import com.privemex.humphum.model.CustomGame;
import com.privemex.humphum.model.CustomMessage;
import com.privemex.humphum.model.CustomNut;
import com.privemex.humphum.model.CustomTable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import api.ServerClient;
import app.game.Preferences;
import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * Game against the stand-in server; the opponent ("rival") is a second socket.io client of the test.
 * When Game searches first it is the "my" side: blue, first to move, with pieces 0, 1, 4, 5, 8, 9 on 3x3.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Written from the socket's threads and read from the test thread, hence the copy-on-write
     * list. Each entry is the event name, a space, then the event's first argument as text.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private Socket rival;
    /**
     * Kept so end can take Game through pause, stop and destroy in lifecycle order.
     */
    private ActivityController<Game> controller;
    /**
     * Null until the first start, so end does nothing before any Game exists.
     */
    private Game game;
    private Preferences prefs;

    @Before
    public void setUp() throws Exception {
        login("ann", 1000);
        post("app/signin_new.php", "android_id", "rival", "username", "rival");
        prefs = new Preferences();
        // The rival connects to the same ServerClient.BASE_URL, so both clients meet on one
        // server.
        rival = IO.socket(ServerClient.BASE_URL);
        // Each listener captures its own event name, so every heard entry tells which event
        // delivered it.
        for (String event : new String[] {"move_nut", "send_message", "exit_game"})
            rival.on(event, args -> heard.add(event + " " + args[0]));
        rival.connect();
    }

    @After
    public void tearDown() {
        // end runs before rival.close, so Game is closed while the rival is still connected.
        end();
        rival.close();
    }

    // ── helpers ──────────────────────────────────────────────────────────────────────────────

    /** Runs the main looper (and its clock) along with real time until done holds, for at most 15 s. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // 300 rounds of 50 ms looper time plus a 50 ms sleep give the 15 s bound. The condition is
        // checked once more after the loop, so a success in the last round still passes.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("not within 15 s", done.getAsBoolean());
    }

    /**
     * matrix is the cell count (9 for 3x3, 16 for 4x4). gift is always 300, the prize the win test
     * expects. frind, event, idd and color_enemy choose how the match is found. end runs first, so
     * two Games never run at once.
     */
    private void start(int matrix, boolean frind, boolean event, int idd, String colorEnemy) {
        end();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Game.class).putExtra("matrix", matrix)
                .putExtra("gift", 300).putExtra("frind", frind).putExtra("event", event).putExtra("idd", idd)
                .putExtra("color_enemy", colorEnemy);
        controller = Robolectric.buildActivity(Game.class, intent).setup();
        game = controller.get();
    }

    /** Closes the running Game as the system would (its search timer is stopped too). */
    private void end() {
        // The isDestroyed check lets end be called again after Game is gone, as tearDown does. The
        // timer is cancelled by hand before the lifecycle calls.
        if (game != null && !game.isDestroyed()) {
            game.timer.cancel();
            controller.pause().stop().destroy();
        }
    }

    /** The rival answers Game's waiting seat through path and starts the match with check_server. */
    private void join(String path, String... form) throws Exception {
        // The rival can only answer once Game holds a seat id, so this waits for it. check_server
        // is then sent with the id from the server's answer to path.
        until(() -> game.id > 0);
        rival.emit("check_server", new JSONObject(post(path, form)).getInt("id"));
    }

    /** A random match that Game searched first (it plays blue and moves first), with its board up. */
    private void match(int matrix) throws Exception {
        start(matrix, false, false, 0, "");
        join("search_opponent", "username", "rival", "avatar", "", "model", String.valueOf(matrix));
        // 12 pieces on 3x3 and 18 on 4x4 mean both sides' pieces are on the board, so the match
        // has started.
        until(() -> pieces().size() == (matrix == 9 ? 12 : 18));
    }

    /**
     * Collects only the direct children of parent that are instances of type, in child order.
     * Other views are skipped, and nested views are not searched.
     */
    private <T extends View> List<T> children(int parent, Class<T> type) {
        ViewGroup group = game.findViewById(parent);
        List<T> list = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++)
            if (type.isInstance(group.getChildAt(i))) list.add(type.cast(group.getChildAt(i)));
        return list;
    }

    private List<CustomNut> pieces() {
        return children(R.id.li_board, CustomNut.class);
    }

    /**
     * A piece id is its position among li_board's CustomNut children. cell does the same for the
     * CustomGame children.
     */
    private CustomNut piece(int id) {
        return pieces().get(id);
    }

    private CustomGame cell(int id) {
        return children(R.id.li_board, CustomGame.class).get(id);
    }

    /** Game's own move by taps (its piece, then a cell), applied once the server echoes it. */
    private void play(int piece, int cell) throws Exception {
        // Tapping the piece and then the cell only sends the move. cellId changes when the server
        // echoes it, which until waits for.
        piece(piece).mohreLayout.performClick();
        cell(cell).gameItem.performClick();
        until(() -> piece(piece).cellId == cell);
    }

    /** The rival's move "true,piece,cell", applied by Game when the server echoes it. */
    private void rivalPlays(int piece, int cell) throws Exception {
        // The first field is true for a move to a cell, as in Game's own true,8,4. A move onto a
        // piece goes out as false, mover, covered piece, as in false,4,2.
        rival.emit("move_nut", game.id, "true," + piece + "," + cell, "enemy");
        until(() -> piece(piece).cellId == cell);
    }

    private boolean heard(String event, String part) {
        // An entry matches when it starts with the event name and contains part anywhere, so part
        // can be a JSON fragment such as "id":7.
        return heard.stream().anyMatch(h -> h.startsWith(event + " ") && h.contains(part));
    }

    /** The server's record of match id, or null when it has none. */
    private static JSONObject serverMatch(int id) {
        try {
            // Reads matches[id] from the server's state. optJSONObject gives null for a missing
            // id, which lets a test wait for a match to be removed. The checked exception is
            // rethrown as RuntimeException so this can run inside until's lambda.
            return StandInServer.state().getJSONObject("matches").optJSONObject(String.valueOf(id));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The view's rectangle on the screen, asserting that all of it is on the screen. */
    private static Rect whole(View view) {
        Rect rect = new Rect();
        // getGlobalVisibleRect covers only the visible part, so a rectangle with the view's full
        // width and height means nothing is clipped off the screen.
        assertTrue(view.getGlobalVisibleRect(rect) && rect.width() == view.getWidth() && rect.height() == view.getHeight());
        return rect;
    }

    private static boolean shown(Dialog dialog, int id) {
        View view = dialog == null ? null : dialog.findViewById(id);
        // ShadowDialog.getLatestDialog is null before any dialog exists. The check holds only for
        // a showing dialog with a visible view of that id.
        return view != null && view.getVisibility() == View.VISIBLE && dialog.isShowing();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    // ── find an opponent and play a match to its end ──────────────────────────────────

    @Test
    public void everyEntryFindsTheRivalThenChargesItsFeeAndSetsUpItsBoard() throws Exception {
        // random 3x3: the search dialog counts down from 2:00 until the rival answers
        start(9, false, false, 0, "");
        // Text starting 1 : 5 means somewhere from 1:59 down to 1:50, so the countdown from 2:00
        // has begun.
        until(() -> game.txt_time.getText().toString().startsWith("1 : 5"));
        assertTrue(game.dialog_search.isShowing());
        join("search_opponent", "username", "rival", "avatar", "", "model", "9");
        until(() -> pieces().size() == 12);
        assertFalse(game.dialog_search.isShowing());
        assertEquals(9, children(R.id.li_board, CustomGame.class).size());
        List<CustomTable> tables = children(R.id.re_main, CustomTable.class);
        assertEquals("ann", tables.get(0).txt_name_my.getText().toString());
        assertEquals("rival", tables.get(1).txt_name_enemy.getText().toString());
        // Game.touch is true while it is Game's turn: it searched first, so it moves first.
        assertTrue(Game.touch);
        // Coins trace: 1000 minus 100 for this 3x3 entry gives 900. The 4x4 event then leaves 700,
        // the 3x3 invitation 550 and the accepted 4x4 invitation 400.
        assertEquals(900, prefs.getCoins());

        // event 4x4 that the rival opened: Game joins and starts the match itself, second to move
        post("search_event", "username", "rival", "avatar", "", "model", "16");
        // The rival opened the event seat first, so Game joins it and moves second, and touch is
        // false.
        start(16, false, true, 2, "");
        until(() -> pieces().size() == 18);
        assertEquals(16, children(R.id.li_board, CustomGame.class).size());
        assertFalse(Game.touch);
        assertEquals(700, prefs.getCoins());

        // Game invites the rival, who accepts
        start(9, true, false, 0, "rival");
        // When inviting, Game takes its seat id first, and the rival accepts by that id.
        until(() -> game.id > 0);
        join("accept_invitation", "username", "rival", "avatar", "", "id", String.valueOf(game.id), "color_enemy", "");
        until(() -> pieces().size() == 12);
        assertEquals(550, prefs.getCoins());

        // Game accepts the rival's invitation
        int invitation = new JSONObject(post("send_invitation", "username", "rival", "avatar", "", "model", "16",
                "token", "ann")).getInt("id");
        // idd carries the rival's invitation id, and Game's own id becomes that id.
        start(16, true, false, invitation, "rival");
        until(() -> pieces().size() == 18);
        assertEquals(invitation, game.id);
        assertEquals(400, prefs.getCoins());
    }

    @Test
    public void movesGoOutAsMoveNutAndAreAppliedOnBothSidesWhenEchoed() throws Exception {
        match(9);
        piece(8).mohreLayout.performClick();
        cell(4).gameItem.performClick();
        assertEquals(-1, piece(8).cellId); // not before the echo
        until(() -> piece(8).cellId == 4);
        assertTrue(heard("move_nut", "\"data\":\"true,8,4\""));
        // owner 0 is Game's side and 1 the rival's, as the checks that follow show.
        assertEquals(0, cell(4).owner);
        assertFalse(Game.touch);

        rivalPlays(2, 0);
        assertEquals(1, cell(0).owner);
        // The rival's echoed move hands the turn back, so touch is true again.
        assertTrue(Game.touch);

        // a medium piece covers the rival's small one
        piece(4).mohreLayout.performClick();
        // Tapping Game's medium piece 4 and then the rival's small piece 2 covers it. The move
        // goes out as false,4,2, and piece 4 takes cell 0.
        piece(2).mohreLayout.performClick();
        until(() -> piece(4).cellId == 0);
        assertTrue(heard("move_nut", "\"data\":\"false,4,2\""));
        assertEquals(0, cell(0).owner);

        // lifting it again shows the rival's piece beneath
        rivalPlays(6, 1);
        // Moving piece 4 from cell 0 to cell 2 uncovers piece 2, so cell 0's owner returns to 1.
        play(4, 2);
        assertEquals(1, cell(0).owner);
    }

    @Test
    public void aFullRowWinsTheMatchCountsItAndOffersTheRateDialogOnAnEvenWin() throws Exception {
        // win starts at 1, so this win makes it 2, the even count that brings up the rate dialog.
        prefs.editor.putInt("win", 1).commit();
        match(9);
        // Game's pieces 8, 9 and 4 fill cells 0, 1 and 2, the top row. The rival's two moves go to
        // cells 3 and 4.
        play(8, 0);
        rivalPlays(2, 3);
        play(9, 1);
        rivalPlays(3, 4);
        play(4, 2);
        until(() -> shown(ShadowDialog.getLatestDialog(), R.id.li_win));
        Dialog result = ShadowDialog.getLatestDialog();
        // 300 is the gift extra, and 100 the points added to emtiaz. Coins go from 900 after the
        // entry fee to 1200.
        assertEquals("300", text(result, R.id.txt_win));
        assertEquals("100", text(result, R.id.txt_emtiaz_win));
        assertEquals(900 + 300, prefs.getCoins());
        assertEquals(2, prefs.prefs.getInt("win", 0));
        assertEquals(100, prefs.prefs.getInt("emtiaz", 0));
        assertEquals("ann", serverMatch(game.id).getString("winner"));

        // Closing the result dialog brings a dialog with txt_yes, the rate offer, and hides the
        // result dialog.
        result.findViewById(R.id.txt_close).performClick();
        until(() -> shown(ShadowDialog.getLatestDialog(), R.id.txt_yes));
        assertFalse(result.isShowing());
    }

    // ── chat, leaving, reconnecting, giving up the search ──────────────────────────────

    @Test
    public void aChatPhraseGoesToTheRivalAndTheRivalsShowsForTwoAndAHalfSeconds() throws Exception {
        match(9);
        game.findViewById(R.id.img_message).performClick();
        // The chat dialog's left column lists phrases. Clicking the first one sends it as
        // send_message.
        LinearLayout left = ShadowDialog.getLatestDialog().findViewById(R.id.li_left);
        CustomChat phrase = (CustomChat) left.getChildAt(0);
        assertEquals("سلام", phrase.chatText.getText().toString());
        phrase.chatText.performClick();
        until(() -> heard("send_message", "\"data\":\"سلام\""));

        // The rival's message shows as one CustomMessage bubble in re_chat_freand. The last until
        // waits for the bubble to be removed again, within its 15 s bound.
        rival.emit("send_message", game.id, "مرسی", "enemy");
        until(() -> children(R.id.re_chat_freand, CustomMessage.class).size() == 1);
        CustomMessage bubble = children(R.id.re_chat_freand, CustomMessage.class).get(0);
        assertEquals("مرسی", bubble.txt_chat_enemy.getText().toString());
        assertEquals(View.VISIBLE, bubble.txt_chat_enemy.getVisibility());
        // on the screen, and where it lies over the toolbar it is drawn after it
        ViewGroup screen = (ViewGroup) game.findViewById(R.id.re_toolbar).getParent();
        assertTrue(whole(bubble.txt_chat_enemy).top >= whole(game.findViewById(R.id.re_toolbar)).bottom
                || screen.indexOfChild(game.findViewById(R.id.re_chat_freand)) > screen.indexOfChild(game.findViewById(R.id.re_toolbar)));
        until(() -> children(R.id.re_chat_freand, CustomMessage.class).isEmpty());
    }

    @Test
    public void whoLeavesAStartedMatchLosesAndTheOtherWins() throws Exception {
        match(9);
        // The rival leaves with its match id, 2 and its name. The server then records ann as
        // winner, and Game shows the win dialog and counts the win.
        rival.emit("exit_game", game.id, 2, "rival");
        until(() -> shown(ShadowDialog.getLatestDialog(), R.id.li_win));
        assertEquals("ann", serverMatch(game.id).getString("winner"));
        assertEquals(1, prefs.prefs.getInt("win", 0));

        match(9);
        // The id is saved because heard is checked for it after Game is destroyed.
        int id = game.id;
        play(8, 4);
        // Back and then yes finishes Game. The rival must then hear exit_game with this match's id
        // and ann's name, and one loss is counted.
        game.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        assertTrue(game.isFinishing());
        end();
        until(() -> heard("exit_game", "\"id\":" + id));
        assertTrue(heard("exit_game", "\"data\":\"ann\""));
        assertEquals(1, prefs.prefs.getInt("losses", 0));
    }

    @Test
    public void aReconnectReplaysTheMovesMissedMeanwhileAndGivesBackTheTurn() throws Exception {
        match(9);
        play(8, 4);
        // the rival's piece 2 goes to cell 0 and away before the break, and back to it during it
        rivalPlays(2, 0);
        play(9, 5);
        rivalPlays(2, 1);
        play(0, 8);
        // Disconnecting shows img_net. heard is cleared so that only the move made during the
        // break is matched.
        game.mSocket.disconnect();
        until(() -> game.findViewById(R.id.img_net).getVisibility() == View.VISIBLE);
        heard.clear();
        // The server echoes this move to the rival, but Game is offline and still has piece 2 on
        // cell 1.
        rival.emit("move_nut", game.id, "true,2,0", "enemy");
        until(() -> heard("move_nut", "\"data\":\"true,2,0\""));
        assertEquals(1, piece(2).cellId);

        // On reconnect the missed move is replayed: piece 2 returns to cell 0, the network icon
        // hides and earlier moves stay. Game gets the turn with a fresh timer above 25 seconds.
        game.mSocket.connect();
        until(() -> piece(2).cellId == 0);
        assertEquals(View.INVISIBLE, game.findViewById(R.id.img_net).getVisibility());
        assertEquals(4, piece(8).cellId);
        assertEquals(1, cell(0).owner);
        assertTrue(Game.touch);
        assertTrue(children(R.id.re_main, CustomTable.class).get(0).secondsLeft > 25);
    }

    @Test
    public void aSearchNobodyAnswersIsGivenUpAtZeroOrByItsCloseButton() throws Exception {
        start(9, false, false, 0, "");
        until(() -> game.id > 0);
        int id = game.id;
        // Minutes 0 and seconds 1 leave the search one second from zero. Reaching zero finishes
        // Game, and the server drops the unanswered seat.
        game.setMinuts(0);
        game.setSec(1);
        until(() -> game.isFinishing());
        until(() -> serverMatch(id) == null);

        start(9, false, false, 0, "");
        View close = game.dialog_search.findViewById(R.id.img_close);
        // The test waits for the close image to become visible before clicking it. The click
        // finishes Game and removes the seat on the server.
        until(() -> close.getVisibility() == View.VISIBLE);
        int second = game.id;
        close.performClick();
        assertTrue(game.isFinishing());
        until(() -> serverMatch(second) == null);
    }

    // ── where the players' boxes and the unplayed pieces lie ───────────────────────────

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a phone, so the boxes are as tall as their avatars
    public void theRivalsBoxAndPiecesLieAboveTheBoardAndOnesOwnBelowItWholeOnTheScreen() throws Exception {
        // Runs once for 3x3 and once for 4x4. Each match call ends the previous Game through
        // start.
        for (int matrix : new int[] {9, 16}) {
            match(matrix);
            play(8, 4);
            // 2 on 3x3 and 3 on 4x4 are the first of the rival's pieces.
            rivalPlays(matrix == 9 ? 2 : 3, 0);
            Rect board = whole(game.findViewById(R.id.img_bord));
            List<CustomTable> tables = children(R.id.re_main, CustomTable.class);
            Rect mine = whole(tables.get(0).re_my), theirs = whole(tables.get(1).re_enemy);
            // From the top: toolbar, the rival's box, the board, then Game's own box.
            assertTrue(whole(game.findViewById(R.id.re_toolbar)).bottom <= theirs.top && theirs.bottom <= board.top);
            assertTrue(board.bottom <= mine.top);
            List<CustomNut> unplayed = new ArrayList<>();
            for (CustomNut nut : pieces())
                if (nut.cellId == -1) unplayed.add(nut);
            TreeSet<Integer> sizes = new TreeSet<>();
            for (CustomNut nut : unplayed) {
                Rect slot = whole(nut.mohreLayout);
                // locked 0 marks Game's own unplayed pieces, which must lie below its box. The
                // rival's lie between its box and the board.
                assertTrue(nut.locked == 0 ? mine.bottom <= slot.top : theirs.bottom <= slot.top && slot.bottom <= board.top);
                sizes.add(nut.nutLayout.getWidth());
                for (CustomNut other : unplayed) // pieces of one side and size lie stacked
                    if (other.locked != nut.locked || other.pieceSize != nut.pieceSize)
                        assertFalse(Rect.intersects(whole(nut.nutLayout), whole(other.nutLayout)));
            }
            // small, medium and large, each at least an eighth of the large apart
            Integer[] size = sizes.toArray(new Integer[0]);
            assertEquals(3, size.length);
            // Three distinct widths are required. For a large piece 80 px wide, small and medium
            // must differ by at least 10 px, and so must medium and large.
            assertTrue(size[1] - size[0] >= size[2] / 8 && size[2] - size[1] >= size[2] / 8);
        }
    }

    // ── the rules the match rests on ─────────────────────────────────────────────────────────

    @Test
    public void onlyAStrictlySmallerPieceMayBeCovered() throws Exception {
        match(9);
        // Game's medium piece 4 sits on cell 0, and the rival's medium 6 on cell 1.
        play(4, 0);
        rivalPlays(6, 1);
        // Piece 5 is as big as 6 and piece 0 is smaller, so both are refused with the message and
        // left unselected. Large piece 8 then covers 6 on cell 1.
        for (int smallerOrEqual : new int[] {5, 0}) {
            piece(smallerOrEqual).mohreLayout.performClick();
            piece(6).mohreLayout.performClick();
            assertEquals("فقط مهره های بزرگتر روی مهره های کوچکتر قرار میگیرند", latestMessage());
            assertEquals(View.INVISIBLE, piece(smallerOrEqual).borderImage.getVisibility());
        }
        piece(8).mohreLayout.performClick();
        piece(6).mohreLayout.performClick();
        until(() -> piece(8).cellId == 1);
        // Neither refused move was ever sent.
        assertFalse(heard("move_nut", "\"data\":\"false,5,6\""));
        assertFalse(heard("move_nut", "\"data\":\"false,0,6\""));
    }

    @Test
    public void liftingAPieceThatHidesTheRivalsLineHandsTheRivalTheWin() throws Exception {
        match(9);
        play(0, 8);
        rivalPlays(2, 0);
        piece(8).mohreLayout.performClick();
        piece(2).mohreLayout.performClick();
        until(() -> piece(8).cellId == 0);
        rivalPlays(6, 1);
        play(1, 6);
        rivalPlays(10, 2);
        // Lifting piece 8 off cell 0 uncovers the rival's piece 2. The rival now holds cells 0, 1
        // and 2, the top row, so Game loses by its own move.
        play(8, 4);
        until(() -> shown(ShadowDialog.getLatestDialog(), R.id.li_loos));
        assertEquals(1, prefs.prefs.getInt("losses", 0));
        // A loss adds 50 to emtiaz, and the server records the winner as an empty string.
        assertEquals(50, prefs.prefs.getInt("emtiaz", 0));
        assertEquals("", serverMatch(game.id).getString("winner"));
    }

    @Test
    public void aColumnAndADiagonalWinToo() throws Exception {
        match(9); // column 1, 4, 7
        play(0, 1);
        rivalPlays(2, 0);
        play(1, 4);
        rivalPlays(3, 2);
        play(4, 7);
        until(() -> shown(ShadowDialog.getLatestDialog(), R.id.li_win));

        match(16); // the diagonal 3, 6, 9, 12; Game's pieces are 0-2, 6-8 and 12-14
        // Game's pieces 0, 1, 2 and 6 go to 3, 6, 9 and 12. The rival's 3, 4 and 5 take 0, 1 and
        // 2, one short of a row of four.
        play(0, 3);
        rivalPlays(3, 0);
        play(1, 6);
        rivalPlays(4, 1);
        play(2, 9);
        rivalPlays(5, 2);
        play(6, 12);
        until(() -> shown(ShadowDialog.getLatestDialog(), R.id.li_win));
        // One win in each of the two matches brings win to 2.
        assertEquals(2, prefs.prefs.getInt("win", 0));
    }

    @Test
    public void aTurnNotPlayedInTimeIsPassed() throws Exception {
        match(9);
        CustomTable mine = children(R.id.re_main, CustomTable.class).get(0);
        assertTrue(Game.touch);
        // With one second left, Game's timer runs out and it sends move_nut with data 0 as a
        // passed turn. The turn moves to the rival, whose timer restarts above 25 seconds, and
        // Game's progress bar drops to 0.
        mine.secondsLeft = 1;
        until(() -> heard("move_nut", "\"data\":\"0\""));
        until(() -> !Game.touch);
        assertEquals(0, mine.progress_bar_my.getProgress());
        assertTrue(children(R.id.re_main, CustomTable.class).get(1).secondsLeft > 25);
    }
}
