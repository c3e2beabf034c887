/*
 * Suspend lambda whose kind chooses between republishing the latest authority state and doing
 * nothing beyond a failure check. invoke always returns Unit after one run of invokeSuspend, and
 * neither body suspends.
 */
package app.auth;

import kotlin.ResultKt;

/**
 * kind 0 republishes the latest authority state. Any other kind only runs
 * ResultKt.throwOnFailure.
 */
public final class StateClearContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * create copies kind into each new frame, and any value other than 0 becomes 1.
     */
    public final int kind;

    public StateClearContinuation(int arity, kotlin.coroutines.Continuation completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    // Each call builds a fresh frame through create, runs it, and ignores what invokeSuspend
                    // returns.
                    StateClearContinuation continuation = (StateClearContinuation) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
                    kotlin.Unit nVar = kotlin.Unit.INSTANCE;
                    continuation.invokeSuspend(nVar);
                    return nVar;
                }
            default:
                {
                    // Any kind other than 0 lands here, so its first argument must be a
                    // FlowCollector or the cast throws.
                    StateClearContinuation continuation = (StateClearContinuation) create((kotlinx.coroutines.flow.FlowCollector) obj, (kotlin.coroutines.Continuation) obj2);
                    kotlin.Unit nVar = kotlin.Unit.INSTANCE;
                    continuation.invokeSuspend(nVar);
                    return nVar;
                }
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation cVar) {
        // Unlike MultiStepContinuation, this does not store obj, since neither body reads an
        // argument.
        switch (this.kind) {
            case 0:
                return new StateClearContinuation(2, cVar, 0);
            default:
                return new StateClearContinuation(2, cVar, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i2 = this.kind;
        kotlin.Unit nVar = kotlin.Unit.INSTANCE;
        switch (i2) {
            case 0:
                {
                    ResultKt.throwOnFailure(obj);
                    // Nothing is published when no publisher is set or the publisher holds no
                    // latest state. Otherwise the same state is published again to the publisher
                    // it came from.
                    StatePublisher publisher = DeviceAuthority.statePublisher;
                    if (publisher != null) {
                        AuthorityState state = publisher.latest();
                        if (state != null) {
                            publisher.publish(state);
                        }
                    }
                    return nVar;
                }
            default:
                ResultKt.throwOnFailure(obj);
                return nVar;
        }
    }
}
