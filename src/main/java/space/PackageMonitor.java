package space;

/**
 * Receives log text. logWithFlag adds a format flag for implementations.
 */
public interface LogListener {
    void log(int logLevel, String text);

    void logWithFlag(int logLevel, String text, boolean format);
}
