// Stand-in for the Iterable SDK's IterableConfig (com.iterable:iterableapi is not served by the
// registry): only the members the app calls.
package com.iterable.iterableapi;

public class IterableConfig {

    public final IterableUrlHandler urlHandler;

    private IterableConfig(Builder builder) {
        this.urlHandler = builder.urlHandler;
    }

    public static class Builder {
        private IterableUrlHandler urlHandler;

        /** The handler of the URLs that Iterable's push and in-app messages open. */
        public Builder setUrlHandler(IterableUrlHandler urlHandler) {
            this.urlHandler = urlHandler;
            return this;
        }

        public IterableConfig build() {
            return new IterableConfig(this);
        }
    }
}
