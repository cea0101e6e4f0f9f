package country

import javax.inject.Inject

/**
 * The graph's single country configuration provider: resolved and handed on by its dependants
 * (the session checker, the privacy use cases, the application's version upgrade), none of which
 * calls into it.
 */
class CountryConfigurationProvider @Inject constructor()
