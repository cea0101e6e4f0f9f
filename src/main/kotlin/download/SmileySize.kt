package download

/**
 * One size a smiley is downloaded at (SmileyDownloadWorker): [apiSize] is the size key of the asset path
 * (fetchSmileyBytes: .../emojis/android/<apiSize>/<name>.png), [type] the size code its file is named after.
 */
class SmileySize {
    lateinit var apiSize: String
    var type: Int = 0
}
