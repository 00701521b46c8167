// Stand-in for MarsDaemon's DaemonConfigurations (not served): holds the two process configurations, under the obfuscated name the code calls.
package ha;

public class c_2 {

    public final a_2 persistent;
    public final a_2 assistant;

    public c_2(a_2 persistent, a_2 assistant) {
        this.persistent = persistent;
        this.assistant = assistant;
    }

    /** DaemonConfiguration: one watched process with its service and receiver class names. */
    public static class a_2 {

        public final String processName;
        public final String serviceClassName;
        public final String receiverClassName;

        public a_2(String processName, String serviceClassName, String receiverClassName) {
            this.processName = processName;
            this.serviceClassName = serviceClassName;
            this.receiverClassName = receiverClassName;
        }
    }
}
