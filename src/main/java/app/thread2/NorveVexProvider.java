package app.thread2;

/**
 * Gives access to the current insights as a comment filter.
 */
public interface NorveVexProvider {
     CommentFilter getInsights();
}
