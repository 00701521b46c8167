// Stand-in for MarsDaemon's DaemonClient (not served): keeps the configuration and starts no daemon processes, under the obfuscated name the code calls.
package ha;

import android.content.Context;

public class b_2 {

    private final c_2 configurations;

    public b_2(c_2 configurations) {
        this.configurations = configurations;
    }

    /** onAttachBaseContext: the real library forks the watchdog processes here; this build runs none. */
    public void a(Context base) {
    }
}
