/*
 * Renders a throwable's stack trace as a string, returning an empty string for null or for any
 * cause chain containing an UnknownHostException.
 */
package space;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class ThrowableUtil {
	/**
	 * LogManager's package name with the trailing dot, e.g. "a.b.LogManager" yields "a.b.".
	 */
	public static final String packagePrefix = LogManager.class.getName().substring(0, LogManager.class.getName().lastIndexOf('.') + 1);

	public static String stackTraceToString(Throwable throwable) {
		if (throwable == null) {
			return "";
		}
		// An empty string is returned when the cause chain contains an UnknownHostException
		for (Throwable cause = throwable; cause != null; cause = cause.getCause()) {
			if (cause instanceof UnknownHostException) {
				return "";
			}
		}
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		throwable.printStackTrace(printWriter);
		// Pushes anything buffered in the PrintWriter into the StringWriter before its text is
		// read.
		printWriter.flush();
		return stringWriter.toString();
	}
}
