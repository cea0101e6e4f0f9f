package app.gallery3;

public final class ReturnFlagA extends Gf.j_2 implements Nf.e_2 {
  public final boolean $flag;

  /**
   * Builds a fresh copy bound to the completion and runs it with the unit value.
   */
  @Override public final Object invoke(Object p1, Object p2) {
    dg.t_2 receiver = (dg.t_2) p1;
    return ((ReturnFlagA) a((Ef.e_2) p2, receiver)).t(Af.l.a);
  }

  @Override public final Ef.e_2 a(Ef.e_2 completion, Object obj) {
    return new ReturnFlagA($flag, completion);
  }

  /**
   * Checks the resumed value for a failure, then returns the captured flag boxed; it never
   * suspends.
   */
  @Override public final Object t(Object obj) {
    Ff.a_2 coroutineSuspended = Ff.a_2.COROUTINE_SUSPENDED;
    y0.c_2.G(obj);
    return Boolean.valueOf($flag);
  }

  public ReturnFlagA(boolean flag, Ef.e_2 completion) {
    super(2, completion);
    this.$flag = flag;
  }
}
