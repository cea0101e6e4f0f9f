package app.gallery3;

import app.group.ProductResultMapper;

public final class PrefsCallStateC extends Gf.c_2 {
  public Object result;
  public int label;
  public final ProductResultMapper this$0;

  /**
   * Storing the result and setting the sign bit of label marks this as a resume before dispatch is
   * called again.
   */
  @Override public final Object t(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this$0.dispatch(null, this);
  }

  public PrefsCallStateC(ProductResultMapper brandResponseMapper, Ef.e_2 completion) {
    super(completion);
    this.this$0 = brandResponseMapper;
  }
}
