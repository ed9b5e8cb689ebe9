/*
 * Formats a Bundle for logging by casting the object and delegating to Dumper.bundleToString.
 */
package space;

import android.os.Bundle;

public final class BundleFormatter implements TypedListener {

    @Override
    public final String format(Object obj) {
        return Dumper.bundleToString((Bundle) obj);
    }
}
