package tasks;

/** Stand-in for a Play services task listener (an AAR, not served). */
public interface TaskListener {
}
