/*
 * Abstract class with no fields or methods beyond a no-argument constructor.
 */
package app.userprofile;

public abstract class ActivityHolder {

    public ActivityHolder() {

    }

}
