package app.flow;

import app.state.GlobalError;
import kotlin.jvm.functions.Function0;

/**
 * Turns a state plus one or two actions into a result object.
 */
public interface Transformer {
    Object transform(GlobalError state, Function0 action);

    Object combine(GlobalError params, Function0 keyword, Function0 store);
}
