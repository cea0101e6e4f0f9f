package errors

/** The graph's error handler (app.di2.ServiceProvider case 25, ProviderKeys.provider25); nothing in the tree calls a member of it. */
class ErrorHandler
