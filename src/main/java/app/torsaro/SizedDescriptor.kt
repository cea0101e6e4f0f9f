package app.torsaro

/**
 * A list banner: its hash and its position in the list. Subclasses decide both.
 */
abstract class SizedDescriptor {
  abstract val hash: String

  abstract val position: Int
}
