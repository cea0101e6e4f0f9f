package app.usecase;

import app.paging2.AbstractTask;

/**
 * Supplies the flags of the user with the given id, as a task (the API mappers read them).
 */
public interface UserFlagsProvider {

   AbstractTask getUserFlags(long userId);
}
