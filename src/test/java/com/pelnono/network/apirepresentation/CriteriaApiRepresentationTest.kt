package com.pelnono.network.apirepresentation

import exploration.Criteria2
import app.model.ThreadListWhereabouts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** An exploration's criteria as the API carries them: what the mappers take is valid, an unknown whereabouts is not. */
class CriteriaApiRepresentationTest {
    @Test
    fun criteriaWithoutWhereaboutsAreValid() {
        assertTrue(Criteria2(query = "kettle").toApiRepresentation().isValid())
        assertTrue(Criteria2(whereabouts = ThreadListWhereabouts.SEARCH).toApiRepresentation().isValid())
        assertFalse(Criteria2().toApiRepresentation().copy(whereabouts = "nowhere").isValid())
    }
}
