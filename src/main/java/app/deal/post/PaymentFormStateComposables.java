/*
 * Holds two composable lambdas created once at class load. Each wraps a PaymentFormLambdas body
 * with its own fixed int key and false as the second argument.
 */
package app.deal.post;

import runtimeinternal.ComposableLambda;

// Class: app.deal.post.PaymentFormStateComposables

public abstract class PaymentFormStateComposables {

    public static final ComposableLambda lambda1;

    public static final ComposableLambda lambda2;

    static {
        PaymentFormLambdas paymentFormStateComposables = PaymentFormLambdas.PAYMENT_FORM_STATE_LAMBDA_1;
        lambda1 = new ComposableLambda(-1765345065, false, paymentFormStateComposables);
        paymentFormStateComposables = PaymentFormLambdas.PAYMENT_FORM_STATE_LAMBDA_2;
        lambda2 = new ComposableLambda(1023375262, false, paymentFormStateComposables);
    }
}
