package belraro.state

/** Gallery action: the gallery's draft is saved (saveDraft emits it), so the gallery step is left. */
object DraftSaved : GalleryAction()
