/*
 * Exercises the home board against the backend. The first test shows that the session cookie is
 * read from Hawk for each request. The second drives LeaderBoardActivity through loading, the play
 * button before and after the match starts, and each of the other buttons. The opened screens are
 * never created: opened only checks the intent that each click starts.
 */
package com.app.live.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.live.game.api.ApiService;
import com.app.live.game.controller.Controller;
import com.app.live.game.layout.AdsActivity;
import com.app.live.game.layout.CreditActivity;
import com.app.live.game.layout.LeaderBoardActivity;
import com.app.live.game.layout.PlayerActivity;
import com.app.live.game.layout.ProfileActivity;
import com.app.live.game.layout.SuggestQuestionActivity;
import com.app.live.game.layout.WinnerActivity;
import com.app.live.game.model.IntroduceCode;
import com.app.live.game.model.Profile;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    @Test
    public void everyRequestCarriesTheSessionReadAfresh() throws Exception {
        ApiService api = Controller.getInstance().getApi().getApiService();
        api.getProfile().execute();
        // With no UCLAIM stored, the Cookie header is still sent but empty. After one is stored,
        // the very next request carries it, so the client reads Hawk per request rather than once
        // when it is built.
        assertEquals("", backend.takeRequest().getHeader("Cookie"));
        Hawk.put("UCLAIM", "abc123");
        api.getProfile().execute();
        assertEquals("uclaim=abc123", backend.takeRequest().getHeader("Cookie"));
    }

    @Test
    public void boardShowsProfileMatchInvitesAndOpensEachScreen() throws Exception {
        ApiService api = Controller.getInstance().getApi().getApiService();
        String ali = backend.addUser("09120000001", "ali", 300, 40, 25000);
        // The second user's session is used only to define an introduce code naming the first
        // user, which gives the board the one invite asserted below. The session then switches
        // back to the first user.
        Hawk.put("UCLAIM", backend.addUser("09120000002", null, 0, 0, 0));
        api.defineIntroduceCode(new IntroduceCode("bob", "ali")).execute();
        Hawk.put("UCLAIM", ali);
        backend.setMatch("Final", "20:30", "https://localhost/live.m3u8", 1000);
        ActivityController<LeaderBoardActivity> controller = Robolectric.buildActivity(LeaderBoardActivity.class).setup();
        final LeaderBoardActivity board = controller.get();
        final RecyclerView invites = board.findViewById(R.id.invites);
        // All three replies are asynchronous and can arrive in any order, so the wait covers the
        // adapter, the match name and the username together.
        idleUntil(() -> invites.getAdapter() != null && ((TextView) board.findViewById(R.id.match_name)).length() > 0
                && ((TextView) board.findViewById(R.id.username)).length() > 0);
        assertEquals("ali", ((TextView) board.findViewById(R.id.username)).getText().toString());
        assertEquals("ali", ((Profile) Hawk.get("PROFILE")).username);
        assertEquals("https://localhost/live.m3u8", Hawk.get("VIDEO_URL"));
        assertEquals(1, invites.getAdapter().getItemCount());

        board.findViewById(R.id.play).performClick();
        // The match is set but not yet started, so play only shows the toast with the start time.
        assertEquals("شروع مسابقه: 20:30", ShadowToast.getTextOfLatestToast());
        backend.startMatch();
        // Pausing and then resuming makes onResume fetch the match again, which is now started.
        controller.pause().resume();
        // The click repeats inside the wait until the new match reply has landed. peek leaves the
        // started intent in place so opened can take it.
        idleUntil(() -> {
            board.findViewById(R.id.play).performClick();
            return shadowOf(board).peekNextStartedActivity() != null;
        });
        opened(board, PlayerActivity.class);
        board.findViewById(R.id.withdraw).performClick();
        Intent withdraw = opened(board, CreditActivity.class);
        // The withdraw intent's extras show that the backend reports 25000 as this user's credit
        // and 300 as the score.
        assertEquals(25000, withdraw.getIntExtra("CREDIT", 0));
        assertEquals(300, withdraw.getIntExtra("SCORE", 0));
        // The two arrays pair by index: each button must open the screen at the same position in
        // the other array.
        int[] doors = {R.id.winners, R.id.shop, R.id.profile, R.id.suggest};
        Class<?>[] screens = {WinnerActivity.class, AdsActivity.class, ProfileActivity.class, SuggestQuestionActivity.class};
        for (int i = 0; i < doors.length; i++) {
            board.findViewById(doors[i]).performClick();
            opened(board, screens[i].asSubclass(Activity.class));
        }
    }
}
