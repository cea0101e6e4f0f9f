package com.pelnono.richcontent

/** Rich content from the API that can't be read: a tag that is never closed. */
class RichContentParseException(message: String) : Exception(message)
