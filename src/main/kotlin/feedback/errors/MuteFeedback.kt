package feedback.errors

/** A specific answer of the server to muting or unmuting a user. */
sealed interface MuteFeedback
