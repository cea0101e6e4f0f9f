package app.flow;

import app.state.GlobalError;

/**
 * Turns a state plus one or two actions into a result object.
 */
public interface Transformer {
    Object transform(GlobalError state, Nf.a_2 action);

    Object combine(GlobalError params, Nf.a_2 keyword, Nf.a_2 store);
}
