/*
 * Holds the fixed log file name FileLogger reads. A null or blank name makes it drop each message.
 */
package space;

public final class LogFileName {

    public final String name;

    public LogFileName(String str) {
        this.name = str;
    }

}
