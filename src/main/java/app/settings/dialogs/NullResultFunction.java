/*
 * UnaryFunction implementation whose invoke ignores its argument and returns null.
 */
package app.settings.dialogs;

import functions.UnaryFunction;

public final class NullResultFunction
implements UnaryFunction {
    @Override
    public final Object invoke(Object object) {
        return null;
    }
}
