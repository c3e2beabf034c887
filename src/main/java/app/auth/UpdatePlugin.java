/*
 * Serves an update channel: it reports the package, version, supported ABIs and SDK level, gives
 * out a download path under the cache directory, and starts one asynchronous task for both verify
 * and install on a scope the plugin owns. The activity is tracked across attach, detach and
 * configuration changes. signingDigests turns an installed package's signing certificates into a
 * set of SHA-256 digest strings. Unlike the session plugin, handler exceptions are rethrown
 * instead of being answered with an error code.
 */
package app.auth;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class UpdatePlugin implements e9.b_2, f9.a_2, i9.m_2 {
    public Activity activity;
    public final kotlinx.coroutines.CoroutineScope scope;
    public a2.MethodChannel channel = null;
    public Context context;

    // The installer's status for a committed update: the user's confirmation is started, from the
    // tracked activity where there is one; any other status is logged.
    public final BroadcastReceiver installStatus = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
            if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                if (activity != null) activity.startActivity(confirm);
                else context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                Log.i("FlClash", "Update install status " + status + ": " + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE));
            }
        }
    };

    public UpdatePlugin() {
        // The scope is built once per plugin and is cancelled when the engine detaches.
        scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
    }

    @Override
    public void onAttachedToEngine(e9.a_2 binding) {
        var c = binding.a;
        this.context = c;
        channel = new a2.MethodChannel(binding.c, "xyz.xintiandi.xtd/update");
        channel.l(this);
        IntentFilter filter = new IntentFilter(installStatusAction(c));
        if (Build.VERSION.SDK_INT >= 33) c.registerReceiver(installStatus, filter, Context.RECEIVER_NOT_EXPORTED);
        else c.registerReceiver(installStatus, filter);
    }

    @Override
    public void onDetachedFromEngine(e9.a_2 binding) {
        channel.l(null);
        context.unregisterReceiver(installStatus);
        CoroutineScopeKt.cancel(scope, null);
    }

    @Override
    public void onAttachedToActivity(f9.b_2 binding) {
        {
            activity = ((y8.d_2) binding).a;
        }
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // The activity is also cleared during configuration changes;
        // onReattachedToActivityForConfigChanges sets it again from the new binding.
        activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(f9.b_2 binding) {
        activity = ((y8.d_2) binding).a;
    }

    @Override
    public void m(a2.s_2 call, h9.p_2 result) {
        try {
            switch ((String) call.Y) {
                case "device" -> {
                    var context = this.context;
                    var packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    result.a(kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{
                            new kotlin.Pair("package", context.getPackageName()),
                            new kotlin.Pair("versionName", packageInfo.versionName),
                            new kotlin.Pair("versionCode", Long.valueOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode)),
                            new kotlin.Pair("abis", kotlin.collections.ArraysKt.toList(Build.SUPPORTED_ABIS)),
                            new kotlin.Pair("sdk", Integer.valueOf(Build.VERSION.SDK_INT))
                    }));
                    return;
                }
                case "downloadPath" -> {
                    result.a(
                            new File(getUpdateDir(), "candidate.apk").getPath()
                    );
                    return;
                }
                case "verify", "install" -> {
                    // Both method names start the same task, which receives the whole call
                    // together with the result and this plugin.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new app.async.SuspendTaskRunner(result, call, this, null, 9));
                    return;
                }
                default -> result.b();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** The action the installer's status for a committed update is sent under. */
    public static String installStatusAction(Context context) {
        return context.getPackageName() + ".action.INSTALL_STATUS";
    }

    public File getUpdateDir() {
        var context = this.context;
        var dir = new File(context.getCacheDir(), "xtd_updates");
        // An existing directory returns at once; mkdirs fails when the path is a file or cannot be
        // created, and that case throws.
        if (dir.isDirectory() || dir.mkdirs()) {
            return dir;
        }
        throw new IllegalStateException("Check failed.");
    }

    // SHA-256 digests of the APK signing certificates.
    public static Set signingDigests(PackageInfo packageInfo) throws NoSuchAlgorithmException {
        Signature[] signatures;
        // API 28 and later reads signingInfo, older releases the signatures field; either can be
        // null if the PackageInfo was fetched without the matching flag, which leads to the
        // fallback below.
        if (Build.VERSION.SDK_INT >= 28) {
            var signingInfo = packageInfo.signingInfo;
            signatures = signingInfo != null ? signingInfo.getApkContentsSigners() : null;
        } else {
            signatures = packageInfo.signatures;
        }
        Set set = null;
        if (signatures != null) {
            var signs = signatures;
            List processed = new ArrayList(signs.length);
            for (var signature : signs) {
                var bytes = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                processed.add(kotlin.collections.ArraysKt.joinToString(
                        bytes, "", "", "", -1, "...",
                        new formatting.ByteFormatter(12)
                ));
            }
            // Because the result is a set, identical digests from repeated signers collapse into
            // one entry.
            set = kotlin.collections.CollectionsKt.toSet(processed);
        }
        // Never returns null: when there are no signatures, an empty set is returned.
        return set != null ? set : kotlin.collections.SetsKt.emptySet();
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
