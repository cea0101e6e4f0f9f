/*
 * Interface that pairs a GlobalError with no-argument callbacks; both of its methods return an
 * untyped Object.
 */
package app.flow;

import app.state.GlobalError;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface Transformer {
    Object transform(GlobalError state, Function0<Unit> action);

    Object combine(GlobalError params, Function0<Unit> keyword, Function0<Unit> store);
}
