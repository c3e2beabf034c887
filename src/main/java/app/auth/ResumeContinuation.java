/*
 * Holds the suspended state of CredentialRepository.resolve; l stores the resumed value, sets the
 * sign bit of resultState and calls resolve again with this object.
 */
package app.auth;

public final class ResumeContinuation extends z9.c_2 {
    public final CredentialRepository owner;
    public long timeoutMillis;
    public z9.h_2 outerContinuation;
    public int resultState;
    public Object result;

    public ResumeContinuation(CredentialRepository owner, z9.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        {
            var outcome = this.owner.resolve(0L, null, this);
            if (outcome == y9.a_2.COROUTINE_SUSPENDED)
                return outcome;
            // Any outcome other than the suspension marker is wrapped in u9.i_2 before it is
            // returned.
            return new u9.i_2(outcome);
        }
    }
}
