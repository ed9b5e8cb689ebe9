/*
 * Turns an elapsed duration plus limit and average values into a display label.
 */
package space;

public interface LabelFormatter {
	public CharSequence formatLabel(long durationElapsed, int limitUs, String limitUf, String averageUf);
}
