/*
 * The back handlers registered with one dispatcher: the set says whether a handler is new, and
 * the stack orders them newest first.
 */
package navigation;

import activity.OnBackPressedCallbackAdapter;

import java.util.LinkedHashSet;
import java.util.Set;

public final class BackHandlerRegistry {
    public final Set<OnBackPressedCallbackAdapter> handlers = new LinkedHashSet<>();
    public final BackHandlerStack stack = new BackHandlerStack();
}
