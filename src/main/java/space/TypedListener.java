/*
 * Listens for values of type T and adds no methods of its own.
 */
package space;

public interface TypedListener<T> extends Listener<T> {

}
