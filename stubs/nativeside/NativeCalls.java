// Stand-in for the game's native (C++) library: the natives that the Java side calls, recorded in order.
package nativeside;

import java.util.ArrayList;
import java.util.List;

public final class NativeCalls {
    /** Each call as its name and arguments, space-separated. */
    public static final List<String> CALLS = new ArrayList<>();

    static void record(String name, Object... args) {
        StringBuilder call = new StringBuilder(name);
        for (Object arg : args) {
            call.append(' ').append(arg);
        }
        CALLS.add(call.toString());
    }
}
