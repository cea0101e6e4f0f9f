package appstate

/**
 * The ads configuration the DI graph hands to PepperApplication. Nothing in the app reads a member
 * of it (the application's field is only assigned), so it holds none.
 */
class AdsConfig
