// Stand-in for MarsDaemon's DaemonConfigurations (not served): the two process configurations, under the obfuscated name the code calls; no daemon runs here, so they are not kept.
package ha;

public class c_2 {

    public c_2(a_2 persistent, a_2 assistant) {
    }

    /** DaemonConfiguration: one watched process with its service and receiver class names. */
    public static class a_2 {

        public a_2(String processName, String serviceClassName, String receiverClassName) {
        }
    }
}
