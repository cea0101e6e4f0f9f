package app.form.ui

/** An activity result a form screen handles (a camera shot or a gallery pick), keyed by the request code it answers. */
abstract class ActivityResultHandler {
    abstract val requestCode: Int
}
