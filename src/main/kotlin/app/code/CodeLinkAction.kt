package app.code

/** A change to the stored voucher code/link state of a thread (store, delete, reset, retry). */
interface CodeLinkAction
