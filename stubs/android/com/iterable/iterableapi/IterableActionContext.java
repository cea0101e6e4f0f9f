// Stand-in for the Iterable SDK's IterableActionContext (com.iterable:iterableapi is not served by
// the registry): what an Iterable action came with, handed to the app's URL handler. The app reads
// none of it.
package com.iterable.iterableapi;

public class IterableActionContext {
}
