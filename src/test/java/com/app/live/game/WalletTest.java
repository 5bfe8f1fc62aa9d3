/*
 * Tests the withdraw screen and the transaction history behind it. creditScreen opens the board
 * for a session, waits until its credit text is drawn, then taps withdraw. The withdrawal tests
 * check the screen's local rules (a minimum credit and a card-number length) and what the backend
 * records when a request goes through. The history test creates one deposit and one withdrawal
 * directly through ApiService, then opens the payments list from the screen's popup menu and reads
 * its two rows, using texts and laidOut from WinnerTest.
 */
package com.app.live.game;

import static com.app.live.game.WinnerTest.laidOut;
import static com.app.live.game.WinnerTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.app.live.game.api.ApiService;
import com.app.live.game.controller.Controller;
import com.app.live.game.layout.CreditActivity;
import com.app.live.game.layout.LeaderBoardActivity;
import com.app.live.game.layout.PaymentActivity;
import com.app.live.game.model.Credit;
import com.app.live.game.model.TransactionCredit;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTest {

    /** The withdraw screen as the home screen opens it for the user of that session. */
    private static CreditActivity creditScreen(String token) throws Exception {
        Hawk.put("UCLAIM", token);
        Activity board = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get();
        final TextView credit = board.findViewById(R.id.credit);
        // The withdraw tap waits until the board has drawn its credit.
        idleUntil(() -> credit.getText().length() > 0);
        board.findViewById(R.id.withdraw).performClick();
        return next(board, CreditActivity.class);
    }

    @Test
    public void withdrawalIsSentAndRecorded() throws Exception {
        // The numeric arguments give 7500 as total income and 30000 as credit, as the texts below
        // show.
        CreditActivity screen = creditScreen(backend.addUser("09121234567", "sara", 7500, 0, 30000));
        // texts follows each view's text with |, so both labels compare as one string.
        assertEquals("موجودی : ۳۰,۰۰۰|درآمد کل : ۷,۵۰۰|", texts(screen.getWindow().getDecorView(), R.id.credit, R.id.score));
        type(screen, R.id.name, "Sara");
        type(screen, R.id.family, "Karimi");
        type(screen, R.id.number, "6037991234567890");
        screen.findViewById(R.id.send).performClick();
        idleUntil(screen::isFinishing);
        assertEquals("درخواست شما ثبت شد", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sent = backend.transactions("sara").get(0);
        // The whole credit of 30000 is withdrawn, with the typed name and the 16-digit card
        // number.
        assertEquals("withdraw 30000 Sara Karimi 6037991234567890", sent.get("transactionType") + " " + sent.get("amount")
                + " " + sent.get("firstName") + " " + sent.get("lastName") + " " + sent.get("creditNumber"));
    }

    @Test
    public void withdrawalRefusesLowCreditAndBadCardNumber() throws Exception {
        CreditActivity screen = creditScreen(backend.addUser("09121234567", "sara", 0, 0, 19999));
        type(screen, R.id.number, "6037991234567890");
        screen.findViewById(R.id.send).performClick();
        // 19999 is one below the 20,000 minimum, so the send is refused.
        assertEquals("حداقل اعتبار مجاز ۲۰,۰۰۰ تومان می باشد", ShadowToast.getTextOfLatestToast());

        // Exactly 20000 passes the credit check, so here the refusal comes from the 15-digit card
        // number.
        screen = creditScreen(backend.addUser("09121234567", "sara", 0, 0, 20000));
        type(screen, R.id.number, "603799123456789");
        screen.findViewById(R.id.send).performClick();
        assertEquals("شماره کارت صحیح نیست", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the backend.
        assertTrue(backend.transactions("sara").isEmpty());
    }

    @Test
    public void historyListsDepositAndWithdrawal() throws Exception {
        Hawk.put("UCLAIM", backend.addUser("09121234567", "sara", 0, 0, 0));
        backend.markPaid("A-1");
        ApiService api = Controller.getInstance().getApi().getApiService();
        // Records a verified payment of 25000 under authority A-1, then a withdrawal request with
        // this name and card.
        assertTrue(api.verifyTransaction(new TransactionCredit(25000, "A-1")).execute().isSuccessful());
        assertTrue(api.withdraw(new Credit("Sara", "Karimi", "6037991234567890")).execute().isSuccessful());

        CreditActivity credit = creditScreen((String) Hawk.get("UCLAIM"));
        credit.findViewById(R.id.appImageView).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Invokes the menu's click listener with the first item, which opens the payments list.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        final PaymentActivity payments = next(credit, PaymentActivity.class);
        final RecyclerView list = payments.findViewById(R.id.list);
        idleUntil(() -> list.getAdapter() != null);
        // The list has rows only after a measure and layout pass.
        laidOut(list);
        // There is one row per transaction. The withdrawal also shows 25,000 because it takes the
        // whole balance, which the deposit raised from 0.
        assertEquals(2, list.getChildCount());
        String date = "\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d";
        assertTrue(texts(list.getChildAt(0), R.id.name, R.id.date, R.id.status, R.id.amount)
                .matches("\\|" + date + "\\|paid\\|۲۵,۰۰۰\\|"));
        assertTrue(texts(list.getChildAt(1), R.id.name, R.id.date, R.id.status, R.id.amount)
                .matches("Sara Karimi\\|" + date + "\\|requested\\|۲۵,۰۰۰\\|"));
        View named = list.getChildAt(1); // recycled for the payment without a name
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(named), 0);
        // Rebinding the named row to position 0 must clear its name, so a reused row keeps nothing
        // from the withdrawal.
        assertEquals("|paid|", texts(named, R.id.name, R.id.status));

        payments.findViewById(R.id.back).performClick();
        assertTrue(payments.isFinishing());
    }
}
