package z3;

/** Stand-in for the receiver of MultiStepContinuation kinds 0 and 1, an unidentified library object that can be started (start) and told to go on (a). */
public final class a_2 {
    public int starts;
    public int calls;

    public void start() {
        starts++;
    }

    public void a() {
        calls++;
    }
}
