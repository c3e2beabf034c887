/*
 * One suspend-lambda class whose kind field selects one of nine small bodies. Kinds 0 and 1 call a
 * method on a stored z3.a_2, kinds 2 to 7 compute a Boolean test on a stored value, and kind 8
 * logs a String at error level. invoke builds a fresh frame through create, which copies kind and
 * stores the first argument in value, then runs invokeSuspend once with Unit. Every body first
 * calls ResultKt.throwOnFailure, so a failed resume value is rethrown instead of acted on.
 */
package app.auth;

import android.util.Log;

import kotlin.ResultKt;

public final class MultiStepContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Holds the single argument given to create; each kind casts it to its own expected type.
     */
    public Object value;
    /**
     * Fixed at construction. create copies it into every new frame, so one instance's kind decides
     * every frame it spawns.
     */
    public final int kind;

    public MultiStepContinuation(int arity, kotlin.coroutines.Continuation completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument must match the kind's type, or the cast throws ClassCastException. Kinds 0,
        // 1 and 8 return kotlin.Unit.INSTANCE whatever l yields.
        switch (this.kind) {
            case 0:
                {
                    // Kinds 0 and 1 run their body only for its side effect.
                    MultiStepContinuation continuation = (MultiStepContinuation) create((z3.a_2) obj, (kotlin.coroutines.Continuation) obj2);
                    kotlin.Unit nVar = kotlin.Unit.INSTANCE;
                    continuation.invokeSuspend(nVar);
                    return nVar;
                }
            case 1:
                {
                    MultiStepContinuation continuation = (MultiStepContinuation) create((z3.a_2) obj, (kotlin.coroutines.Continuation) obj2);
                    kotlin.Unit nVar = kotlin.Unit.INSTANCE;
                    continuation.invokeSuspend(nVar);
                    return nVar;
                }
            case 2:
                // Kinds 2 to 7 return invokeSuspend's Boolean to the caller instead of discarding
                // it.
                return ((MultiStepContinuation) create((v.k1_2) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 3:
                return ((MultiStepContinuation) create((v.k1_2) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 4:
                return ((MultiStepContinuation) create((v.k1_2) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 5:
                return ((MultiStepContinuation) create((v.k1_2) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 6:
                // Kind 6 expects an androidx.datastore.core.State and kind 7 a SharingCommand; any
                // other type fails the cast before a frame is built.
                return ((MultiStepContinuation) create((androidx.datastore.core.State) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 7:
                return ((MultiStepContinuation) create((kotlinx.coroutines.flow.SharingCommand) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                {
                    // The default branch serves kind 8 and any other unlisted kind, so its
                    // argument must be a String.
                    MultiStepContinuation continuation = (MultiStepContinuation) create((String) obj, (kotlin.coroutines.Continuation) obj2);
                    kotlin.Unit nVar = kotlin.Unit.INSTANCE;
                    continuation.invokeSuspend(nVar);
                    return nVar;
                }
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation cVar) {
        // Each call makes a new frame with arity 2 and the given completion, so values from
        // separate calls never share a frame.
        switch (this.kind) {
            case 0:
                {
                    MultiStepContinuation continuation = new MultiStepContinuation(2, cVar, 0);
                    continuation.value = obj;
                    return continuation;
                }
            case 1:
                {
                    MultiStepContinuation continuation = new MultiStepContinuation(2, cVar, 1);
                    continuation.value = obj;
                    return continuation;
                }
            case 2:
                {
                    MultiStepContinuation continuation = new MultiStepContinuation(2, cVar, 2);
                    continuation.value = obj;
                    return continuation;
                }
            case 3:
                {
                    MultiStepContinuation continuation = new MultiStepContinuation(2, cVar, 3);
                    continuation.value = obj;
                    return continuation;
                }
            case 4:
                {
                    MultiStepContinuation continuation = new MultiStepContinuation(2, cVar, 4);
                    continuation.value = obj;
                    return continuation;
                }
            case 5:
                {
                    MultiStepContinuation continuation = new MultiStepContinuation(2, cVar, 5);
                    continuation.value = obj;
                    return continuation;
                }
            case 6:
                {
                    MultiStepContinuation continuation = new MultiStepContinuation(2, cVar, 6);
                    continuation.value = obj;
                    return continuation;
                }
            case 7:
                {
                    MultiStepContinuation continuation = new MultiStepContinuation(2, cVar, 7);
                    continuation.value = obj;
                    return continuation;
                }
            default:
                {
                    // Any kind other than 0 to 7 becomes 8 here, and invokeSuspend reaches kind 8
                    // through its default branch.
                    MultiStepContinuation continuation = new MultiStepContinuation(2, cVar, 8);
                    continuation.value = obj;
                    return continuation;
                }
        }
    }

    /**
     * Returns Unit for kinds 0, 1 and 8 and a Boolean for kinds 2 to 7. No body suspends, so each
     * call runs to completion.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        int i2 = this.kind;
        kotlin.Unit nVar = kotlin.Unit.INSTANCE;
        switch (i2) {
            case 0:
                {
                    // Kinds 0 and 1 differ only in the method they call on the stored value: start
                    // here, and a in the next case.
                    z3.a_2 aVar = (z3.a_2) this.value;
                    ResultKt.throwOnFailure(obj);
                    aVar.start();
                    return nVar;
                }
            case 1:
                {
                    z3.a_2 aVar2 = (z3.a_2) this.value;
                    ResultKt.throwOnFailure(obj);
                    aVar2.a();
                    return nVar;
                }
            case 2:
                {
                    ResultKt.throwOnFailure(obj);
                    v.k1_2 entry = (v.k1_2) this.value;
                    // Example: a v.m1_2 or v.l1_2 entry gives true here, while kind 3 gives true
                    // only for v.l1_2.
                    return Boolean.valueOf((entry instanceof v.m1_2) || (entry instanceof v.l1_2));
                }
            case 3:
                ResultKt.throwOnFailure(obj);
                // Kind 3 narrows kind 2's test to v.l1_2 alone, so a v.m1_2 entry gives false
                // here.
                return Boolean.valueOf(((v.k1_2) this.value) instanceof v.l1_2);
            case 4:
                ResultKt.throwOnFailure(obj);
                // Kind 4 is a type test on v.u1, while kind 5 checks against the single value
                // v.u1.a through Intrinsics.areEqual.
                return Boolean.valueOf(!(((v.k1_2) this.value) instanceof v.u1));
            case 5:
                ResultKt.throwOnFailure(obj);
                return Boolean.valueOf(!kotlin.jvm.internal.Intrinsics.areEqual((v.k1_2) this.value, v.u1.a));
            case 6:
                ResultKt.throwOnFailure(obj);
                // Returns true for every State except an instance of Final.
                return Boolean.valueOf(!(((androidx.datastore.core.State) this.value) instanceof androidx.datastore.core.Final));
            case 7:
                {
                    kotlinx.coroutines.flow.SharingCommand it = (kotlinx.coroutines.flow.SharingCommand) this.value;
                    ResultKt.throwOnFailure(obj);
                    // This is an identity comparison: every kotlinx.coroutines.flow.SharingCommand value except START yields
                    // true.
                    return Boolean.valueOf(it != kotlinx.coroutines.flow.SharingCommand.START);
                }
            default:
                ResultKt.throwOnFailure(obj);
                // Appends the stored String to a fixed message and logs it under the
                // FirebaseSessions tag; a null value prints as null.
                Log.e("FirebaseSessions", "Error failed to fetch the remote configs: " + (String) this.value);
                return nVar;
        }
    }
}
