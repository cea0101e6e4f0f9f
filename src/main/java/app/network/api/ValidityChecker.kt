/*
 * Supplies two-argument callbacks that check or convert parsed API representations, with caseIndex
 * choosing the behaviour and the companion holding one shared instance for each index from 0 to
 * 29. Every branch reads only the first argument and ignores the second. Each branch casts the
 * first argument to the type its case expects, so a value of another type, or null where a
 * non-null type is expected, fails the cast. Most branches return the Boolean from an isValid
 * extension, while others return Unit, a constant true, or converted data, so callers must expect
 * the result of the instance they pick.
 */
package app.network.api

import com.pelnono.network.apirepresentation.GroupApiRepresentation
import com.pelnono.network.apirepresentation.ThreadAdditionalInfoApiRepresentation
import com.pelnono.network.apirepresentation.ThreadApiRepresentation
import com.pelnono.network.apirepresentation.ThreadFullApiRepresentation
import com.pelnono.network.apirepresentation.ThreadPreValidationResultApiRepresentation
import com.pelnono.network.apirepresentation.ThreadSuggestionApiRepresentation
import com.pelnono.network.apirepresentation.ThreadVoteApiRepresentation
import com.pelnono.network.apirepresentation.UserActivityApiRepresentation
import com.pelnono.network.apirepresentation.UserActivityGroupApiRepresentation
import com.pelnono.network.apirepresentation.UserFullApiRepresentation
import com.pelnono.network.apirepresentation.isValid
import com.pelnono.network.apirepresentation.toData
import kotlin.jvm.internal.Lambda

/**
 * List casts here check only that the value is a List, not its element type, so a list of the
 * wrong elements fails later when an element is used rather than at the cast.
 */
@Suppress("UNCHECKED_CAST")
class ValidityChecker(
    arity: Int,
    val caseIndex: Int,
) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    /**
     * The second parameter exists only to fit the two-argument function shape, and no branch reads
     * it.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val value = o as ThreadFullApiRepresentation
                value.isValid()
            }
            // The cast to a nullable Void lets null through, and the branch discards the value and
            // returns Unit.
            1 -> { o as Void?; Unit }
            2 -> {
                val value = o as ThreadFullApiRepresentation
                value.isValid()
            }
            3 -> { o as Void?; Unit }
            4 -> {
                val value = o as ThreadFullApiRepresentation
                value.isValid()
            }
            5 -> {
                val value = o as ThreadApiRepresentation
                value.isValid()
            }
            6 -> {
                val value = o as List<UserFullApiRepresentation>
                value.isValid()
            }
            7 -> {
                val list = o as List<GroupApiRepresentation>
                // Only the default group is checked; without one the list counts as valid.
                val derivedFunc = list.firstOrNull { it.default == true }?.let { it.isValid() } ?: true

                // For example, groups with default flags false and true give the isValid result of
                // the second group only, and an empty list gives true.
                derivedFunc
            }
            8 -> {
                val list = o as List<GroupApiRepresentation>
                // Without a default group this yields null rather than throwing, so callers of
                // this instance must handle a null result.
                val derivedFunc = list.firstOrNull { it.default == true }?.let { it.toData() }

                derivedFunc
            }
            9 -> {
                val value = o as ThreadFullApiRepresentation
                value.isValid()
            }
            10 -> {
                val value = o as ThreadFullApiRepresentation
                value.isValid()
            }
            11 -> {
                val value = o as List<ThreadSuggestionApiRepresentation>
                value.isValid()
            }
            12 -> {
                // The cast only asserts the type; the result is true for any instance of that
                // type, while null fails the cast.
                o as ThreadAdditionalInfoApiRepresentation
                true
            }
            13 -> {
                val value = o as ThreadFullApiRepresentation
                value.isValid()
            }
            14 -> {
                // Any List passes, including an empty one, and the branch returns Unit without
                // reading the elements.
                o as List<*>
                Unit
            }
            15 -> {
                val value = o as ThreadFullApiRepresentation
                value.isValid()
            }
            16 -> {
                val value = o as ThreadFullApiRepresentation
                value.isValid()
            }
            17 -> {
                val value = o as ThreadFullApiRepresentation
                value.isValid()
            }
            18 -> {
                val value = o as ThreadPreValidationResultApiRepresentation
                value.isValid()
            }
            19 -> {
                val value = o as ThreadApiRepresentation
                value.isValid()
            }
            20 -> {
                val value = o as ThreadFullApiRepresentation
                value.isValid()
            }
            21 -> {
                o as ThreadAdditionalInfoApiRepresentation
                true
            }
            22 -> {
                val value = o as ThreadFullApiRepresentation
                value.isValid()
            }
            23 -> {
                val value = o as ThreadFullApiRepresentation
                value.isValid()
            }
            24 -> {
                val value = o as ThreadVoteApiRepresentation
                // Only the nested thread is validated; the vote's other fields do not affect the
                // result.
                value.thread.isValid()
            }
            25 -> {
                val value = o as List<UserActivityGroupApiRepresentation>
                value.isValid()
            }
            // The only branch besides case 8 that returns converted data instead of a Boolean or
            // Unit.
            26 -> {
                (o as List<UserActivityGroupApiRepresentation>).toData()
            }
            27 -> {
                (o as List<UserActivityApiRepresentation>).isValid()
            }
            28 -> {
                val value = o as UserActivityApiRepresentation
                value.isValid()
            }
            else -> {
                // Index 29 and any index not listed above land here, behaving the same as case 6.
                val value = o as List<UserFullApiRepresentation>
                value.isValid()
            }
        }
    }

    /**
     * Instances hold no state beyond caseIndex, so these shared fields can be reused everywhere.
     * Several names map to the same behaviour, such as indexes 0, 2, 4 and 10, which all run the
     * full-thread isValid check.
     */
    companion object {
        /**
         * Arity 2 matches the two parameters of invoke; the second number is the caseIndex that
         * the field's name describes.
         */
        @JvmField val threadFullValidatorA = ValidityChecker(2, 0)
        @JvmField val unitAdapterA = ValidityChecker(2, 1)
        @JvmField val threadFullValidatorB = ValidityChecker(2, 2)
        @JvmField val unitAdapterB = ValidityChecker(2, 3)
        @JvmField val threadFullValidatorC = ValidityChecker(2, 4)
        @JvmField val threadValidator = ValidityChecker(2, 5)
        @JvmField val userFullListValidator = ValidityChecker(2, 6)
        @JvmField val groupDefaultValidator = ValidityChecker(2, 7)
        @JvmField val groupToDataMapper = ValidityChecker(2, 8)
        @JvmField val threadFullExtraValidator = ValidityChecker(2, 9)
        @JvmField val threadFullValidatorD = ValidityChecker(2, 10)
        @JvmField val threadSuggestionListValidator = ValidityChecker(2, 11)
        @JvmField val additionalInfoTrue = ValidityChecker(2, 12)
        @JvmField val threadFullValidatorE = ValidityChecker(2, 13)
        @JvmField val listUnitAdapter = ValidityChecker(2, 14)
        @JvmField val threadFullExtraValidatorB = ValidityChecker(2, 15)
        @JvmField val threadFullValidatorF = ValidityChecker(2, 16)
        @JvmField val threadFullValidatorG = ValidityChecker(2, 17)
        @JvmField val preValidationResultValidator = ValidityChecker(2, 18)
        @JvmField val threadValidatorB = ValidityChecker(2, 19)
        @JvmField val threadFullValidatorH = ValidityChecker(2, 20)
        @JvmField val additionalInfoTrueB = ValidityChecker(2, 21)
        @JvmField val threadFullValidatorI = ValidityChecker(2, 22)
        @JvmField val threadFullExtraValidatorC = ValidityChecker(2, 23)
        @JvmField val threadVoteValidator = ValidityChecker(2, 24)
        @JvmField val userActivityGroupValidator = ValidityChecker(2, 25)
        @JvmField val userActivityGroupToData = ValidityChecker(2, 26)
        @JvmField val userActivityListValidator = ValidityChecker(2, 27)
        @JvmField val userActivityValidator = ValidityChecker(2, 28)
        @JvmField val userFullListValidatorB = ValidityChecker(2, 29)
    }
}
