/*
 * Adapts several one-argument callbacks to Function1, with kind choosing the behaviour and target
 * being cast to match it. Kinds 0 to 2 resume a CancellableContinuationImpl held in target. Any
 * other kind treats target as a ConnectivityManager and returns a Boolean about the network it is
 * given.
 */
package app.auth;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Shared callback; {@code kind} selects which continuation result or network check it performs. */
public final class CallbackFunction implements kotlin.jvm.functions.Function1 {
    /**
     * Its type depends on kind: a CancellableContinuationImpl for kinds 0 to 2, and a
     * ConnectivityManager otherwise.
     */
    public final Object target;
    public final int kind;

    public CallbackFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                String text = (String) obj;
                // A null string throws NullPointerException here, before the continuation is
                // touched.
                text.getClass();
                kotlinx.coroutines.CancellableContinuationImpl continuation = (kotlinx.coroutines.CancellableContinuationImpl) this.target;
                // The continuation is resumed only while it is still active, so a call after
                // cancellation or completion does nothing.
                if (continuation.isActive()) continuation.resumeWith(values.ResultBox.box(text));
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                String text = (String) obj;
                ((kotlinx.coroutines.CancellableContinuationImpl) this.target).resumeWith(text == null ? "" : text);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Throwable throwable = (Throwable) obj;
                kotlinx.coroutines.CancellableContinuationImpl continuation = (kotlinx.coroutines.CancellableContinuationImpl) this.target;
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                // The throwable is not passed on, and the continuation always resumes with Unit.
                continuation.resumeWith(unit);
                return unit;
            }
            default: {
                Network network = (Network) obj;
                ConnectivityManager manager = (ConnectivityManager) this.target;
                // Null capabilities fall through to false.
                NetworkCapabilities caps = manager.getNetworkCapabilities(network);
                /** True for a network with internet access that is not a VPN. */
                if (caps != null) {
                    if (caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        if (caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)) {
                            if (!caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return true;
                        }
                    }
                    return false;
                }
                return false;
            }
        }
    }

}
