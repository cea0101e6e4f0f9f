/*
 * Abstract source of thread detail data whose subclasses supply a raw comment list.
 */
package app.threaddetail;

import java.util.List;

public abstract class ThreadDetailData {

    public abstract List getComments();

}
