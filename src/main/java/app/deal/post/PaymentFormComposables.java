/*
 * Holds eight composable lambdas that are built once when the class first loads and then shared by
 * every caller. Each one wraps a singleton body from PaymentFormLambdas or SubmissionComposables
 * together with a fixed int key and false as its second argument.
 */
package app.deal.post;

import runtimeinternal.ComposableLambda;

// Class: app.deal.post.PaymentFormComposables

public abstract class PaymentFormComposables {

    public static final ComposableLambda lambda1;

    public static final ComposableLambda lambda2;

    public static final ComposableLambda lambda3;

    public static final ComposableLambda lambda4;

    public static final ComposableLambda lambda5;

    public static final ComposableLambda lambda6;

    public static final ComposableLambda lambda7;

    public static final ComposableLambda lambda8;

    static {
        PaymentFormLambdas paymentFormComposables = PaymentFormLambdas.PAYMENT_FORM_LAMBDA_1;
        // The eight keys in this class are all different from one another. Give any new lambda a
        // key that does not match them.
        lambda1 = new ComposableLambda(-1057595958, false, paymentFormComposables);
        // lambda2 and lambda8 take SubmissionComposables bodies and the other six take
        // PaymentFormLambdas ones, which is why a local of each type is reassigned between fields.
        SubmissionComposables composables = SubmissionComposables.SUBMISSION_ITEM;
        lambda2 = new ComposableLambda(343848765, false, composables);
        paymentFormComposables = PaymentFormLambdas.PAYMENT_FORM_LAMBDA_3;
        lambda3 = new ComposableLambda(155683571, false, paymentFormComposables);
        paymentFormComposables = PaymentFormLambdas.PAYMENT_FORM_LAMBDA_4;
        lambda4 = new ComposableLambda(1585081261, false, paymentFormComposables);
        paymentFormComposables = PaymentFormLambdas.PAYMENT_FORM_LAMBDA_5;
        lambda5 = new ComposableLambda(-343386908, false, paymentFormComposables);
        paymentFormComposables = PaymentFormLambdas.PAYMENT_FORM_LAMBDA_6;
        lambda6 = new ComposableLambda(-1918079797, false, paymentFormComposables);
        paymentFormComposables = PaymentFormLambdas.PAYMENT_FORM_LAMBDA_7;
        lambda7 = new ComposableLambda(-1825418703, false, paymentFormComposables);
        composables = SubmissionComposables.ANIMATED_CONTENT;
        lambda8 = new ComposableLambda(-1910607562, false, composables);
    }
}
