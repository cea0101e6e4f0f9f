/*
 * Declares a marker annotation with no members; with no @Retention it keeps the default class-file
 * retention.
 */
package annotation;

public @interface ChipMarkerD {
}
