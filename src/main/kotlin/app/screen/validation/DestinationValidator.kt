package app.screen.validation

/**
 * The graph's destination validator (app.di2.ServiceProvider case 3, ProviderKeys.provider3; app.di2.ServiceFactory case 24
 * reads it as destination.DestinationApiRepresentationValidator for its DestinationMapper). No member of it is called in the tree.
 */
class DestinationValidator
