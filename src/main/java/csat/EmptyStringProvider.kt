/*
 * Creates a new MutableState holding an empty string, with structural equality for writes.
 */
package csat

import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.mutableStateOf

object EmptyStringProvider : Function0<Any> {
    public override fun invoke(): Any = mutableStateOf("", structuralEqualityPolicy())
}
