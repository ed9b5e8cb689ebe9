/*
 * Supplies a RequestInfo on demand; each implementation decides how the result is produced.
 */
package space;

public interface ResultProvider {

    RequestInfo provide();

}
