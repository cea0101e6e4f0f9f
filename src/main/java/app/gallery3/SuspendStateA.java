package app.gallery3;

public final class SuspendStateA extends Gf.c_2 {
  public Object result;
  public int label;
  public final GalleryUploadRepository this$0;

  /**
   * Stores the result and sets the label sign bit so fetchGalleryItems resumes from here.
   */
  @Override public final Object t(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this$0.fetchGalleryItems(0, this);
  }

  public SuspendStateA(GalleryUploadRepository galleryUploadRepository, Ef.e_2 completion) {
    super(completion);
    this.this$0 = galleryUploadRepository;
  }
}
