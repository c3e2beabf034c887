package callbacks;

import a2.s_2;
import h9.p_2;

/** Stand-in for the Flutter connectivity plugin's method handler role (not served). */
public interface Callback {
    void checkNetwork(s_2 request, p_2 reporter);
}
