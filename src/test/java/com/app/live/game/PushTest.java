/*
 * Delivers messaging intents to the services the manifest declares for them and compares what each
 * service logged. deliver resolves the service class from the intent, builds and starts it once,
 * then returns and clears the log lines for one tag, so each call sees only its own output.
 */
package com.app.live.game;

import static org.junit.Assert.assertEquals;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class PushTest extends AppTest {

    /** Starts the service that the manifest declares for the intent, as the host does. */
    private static List<String> deliver(Intent intent, String tag) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        intent.setPackage(app.getPackageName());
        // Resolving through the package manager requires the manifest to declare a service for
        // this action. With no such entry resolveService returns null and this line fails.
        String service = app.getPackageManager().resolveService(intent, 0).serviceInfo.name;
        // startCommand(0, 1) passes no flags and start id 1, which drives onStartCommand with the
        // intent given to buildService.
        Robolectric.buildService(Class.forName(service).asSubclass(Service.class), intent).create().startCommand(0, 1);
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        // Clearing the log keeps the next deliver call from reading these lines again.
        ShadowLog.clear();
        return lines;
    }

    @Test
    public void messagesAndRefreshedTokenAreLogged() throws Exception {
        Intent full = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "quiz")
                .putExtra("match", "Final").putExtra("notification.body", "Starts at 20:30");
        assertEquals("[From: quiz, Message data payload: {match=Final}, Message Notification Body: Starts at 20:30]",
                deliver(full, "MyFirebaseMessagingService_").toString());
        Intent bare = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "quiz");
        // With no data or notification extras, only the From line is logged.
        assertEquals("[From: quiz]", deliver(bare, "MyFirebaseMessagingService_").toString());

        List<String> token = deliver(new Intent("com.google.firebase.INSTANCE_ID_EVENT"), "MyFirebaseInstanceIDService_");
        assertEquals(1, token.size());
        // A second refresh logs the same line, so the reported token is stable across calls.
        assertEquals(token, deliver(new Intent("com.google.firebase.INSTANCE_ID_EVENT"), "MyFirebaseInstanceIDService_"));
    }
}
