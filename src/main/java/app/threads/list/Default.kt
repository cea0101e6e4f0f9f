/*
 * Wraps one fixed string as a DisplayValue whose getValue returns it unchanged.
 */
package app.threads.list

data class Default(private val value: String) : DisplayValue() {
    override fun getValue(): String = value
}
