/*
 * Converts API screen information into an onboarding screen, copying text fields directly and
 * passing each optional part to its own mapper.
 */
package app.mapper

import app.teldelor.model.MssuScreen
import app.paging2.Mapper
import app.paging2.Marker
import com.pelnono.network.apirepresentation.ScreenInformationApiRepresentation
import com.pelnono.network.apirepresentation.toData
import app.wrappers.RichContentParserFactory

class ScreenInformationMapper(
    val contextMapper: Marker,
    val userMapper: RichContentParserFactory,
    val clickableUiElementMapper: ClickableUiElementMapper,
    val toggleableUiElementMapper: ToggleableUiElementMapper
) :
    Mapper<ScreenInformationApiRepresentation, MssuScreen> {
    override fun map(screen: ScreenInformationApiRepresentation): MssuScreen {
        // The titles, hints, sections and flags are copied as they are. submit is read without a
        // null check, and only its label is kept. The optional parts map to null when they are
        // absent. user is converted through toData using the context marker and the rich content
        // parser factory.
        return MssuScreen(
            title = screen.title,
            emailHint = screen.emailHint,
            passwordHint = screen.passwordHint,
            forgotPasswordButtonLabel = screen.forgotPasswordButtonLabel,
            usernameHint = screen.usernameHint,
            firstSection = screen.firstSection,
            secondSection = screen.secondSection,
            submitLabel = screen.submit.label,
            rulesAndRegulations = screen.rulesAndRegulations?.let {
                // rulesAndRegulations and privacyPolicy share the same clickable mapper, so each
                // keeps its label and any destination.
                clickableUiElementMapper.map(
                    it
                )
            },
            privacyPolicy = screen.privacyPolicy?.let { clickableUiElementMapper.map(it) },
            checkbox = screen.checkbox?.let { toggleableUiElementMapper.map(it) },
            user = screen.user?.toData(contextMapper, userMapper),
            suggestedUsername = screen.suggestedUsername,
            showEmailValidationMessage = screen.showEmailValidationMessage,
            showAvatarEditionButton = screen.showAvatarEditionButton
        )
    }
}
