/*
 * Holds two shared ComposableLambda constants, each wrapping a ScreenContentLambda value, PRIMARY
 * or SECONDARY.
 */
package app.form2;

import app.compose.ComposableLambda;

public abstract class FieldTypes {

    public static final ComposableLambda FIRST_FIELD
            = new ComposableLambda(134919876, false, ScreenContentLambda.PRIMARY);

    public static final ComposableLambda SECOND_FIELD
            = new ComposableLambda(-1342712492, false, ScreenContentLambda.SECONDARY);

}
