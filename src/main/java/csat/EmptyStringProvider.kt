package csat

import X.ComposeUtils
import X.StatePolicies

object EmptyStringProvider : Function0<Any> {
    /**
     * Each call builds a new mutable state holding an empty string.
     */
    public override fun invoke(): Any = ComposeUtils.mutableStateOf("", StatePolicies.DEFAULT)
}
