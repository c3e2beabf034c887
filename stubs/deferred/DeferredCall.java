package deferred;

import kotlin.jvm.functions.Function0;

/** Stand-in for a Firebase lazy component call (not served): gives its target when first asked. */
public final class DeferredCall implements Function0<Object> {
    public final int kind;
    public final Object target;

    public DeferredCall(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        return target;
    }
}
