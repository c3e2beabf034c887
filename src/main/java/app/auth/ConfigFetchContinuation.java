/*
 * Coroutine continuation for the static DeviceEnrollment.handleDeviceRequest. On resumption,
 * invokeSuspend stores the resumed value, sets the top bit of label and re-enters
 * handleDeviceRequest. Its public fields are named after parts of a device request, and none of
 * them is written in this class.
 */
package app.auth;

import java.util.LinkedHashMap;

import app.core.DeviceEnrollment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfigFetchContinuation extends ContinuationImpl {
    public String accountKey;
    public String audience;
    public String body;
    public String deviceId;
    public Function1 onFailure;
    public Function0 onSuccess;
    public LinkedHashMap headers;
    public int label;
    public kotlin.jvm.functions.Function4 request;
    public Object result;
    public boolean retried;

    public ConfigFetchContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Every argument except this continuation is passed as null or false at this call.
        return DeviceEnrollment.handleDeviceRequest(null, null, null, null, null, null, false, null, this);
    }
}
