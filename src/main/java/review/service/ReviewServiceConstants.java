package review.service;

/**
 * Holds the FLAGS constant, which is always zero.
 */
public abstract class ReviewServiceConstants {
    public static final int FLAGS;

    static {
        FLAGS = 0;
        ReviewServiceConstants.class.getClassLoader();
    }
}
