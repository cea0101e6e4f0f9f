package review.service;

/** Abstract base class for a local implementation of the review service. */
public abstract class ReviewServiceBase extends u6.d_2 implements IReviewService {
    public static final int FLAGS;

    static {
        FLAGS = 0;
    }

    protected ReviewServiceBase() {
        super(0);
    }
}
