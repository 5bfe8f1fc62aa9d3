package com.app.live.game;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.live.game.layout.AdsActivity;
import com.app.live.game.layout.LeaderBoardActivity;
import com.appodeal.ads.Appodeal;
import com.orhanobut.hawk.Hawk;

import ir.tapsell.sdk.Tapsell;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class ShopTest extends AppTest {

    /**
     * The success toast for a pack bought from credit.
     */
    private static final String BOUGHT = "بسته با موفقیت خریداری شد";

    /** The shop as the home screen opens it, for a user with that credit and a pack of 5 for 1000. */
    private static AdsActivity shop(int credit) throws Exception {
        Hawk.put("UCLAIM", backend.addUser("09121234567", "ali", 0, 0, credit));
        // Pack id 7, named small, grants 5 units for a price of 1000. The tests' numbers follow
        // from it: credit goes from 5000 to 4000 and units from 0 to 5.
        backend.addPack("7", "small", 5, 1000);
        LeaderBoardActivity board = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get();
        board.findViewById(R.id.shop).performClick();
        final AdsActivity ads = next(board, AdsActivity.class);
        // A non-empty unit count is taken as the sign that the screen has loaded its user data.
        idleUntil(() -> text(ads, R.id.activity_ads_peste_count).length() > 0);
        return ads;
    }

    /** Opens the packs popup and taps its first pack. */
    private static void buyFirstPack(final AdsActivity ads) throws Exception {
        ads.findViewById(R.id.buy_peste).performClick();
        final RecyclerView list = ads.findViewById(R.id.peste_pack_list);
        // Rows exist only once the pack list has arrived and been bound, so this wait comes before
        // the popup and tap checks.
        idleUntil(() -> list.getChildCount() > 0);
        assertEquals(View.VISIBLE, ads.findViewById(R.id.peste_pack_popup).getVisibility());
        list.getChildAt(0).findViewById(R.id.main_layout).performClick();
    }

    /** AdsActivity as the payment page's return link opens it. */
    private static AdsActivity paymentReturn(String query) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("livegame://payment?" + query))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving the link with its BROWSABLE category requires the manifest to route this
        // scheme and host to an activity. Setting the component then makes Robolectric build that
        // activity.
        link.setComponent(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.getComponentName());
        return Robolectric.buildActivity(AdsActivity.class, link).setup().get();
    }

    /** Watches an ad through that view: the reward message shows for 3 s. */
    private static void watchVideo(AdsActivity ads, int id) throws Exception {
        final View reward = ads.findViewById(R.id.peste_reward_msg);
        ads.findViewById(id).performClick();
        idleUntil(() -> reward.getVisibility() == View.VISIBLE);
        // The reward message must hide itself within 3 s of simulated time.
        ShadowLooper.idleMainLooper(3, SECONDS);
        assertEquals(View.GONE, reward.getVisibility());
    }

    @Test
    public void packBoughtAdsRewardedAndPaidReturnBuysSelectedPack() throws Exception {
        final AdsActivity ads = shop(5000);
        assertEquals(" موجودی: ۵,۰۰۰", text(ads, R.id.activity_ads_current_credit));
        assertEquals("تعداد پسته: ۰ عدد", text(ads, R.id.activity_ads_peste_count));

        buyFirstPack(ads);
        // The count rises by the pack size, 0 to 5, and credit drops by its price, 5000 to 4000.
        idleUntil(() -> text(ads, R.id.activity_ads_peste_count).equals("تعداد پسته: ۵ عدد"));
        assertEquals(BOUGHT, ShadowToast.getTextOfLatestToast());
        assertEquals(" موجودی: ۴,۰۰۰", text(ads, R.id.activity_ads_current_credit));
        ads.findViewById(R.id.peste_pack_close).performClick();
        assertEquals(View.GONE, ads.findViewById(R.id.peste_pack_popup).getVisibility());
        // Closing the popup also empties the list's adapter.
        assertEquals(0, ((RecyclerView) ads.findViewById(R.id.peste_pack_list)).getAdapter().getItemCount());

        Appodeal.setRewardedVideoCallbacks(null); // so only Tapsell can reward the first video view
        watchVideo(ads, R.id.buy_peste_by_video1);
        // One video adds one coin: 5 from the pack plus 1 makes 6.
        assertEquals(6, backend.profile("ali").coin);

        // Authority A is marked paid first, so the return below passes verification.
        backend.markPaid("A");
        AdsActivity paid = paymentReturn("Status=OK&Authority=A");
        // The paid return buys the pack chosen earlier, adding 5 coins (6 to 11). Credit stays at
        // 4000, so the pack was paid through the payment and not from credit.
        idleUntil(() -> backend.profile("ali").coin == 11);
        assertEquals(4000, backend.profile("ali").credit);
        // The recorded transaction has the authority as its reference and the pack price as its
        // amount.
        assertEquals("A", backend.transactions("ali").get(0).get("referenceId"));
        assertEquals("1000", backend.transactions("ali").get(0).get("amount"));

        Tapsell.setRewardListener(null); // so only Appodeal can reward the second video view
        watchVideo(paid, R.id.buy_peste_by_video2);
        // The second video adds one more coin, 11 to 12, this time through Appodeal.
        assertEquals(12, backend.profile("ali").coin);
    }

    @Test
    public void shortCreditUnpaidAuthorityAndFailedPaymentToast() throws Exception {
        // A credit of 500 is below the 1000 price, so the purchase is refused with a toast.
        buyFirstPack(shop(500));
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("حساب شما برای خرید بسته شارژ نشده، مجددا بسته مورد نظر را انتخاب کنید",
                ShadowToast.getTextOfLatestToast());

        // B was never marked paid, so verification fails and credit stays at 500.
        paymentReturn("Status=OK&Authority=B");
        idleUntil(() -> ShadowToast.getTextOfLatestToast().contains("payment not verified"));
        assertEquals(500, backend.profile("ali").credit);

        // A status other than OK gets its toast at once with no wait, and no transaction is
        // recorded.
        paymentReturn("Status=NOK&Authority=C");
        assertEquals("پرداخت انجام نشد", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.transactions("ali").size());
    }
}
