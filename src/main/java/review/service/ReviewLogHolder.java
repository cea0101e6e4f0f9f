/*
 * Holds one shared Z4.d_2 instance, built once from a fixed tag string.
 */
package review.service;

public abstract class ReviewLogHolder {
    public static final Z4.d_2 LOGGER = new Z4.d_2("PhoneskyVerificationUtils");
}
