/*
 * Drives the profile and suggestion screens under Robolectric against the test backend. Each test
 * stores a session under UCLAIM in Hawk, opens a screen from the leaderboard or directly, fills
 * its fields, and checks what the UI shows and what the backend received or stored. fromBoard and
 * pickSource are the shared steps. The first waits until the opened screen's progress bar is gone;
 * the second walks the avatar flow through the camera permission and the source dialog. The save
 * test goes round the whole way: it writes the profile, fetches the stored avatar over HTTP, then
 * reopens the screen to read the values back.
 */
package com.app.live.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.app.live.game.layout.LeaderBoardActivity;
import com.app.live.game.layout.ProfileActivity;
import com.app.live.game.layout.SuggestQuestionActivity;
import com.app.live.game.model.Profile;
import com.app.live.game.model.SuggestQuestion;
import com.orhanobut.hawk.Hawk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTest {

    /** The screen behind that door of the home screen, once it has loaded. */
    private static <T extends Activity> T fromBoard(int door, Class<T> screen) throws Exception {
        // setup() takes the board through create, start and resume, as on a launch, before one of
        // its buttons is tapped.
        LeaderBoardActivity board = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get();
        board.findViewById(door).performClick();
        final T opened = next(board, screen);
        // Waiting for the progress bar to reach GONE keeps the caller from acting on the screen
        // before it shows its load as finished.
        idleUntil(() -> opened.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return opened;
    }

    /** Taps the avatar, grants what it asks and picks that source: the intent it starts. */
    private static Intent pickSource(ProfileActivity form, int source) {
        form.findViewById(R.id.avatar).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Reports the request as granted, since 0 is PackageManager.PERMISSION_GRANTED. Two
        // results are passed although only the first requested permission is checked above.
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0, 0});
        ListView sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Cancel at index 2 fixes the dialog's order, so positions 0 and 1 are the two sources
        // before it: the tests use 0 for camera and 1 for gallery.
        assertEquals("Cancel", sources.getAdapter().getItem(2));
        sources.performItemClick(null, source, source);
        // The tests feed this intent back through receiveResult to act as the chosen source.
        return shadowOf(form).getNextStartedActivity();
    }

    @Test
    public void profileSavedWithGalleryImageAndReadBack() throws Exception {
        // Signs in as a user the backend now knows by storing what addUser returns under UCLAIM.
        Hawk.put("UCLAIM", backend.addUser("09121234567", "ali", 0, 0, 0));
        Hawk.put("MOBILE", "09121234567");
        Hawk.put("USERNAME", "ali");
        ProfileActivity form = fromBoard(R.id.profile, ProfileActivity.class);
        // Opening the screen has already cached a PROFILE in Hawk that carries the stored mobile
        // number.
        assertEquals("09121234567", Hawk.<Profile>get("PROFILE").mobileNumber);
        type(form, R.id.name, "Sara");
        type(form, R.id.family, "Karimi");
        ((RadioButton) form.findViewById(R.id.woman)).setChecked(true);

        Intent pick = pickSource(form, 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 PNG is registered as the content behind the gallery URI, so the screen's read of
        // that URI gets real image bytes.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, png);
        shadowOf(form.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));

        form.findViewById(R.id.signup_button).performClick();
        next(form, LeaderBoardActivity.class);
        // Saving returns to the board and toasts the success text.
        assertEquals("ویرایش / ثبت اطلاعات با موفقیت انجام شد", ShadowToast.getTextOfLatestToast());
        String sent = "";
        while (!sent.contains("Sara")) sent = backend.takeRequest().getBody().readUtf8();
        assertTrue(sent.contains(":\"ali\"") && sent.contains(":\"09121234567\""));
        // The avatar is stored as a JPEG data URI, so the app sent JPEG and not the PNG it read.
        assertTrue(backend.profile("ali").imageProfile.startsWith("data:image/JPEG;base64,/9j/"));
        okhttp3.Response avatar = new okhttp3.OkHttpClient().newCall(
                new okhttp3.Request.Builder().url(backend.profile("ali").imageUrl).build()).execute();
        assertEquals("image/jpeg", avatar.header("Content-Type"));
        // Requiring more than 100 bytes rules out an empty body.
        assertTrue(avatar.body().bytes().length > 100);

        // A second, new screen must show the saved values, because the first form is not reused
        // here.
        form = fromBoard(R.id.profile, ProfileActivity.class);
        assertEquals("Sara Karimi", text(form, R.id.name) + " " + text(form, R.id.family));
        assertTrue(((RadioButton) form.findViewById(R.id.woman)).isChecked());
    }

    @Test
    public void cameraPhotoShowsOnTheAvatar() throws Exception {
        Hawk.put("UCLAIM", backend.addUser("09121234567", "ali", 0, 0, 0));
        ProfileActivity form = fromBoard(R.id.profile, ProfileActivity.class);
        Intent capture = pickSource(form, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The camera returns its thumbnail in the data extra. assertSame proves the avatar shows
        // that very Bitmap.
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertSame(photo, ((BitmapDrawable) ((ImageView) form.findViewById(R.id.avatar)).getDrawable()).getBitmap());
    }

    @Test
    public void refusedSaveToastsItsCode() throws Exception {
        // The backend does not know this token, so the save is expected to be refused, and the
        // toast carries HTTP status 401.
        Hawk.put("UCLAIM", "stale-session");
        // The screen is built directly rather than from the board, since only the refused save
        // matters here.
        Robolectric.buildActivity(ProfileActivity.class).setup().get().findViewById(R.id.signup_button).performClick();
        idleUntil(() -> "error: 401".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void suggestionIsSentAndScreenCloses() throws Exception {
        Hawk.put("UCLAIM", backend.addUser("09121234567", "ali", 0, 0, 0));
        final SuggestQuestionActivity form = fromBoard(R.id.suggest, SuggestQuestionActivity.class);
        type(form, R.id.q, "2+2?");
        type(form, R.id.a, "3");
        type(form, R.id.b, "4");
        type(form, R.id.c, "5");
        form.findViewById(R.id.send).performClick();
        // The screen finishing marks the send as complete, so the toast and the stored suggestion
        // are checked only after that.
        idleUntil(form::isFinishing);
        assertEquals("سوال پیشنهادی شما ثبت شد", ShadowToast.getTextOfLatestToast());
        SuggestQuestion got = backend.suggestions().get(0);
        // Joining the four fields with spaces checks all of them in one comparison.
        assertEquals("2+2? 3 4 5", got.q + " " + got.a + " " + got.b + " " + got.c);
    }
}
