/*
 * Sends method calls over the update channel of an Engine holding UpdatePlugin and checks each
 * reply as a string. verify must accept a candidate built by start.UpdateCandidate and refuse it
 * once the version name, version code, signer, machine or libraries are broken. downloadPath gives
 * a file under the cache directory, an unknown method answers not implemented, and a path leaving
 * that file or a wrong byte count is refused. The last test commits an install, answers its status
 * PendingIntent with a pending-user-action status, and expects the confirm intent to be started.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import engines.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdatePluginTest {
    /**
     * send clears this list before each call, so index 0 is always the reply to the latest call.
     */
    private final List<String> replies = new ArrayList<>();
    /**
     * Each callback appends one line: "success" with the result, "not implemented", or "error"
     * with code and message, dropping details.
     */
    private final h9.p_2 reply = new h9.p_2() {
        public void a(Object result) {
            replies.add("success " + result);
        }

        public void b() {
            replies.add("not implemented");
        }

        public void c(String code, String message, Object details) {
            replies.add("error " + code + " " + message);
        }
    };

    private String send(Engine engine, String method, Object arguments) {
        replies.clear();
        engine.messenger.send("xyz.xintiandi.xtd/update", method, arguments, reply);
        // Runs queued main-looper work and sleeps 10 ms per round, for at most 50 rounds (about
        // 500 ms), stopping as soon as a reply is recorded.
        for (int i = 0; i < 50 && replies.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Only the first reply counts; "no reply" marks a call that answered nothing within the
        // rounds.
        return replies.isEmpty() ? "no reply" : replies.get(0);
    }

    @Test
    public void aCandidateOfTheRightVersionSignerAndLibrariesPassesAndEachBrokenRuleFails() throws Exception {
        Engine engine = new Engine(RuntimeEnvironment.getApplication());
        engine.add(new UpdatePlugin());
        // A null fault builds a candidate that passes; the same map is then edited in place for
        // the failing cases.
        Map<String, Object> args = start.UpdateCandidate.build(RuntimeEnvironment.getApplication(), null);
        assertEquals("success true", send(engine, "verify", args));
        // A changed versionName alone fails; with the name set to 2.0 again, a versionCode of 1
        // fails too.
        args.put("versionName", "2.1");
        assertEquals("error UPDATE_VERIFY_FAILED Failed requirement.", send(engine, "verify", args));
        args.put("versionName", "2.0");
        args.put("versionCode", 1);
        assertEquals("error UPDATE_VERIFY_FAILED Failed requirement.", send(engine, "verify", args));
        // Each fault rebuilds the candidate from scratch, so faults never accumulate; only the
        // error prefix is compared, with the fault name as the assertion message.
        for (String fault : new String[] {"signer", "machine", "missing-library"}) {
            args = start.UpdateCandidate.build(RuntimeEnvironment.getApplication(), fault);
            assertEquals(fault, true, send(engine, "verify", args).startsWith("error UPDATE_VERIFY_FAILED"));
        }
    }

    @Test
    public void theChannelGivesTheDownloadPathAndRefusesABadCandidate() throws Exception {
        Engine engine = new Engine(RuntimeEnvironment.getApplication());
        engine.add(new UpdatePlugin());
        File candidate = new File(RuntimeEnvironment.getApplication().getCacheDir(), "xtd_updates/candidate.apk");
        // The download path is the cache directory plus xtd_updates/candidate.apk.
        assertEquals("success " + candidate.getPath(), send(engine, "downloadPath", null));
        assertEquals("not implemented", send(engine, "nosuch", null));

        try (FileOutputStream out = new FileOutputStream(candidate)) {
            out.write(new byte[] {1, 2, 3});
        }
        Map<String, Object> args = new HashMap<>();
        // Appending /../../x.apk keeps the download path as a prefix while resolving outside it,
        // and verify refuses it.
        args.put("path", candidate.getPath() + "/../../x.apk");
        args.put("bytes", 3);
        args.put("sha256", "039058c6f2c0cb492c533b0a4d14ef77cc0f78abccced5287d84a1a2011cfb81");
        assertEquals("error UPDATE_VERIFY_FAILED Failed requirement.", send(engine, "verify", args));
        args.put("path", candidate.getPath());
        // The file holds 3 bytes, so a declared size of 4 fails.
        args.put("bytes", 4);
        assertEquals("error UPDATE_VERIFY_FAILED Failed requirement.", send(engine, "verify", args));
        args.put("bytes", 3);
        args.put("sha256", "0000000000000000000000000000000000000000000000000000000000000000");
        // install applies its own checks and reports them under UPDATE_INSTALL_FAILED instead of
        // the verify code.
        assertEquals("error UPDATE_INSTALL_FAILED Failed requirement.", send(engine, "install", args));
    }

    @Test
    public void anInstallThatWaitsForTheUserStartsTheConfirmation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Engine engine = new Engine(app);
        engine.add(new UpdatePlugin());
        assertEquals("success true", send(engine, "install", start.UpdateCandidate.build(app, null)));

        // The system installer's answer to the committed session.
        int id = app.getPackageManager().getPackageInstaller().getMySessions().get(0).getSessionId();
        // Action and package have to equal those of the plugin's status intent for the lookup
        // below to find it.
        Intent status = new Intent(UpdatePlugin.installStatusAction(app)).setPackage(app.getPackageName());
        Intent confirm = new Intent("android.content.pm.action.CONFIRM_INSTALL");
        // With FLAG_NO_CREATE, getBroadcast returns the plugin's existing PendingIntent or null,
        // so this fails unless the install made one; the fill-in intent carries
        // STATUS_PENDING_USER_ACTION and the confirm intent in EXTRA_INTENT.
        PendingIntent.getBroadcast(app, id, status, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_NO_CREATE).send(app, 0,
                new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION).putExtra(Intent.EXTRA_INTENT, confirm));
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the main looper delivers the broadcast, after which the next started activity
        // must carry the confirm action.
        assertEquals(confirm.getAction(), shadowOf(app).getNextStartedActivity().getAction());
    }
}
