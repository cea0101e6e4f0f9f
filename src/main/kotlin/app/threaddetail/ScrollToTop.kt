package app.threaddetail

/**
 * The thread detail list jumps back to its first item (the fragment's CommandHandler scrolls it); posted when the
 * thread screen's toolbar / app bar is tapped (AbstractThreadActivity) and by ThreadDetailViewModelCallback kind 2.
 */
object ScrollToTop : ThreadDetailAction()
