/*
 * Renders an Intent for logging as "Intent { ... }", with Dumper.appendIntent writing the body. A
 * null object renders as the text null.
 */
package space;

import android.content.Intent;

public final class IntentFormatter implements TypedListener {


    @Override
    public final String format(Object data) {
        Intent intent = (Intent) data;
        String intentToString;
        if (intent == null) {
            intentToString = "null";
        } else {
            // The builder starts with room for 128 characters and grows as needed.
            StringBuilder sb = new StringBuilder(128);
            sb.append("Intent { ");
            Dumper.appendIntent(intent, sb);
            StringBuilder appendEnd = sb.append(" }");
            intentToString = appendEnd.toString();
        }
        return intentToString;
    }
}
