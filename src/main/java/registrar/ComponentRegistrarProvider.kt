/*
 * Produces a value on demand through get(), chosen by kind. Kind 0 reflectively loads and
 * instantiates a registrar class by name, kind 1 casts the stored value to a registrar, and any
 * other kind passes it to A7.c_2. Nothing is cached, so each get() call repeats the work.
 */
package registrar

import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.InvalidRegistrarException
import java.lang.reflect.InvocationTargetException
import callbacks.b_2

/** Supplies a component registrar, either loaded by class name or as given, or builds a component from the given value. */
class ComponentRegistrarProvider(
    val value: Any?,
    val kind: Int,
) : b_2<Any?> {

  override fun get(): Any? {
    return when (kind) {
      0 -> buildComponentRegistrarFromString(value as String?)
      1 -> value as ComponentRegistrar
      else -> A7.c_2(value as U6.g_2)
    }
  }

  companion object {
    private fun buildComponentRegistrarFromString(className: String?): ComponentRegistrar? {
      try {
        val componentRegistrarClass = ComponentRegistrar::class.java
        val clazz = Class.forName(className)
        // The InvalidRegistrarException thrown here matches none of the catch clauses below, so it
        // leaves the method directly.
        if (!componentRegistrarClass.isAssignableFrom(clazz)) {
          throw InvalidRegistrarException(
              "Class $className is not an instance of com" + ".google.firebase.components.ComponentRegistrar")
        }
        // Needs an accessible no-argument constructor; any reflective failure is rethrown as
        // InvalidRegistrarException with the cause attached.
        return clazz.getDeclaredConstructor().newInstance() as ComponentRegistrar
      } catch (e: ClassNotFoundException) {
        // A registrar whose class is missing is skipped.
      } catch(e: IllegalAccessException) {
        throw InvalidRegistrarException("Could not instantiate $className.", e)
      } catch(e: InstantiationException) {
        throw InvalidRegistrarException("Could not instantiate $className.", e)
      } catch(e: NoSuchMethodException) {
        throw InvalidRegistrarException("Could not instantiate $className", e)
      } catch(e: InvocationTargetException) {
        throw InvalidRegistrarException("Could not instantiate $className", e)
      }
      // Reached only after ClassNotFoundException, so get() returns null for a missing class.
      return null
    }
  }
}
