/*
 * Runs the app under Robolectric from a command script. It launches the package's launcher
 * activity, takes its engine, prints every event sent on the events channel and sets up the files
 * provider. Each script line then has its placeholders filled in and is passed to run(words),
 * which handles built-in commands or else sends a channel call. State set by one line stays for
 * later lines: the authority, the candidate JSON, the tile and the bound proxy service. A failure
 * on one line prints an error and the loop goes on.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.database.Cursor;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.mivario.clash.core.Core;
import com.mivario.clash.service.FilesProvider;
import com.mivario.clash.service.ProxyService;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.auth.ServiceState;
import app.auth.UpdatePlugin;
import app.auth.VpnController;
import binding.ServiceLifecycle;
import engines.Engine;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import service.BackgroundServiceState;

/**
 * The start: launches the app in its host (Robolectric), reads one command a line from the file
 * named by -Dstart.input (the README's example when none is named), sends each to the app the way
 * its host would, and prints each reply.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private Application app;
    private Engine engine;
    /**
     * Created on the first "tile" line and reused after that, so the tile keeps listening across
     * lines.
     */
    private com.mivario.clash.TileService tile;
    /**
     * Null until an "authority" line runs. Before then, $AUTHORITY in a line is left as it is.
     */
    private authority.RefusingAuthority authority;
    /**
     * JSON of the last built update candidate. Until a "candidate" line runs, $CANDIDATE is left
     * as it is.
     */
    private String candidate;
    private FilesProvider provider;

    @Test
    public void run() throws Exception {
        keystore.AndroidKeyStoreProvider.install();
        // Log output goes to stdout, so the app's log lines appear between the commands and their
        // replies.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class is loaded by name from the launch intent, and the engine is read
        // through BaseActivity.
        Activity activity = Robolectric.buildActivity(classOf(launch.getComponent()).asSubclass(Activity.class), launch).setup().get();
        engine = ((base.BaseActivity) activity).engineHolder.engine;
        // The screens' side of the events channel.
        engine.messenger.setHandler("xyz.xintiandi.xtd/event", (call, result) -> System.out.println("event: " + call.Z));
        System.out.println("started " + launch.getComponent().getShortClassName());
        // Set up before a candidate replaces the app's package entry, which holds the provider's.
        provider = Robolectric.setupContentProvider(FilesProvider.class);
        // Every line is read up front. The default script path is used when no start.input
        // property is set.
        List<String> lines = Files.readAllLines(Path.of(System.getProperty("start.input", "example/commands.txt")));
        for (String line : lines) {
            // Blank lines and lines starting with "#" are skipped and not echoed.
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            if (authority != null) line = line.replace("$AUTHORITY", authority.origin);
            if (candidate != null) line = line.replace("$CANDIDATE", candidate);
            // $FILES is always replaced with the canonical files directory, so file commands can
            // name absolute document ids.
            line = line.replace("$FILES", app.getFilesDir().getCanonicalPath());
            try {
                // Splitting into at most three words keeps the rest of the line, spaces and all,
                // as the argument. For example, `app invokeAction {"method": "x"}` gives ["app",
                // "invokeAction", "{\"method\": \"x\"}"].
                System.out.println(run(line.trim().split("\\s+", 3)));
            } catch (Exception e) {
                // Any exception, including a missing word, is printed with its message, and the
                // next line still runs.
                System.out.println("error: " + e.getMessage());
            }
        }
    }

    private static Class<?> classOf(ComponentName component) throws ClassNotFoundException {
        return Class.forName(component.getClassName());
    }

    private String run(String[] words) throws Exception {
        // Only a third word becomes an argument; otherwise the argument is null.
        String argument = words.length > 2 ? words[2] : null;
        switch (words[0]) {
            case "files": {
                // With no id given, the listing starts at the root id "/".
                String id = words.length > 1 ? words[1] : "/";
                try (Cursor document = provider.queryDocument(id, null)) {
                    // A file is read as the system's document UI reads it.
                    if (document.moveToFirst() && !"vnd.android.document/directory".equals(document.getString(document.getColumnIndexOrThrow("mime_type")))) {
                        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(provider.openDocument(id, "r", null))) {
                            return "content: " + Base64.getEncoder().encodeToString(in.readAllBytes());
                        }
                    }
                }
                StringBuilder out = new StringBuilder();
                try (Cursor cursor = provider.queryChildDocuments(id, null, (String) null)) {
                    while (cursor.moveToNext()) {
                        out.append(cursor.getString(cursor.getColumnIndexOrThrow("_display_name"))).append(' ');
                    }
                }
                // Child names are joined with spaces, and trim removes the trailing one.
                return "children: " + out.toString().trim();
            }
            case "proxy": {
                // The service is bound on the first "proxy" line only; later lines reuse the bound
                // lifecycle.
                if (BackgroundServiceState.INSTANCE.getService() == null) {
                    // The system's part: the service behind the app's bind and the binder it gives.
                    Intent intent = new Intent(app, ProxyService.class);
                    Shadows.shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(),
                            Robolectric.buildService(ProxyService.class, intent).create().get().onBind(intent));
                    // The suspend bind is called from Java by passing runBlocking's continuation
                    // as its last argument. Idling then delivers the connection.
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, completion) -> BackgroundServiceState.INSTANCE.bind(completion));
                    Shadows.shadowOf(Looper.getMainLooper()).idle();
                    System.out.println("bound " + BackgroundServiceState.INSTANCE.getService().getClass().getSimpleName());
                }
                ServiceLifecycle proxy = BackgroundServiceState.INSTANCE.getService();
                // Any second word other than "start" stops the proxy.
                if ("start".equals(words[1])) proxy.start();
                else proxy.stop();
                return "listener-running: " + Core.INSTANCE.getListenerRunning();
            }
            case "action":
                // For example, "action START" starts the quick-action activity with the package
                // name followed by ".action.START".
                Robolectric.buildActivity(com.mivario.clash.QuickActionActivity.class, new Intent(app.getPackageName() + ".action." + words[1])).setup();
                return "state: " + settle();
            case "tile": {
                if (tile == null) {
                    Intent bind = new QsHost().bindIntent(new Intent(app, com.mivario.clash.TileService.class));
                    tile = Robolectric.buildService(com.mivario.clash.TileService.class, bind).create().bind().get();
                    tile.onStartListening();
                }
                tile.onClick();
                Intent started = Shadows.shadowOf(app).getNextStartedActivity();
                // The activity is run only if the click started one; the state is settled either
                // way.
                if (started != null) Robolectric.buildActivity(com.mivario.clash.QuickActionActivity.class, started).setup();
                String state = settle();
                return "state: " + state + ", tile: " + tile.getQsTile().getState();
            }
            case "candidate":
                // A downloaded update as a release would be (or with one fault); $CANDIDATE is its verify arguments.
                candidate = new Gson().toJson(UpdateCandidate.build(app, words.length > 1 ? words[1] : null));
                return "candidate: " + candidate;
            case "authority":
                // The licence-server stand-in; the screens' preferences then name it as the last good origin.
                if (authority != null) authority.close();
                authority = words.length > 1 ? new authority.RefusingAuthority(words[1]) : new authority.RefusingAuthority();
                // HTTPS connections created after this use the authority's client context for
                // their sockets.
                javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(authority.clientContext.getSocketFactory());
                app.getSharedPreferences("FlutterSharedPreferences", 0).edit()
                        .putString("flutter.xtd.xboard.signed-origin-pool.v1", "stand-in").putString("flutter.xtd.xboard.last-good-origin.v1", authority.origin).commit();
                return "authority: " + authority.origin;
            case "broadcast":
                // The broadcast is limited to the app's package. Idling delivers it before the
                // state is settled.
                app.sendBroadcast(new Intent("xyz.xintiandi.xtd.intent.action." + words[1]).setPackage(app.getPackageName()));
                idle();
                return "sent, state: " + settle();
            default:
                // The first word names the channel under the app's prefix and the second names the
                // method.
                String reply = channel("xyz.xintiandi.xtd/" + words[0], words[1], argument);
                // A successful install reply is followed by the installer's confirmation step.
                return "install".equals(words[1]) && reply.startsWith("success") ? reply + "\n" + askUser() : reply;
        }
    }

    /** The system installer's part: an app that is not a system installer must have the user confirm. */
    private String askUser() throws Exception {
        List<PackageInstaller.SessionInfo> sessions = app.getPackageManager().getPackageInstaller().getMySessions();
        // The app's most recent installer session is taken to be the one the install call just
        // created.
        int id = sessions.get(sessions.size() - 1).getSessionId();
        Intent status = new Intent(UpdatePlugin.installStatusAction(app)).setPackage(app.getPackageName());
        Intent confirm = new Intent("android.content.pm.action.CONFIRM_INSTALL").putExtra(PackageInstaller.EXTRA_SESSION_ID, id);
        // FLAG_NO_CREATE only finds a PendingIntent the app already made with this session id as
        // request code and this status intent. If none exists, the method returns null and the
        // line ends in an error. The fill-in intent carries STATUS_PENDING_USER_ACTION and the
        // confirm intent, as the installer sends them.
        PendingIntent.getBroadcast(app, id, status, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_NO_CREATE).send(app, 0,
                new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION).putExtra(Intent.EXTRA_INTENT, confirm));
        idle();
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        // The started activity, if any, is printed as a URI so the confirm intent and its extras
        // show in full.
        return "installer: pending user action, started " + (started == null ? "nothing" : started.toUri(0));
    }

    /**
     * On interrupt it stops sleeping and sets the interrupt flag again instead of throwing.
     */
    private static void sleep() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private String channel(String name, String method, String argument) {
        StringBuilder reply = new StringBuilder();
        // A result is printed as base64 when it is bytes and as Gson JSON otherwise, so a null
        // result prints as "null".
        engine.messenger.send(name, method, parse(argument), new h9.p_2() {
            public void a(Object result) {
                reply.append("success: ").append(result instanceof byte[] ? Base64.getEncoder().encodeToString((byte[]) result) : new Gson().toJson(result));
            }

            public void b() {
                reply.append("not implemented");
            }

            public void c(String code, String message, Object details) {
                reply.append("error: ").append(code).append(' ').append(message);
            }
        });
        // The loop waits up to 400 rounds of 25 ms, about 10 s, before giving up with "no reply".
        for (int i = 0; i < 400 && reply.length() == 0; i++) {
            idle();
            if (reply.length() == 0) sleep();
        }
        return reply.length() == 0 ? "no reply" : reply.toString();
    }

    /** JSON for objects, lists, numbers and booleans; base64 for bytes; otherwise the text. */
    private static Object parse(String argument) {
        // With no third word, the call is sent with a null argument.
        if (argument == null) return null;
        try {
            com.google.gson.JsonElement json = JsonParser.parseString(argument);
            // The lenient parser accepts a bare word as a string, so unquoted text is turned away
            // here. Only a quoted token becomes a JSON string.
            if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString() && !argument.startsWith("\"")) throw new IllegalArgumentException("bare text");
            // Gson turns JSON numbers into Double when the target is Object, so "7890" is sent as
            // 7890.0. Objects become maps and arrays become lists.
            return new Gson().fromJson(json, Object.class);
        } catch (RuntimeException notJson) {
            try {
                // A bare word that is valid base64 is sent as bytes; for example, "abcd" decodes
                // to 3 bytes.
                return Base64.getDecoder().decode(argument);
            } catch (IllegalArgumentException notBase64) {
                // Text that is neither JSON nor base64, such as "hello", is sent as the string
                // itself.
                return argument;
            }
        }
    }

    /** Waits until the VPN controller is neither starting nor stopping, and gives its state. */
    private static String settle() throws InterruptedException {
        ServiceState state = VpnController.instance.getState().getValue();
        // The loop sleeps at least four times before checking, and stops at 1600 rounds of 25 ms,
        // about 40 s. It then returns whatever state is current, even one still in transition.
        for (int i = 0; i < 1600 && (i < 4 || state == ServiceState.STARTING || state == ServiceState.STOPPING); i++) {
            Thread.sleep(25);
            idle();
            state = VpnController.instance.getState().getValue();
        }
        return state.name();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
