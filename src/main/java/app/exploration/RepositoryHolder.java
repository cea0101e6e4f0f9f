/*
 * Holds one ThreadRepository reference, fixed at construction.
 */
package app.exploration;

import app.gallery3.ThreadRepository;

public final class RepositoryHolder {
    public final ThreadRepository repository;

    public RepositoryHolder(ThreadRepository repository) {
        this.repository = repository;
    }
}
