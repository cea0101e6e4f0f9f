package belraro.state;

import kotlin.jvm.functions.Function0;

/**
 * Abstract submission item exposing an image request function plus error and loading flags.
 */
public abstract class SubmissionItem {

    public abstract Function0 getImageRequest();

    public abstract boolean isError();

    public abstract boolean isLoading();

}
