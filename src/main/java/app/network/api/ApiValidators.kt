/*
 * Packs many payload checks and converters into one function class, where an integer code picks
 * the branch and each code is exposed once as a shared companion constant. Callers hold a constant
 * through a narrower function type and call it with a payload and an optional auxiliary value.
 * invoke casts both back to concrete representation types and returns a Boolean from isValid,
 * whatever toData produces, a fixed true, or Unit.
 */
package app.network.api

import com.pelnono.network.apirepresentation.CommentApiRepresentation
import com.pelnono.network.apirepresentation.CountryConfigurationApiRepresentation
import com.pelnono.network.apirepresentation.DeviceApiRepresentation
import com.pelnono.network.apirepresentation.GroupApiRepresentation
import com.pelnono.network.apirepresentation.KeywordApiRepresentation
import com.pelnono.network.apirepresentation.SearchSuggestionsApiRepresentation
import com.pelnono.network.apirepresentation.SlotApiRepresentation
import com.pelnono.network.apirepresentation.ThreadApiRepresentation
import com.pelnono.network.apirepresentation.UserAdditionalDataApiRepresentation
import com.pelnono.network.apirepresentation.UserFullApiRepresentation
import com.pelnono.network.apirepresentation.UserFullPrivateApiRepresentation
import com.pelnono.network.apirepresentation.isValid
import com.pelnono.network.apirepresentation.toData

/**
 * Validator and transformer lambdas for API calls; [kind] selects which one an instance is.
 */
class ApiValidators private constructor(private val kind: Int) : (Any?, Any?) -> Any? {
	/**
	 * Casts to List types are unchecked: at runtime only the List itself is checked, so an element
	 * of the wrong type fails later, when it is read.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invoke(data: Any?, aux: Any?): Any? =
		if (kind == 0) {
			// Kind 0 is the only branch that reads aux. A null additional-data value counts as
			// valid, so with aux null the result is the user payload's isValid alone.
			val userAdditionalData = aux as UserAdditionalDataApiRepresentation?
			(data as UserFullPrivateApiRepresentation).isValid && (userAdditionalData == null || userAdditionalData.isValid())
		} else {
			// Every kind other than 0 ignores aux. If data has a different type than the branch
			// expects, the cast throws ClassCastException.
			when (kind) {
				// Kinds 1, 2, 3, 5, 6 and 7 run the same comment check, so they give identical
				// results for the same payload.
				1 -> {
					(data as CommentApiRepresentation).isValid()
				}

				2 -> {
					(data as CommentApiRepresentation).isValid()
				}

				3 -> {
					(data as CommentApiRepresentation).isValid()
				}

				4 -> {
					(data as List<UserFullApiRepresentation>).isValid()
				}

				5 -> {
					(data as CommentApiRepresentation).isValid()
				}

				6 -> {
					(data as CommentApiRepresentation).isValid()
				}

				7 -> {
					(data as CommentApiRepresentation).isValid()
				}

				// Kinds 8 and 11 do nothing with the payload and yield Unit rather than a Boolean.
				8 -> {}
				// Kinds 9, 15, 17, 19, 21, 23, 26 and 27 accept any payload without inspecting it.
				9 -> true
				// Converting kinds (10, 13, 14, 16, 18, 20, 22, 24, 25) return the toData result
				// itself, not a validity flag. Kind 13 always passes null as the slot conversion's
				// argument.
				10 -> (data as CountryConfigurationApiRepresentation).toData()
				11 -> {}
				12 -> (data as SlotApiRepresentation).isValid()
				13 -> (data as SlotApiRepresentation).toData(null)
				14 -> (data as List<GroupApiRepresentation>).toData()
				15 -> true
				16 -> (data as List<KeywordApiRepresentation>).toData()
				17 -> true
				18 -> (data as List<KeywordApiRepresentation>).toData()
				19 -> true
				20 -> (data as List<KeywordApiRepresentation>).toData()
				21 -> true
				22 -> (data as List<KeywordApiRepresentation>).toData()
				23 -> true
				24 -> (data as KeywordApiRepresentation).toData()
				25 -> (data as DeviceApiRepresentation).toData()
				26 -> true
				27 -> true
				// The branch after this one catches every other kind, including 29 and any value
				// no constant uses, and runs the thread check.
				28 -> (data as List<SearchSuggestionsApiRepresentation>).isValid()
				else -> (data as ThreadApiRepresentation).isValid()
			}
		}

	/**
	 * The declared types are narrower than invoke's (Any?, Any?), which Kotlin allows because
	 * function parameters are contravariant. A Void? second parameter means callers can only pass
	 * null there.
	 */
	companion object {
		val userPrivateValidator: (UserFullPrivateApiRepresentation, UserAdditionalDataApiRepresentation?) -> Any? = ApiValidators(0)
		val commentValidatorB: (CommentApiRepresentation, Void?) -> Any? = ApiValidators(1)
		val commentValidatorC: (CommentApiRepresentation, Void?) -> Any? = ApiValidators(2)
		val commentValidatorD: (CommentApiRepresentation, Void?) -> Any? = ApiValidators(3)
		val userFullListValidator: (List<UserFullApiRepresentation>, Void?) -> Any? = ApiValidators(4)
		val commentValidatorE: (CommentApiRepresentation, Void?) -> Any? = ApiValidators(5)
		val commentValidatorF: (CommentApiRepresentation, Void?) -> Any? = ApiValidators(6)
		val commentValidatorG: (CommentApiRepresentation, Void?) -> Any? = ApiValidators(7)
		val noOpListConsumer: (List<*>, Void?) -> Any? = ApiValidators(8)
		val countryConfigAlwaysTrue: (CountryConfigurationApiRepresentation, Void?) -> Any? = ApiValidators(9)
		val countryConfigToData: (CountryConfigurationApiRepresentation, Void?) -> Any? = ApiValidators(10)
		val noOpVoidConsumer: (Void?, Void?) -> Any? = ApiValidators(11)
		val slotValidator: (SlotApiRepresentation, Void?) -> Any? = ApiValidators(12)
		val slotToData: (SlotApiRepresentation, Void?) -> Any? = ApiValidators(13)
		val groupToData: (List<GroupApiRepresentation>, Void?) -> Any? = ApiValidators(14)
		val alwaysTrueListPredicateA: (List<*>, Void?) -> Any? = ApiValidators(15)
		val keywordSuggestionToData: (List<KeywordApiRepresentation>, Void?) -> Any? = ApiValidators(16)
		val alwaysTrueListPredicateB: (List<*>, Void?) -> Any? = ApiValidators(17)
		val keywordSuggestionToDataB: (List<KeywordApiRepresentation>, Void?) -> Any? = ApiValidators(18)
		val alwaysTrueListPredicateC: (List<*>, Void?) -> Any? = ApiValidators(19)
		val keywordSuggestionToDataC: (List<KeywordApiRepresentation>, Void?) -> Any? = ApiValidators(20)
		val alwaysTrueListPredicateD: (List<*>, Void?) -> Any? = ApiValidators(21)
		val keywordSuggestionToDataD: (List<KeywordApiRepresentation>, Void?) -> Any? = ApiValidators(22)
		val alwaysTrueKeywordPredicate: (KeywordApiRepresentation, Void?) -> Any? = ApiValidators(23)
		val keywordToData: (KeywordApiRepresentation, Void?) -> Any? = ApiValidators(24)
		val deviceToData: (DeviceApiRepresentation, Void?) -> Any? = ApiValidators(25)
		val alwaysTrueVoidPredicate: (Void?, Void?) -> Any? = ApiValidators(26)
		val alwaysTrueVoidPredicateB: (Void?, Void?) -> Any? = ApiValidators(27)
		val searchSuggestionsValidator: (List<SearchSuggestionsApiRepresentation>, Void?) -> Any? = ApiValidators(28)
		val threadValidator: (ThreadApiRepresentation, Void?) -> Any? = ApiValidators(29)
	}
}
