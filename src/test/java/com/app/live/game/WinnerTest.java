/*
 * Checks the winners screen, which shows all-time and weekly rankings on two ViewPager pages. Five
 * users are seeded with an all-time and a weekly amount. Each page shows the top three on a
 * podium, the rest as list rows, and the signed-in user's own row. texts and laidOut are shared
 * with WalletTest: the first reads views as a |-joined string, and the second forces a layout so a
 * RecyclerView has child rows. The second test closes the screen before the backend can answer,
 * then lets the late reply arrive.
 */
package com.app.live.game;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.live.game.layout.LeaderBoardActivity;
import com.app.live.game.layout.WinnerActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class WinnerTest extends AppTest {

    /**
     * On the podium, each award is followed by a newline and this currency word.
     */
    private static final String T = "\nتومان";

    /** The texts of the given views under root, each followed by "|". */
    static String texts(View root, int... ids) {
        StringBuilder s = new StringBuilder();
        // Each id must name a TextView under root: another view type fails the cast, and a missing
        // id throws a NullPointerException.
        for (int id : ids) s.append(((TextView) root.findViewById(id)).getText()).append('|');
        return s.toString();
    }

    /** The list after a layout pass, so that its rows exist. */
    static RecyclerView laidOut(RecyclerView list) {
        // Uses a fixed exact size of 1080x1920. A RecyclerView creates rows only once it is
        // measured and laid out, and only as many as fit this height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The list's rows (rank|name|amount|). */
    private static String rows(View page) {
        RecyclerView list = laidOut((RecyclerView) page.findViewById(R.id.list));
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            s.append(texts(list.getChildAt(i), R.id.id, R.id.name, R.id.award)).append('\n');
        }
        return s.toString();
    }

    private static View page(Activity winner, int position) {
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>,
        // so this finds a page's view without going through the adapter.
        return ((WinnerActivity) winner).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + position).getView();
    }

    @Test
    public void winnersShowBothPeriodsWithOwnRow() throws Exception {
        backend.addUser("09120000001", "ali", 50000, 1000, 0);
        backend.addUser("09120000002", "bahar", 40000, 9000, 0);
        backend.addUser("09120000003", "cyrus", 30000, 3000, 0);
        backend.addUser("09120000004", "dara", 20000, 7000, 0);
        Hawk.put("UCLAIM", backend.addUser("09120000005", "elham", 10000, 0, 0));
        Activity board = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get();
        // Waits for the board to cache the PROFILE before the winners screen is opened.
        idleUntil(() -> Hawk.contains("PROFILE"));
        board.findViewById(R.id.winners).performClick();
        final Activity winner = next(board, WinnerActivity.class);
        idleUntil(() -> ((RecyclerView) page(winner, 0).findViewById(R.id.list)).getAdapter() != null
                && ((RecyclerView) page(winner, 1).findViewById(R.id.list)).getAdapter() != null);

        TabLayout tabs = winner.findViewById(R.id.winners_tabs);
        ViewPager pager = winner.findViewById(R.id.container);
        // The weekly page, at position 1, is selected on open.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());

        int[] podium = {R.id.first_name, R.id.first_award, R.id.second_name, R.id.second_award,
                R.id.third_name, R.id.third_award};
        int[] self = {R.id.self_name, R.id.self_award, R.id.self_id};
        View weekly = page(winner, 1);
        // Weekly order follows the second amount: bahar 9000, dara 7000 and cyrus 3000 on the
        // podium.
        assertEquals("bahar|۹,۰۰۰" + T + "|dara|۷,۰۰۰" + T + "|cyrus|۳,۰۰۰" + T + "|", texts(weekly, podium));
        // Ranks 4 and 5 follow as rows: ali 1000 and elham 0.
        assertEquals("4|ali|۱,۰۰۰|\n5|elham|۰|\n", rows(weekly));
        // The weekly own row leaves the rank empty, while the all-time own row below shows 5.
        assertEquals("elham|۰||", texts(weekly, self));

        View allTime = page(winner, 0);
        // All-time order follows the first amount: ali, bahar and cyrus on the podium, then dara
        // and elham in the rows.
        assertEquals("ali|۵۰,۰۰۰" + T + "|bahar|۴۰,۰۰۰" + T + "|cyrus|۳۰,۰۰۰" + T + "|", texts(allTime, podium));
        assertEquals("4|dara|۲۰,۰۰۰|\n5|elham|۱۰,۰۰۰|\n", rows(allTime));
        assertEquals("elham|۱۰,۰۰۰|5|", texts(allTime, self));

        // Tabs and pager stay in step in both directions.
        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void winnersArrivingAfterLeavingAreDropped() throws Exception {
        backend.addUser("09120000001", "ali", 50000, 1000, 0);
        synchronized (backend) { // the stand-in answers only once the screen has gone
            // The whole lifecycle, from create to destroy, runs while this thread holds backend's
            // lock.
            Robolectric.buildActivity(WinnerActivity.class).setup().pause().stop().destroy();
        }
        // Once the lock is released the reply can arrive. Sleeping and then idling runs any
        // callback it posts, so the test passes only if nothing throws after the screen is gone.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
    }
}
