/*
 * Process-wide logger slot starting with a DefaultLogger; setLogger replaces it for all later
 * getLogger callers.
 */
package logging;

public final class LoggerHolder {

	public static Logger logger = new DefaultLogger();

	public static void setLogger(Logger logger) {
		LoggerHolder.logger = logger;
	}

	public static Logger getLogger() {
		return logger;
	}

}
