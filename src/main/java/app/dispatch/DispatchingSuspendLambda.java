/*
 * Runs one of twenty-four coroutine bodies, chosen by switchId, over two captured values, valueA
 * and valueB. invoke casts its receiver, asks create for a new instance with the same switchId,
 * and runs that instance's invokeSuspend with Unit. create either copies both captured values or
 * puts the receiver into valueA. The bodies write or check DataStore preferences, refresh a camera
 * id list and complete a future, save bytes to a content Uri, push camera parameters, bind a
 * service, and pass values to listeners. One body checks a downloaded update APK step by step
 * (path, size, SHA-256, package, version, signatures, ABI and native library headers) and returns
 * the file only if every step passes.
 */
package app.dispatch;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import a2.MethodChannel;

import com.google.gson.JsonObject;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import bridge.EventPlugin;
import bridge.ResultCallback;

import com.mivario.clash.models.SharedState;
import com.google.android.gms.internal.measurement.ra_2;

import core.DeviceRequest;
import core.ServiceConnector;
import core.StateHolder;
import core.States;
import app.auth.UpdatePlugin;

import h0.c2_2;
import h0.s0_2;
import h0.w0_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;

import checks.Checks;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.core.ed;
import kotlin.ResultKt;
import app.core.ResourceCloser;
import app.core.z_2;

import m.h0_2;
import m.k0_2;

import n2.d_2;

import text.Errors;

import config.OptionPriority;
import app.camera.ParameterType;
import app.camera.i1_2;
import app.camera.o0_2;
import app.camera.u0_2;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Pair;
import kotlin.Unit;

import v.b1;
import v.d2_2;
import v.p3;

import androidx.datastore.core.State;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import androidx.datastore.preferences.core.Preferences;

import kotlin.coroutines.jvm.internal.SuspendLambda;

// Several suspend lambdas merged into one class; switchId selects which body runs.
public final class DispatchingSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * First captured value. It is not final because create writes the receiver into it after
     * construction for ids 0, 3, 4, 9, 19, 20 and 21. The three-argument constructor leaves it
     * null until that happens.
     */
    public Object valueA;
    /**
     * Second captured value. Every id except 19 casts it in create to the type its body expects,
     * so a value of the wrong type fails there with ClassCastException before the body runs. Id 19
     * casts it to State in invoke and in its body.
     */
    public final Object valueB;
    /**
     * Selects the body in invoke, create and invokeSuspend. create passes the same id to the copy
     * it builds, except the default branch, which always builds id 23. So any id outside 0 to 22
     * runs the default body.
     */
    public final int switchId;

    /**
     * Builds an instance with both captured values. The arity 2 given to SuspendLambda matches the
     * two-argument invoke.
     */
    public DispatchingSuspendLambda(Object first, Object second, kotlin.coroutines.Continuation completion, int id) {
        switchId = id;
        valueA = first;
        valueB = second;
        super(2, completion);
    }

    /**
     * Same fields as the constructor above; only the parameter order differs, with the
     * continuation first. create uses this order for ids 6 and 7.
     */
    public DispatchingSuspendLambda(kotlin.coroutines.Continuation completion, Object first, Object second, int id) {
        switchId = id;
        valueA = first;
        valueB = second;
        super(2, completion);
    }

    /**
     * Fills only valueB. Used by create for the ids whose body works on the receiver, which create
     * then stores in valueA.
     */
    public DispatchingSuspendLambda(Object second, kotlin.coroutines.Continuation completion, int id) {
        switchId = id;
        valueB = second;
        super(2, completion);
    }

    /**
     * Casts the receiver to the type its body expects (MutablePreferences, CoroutineScope or
     * State; id 20 leaves it uncast), builds a new instance through create, and runs it. Ids 0 to
     * 4, 6 to 13, 15 to 17, 20, 22 and default discard the body's result and return Unit. The
     * other ids return what the body returns.
     */
    @Override
    public final Object invoke(Object receiver, Object completion) {
        switch (switchId) {
            case 0: {
                // Each call builds a fresh instance through create and runs its body with Unit. The
                // instance holding the captured values is never run itself.
                DispatchingSuspendLambda lambda = (DispatchingSuspendLambda) create((androidx.datastore.preferences.core.MutablePreferences) receiver, (kotlin.coroutines.Continuation) completion);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                DispatchingSuspendLambda lambda = (DispatchingSuspendLambda) create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                DispatchingSuspendLambda lambda = (DispatchingSuspendLambda) create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 3:
                ((DispatchingSuspendLambda) create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                throw null;
            case 4: {
                DispatchingSuspendLambda lambda = (DispatchingSuspendLambda) create((androidx.datastore.preferences.core.MutablePreferences) receiver, (kotlin.coroutines.Continuation) completion);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            // Returns the body's Boolean instead of Unit, because the caller needs the range test.
            case 5:
                return ((DispatchingSuspendLambda) create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 6: {
                DispatchingSuspendLambda lambda = (DispatchingSuspendLambda) create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 7: {
                DispatchingSuspendLambda lambda = (DispatchingSuspendLambda) create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 8: {
                DispatchingSuspendLambda lambda = (DispatchingSuspendLambda) create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 9: {
                DispatchingSuspendLambda lambda = (DispatchingSuspendLambda) create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 10: {
                DispatchingSuspendLambda lambda = (DispatchingSuspendLambda) create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 11: {
                DispatchingSuspendLambda lambda = (DispatchingSuspendLambda) create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 12: {
                DispatchingSuspendLambda lambda = (DispatchingSuspendLambda) create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 13: {
                DispatchingSuspendLambda lambda = (DispatchingSuspendLambda) create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            // Returns the body's result: the verified APK file, or null after a failed check.
            case 14:
                return ((DispatchingSuspendLambda) create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 15: {
                DispatchingSuspendLambda lambda = (DispatchingSuspendLambda) create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 16: {
                DispatchingSuspendLambda lambda = (DispatchingSuspendLambda) create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 17: {
                DispatchingSuspendLambda lambda = (DispatchingSuspendLambda) create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            // Returns whatever b1.d gives for the captured string.
            case 18:
                return ((DispatchingSuspendLambda) create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            // The receiver is cast to State and the body returns a Boolean, so the caller gets the
            // comparison result.
            case 19:
                return ((DispatchingSuspendLambda) create((State) receiver, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            // The receiver is passed uncast because the body treats it as an arbitrary queue
            // element.
            case 20: {
                DispatchingSuspendLambda lambda = (DispatchingSuspendLambda) create(receiver, (kotlin.coroutines.Continuation) completion);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            // Returns the body's Boolean, which says whether any expected key name is absent.
            case 21:
                return ((DispatchingSuspendLambda) create((androidx.datastore.preferences.core.MutablePreferences) receiver, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 22: {
                DispatchingSuspendLambda lambda = (DispatchingSuspendLambda) create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                DispatchingSuspendLambda lambda = (DispatchingSuspendLambda) create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    /**
     * Ids 0, 3, 4, 9, 19, 20 and 21 keep only valueB and take the new receiver as valueA. For the
     * rest the receiver is ignored and both captured values are copied, so the new instance runs
     * over exactly the values this one holds.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object receiver, kotlin.coroutines.Continuation completion) {
        switch (switchId) {
            case 0: {
                DispatchingSuspendLambda lambda = new DispatchingSuspendLambda((Function1) valueB, completion, 0);
                lambda.valueA = receiver;
                return lambda;
            }
            case 1:
                return new DispatchingSuspendLambda((h0_2) valueA, (CallbackToFutureAdapter.Completer) valueB, completion, 1);
            case 2:
                return new DispatchingSuspendLambda((m8.c_2) valueA, (Uri) valueB, completion, 2);
            case 3: {
                DispatchingSuspendLambda lambda = new DispatchingSuspendLambda((d_2) valueB, completion, 3);
                lambda.valueA = receiver;
                return lambda;
            }
            case 4: {
                DispatchingSuspendLambda lambda = new DispatchingSuspendLambda((List) valueB, completion, 4);
                lambda.valueA = receiver;
                return lambda;
            }
            case 5:
                return new DispatchingSuspendLambda((o0_2) valueA, (List) valueB, completion, 5);
            case 6:
                return new DispatchingSuspendLambda(completion, (Set) valueA, (u0_2) valueB, 6);
            case 7:
                return new DispatchingSuspendLambda(completion, (u0_2) valueA, (Ref.LongRef) valueB, 7);
            case 8:
                return new DispatchingSuspendLambda((k0_2) valueA, (w0_2) valueB, completion, 8);
            case 9: {
                DispatchingSuspendLambda lambda = new DispatchingSuspendLambda((a4.c_2) valueB, completion, 9);
                lambda.valueA = receiver;
                return lambda;
            }
            case 10:
                return new DispatchingSuspendLambda((ServiceConnector) valueA, (ServiceConnector) valueB, completion, 10);
            case 11:
                return new DispatchingSuspendLambda((h9.p_2) valueA, (JsonObject) valueB, completion, 11);
            case 12:
                return new DispatchingSuspendLambda((h9.p_2) valueA, (DeviceRequest) valueB, completion, 12);
            case 13:
                return new DispatchingSuspendLambda((h9.p_2) valueA, (Map) valueB, completion, 13);
            case 14:
                return new DispatchingSuspendLambda((UpdatePlugin) valueA, (a2.s_2) valueB, completion, 14);
            case 15:
                return new DispatchingSuspendLambda((v.d_2) valueA, (u.c_2) valueB, completion, 15);
            case 16:
                return new DispatchingSuspendLambda((v.v_2) valueA, (u.c_2) valueB, completion, 16);
            case 17:
                return new DispatchingSuspendLambda((d2_2) valueA, (p3) valueB, completion, 17);
            case 18:
                return new DispatchingSuspendLambda((b1) valueA, (String) valueB, completion, 18);
            case 19: {
                DispatchingSuspendLambda lambda = new DispatchingSuspendLambda((State) valueB, completion, 19);
                lambda.valueA = receiver;
                return lambda;
            }
            case 20: {
                DispatchingSuspendLambda lambda = new DispatchingSuspendLambda((ra_2) valueB, completion, 20);
                lambda.valueA = receiver;
                return lambda;
            }
            case 21: {
                DispatchingSuspendLambda lambda = new DispatchingSuspendLambda((Set) valueB, completion, 21);
                lambda.valueA = receiver;
                return lambda;
            }
            case 22:
                return new DispatchingSuspendLambda((EventPlugin) valueA, (String) valueB, completion, 22);
            // The default branch fixes the id at 23, so every id above 22 falls to the default
            // body again when invoked.
            default:
                return new DispatchingSuspendLambda((SharedState) valueA, (ResultCallback) valueB, completion, 23);
        }
    }

    /**
     * Every body first calls ResultKt.throwOnFailure, which throws the stored exception if obj is
     * a failed Result, then runs its work. Any Throwable, checked ones included, leaves through
     * rethrow unchanged.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (switchId) {
                // Hands the MutablePreferences receiver to the captured function, which edits it
                // in place.
                case 0:
                    ResultKt.throwOnFailure(obj);
                    ((Function1) valueB).invoke((androidx.datastore.preferences.core.MutablePreferences) valueA);
                    return Unit.INSTANCE;
                case 1: {
                    ResultKt.throwOnFailure(obj);
                    h0_2 presenceSource = (h0_2) valueA;
                    CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) valueB;
                    try {
                        // Reads the system camera ids. Each is converted by z_2.a; an id that
                        // throws IllegalArgumentException is logged and left out, so one bad id
                        // does not fail the refresh. For example, ids "0", "1" and "2" with only
                        // "2" rejected give a list of two.
                        String[] cameraIdList = presenceSource.j.getCameraIdList();
                        List row = new ArrayList();
                        for (String systemId : cameraIdList) {
                            b0.s_2 cameraId = null;
                            try {
                                cameraId = z_2.a(systemId, null, null);
                            } catch (IllegalArgumentException e) {
                                Log.w("PipePresenceSrc", "Could not create CameraIdentifier for system ID: " + systemId, e);
                            }
                            if (cameraId != null) {
                                row.add(cameraId);
                            }
                        }
                        Log.d("PipePresenceSrc", "[FetchData] Refreshed camera list from hardware: " + row);
                        // On success the list goes to presenceSource.c with a null error and
                        // completes the future. Any exception from the whole refresh goes to c
                        // with a null list and fails the future instead, so the completer is
                        // always settled one way or the other.
                        presenceSource.c(row, null);
                        completer.set(row);
                        return Unit.INSTANCE;
                    } catch (Exception e) {
                        Log.e("PipePresenceSrc", "[FetchData] Failed to refresh camera list from hardware.", e);
                        presenceSource.c(null, e);
                        completer.setException(e);
                        return Unit.INSTANCE;
                    }
                }
                case 2: {
                    ResultKt.throwOnFailure(obj);
                    m8.c_2 delegate = (m8.c_2) valueA;
                    Context context = delegate.X;
                    try {
                        Uri uri = (Uri) valueB;
                        byte[] bytes = delegate.m0;
                        // openOutputStream may return null; nothing is written then, but the Uri
                        // is still passed on below. When the delegate's byte array is null, the
                        // stream is opened and closed with nothing written.
                        OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
                        if (outputStream != null) {
                            try {
                                if (bytes != null) {
                                    outputStream.write(bytes);
                                }
                            } catch (Throwable t) {
                                // On a write failure the stream is closed with the failure
                                // attached, then the failure is rethrown. On success the stream is
                                // closed directly below.
                                ResourceCloser.closeResource(outputStream, t);
                                throw t;
                            }
                            outputStream.close();
                        }
                        Uri savedUri = m8.h_2.h(context, uri, delegate.n0, delegate.o0);
                        // The outcome is posted to the main looper: one a4.d_2 instance with tag
                        // 19 carries the Uri returned by m8.h_2.h, another with tag 20 carries the
                        // IOException. Only IOException is caught here; other exceptions leave
                        // through rethrow without a post.
                        new Handler(Looper.getMainLooper()).post(new a4.d_2(19, delegate, savedUri));
                    } catch (IOException e) {
                        Log.e("FilePickerDelegate", "Error while saving file", e);
                        new Handler(Looper.getMainLooper()).post(new a4.d_2(20, delegate, e));
                    }
                    return Unit.INSTANCE;
                }
                case 3:
                    ResultKt.throwOnFailure(obj);
                    throw null;
                case 4: {
                    ResultKt.throwOnFailure(obj);
                    // A null list clears every preference. A non-null list removes only the named
                    // keys, so an empty list removes nothing. For example, ["a", "b"] removes keys
                    // "a" and "b" and keeps the rest.
                    androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) valueA;
                    List list = (List) valueB;
                    if (list != null) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            preferences.remove(new Preferences.Key((String) it.next()));
                        }
                    } else {
                        preferences.clear();
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    ResultKt.throwOnFailure(obj);
                    // Feeds each item's o_3 into one c2_2, then tests the upper bound of the range
                    // reached through b().g.a(). An upper bound of 60 gives true; exactly 30 gives
                    // false, because the test is strictly greater than 30.
                    c2_2 collector = new c2_2();
                    for (b0.k2_2 item : (List<b0.k2_2>) valueB) {
                        collector.a(item.o_3);
                    }
                    return Boolean.valueOf(((Number) collector.b().g.a().getUpper()).intValue() > 30);
                }
                case 6: {
                    ResultKt.throwOnFailure(obj);
                    // An empty set changes nothing. Otherwise the value defaults to 1 and is
                    // replaced by the one found through the graph's g setting, when the check on
                    // c2_2 passes and that setting exists.
                    if (!((Set) valueA).isEmpty()) {
                        k0_2 cameraGraph = new k0_2((Set) valueA, true);
                        h0.d2_2 config = ((c2_2) cameraGraph.e.getValue()).c() ? (h0.d2_2) cameraGraph.f.getValue() : null;
                        int resolved = 1;
                        if (config != null) {
                            s0_2 setting = config.g;
                            if (setting != null) {
                                Integer num = setting.c;
                                // -1 means no explicit value, keep the default of 1
                                if (!num.equals(-1)) {
                                    resolved = num.intValue();
                                }
                            }
                        }
                        u0_2 controller = (u0_2) valueB;
                        boolean changed;
                        // The read, compare and write happen under controller.d, so two concurrent
                        // updates cannot both see the old value. f() runs outside the lock and
                        // only on a real change. For example, previous 1 and resolved 3 store 3
                        // and call f(); previous 3 and resolved 3 do nothing.
                        synchronized (controller.d) {
                            int previous = controller.i;
                            u0_2 target = (u0_2) valueB;
                            changed = previous != resolved;
                            if (changed) {
                                target.i = resolved;
                            }
                        }
                        if (changed) {
                            controller.f();
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    ResultKt.throwOnFailure(obj);
                    u0_2 controller = (u0_2) valueA;
                    long requestId = ((Ref.LongRef) valueB).element;
                    i1_2 session = controller.e;
                    // With no session, the controller gets a "Camera is not active." error through
                    // c and nothing is sent.
                    if (session == null) {
                        controller.c(new b0.n_2("Camera is not active.", 0));
                    } else {
                        boolean current;
                        // Only the request whose id still equals controller.g proceeds. A request
                        // superseded by a newer one ends silently without touching the camera.
                        synchronized (controller.d) {
                            current = requestId == controller.g;
                        }
                        if (current) {
                            int aeSetting;
                            int afSetting;
                            boolean aeFlag;
                            Integer aeOverride;
                            Integer afOverride;
                            // All five settings are copied in one locked block, so the modes below
                            // are computed from one consistent snapshot even if another thread
                            // changes them later.
                            synchronized (controller.d) {
                                aeSetting = controller.h;
                                afSetting = controller.i;
                                aeFlag = controller.j;
                                aeOverride = controller.k;
                                afOverride = controller.l;
                            }
                            int aeMode = controller.d(aeSetting, aeFlag, aeOverride);
                            // An explicit AF override wins. Otherwise setting 1 maps to 4, setting
                            // 3 stays 3, and any other setting maps to 4. For example, override
                            // null with setting 3 gives 3; setting 2 gives 4.
                            int afMode = afOverride != null ? afOverride.intValue() : afSetting != 1 ? afSetting != 3 ? 4 : 3 : 4;
                            Pair aePair = new Pair(CaptureRequest.CONTROL_AE_MODE, ed.d(controller.a.b, aeMode));
                            // If the chosen AF mode is not in the set from ed.b, it falls back to
                            // 4, then 1, then 0. For example, chosen 3 with a set of {0, 1} sends
                            // 1. AWB is 1 if ed.c contains 1, otherwise 0.
                            Pair afPair = new Pair(CaptureRequest.CONTROL_AF_MODE, ed.b(controller.a.b).contains(Integer.valueOf(afMode)) ? Integer.valueOf(afMode) : ed.b(controller.a.b).contains(4) ? 4 : ed.b(controller.a.b).contains(1) ? 1 : 0);
                            int awbMode = ed.c(controller.a.b).contains(1) || ed.c(controller.a.b).contains(1) ? 1 : 0;
                            try {
                                // The three modes are sent in one asynchronous call. The pending
                                // list is copied under the lock after submission and handed with
                                // the controller to the completion handler. A failure while
                                // submitting goes to controller.c instead.
                                Deferred deferred = session.setParametersAsync(MapsKt.mapOf(aePair, afPair, new Pair(CaptureRequest.CONTROL_AWB_MODE, Integer.valueOf(awbMode))), ParameterType.DEFAULT, OptionPriority.REQUIRED);
                                List pending;
                                synchronized (controller.d) {
                                    pending = CollectionsKt.toList(controller.f);
                                }
                                ((Job) deferred).invokeOnCompletion(new m.w_2(4, pending, controller));
                            } catch (Exception e) {
                                controller.c(e);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 8:
                    // Passes the X value of the w0_2 to the k0_2's a method.
                    ResultKt.throwOnFailure(obj);
                    ((k0_2) valueA).a(((w0_2) valueB).X);
                    return Unit.INSTANCE;
                case 9: {
                    ResultKt.throwOnFailure(obj);
                    kotlin.coroutines.CoroutineContext coroutineContext = ((CoroutineScope) valueA).getCoroutineContext();
                    a4.c_2 block = (a4.c_2) valueB;
                    try {
                        // The block runs on the calling thread and needs a Job in the context.
                        // Without one this fails before the block starts. (The interrupt-on-cancel
                        // bookkeeping of kotlinx's package-private ThreadState has no Java form.)
                        kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) coroutineContext.get(kotlinx.coroutines.Job.Key);
                        if (job == null) {
                            throw new IllegalStateException(("Current context doesn't contain Job in it: " + coroutineContext).toString());
                        }
                        block.a();
                        return Unit.INSTANCE;
                    } catch (Exception e) {
                        // An InterruptedException becomes a CancellationException with the
                        // interrupt kept as its cause. Any other exception is rethrown unchanged.
                        if (e instanceof InterruptedException) {
                            throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
                        }
                        throw e;
                    }
                }
                case 10: {
                    ResultKt.throwOnFailure(obj);
                    ((ServiceConnector) valueA).callback.invoke(null);
                    ServiceConnector connector = (ServiceConnector) valueA;
                    Context appContext = state.AppHolder.application();
                    // The returned flag is stored on the connector and decides success.
                    connector.bound = appContext.bindService(connector.intent, (ServiceConnector) valueB, Context.BIND_AUTO_CREATE);
                    // When binding fails, Errors.fail is called with "bindService() failed"; the
                    // null return only follows that call.
                    Unit result = connector.bound ? Unit.INSTANCE : null;
                    if (result != null) {
                        return result;
                    }
                    Errors.fail("bindService() failed");
                    return null;
                }
                case 11:
                    ResultKt.throwOnFailure(obj);
                    ((h9.p_2) valueA).a(((JsonObject) valueB).toString());
                    return Unit.INSTANCE;
                case 12:
                    ResultKt.throwOnFailure(obj);
                    ((h9.p_2) valueA).c(((DeviceRequest) valueB).code, "Device request denied", null);
                    return Unit.INSTANCE;
                case 13:
                    ResultKt.throwOnFailure(obj);
                    ((h9.p_2) valueA).a((Map) valueB);
                    return Unit.INSTANCE;
                case 14: {
                    ResultKt.throwOnFailure(obj);
                    UpdatePlugin updatePlugin = (UpdatePlugin) valueA;
                    a2.s_2 request = (a2.s_2) valueB;
                    // Each request field is read with q. A missing field calls
                    // Checks.fail("Required value was null."), a failed condition calls
                    // Checks.fail("Failed requirement."), and each is followed by return null. The
                    // checks run in order, and the canonical file is returned only after all of
                    // them pass.
                    Object pathValue = request.q("path");
                    if (pathValue == null) {
                        Checks.fail("Required value was null.");
                        return null;
                    }
                    // Canonicalizing resolves ".." segments and symbolic links first. The file
                    // must then be named exactly candidate.apk and sit directly inside the
                    // canonical update directory. For example, a path like
                    // updateDir/sub/../candidate.apk resolves and passes, while
                    // updateDir/sub/candidate.apk does not.
                    File canonicalFile = new File((String) pathValue).getCanonicalFile();
                    if (!Intrinsics.areEqual(canonicalFile.getParentFile(), updatePlugin.getUpdateDir().getCanonicalFile()) || !Intrinsics.areEqual(canonicalFile.getName(), "candidate.apk")) {
                        Checks.fail("Failed requirement.");
                        return null;
                    }
                    Object sizeValue = request.q("bytes");
                    if (sizeValue == null) {
                        Checks.fail("Required value was null.");
                        return null;
                    }
                    long size = ((Number) sizeValue).longValue();
                    // The declared size must be between 1 and 0x40000000 (1073741824) bytes, the
                    // path must be a regular file, and its length must equal the size exactly. For
                    // example, a declared size of 0, or a 10-byte file declared as 11, is
                    // rejected.
                    if (1 > size || size >= 0x40000001 || !canonicalFile.isFile() || canonicalFile.length() != size) {
                        Checks.fail("Failed requirement.");
                        return null;
                    }
                    Object hashValue = request.q("sha256");
                    if (hashValue == null) {
                        Checks.fail("Required value was null.");
                        return null;
                    }
                    String expectedHash = (String) hashValue;
                    // Only exactly 64 lowercase hex characters pass, because matches() tests the
                    // whole string. Uppercase digits or a 63-character value are rejected.
                    Pattern hexPattern = Pattern.compile("[a-f0-9]{64}");
                    if (!hexPattern.matcher(expectedHash).matches()) {
                        Checks.fail("Failed requirement.");
                        return null;
                    }
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                    FileInputStream fileInputStream = new FileInputStream(canonicalFile);
                    try {
                        // The file is hashed in 64 KiB chunks; a read result below zero ends the
                        // loop. On failure the stream is closed with the error attached and the
                        // error is rethrown.
                        byte[] buffer = new byte[65536];
                        while (true) {
                            int read = fileInputStream.read(buffer);
                            if (read < 0) {
                                break;
                            }
                            messageDigest.update(buffer, 0, read);
                        }
                    } catch (Throwable t) {
                        ResourceCloser.closeResource(fileInputStream, t);
                        throw t;
                    }
                    fileInputStream.close();
                    byte[] digest = messageDigest.digest();
                    // The digest bytes are joined with no separator, prefix, postfix or limit
                    // (-1), each byte formatted by ByteFormatter. Both strings are compared as
                    // UTF-8 bytes with MessageDigest.isEqual, whose running time does not depend
                    // on where the first difference lies.
                    String actualHash = ArraysKt.joinToString(digest, "", "", "", -1, "...", new formatting.ByteFormatter(11));
                    Charset charset = Charsets.UTF_8;
                    byte[] actualBytes = actualHash.getBytes(charset);
                    byte[] expectedBytes = expectedHash.getBytes(charset);
                    if (!MessageDigest.isEqual(actualBytes, expectedBytes)) {
                        Checks.fail("Failed requirement.");
                        return null;
                    }
                    Context context2 = updatePlugin.context;
                    if (context2 == null) {
                        // An unset context ends in Kotlin's uninitialized-property exception
                        // rather than a null dereference.
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    PackageManager packageManager = context2.getPackageManager();
                    Context context3 = updatePlugin.context;
                    if (context3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    // From API 28 both the installed package and the archive are read with
                    // GET_SIGNING_CERTIFICATES, and below that with GET_SIGNATURES. The two sides
                    // are always read the same way, so signingDigests compares matching data. A
                    // null archive result means the file could not be parsed as a package.
                    PackageInfo packageInfo = packageManager.getPackageInfo(context3.getPackageName(), Build.VERSION.SDK_INT >= 28 ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES);
                    PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(canonicalFile.getPath(), Build.VERSION.SDK_INT < 28 ? PackageManager.GET_SIGNATURES : PackageManager.GET_SIGNING_CERTIFICATES);
                    if (packageArchiveInfo == null) {
                        Checks.fail("Required value was null.");
                        return null;
                    }
                    Object versionCodeValue = request.q("versionCode");
                    if (versionCodeValue == null) {
                        Checks.fail("Required value was null.");
                        return null;
                    }
                    long versionCode = ((Number) versionCodeValue).longValue();
                    Context context4 = updatePlugin.context;
                    if (context4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    // The archive must declare the same package name as the running app.
                    if (!Intrinsics.areEqual(packageArchiveInfo.packageName, context4.getPackageName())) {
                        Checks.fail("Failed requirement.");
                        return null;
                    }
                    // The archive's version code must equal the requested one and be strictly
                    // greater than the installed one. For example, installed 41 with request and
                    // archive both 42 passes; a request of 41 fails as not newer.
                    long longVersionCode = Build.VERSION.SDK_INT >= 28 ? packageArchiveInfo.getLongVersionCode() : packageArchiveInfo.versionCode;
                    if (longVersionCode != versionCode) {
                        Checks.fail("Failed requirement.");
                        return null;
                    }
                    if (versionCode <= (Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode)) {
                        Checks.fail("Failed requirement.");
                        return null;
                    }
                    // The archive's versionName must equal the request's value, compared
                    // null-safely, so two nulls count as equal.
                    if (!Intrinsics.areEqual(packageArchiveInfo.versionName, request.q("versionName"))) {
                        Checks.fail("Failed requirement.");
                        return null;
                    }
                    ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                    // A missing applicationInfo counts as minSdk Integer.MAX_VALUE, so it always
                    // fails. Otherwise the device SDK must be at least the archive's
                    // minSdkVersion.
                    int minSdk = applicationInfo != null ? applicationInfo.minSdkVersion : Integer.MAX_VALUE;
                    if (Build.VERSION.SDK_INT < minSdk) {
                        Checks.fail("Failed requirement.");
                        return null;
                    }
                    Collection signatures = UpdatePlugin.signingDigests(packageInfo);
                    // The installed app must have at least one signing digest, and the archive's
                    // digests must equal them as a collection.
                    if (signatures.isEmpty() || !signatures.equals(UpdatePlugin.signingDigests(packageArchiveInfo))) {
                        Checks.fail("Failed requirement.");
                        return null;
                    }
                    Object abiValue = request.q("abi");
                    if (abiValue == null) {
                        Checks.fail("Required value was null.");
                        return null;
                    }
                    String abi = (String) abiValue;
                    String[] supportedAbis = Build.SUPPORTED_ABIS;
                    // The requested ABI must be one this device supports.
                    if (!ArraysKt.contains(supportedAbis, abi)) {
                        Checks.fail("Failed requirement.");
                        return null;
                    }
                    // expected ELF e_machine: 183 AArch64, 62 x86-64, 40 ARM
                    int abiHash = abi.hashCode();
                    int machine = 183;
                    // The ABI is chosen by its hashCode, and equals then confirms the match, so a
                    // different string with the same hash still ends in "Unsupported ABI". Only
                    // x86_64, armeabi-v7a and arm64-v8a pass; arm64-v8a keeps the initial 183.
                    if (abiHash == -806050265) {
                        if (abi.equals("x86_64")) {
                            machine = 62;
                        } else {
                            Errors.fail("Unsupported ABI");
                            return null;
                        }
                    } else if (abiHash == 145444210) {
                        if (abi.equals("armeabi-v7a")) {
                            machine = 40;
                        } else {
                            Errors.fail("Unsupported ABI");
                            return null;
                        }
                    } else if (abiHash != 1431565292 || !abi.equals("arm64-v8a")) {
                        Errors.fail("Unsupported ABI");
                        return null;
                    }
                    // Each of the five libraries must exist as lib/<abi>/<name> in the APK. A
                    // missing entry throws IllegalArgumentException here instead of calling
                    // Checks.fail, and the zip is closed with that error attached.
                    ZipFile zipFile = new ZipFile(canonicalFile);
                    try {
                        Iterator libraries = CollectionsKt.listOf(new String[]{"libflutter.so", "libcore.so", "libclash.so", "librust_api.so", "libsqlite3.so"}).iterator();
                        while (libraries.hasNext()) {
                            ZipEntry entry = zipFile.getEntry("lib/" + abi + "/" + ((String) libraries.next()));
                            if (entry == null) {
                                throw new IllegalArgumentException("Required value was null.");
                            }
                            // The first 20 bytes of each library are read fully. An entry shorter
                            // than that throws EOFException.
                            byte[] header = new byte[20];
                            InputStream inputStream = zipFile.getInputStream(entry);
                            try {
                                new DataInputStream(inputStream).readFully(header);
                            } catch (Throwable t) {
                                ResourceCloser.closeResource(inputStream, t);
                                throw t;
                            }
                            ResourceCloser.closeResource(inputStream, null);
                            // ELF magic, little-endian data and the machine type of the requested ABI
                            if (header[0] != Byte.MAX_VALUE || !new String(header, 1, 3, Charsets.UTF_8).equals("ELF")) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            if (header[5] != 1) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            // Bytes 18 and 19 form the little-endian e_machine field. For example,
                            // B7 00 gives 0xB7 = 183 and passes for arm64-v8a; 3E 00 gives 62 and
                            // passes only for x86_64.
                            if ((header[18] & 255) + ((header[19] & 255) << 8) != machine) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                        }
                    } catch (Throwable t) {
                        ResourceCloser.closeResource(zipFile, t);
                        throw t;
                    }
                    zipFile.close();
                    // Returned only after the zip is closed and every library has passed.
                    return canonicalFile;
                }
                case 15:
                    // Passes u.c_2's a value to x on the single v.d_2.
                    ResultKt.throwOnFailure(obj);
                    ((v.d_2) valueA).x(((u.c_2) valueB).a);
                    return Unit.INSTANCE;
                case 16: {
                    ResultKt.throwOnFailure(obj);
                    // Passes the same a value to x on every element of the v_2's e collection, in
                    // iteration order.
                    Iterator iterator = ((v.v_2) valueA).e.iterator();
                    while (iterator.hasNext()) {
                        ((v.h1_2) iterator.next()).x(((u.c_2) valueB).a);
                    }
                    return Unit.INSTANCE;
                }
                case 17: {
                    ResultKt.throwOnFailure(obj);
                    // Either value may be null and is then skipped. o() runs on the handle before
                    // the job gets a(null).
                    d2_2 handle = (d2_2) valueA;
                    if (handle != null) {
                        handle.o();
                    }
                    p3 job = (p3) valueB;
                    if (job != null) {
                        job.a(null);
                    }
                    return Unit.INSTANCE;
                }
                case 18:
                    ResultKt.throwOnFailure(obj);
                    // Returns b1.d's result for the captured string as the lambda's value.
                    return ((b1) valueA).d((String) valueB);
                case 19: {
                    ResultKt.throwOnFailure(obj);
                    State node = (State) valueA;
                    // True only when the node is a Data and its version is no greater than valueB's.
                    return Boolean.valueOf((node instanceof androidx.datastore.core.Data) && node.getVersion() <= ((State) valueB).getVersion());
                }
                case 20: {
                    ResultKt.throwOnFailure(obj);
                    Object element = valueA;
                    ra_2 queue = (ra_2) valueB;
                    // The batch is the queue's own deque, held in f. Elements are appended to
                    // whatever it already contains; nothing here clears it.
                    kotlin.collections.ArrayDeque batch = (kotlin.collections.ArrayDeque) queue.f;
                    // The triggering element goes first, then everything the queue yields, in
                    // order, until it has nothing waiting. The whole batch is handed over in one
                    // call.
                    batch.addLast(element);
                    // Polling stops when poll returns the queue object itself, which is the marker
                    // for nothing left waiting. For example, a trigger x with y and z waiting
                    // gives the batch [x, y, z].
                    for (Object next = values.ChannelPoll.poll((kotlinx.coroutines.channels.ReceiveChannel) queue.e, queue); next != queue; next = values.ChannelPoll.poll((kotlinx.coroutines.channels.ReceiveChannel) queue.e, queue)) {
                        batch.addLast(next);
                    }
                    Log.d("CXCP", "PruningProcessingQueue: Pruning ".concat(batch.toString()));
                    ((Function1) queue.a).invoke(batch);
                    return Unit.INSTANCE;
                }
                case 21: {
                    ResultKt.throwOnFailure(obj);
                    // Collects the name of every key currently stored, for the membership test
                    // below.
                    Set keys = ((androidx.datastore.preferences.core.MutablePreferences) valueA).asMap().keySet();
                    ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(keys, 10));
                    Iterator iterator = keys.iterator();
                    while (iterator.hasNext()) {
                        names.add(((Preferences.Key) iterator.next()).getName());
                    }
                    Set expected = (Set) valueB;
                    boolean missing;
                    // The y1.l_2.a set always yields true. An empty set yields false. Otherwise
                    // the result is true as soon as one expected name is not stored. For example,
                    // stored names {a, b} with expected {a, c} give true, and expected {a} gives
                    // false.
                    if (expected == y1.l_2.a) {
                        missing = true;
                    } else if (expected != null && expected.isEmpty()) {
                        missing = false;
                    } else {
                        missing = false;
                        Iterator expectedIterator = expected.iterator();
                        while (expectedIterator.hasNext()) {
                            if (!names.contains((String) expectedIterator.next())) {
                                missing = true;
                                break;
                            }
                        }
                    }
                    return Boolean.valueOf(missing);
                }
                case 22: {
                    ResultKt.throwOnFailure(obj);
                    MethodChannel methodChannel = ((EventPlugin) valueA).channel;
                    // With a channel set, the string is sent as an "event" call with no result
                    // callback. An unset channel ends in Kotlin's uninitialized-property
                    // exception.
                    if (methodChannel != null) {
                        methodChannel.g("event", (String) valueB, null);
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("channel");
                    throw null;
                }
                default: {
                    ResultKt.throwOnFailure(obj);
                    StateHolder state = States.current;
                    SharedState sharedState = (SharedState) valueA;
                    // The captured SharedState replaces the one on States.current. The callback
                    // completes with an empty string only after refresh returns.
                    StateHolder holder = States.current;
                    holder.sharedState = sharedState;
                    holder.refresh();
                    ((ResultCallback) valueB).complete("");
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown unchanged. T is inferred as an
        // unchecked type at the call site, so callers declare nothing. The RuntimeException return
        // type only lets callers write "throw rethrow(...)"; the method never returns normally.
        throw (T) thrown;
    }
}
