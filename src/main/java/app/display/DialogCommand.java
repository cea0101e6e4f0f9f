/*
 * Empty abstract base for dialog commands such as the confirmation command.
 */
package app.display;

public abstract class DialogCommand {

}
