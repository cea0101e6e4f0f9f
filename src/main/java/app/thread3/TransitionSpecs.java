/*
 * Creates two composable lambdas once at class load, enterSpec and exitSpec, each wrapping a
 * singleton lambda instance with a fixed integer key and false. Because the singletons are shared,
 * every use of either field refers to the same objects.
 */
package app.thread3;

import app.composable.ComposableLambda;

public abstract class TransitionSpecs
{
    public static final ComposableLambda enterSpec;
    public static final ComposableLambda exitSpec;

    static {
        TransitionSpecs$enterSpec$1 transitionSpecs$enterSpec$1 = TransitionSpecs$enterSpec$1.INSTANCE;
        enterSpec = new ComposableLambda(1935253093, false, transitionSpecs$enterSpec$1);

        TransitionSpecs$exitSpec$1 transitionSpecs$exitSpec$1 = TransitionSpecs$exitSpec$1.INSTANCE;
        exitSpec = new ComposableLambda(-1596096352, false, transitionSpecs$exitSpec$1);
    }
}
