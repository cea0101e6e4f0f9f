package app.account.session

/**
 * The default preferences' local store (app.di2.SwitchingProvider case 4 builds it; DependencyFactory3
 * case 6 hands it to LocalStoreHolder, which keeps nothing of it). No caller reads a member.
 */
class PepperDefaults : LocalStore
