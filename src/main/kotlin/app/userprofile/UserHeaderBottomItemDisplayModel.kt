package app.userprofile

/**
 * What the bottom of a profile header shows: the user's top badges ([Badges]) or the loyalty
 * tier progress ([ProgressBar]).
 */
interface UserHeaderBottomItemDisplayModel
