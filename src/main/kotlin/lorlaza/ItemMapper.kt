package lorlaza

/** The graph's Lorlaza item mapper (app.di2.ServiceProvider case 13, ProviderKeys.provider13); nothing in the tree calls a member of it. */
class ItemMapper
