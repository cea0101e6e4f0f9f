package model

/** A snackbar the screen is asked to show (ObserveActionEffect takes the one with an action). */
interface SnackbarEvent
