/*
 * Walks the sign-in path: splash, version check, mobile number, SMS code, and username
 * registration. splashWithSession seeds a token and idles past the splash delay until the splash
 * has moved on or shown a dialog. codeScreen goes from a fresh launch through the mobile screen to
 * the code screen for a number. The tests then check toasts, the next screen opened, and what the
 * backend holds, such as the code it issued. hex turns the fixed PDU into the byte array that an
 * SMS_RECEIVED broadcast carries.
 */
package com.app.live.game;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.live.game.layout.LeaderBoardActivity;
import com.app.live.game.layout.MobileActivity;
import com.app.live.game.layout.UsernameActivity;
import com.app.live.game.layout.VerifyCodeActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {

    /** A GSM SMS-DELIVER from 10004 that reads "Code 48213". */
    private static final String SMS_PDU = "000405810100F40000521112410000000AC337B90CA2E164B119";

    /**
     * Returns once the splash has finished or shows a dialog such as the update prompt. 1400 ms
     * gets past the splash delay, which StartTest pins between 1300 and 1400 ms.
     */
    private static Activity splashWithSession(String token) throws Exception {
        Hawk.put("UCLAIM", token);
        final Activity splash = launch();
        ShadowLooper.idleMainLooper(1400, MILLISECONDS);
        idleUntil(() -> splash.isFinishing() || ShadowDialog.getLatestDialog() != null);
        return splash;
    }

    private static VerifyCodeActivity codeScreen(String number) throws Exception {
        Activity splash = launch();
        ShadowLooper.idleMainLooper(1400, MILLISECONDS);
        MobileActivity mobile = next(splash, MobileActivity.class);
        type(mobile, R.id.mobile, number);
        mobile.findViewById(R.id.login).performClick();
        return next(mobile, VerifyCodeActivity.class);
    }

    @Test
    public void versionCheckShowsUpdateOrOpensBoard() throws Exception {
        String token = backend.addUser("09120000001", "ali", 0, 0, 0);
        // A server version of 2.0 puts the installed app behind, so the splash shows the update
        // dialog instead of moving on.
        backend.setAppVersion("2.0");
        Activity old = splashWithSession(token);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog message ends with the required version.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().endsWith(" 2.0"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button starts a VIEW intent from the splash.
        assertEquals(Intent.ACTION_VIEW, shadowOf(old).getNextStartedActivity().getAction());

        backend.setAppVersion("1.0");
        // With the server at 1.0, the same session passes the check and the board opens.
        opened(splashWithSession(token), LeaderBoardActivity.class);
    }

    @Test
    public void refusedSessionSignsOutAndNoConnectionOpensBoard() throws Exception {
        // A session the backend refuses is signed out: the mobile screen opens and UCLAIM is
        // removed.
        opened(splashWithSession("stale-session"), MobileActivity.class);
        assertNull(Hawk.get("UCLAIM"));

        backend.setOffline(true);
        // When the backend is offline, the board still opens after a toast with the version-check
        // error string.
        opened(splashWithSession("some-session"), LeaderBoardActivity.class);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_checking_app_version),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mobileNumberIsCheckedThenGetsCode() throws Exception {
        Activity splash = launch();
        ShadowLooper.idleMainLooper(1400, MILLISECONDS);
        MobileActivity mobile = next(splash, MobileActivity.class);
        mobile.findViewById(R.id.login).performClick();
        assertEquals("\u0645\u0648\u0628\u0627\u06cc\u0644 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f", ShadowToast.getTextOfLatestToast());
        // Ten digits without the leading 0 get the second refusal toast. The first toast above was
        // for an empty field.
        type(mobile, R.id.mobile, "9121234567");
        mobile.findViewById(R.id.login).performClick();
        assertEquals("\u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644 \u0646\u0627 \u0645\u0639\u062a\u0628\u0631 \u0645\u06cc \u0628\u0627\u0634\u062f", ShadowToast.getTextOfLatestToast());

        VerifyCodeActivity verify = codeScreen("09121234567");
        assertEquals("09121234567", verify.getIntent().getStringExtra("MOBILE"));
        // The backend issued a five-digit code for the number.
        assertTrue(backend.codeFor("09121234567").matches("\\d{5}"));
    }

    @Test
    public void codeSignsInNewUserAfterCountdownAndSms() throws Exception {
        final VerifyCodeActivity verify = codeScreen("09121234567");
        TextView time = verify.findViewById(R.id.time);
        View resend = verify.findViewById(R.id.layout3);
        // After 25 s the countdown reads 1:34 or 1:35, so either value on the second boundary is
        // accepted.
        ShadowLooper.idleMainLooper(25, SECONDS);
        assertTrue(time.getText().toString().matches("1:3[45]"));
        assertEquals(View.GONE, resend.getVisibility());
        // At 120 s in total the resend link appears.
        ShadowLooper.idleMainLooper(95, SECONDS);
        assertEquals(View.VISIBLE, resend.getVisibility());
        final String first = backend.codeFor("09121234567");
        resend.performClick();
        // Resending replaces the backend's code, and the link hides again.
        idleUntil(() -> !first.equals(backend.codeFor("09121234567")));
        assertEquals(View.GONE, resend.getVisibility());

        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {hex(SMS_PDU)}).putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        ShadowLooper.idleMainLooper();
        // The receiver fills the code field from the message.
        assertEquals("48213", ((EditText) verify.findViewById(R.id.code)).getText().toString());

        // The resend replaced the first code, so that code is now rejected.
        type(verify, R.id.code, first);
        verify.findViewById(R.id.verify_button).performClick();
        // Waits for the first toast instead of a fixed time.
        idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("کد فعالسازی دریافت نشد", ShadowToast.getTextOfLatestToast());

        type(verify, R.id.code, backend.codeFor("09121234567"));
        verify.findViewById(R.id.verify_button).performClick();
        // A number with no username yet goes on to the username screen, and the mobile number and
        // a session token are stored.
        opened(verify, UsernameActivity.class);
        assertEquals("09121234567", Hawk.get("MOBILE"));
        assertTrue(((String) Hawk.get("UCLAIM")).length() > 5);
    }

    @Test
    public void codeSignsInKnownUserToBoard() throws Exception {
        backend.addUser("09121234567", "ali", 0, 0, 0);
        final VerifyCodeActivity verify = codeScreen("09121234567");
        type(verify, R.id.code, backend.codeFor("09121234567"));
        verify.findViewById(R.id.verify_button).performClick();
        // A number the backend already knows skips the username screen.
        opened(verify, LeaderBoardActivity.class);
    }

    @Test
    public void usernameIsCheckedWhileTypingThenRegistered() throws Exception {
        // The session belongs to a user who has no username yet.
        Hawk.put("UCLAIM", backend.addUser("09121234567", null, 0, 0, 0));
        backend.addUser("09120000001", "taken", 0, 0, 0);
        final UsernameActivity screen = Robolectric.buildActivity(UsernameActivity.class).setup().get();
        final EditText username = screen.findViewById(R.id.username);
        screen.findViewById(R.id.send).performClick();
        assertEquals("نام کاربری را وارد نمایید", ShadowToast.getTextOfLatestToast());
        username.setText("ab");
        screen.findViewById(R.id.send).performClick();
        // Two letters is too short for a username.
        assertEquals("نام کاربری باید بیشتر از سه حرف باشد", ShadowToast.getTextOfLatestToast());

        username.setText("taken");
        // The name is checked while typing. The field error shows the name is taken, and sending
        // is then refused.
        idleUntil(() -> username.getError() != null);
        screen.findViewById(R.id.send).performClick();
        assertEquals("نام کاربری تکراری است", ShadowToast.getTextOfLatestToast());

        username.setText("newname");
        // A free name is confirmed with a toast once its check answers.
        idleUntil(() -> "نام کاربری قابل قبول می باشد".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, R.id.invite_code, "nobody");
        screen.findViewById(R.id.send).performClick();
        // An invite code that names no user is refused, and the toast ends with HTTP status 406.
        idleUntil(() -> ShadowToast.getTextOfLatestToast().endsWith(" 406"));

        type(screen, R.id.invite_code, "taken");
        screen.findViewById(R.id.send).performClick();
        // An invite code that names an existing user is accepted, and registration lands on the
        // board.
        opened(screen, LeaderBoardActivity.class);
        assertEquals("newname", Hawk.get("USERNAME"));
        assertNotEquals(null, backend.profile("newname"));
    }

    /**
     * Reads two hex digits per byte, and a trailing odd digit is dropped because length / 2 rounds
     * down. For example, "7FFF" gives {127, -1}, since the byte cast wraps 255 to -1.
     */
    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
