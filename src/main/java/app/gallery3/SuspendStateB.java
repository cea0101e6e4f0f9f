package app.gallery3;

public final class SuspendStateB extends Gf.c_2 {
  public Object result;
  public int label;
  public GalleryUploadRepository L$0;
  public final GalleryUploadRepository this$0;

  /**
   * Stores the result and sets the label sign bit so syncUploads resumes from saved state.
   */
  @Override public final Object t(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this$0.syncUploads(null, this);
  }

  public SuspendStateB(GalleryUploadRepository galleryUploadRepository, Ef.e_2 completion) {
    super(completion);
    this.this$0 = galleryUploadRepository;
  }
}
