package belraro.state;

/**
 * getImageRequest may return null, as SubmissionImageLoading shows.
 */
public abstract class SubmissionItem {

    public abstract Nf.a_2 getImageRequest();

    public abstract boolean isError();

    public abstract boolean isLoading();

}
