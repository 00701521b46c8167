// Stand-in for MarsDaemon's DaemonClient (not served): takes the configuration and starts no daemon processes, under the obfuscated name the code calls.
package ha;

import android.content.Context;

public class b_2 {

    public b_2(c_2 configurations) {
    }

    /** onAttachBaseContext: the real library forks the watchdog processes here; this build runs none. */
    public void a(Context base) {
    }
}
