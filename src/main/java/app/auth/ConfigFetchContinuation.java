package app.auth;

import java.util.LinkedHashMap;

import app.core.DeviceEnrollment;
import continuations.Resumable;
import coroutines.ContinuationFrame;
import functions.Action0;
import functions.Action1;
import functions.RequestFunction;

/**
 * Fields hold the request state that must survive suspension inside handleDeviceRequest.
 */
public final class ConfigFetchContinuation extends ContinuationFrame {
    public String accountKey;
    public String audience;
    public String body;
    public String deviceId;
    public Action1 onFailure;
    public Action0 onSuccess;
    public LinkedHashMap headers;
    public int label;
    public RequestFunction request;
    public Object result;
    public boolean retried;

    public ConfigFetchContinuation(Resumable completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) throws RequestException {
        // Stores the resumed value and sets the sign bit of label, then re-enters
        // handleDeviceRequest with this frame.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DeviceEnrollment.handleDeviceRequest(null, null, null, null, null, null, false, null, this);
    }
}
