package n2;

/** Stand-in for the receiver of DispatchingSuspendLambda case 3, a library lambda whose body only throws. */
public final class d_2 {
}
