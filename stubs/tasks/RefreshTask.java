package tasks;

/** Stand-in for a Play services task (an AAR, not served): its completion source. */
public final class RefreshTask {
    /** The task's completion source. */
    public static final class Source {
        public boolean finished;

        public void finish() {
            finished = true;
        }
    }

    public final Source source = new Source();
}
