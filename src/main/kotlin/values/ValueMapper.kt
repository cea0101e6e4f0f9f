package values

/** The graph's value mapper (app.di2.ServiceProvider case 12, ProviderKeys.provider12); nothing in the tree calls a member of it. */
class ValueMapper
