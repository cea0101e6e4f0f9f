/*
 * Returns DefaultSourceOrigin.INSTANCE on every call; it takes no input and keeps no state.
 */
package app.sync3

import app.common.user.DefaultSourceOrigin

object EmptyListProvider: Function0<Any> {
    override fun invoke(): Any {
        
        return DefaultSourceOrigin.INSTANCE
    }

    
}
