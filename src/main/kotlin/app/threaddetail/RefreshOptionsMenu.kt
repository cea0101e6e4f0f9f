package app.threaddetail

/**
 * The thread screen's options menu is rebuilt (the fragment's CommandHandler invalidates the activity's menu); posted by
 * the view model once a thread action changes what the menu offers (EmitCloseSuspend).
 */
object RefreshOptionsMenu : ThreadDetailAction()
