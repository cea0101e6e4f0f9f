/*
 * Holds four composable lambdas created once at class load. The first three wrap
 * SubmissionComposables bodies and the last wraps a PaymentFormLambdas one, each with its own
 * fixed int key and false as the second argument.
 */
package app.deal.post;

import runtimeinternal.ComposableLambda;

// Class: app.deal.post.PaymentFormEventComposables

public abstract class PaymentFormEventComposables {

    public static final ComposableLambda lambda1;

    public static final ComposableLambda lambda2;

    public static final ComposableLambda lambda3;

    public static final ComposableLambda lambda4;

    static {
        SubmissionComposables composables = SubmissionComposables.ANIMATED_ADD_BUTTON;
        lambda1 = new ComposableLambda(-1306099782, false, composables);
        composables = SubmissionComposables.ANIMATED_SPACER;
        lambda2 = new ComposableLambda(1306813987, false, composables);
        composables = SubmissionComposables.SUBMISSION_ITEM_WARNING;
        lambda3 = new ComposableLambda(963620576, false, composables);
        // A separate local is needed here because this body's type differs from the
        // SubmissionComposables values above.
        PaymentFormLambdas composables2 = PaymentFormLambdas.PAYMENT_FORM_EVENT_LAMBDA_4;
        lambda4 = new ComposableLambda(644879029, false, composables2);
    }
}
