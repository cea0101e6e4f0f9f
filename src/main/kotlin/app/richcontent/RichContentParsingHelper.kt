package app.richcontent

import android.content.Context
import com.pelnono.richcontent.RichContentParseException
import java.net.URLEncoder

/**
 * Reads the rich content the API sends (HTML: paragraphs, line breaks, bold, italic, struck-out
 * text, headings, coloured text, quotes, list items, links, user mentions, pictures, separators,
 * smileys) into its plain text and its tags info: records of nine "<<"-separated fields (tag,
 * start, end, six values) that [RichContentSpans] turns back into spans. The first record, "p",
 * spans the whole text. An absent value is written as one space, because trailing empty fields
 * are dropped when the records are split; URLs and names are URL-encoded, as the spans decode them.
 */
class RichContentParsingHelper(val context: Context) {

    class Parsed(val text: String, val tagsInfo: String)

    private class Element(val name: String, val start: Int, val attributes: Map<String, String>)

    @Throws(RichContentParseException::class)
    fun parse(html: String): Parsed {
        val text = StringBuilder()
        val records = ArrayList<List<String>>()
        val open = ArrayList<Element>()
        var i = 0
        while (i < html.length) {
            val lt = html.indexOf('<', i)
            appendText(text, html.substring(i, if (lt < 0) html.length else lt))
            if (lt < 0) break
            if (html.startsWith("<!--", lt)) {
                val endOfComment = html.indexOf("-->", lt)
                if (endOfComment < 0) throw RichContentParseException("comment not closed at $lt")
                i = endOfComment + 3
                continue
            }
            val gt = html.indexOf('>', lt)
            if (gt < 0) throw RichContentParseException("tag not closed at $lt")
            val tag = html.substring(lt + 1, gt).trim()
            i = gt + 1
            if (tag.startsWith("/")) {
                val name = tag.substring(1).trim().lowercase()
                val index = open.indexOfLast { it.name == name }
                // Elements left open inside the closed one end with it.
                while (index >= 0 && open.size > index) {
                    close(open.removeAt(open.size - 1), text, records, open)
                }
                continue
            }
            val name = tag.takeWhile { !it.isWhitespace() && it != '/' }.lowercase()
            if (name.isEmpty() || name.startsWith("!") || name.startsWith("?")) continue
            val attributes = readAttributes(tag.substring(name.length))
            when (name) {
                "br" -> text.append('\n')
                "hr" -> {
                    newLine(text)
                    records.add(record("hr", text.length, text.length + 1))
                    text.append(' ').append('\n')
                }
                "img" -> image(attributes, text, records, open)
                else -> {
                    if (name in BLOCKS) newLine(text)
                    if (!tag.endsWith("/")) open.add(Element(name, text.length, attributes))
                }
            }
        }
        while (open.isNotEmpty()) close(open.removeAt(open.size - 1), text, records, open)
        while (text.isNotEmpty() && text[text.length - 1] == '\n') text.setLength(text.length - 1)
        val tagsInfo = StringBuilder()
        (listOf(record("p", 0, text.length)) + records).forEach { fields ->
            fields.forEach { tagsInfo.append(it).append("<<") }
        }
        return Parsed(text.toString(), tagsInfo.toString())
    }

    private fun close(element: Element, text: StringBuilder, records: MutableList<List<String>>, open: List<Element>) {
        val start = element.start
        val end = text.length
        val covered = text.substring(start, end)
        val attributes = element.attributes
        when (element.name) {
            "b", "strong" -> records.add(record("b", start, end))
            "i", "em" -> records.add(record("i", start, end))
            "s", "strike", "del" -> records.add(record("s", start, end))
            "h1", "h2", "h3", "h4", "h5", "h6" -> records.add(record("h", start, end))
            "span", "font" -> color(attributes)?.let { records.add(record("f", start, end, plain(it))) }
            // A quote with no citation is marked "-", which the quote span shows as none.
            "blockquote" -> records.add(record("q", start, end, value2 = attributes["data-date"]?.let(::plain) ?: "-"))
            "li" -> records.add(record("li", start, end))
            "a" -> {
                val userId = attributes["data-user-id"]
                val href = attributes["href"]
                if (userId != null) {
                    records.add(record("um", start, end, plain(userId), encode(covered.removePrefix("@"))))
                } else if (href != null && !open.any { it.name == "a" } && end > start) {
                    val affiliated = attributes["data-affiliated"] == "true" ||
                        attributes["rel"].orEmpty().split(' ').contains("sponsored")
                    records.add(record("l", start, end, encode(href), affiliated.toString()))
                }
            }
        }
        if (element.name in BLOCKS) newLine(text)
    }

    /** Pictures stand in the text as one object character that their span covers. */
    private fun image(attributes: Map<String, String>, text: StringBuilder, records: MutableList<List<String>>, open: List<Element>) {
        val src = attributes["src"] ?: return
        val start = text.length
        val smiley = attributes["data-smiley"]
            ?: attributes["alt"]?.takeIf { attributes["class"].orEmpty().split(' ').contains("smiley") }
        if (smiley != null) {
            text.append(smiley.ifEmpty { OBJECT })
            records.add(record("ec", start, text.length, value3 = plain(smiley)))
            return
        }
        text.append(OBJECT)
        val width = attributes["width"]?.toIntOrNull()
        val height = attributes["height"]?.toIntOrNull()
        if (width == null || height == null) {
            records.add(record("ei", start, text.length, encode(src)))
            return
        }
        val link = open.lastOrNull { it.name == "a" }?.attributes?.get("href") ?: src
        val gif = src.substringBefore('?').endsWith(".gif", ignoreCase = true)
        records.add(
            record(
                if (gif) "pg" else "pi", start, text.length, encode(src), width.toString(), height.toString(),
                encode(link), plain(attributes["type"] ?: if (gif) "image/gif" else null), plain(attributes["alt"]),
            )
        )
    }

    private fun record(
        tag: String, start: Int, end: Int, value: String = NONE, value2: String = NONE, value3: String = NONE,
        value4: String = NONE, value5: String = NONE, value6: String = NONE,
    ): List<String> = listOf(tag, start.toString(), end.toString(), value, value2, value3, value4, value5, value6)

    /** Text between tags: entities decoded and each run of white space one space, none at a line's start. */
    private fun appendText(text: StringBuilder, raw: String) {
        for (c in decodeEntities(raw)) {
            if (c.isWhitespace() && c != '\u00a0') {
                if (text.isNotEmpty() && text[text.length - 1] != ' ' && text[text.length - 1] != '\n') text.append(' ')
            } else {
                text.append(c)
            }
        }
    }

    private fun newLine(text: StringBuilder) {
        while (text.isNotEmpty() && text[text.length - 1] == ' ') text.setLength(text.length - 1)
        if (text.isNotEmpty() && text[text.length - 1] != '\n') text.append('\n')
    }

    private fun decodeEntities(raw: String): String = ENTITY.replace(raw) { match ->
        val name = match.groupValues[1]
        when {
            name.startsWith("#x") || name.startsWith("#X") -> name.substring(2).toIntOrNull(16)?.let { String(Character.toChars(it)) }
            name.startsWith("#") -> name.substring(1).toIntOrNull()?.let { String(Character.toChars(it)) }
            else -> ENTITIES[name]
        } ?: match.value
    }

    private fun readAttributes(source: String): Map<String, String> {
        val attributes = HashMap<String, String>()
        ATTRIBUTE.findAll(source).forEach { match ->
            val (name, doubleQuoted, singleQuoted, bare) = match.destructured
            attributes[name.lowercase()] = decodeEntities(doubleQuoted.ifEmpty { singleQuoted.ifEmpty { bare } })
        }
        return attributes
    }

    private fun color(attributes: Map<String, String>): String? =
        attributes["color"] ?: COLOR.find(attributes["style"].orEmpty())?.groupValues?.get(1)

    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8").ifEmpty { NONE }

    private fun plain(value: String?): String = value?.replace("<", "")?.ifEmpty { null } ?: NONE

    private companion object {
        const val NONE = " "
        const val OBJECT = "\uFFFC"
        val BLOCKS = setOf("p", "div", "h1", "h2", "h3", "h4", "h5", "h6", "blockquote", "li", "ul", "ol")
        val ENTITY = Regex("&(#?[A-Za-z0-9]+);")
        val ENTITIES = mapOf("amp" to "&", "lt" to "<", "gt" to ">", "quot" to "\"", "apos" to "'", "nbsp" to "\u00a0")
        val ATTRIBUTE = Regex("([A-Za-z_:][-A-Za-z0-9_:.]*)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'>]+))")
        val COLOR = Regex("(?:^|;)\\s*color\\s*:\\s*([^;]+?)\\s*(?:;|$)")
    }
}
