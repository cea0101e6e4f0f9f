package bottomsheet.menu

/** The menu sheet's text colours: the selected item's, and the others'. */
enum class RsColor(val texColor: Int) {
    Primary(0xFF1565C0.toInt()),
    Body(0xDE000000.toInt()),
}
