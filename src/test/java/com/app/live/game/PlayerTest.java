/*
 * Drives PlayerActivity through a live match over its socket. The backend pushes statuses, and the
 * tests read the dialogs, toasts and chat list. They also check the messages the app sends back,
 * which are recorded as status:payload strings such as 231:7;2. The helpers sign in, open the
 * screen and wait for its identification, push a question and tap an option, and move the main
 * looper's clock for timed steps. Every opened screen must be paused, which leave does unless the
 * test already paused it and cleared game.
 */
package com.app.live.game;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.app.live.game.layout.LeaderBoardActivity;
import com.app.live.game.layout.PlayerActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.orhanobut.hawk.Hawk;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

public class PlayerTest extends AppTest {

    private static final String OUT = "شما از دور مسابقه خارج شده اید";
    /**
     * Kept so that leave can pause the screen. It is null when the test has paused the screen
     * itself.
     */
    private ActivityController<PlayerActivity> game;

    /** Ali signed in; a started match whose stream (on the stand-in) answers 404. */
    private static String signIn() {
        Hawk.put("MOBILE", "09121234567");
        Hawk.put("UCLAIM", backend.addUser("09121234567", "ali", 10, 5, 0));
        // The stream URL points at the backend's own host.
        String stream = "https://" + Hawk.get("BASE_URL") + "/live/playlist.m3u8";
        backend.setMatch("Friday", "20:00", stream, 3000);
        backend.startMatch();
        return stream;
    }

    /** Opens the game with PROFILE and VIDEO_URL stored as the board stores them. */
    private PlayerActivity open() throws Exception {
        Hawk.put("VIDEO_URL", signIn());
        Hawk.put("PROFILE", backend.profile("ali"));
        return identified(new Intent());
    }

    private PlayerActivity identified(Intent intent) throws Exception {
        game = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        // 211 followed by the session claim is the identification the app sends once its socket is
        // up. Later pushes are sent only after this wait.
        idleUntil(() -> backend.received().contains("211:" + Hawk.get("UCLAIM")));
        return game.get();
    }

    /** Moves the main looper's clock on, letting other threads work. */
    private static void run(int seconds) throws Exception {
        // Each step sleeps 20 ms so network and player threads can run, then moves the clock one
        // second. run(20) covers 20 s of looper time in about 0.4 s of real time.
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(1, SECONDS);
        }
    }

    @After
    public void leave() {
        // Pausing stops the screen's socket and player work, as the last test checks, so nothing
        // carries into the next test.
        if (game != null) game.pause();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View latest() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static View nextDialog() throws Exception {
        // The dialog showing now is kept, so the wait ends only when a different dialog appears. A
        // question and its answer are told apart by identity.
        Dialog shown = ShadowDialog.getLatestDialog();
        idleUntil(() -> ShadowDialog.getLatestDialog() != shown);
        return latest();
    }

    /** Pushes a question and taps that option (0: none). */
    private static View ask(String id, int option) throws Exception {
        backend.pushQuestion(id, "Q" + id, "A", "B", "C");
        View question = nextDialog();
        if (option == 0) return question;
        // Slot 0 is filler so that option numbers 1 to 3 index a, b and c directly. For example,
        // option 2 taps b.
        question.findViewById(new int[] {0, R.id.a, R.id.b, R.id.c}[option]).performClick();
        // The answer goes out as 231 with id;option, for example 231:7;2.
        idleUntil(() -> backend.received().contains("231:" + id + ";" + option));
        return question;
    }

    private static View reveal(String id, int right) throws Exception {
        // The clock moves 12 s before the answer is pushed, so the question's timed steps have run
        // first.
        ShadowLooper.idleMainLooper(12, SECONDS);
        backend.pushAnswer(id, right);
        return nextDialog();
    }

    @Test
    public void playsQuizWithChatAndWinners() throws Exception {
        signIn();
        LeaderBoardActivity board = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get();
        idleUntil(() -> Hawk.contains("PROFILE") && Hawk.contains("VIDEO_URL"));
        board.findViewById(R.id.play).performClick();
        // The game is built from the intent the board started, so the screen starts as the board
        // would start it.
        View screen = identified(opened(board, PlayerActivity.class)).getWindow().getDecorView();
        idleUntil(() -> text(screen, R.id.txt).equals("1 نفر"));

        RecyclerView chat = screen.findViewById(R.id.list);
        screen.findViewById(R.id.msg).requestFocus();
        ((EditText) screen.findViewById(R.id.msg)).setText("hello");
        screen.findViewById(R.id.send).performClick();
        // Right after the tap the list already has one row, before any reply from the backend.
        assertEquals(1, chat.getAdapter().getItemCount());
        idleUntil(() -> backend.received().contains("221:hello"));
        backend.push(221, Collections.singletonMap("username", "sara"));
        idleUntil(() -> chat.getAdapter().getItemCount() == 2);
        // One more idle lets the RecyclerView lay out the new row before child 1 is read.
        ShadowLooper.idleMainLooper();
        assertEquals("sara", text(chat.getChildAt(1), R.id.name));

        View question = ask("7", 2);
        assertEquals("Q7", text(question, R.id.q));
        assertEquals("9", text(question, R.id.second));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream() // logged past the warning pulses
                .anyMatch(l -> l.msg.contains("item_id=341") && l.msg.contains("socket_msg")));
        View answer = reveal("7", 2);
        // Option 2 is right and one answer was sent for it, so b shows B with a count of 1.
        assertEquals("B (1)", text(answer, R.id.b));
        assertEquals("درست", text(answer, R.id.status));

        backend.pushWinners();
        View winners = screen.findViewById(R.id.winner_view);
        idleUntil(() -> winners.getVisibility() == View.VISIBLE);
        assertEquals("ali", text(((RecyclerView) screen.findViewById(R.id.winner_list)).getChildAt(0), R.id.name));
        screen.findViewById(R.id.close_winner).performClick();
        // close_winner hides the panel at once, without idling the looper.
        assertEquals(View.GONE, winners.getVisibility());
    }

    @Test
    public void answerShowsRightUnansweredWrongAndLifeline() throws Exception {
        open();
        ask("1", 1);
        assertEquals("درست", text(reveal("1", 1), R.id.status));
        ask("2", 0);
        assertEquals("بی پاسخ", text(reveal("2", 1), R.id.status));

        ask("3", 2);
        // 381 is pushed before the wrong answer is revealed. One second after the reveal, the
        // lifeline dialog is the latest one.
        backend.push(381, "peste");
        assertEquals("غلط", text(reveal("3", 1), R.id.status));
        ShadowLooper.idleMainLooper(1, SECONDS);
        assertEquals("پسته استفاده شد و به مسابقه بازگشتید.", text(latest(), R.id.alertTitle));

        ask("4", 3); // still in: the answer goes out
        View wrong = reveal("4", 1);
        assertEquals("غلط", text(wrong, R.id.status));
        ShadowLooper.idleMainLooper(1, SECONDS);
        // No 381 was pushed this time, so the wrong answer is still the latest dialog one second
        // later.
        assertSame(wrong, latest());
        // Option 0 skips the wait for 231, and only the OUT toast after the tap is checked.
        ask("5", 0).findViewById(R.id.a).performClick();
        assertEquals(OUT, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statusesEliminateToastAndAreAnswered() throws Exception {
        open();
        // 353 toasts its payload. After it, tapping an option toasts OUT.
        backend.push(353, "eliminated");
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("eliminated"));
        ask("2", 0).findViewById(R.id.b).performClick();
        assertEquals(OUT, ShadowToast.getTextOfLatestToast());

        for (final int status : new int[] {382, 383}) {
            backend.push(status, "note " + status);
            idleUntil(() -> ShadowToast.getTextOfLatestToast().contains("note " + status));
        }
        backend.push(241, "there?");
        // A 241 push gets an automatic 241 reply with fixed text.
        idleUntil(() -> backend.received().contains("241:بله"));
        backend.push(393, "again");
        // After 393 the app identifies again. A 211 found past index 0 shows a second one, given
        // that the first identification was the first message sent.
        idleUntil(() -> backend.received().lastIndexOf("211:" + Hawk.get("UCLAIM")) > 0);
    }

    @Test
    public void deadStreamReloadsCalmlyAndQualityMenuRebuilds() throws Exception {
        PlayerActivity screen = open();
        // The playlist's 404 is retried on the player's clock, then the player reloads.
        run(20);
        assertEquals("بارگذاری مجدد تصویر...", ShadowToast.getTextOfLatestToast());

        PlayerView view = screen.findViewById(R.id.simple_player);
        for (int item : new int[] {R.id.menu_player_low_quality, R.id.menu_player_hi_quality,
                R.id.menu_player_auto_quality}) {
            screen.findViewById(R.id.options).performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
            SimpleExoPlayer player = (SimpleExoPlayer) view.getPlayer(); // rebuilt with that quality
            // Low forces only the lowest bitrate, high forces only the highest supported bitrate,
            // and auto forces neither.
            DefaultTrackSelector.Parameters p = ((DefaultTrackSelector) player.getTrackSelector()).getParameters();
            assertEquals(item == R.id.menu_player_low_quality, p.forceLowestBitrate);
            assertEquals(item == R.id.menu_player_hi_quality, p.forceHighestSupportedBitrate);
        }

        game.pause();
        // Clearing game keeps leave from pausing a second time.
        game = null;
        ShadowToast.reset();
        // Taken as a snapshot: after 30 more seconds the sent list must be unchanged and the main
        // looper must have nothing due.
        List<String> sent = backend.received();
        run(30); // no more reloads, nor a new socket
        assertFalse(ShadowToast.showedToast("بارگذاری مجدد تصویر..."));
        assertEquals(sent, backend.received());
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
