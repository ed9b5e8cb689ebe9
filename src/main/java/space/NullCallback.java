/*
 * Listener implementation that adds no members of its own.
 */
package space;

public final class NullCallback implements Listener {
}
