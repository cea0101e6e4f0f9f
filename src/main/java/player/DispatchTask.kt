/*
 * Packs several unrelated callbacks into one function object. The kind field picks the branch, and
 * each branch reads value and payload as it needs. Kinds 0 to 3 act on the owner and return Unit,
 * and any other kind returns a Boolean.
 */
package player

import app.account.session.PepperPreferences
import app.core.Session
import dateBuilder.PackedOffset
import drawing.DrawSurface
import preferences.ConfigurationStore
import repository.CounterRepository
import settings.Key
import state.StateHolder

class DispatchTask(
    private val value: Long,
    private val payload: Any?,
    private val kind: Int,
) : (Any) -> Any {

    override fun invoke(owner: Any): Any {
        when (kind) {
            0 -> {
                owner as Session
                val current = owner.current() as PackedOffset
                // Kind 0 hands the animation state the session's current offset minus the offset
                // packed in value.
                val delta = current - PackedOffset(value)
                (payload as AnimationState).setPosition(delta)
            }
            1 -> {
                owner as DrawSurface
                // The payload function is called on every invocation, so alpha follows its latest
                // result.
                val alpha = ((payload as () -> Any?).invoke() as Number).toFloat()
                owner.alpha(value, alpha = alpha)
            }
            2 -> {
                owner as DrawSurface
                // Kind 2 reads alpha from a state holder at call time instead of calling a
                // function.
                val alpha = ((payload as StateHolder).value as Number).toFloat()
                owner.alpha(value, alpha = alpha)
            }
            3 -> {
                owner as ConfigurationStore
                val tokenEditor = (owner.preferencesProvider.get() as PepperPreferences)
                    .createPepperStore()
                tokenEditor.editor
                    .putString("pepper_configuration_token", payload as String)
                    .putLong("pepper_configuration_token_date", value)
                // The token from payload and the date from value go into one editor before this
                // single apply call.
                tokenEditor.apply()
            }
            else -> {
                // true when the stored user id equals this task's value
                val storedUserId = (payload as CounterRepository).read(Key.USER_ID)
                return value.toString() == storedUserId
            }
        }
        return Unit
    }
}
