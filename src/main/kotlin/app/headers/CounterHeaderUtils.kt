package app.headers

/**
 * The counter-header helper the lorlaza remote store is built with (DependencyFactory2 case 9's
 * second slot; the store imports it as app.network.header.LorlazaCounterReader). The store reads
 * its Pepper-Unread-Lorlaza-Newsletter-Count header itself, so no member of it is called.
 */
class CounterHeaderUtils
