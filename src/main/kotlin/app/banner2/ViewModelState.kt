package app.banner2

import emptystate.FooterTimed

/** A state of the ticket detail screen, given by the rows it shows. */
interface ViewModelState {
    val items: List<FooterTimed>
}
