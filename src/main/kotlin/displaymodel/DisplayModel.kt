package displaymodel

/** An item of a thread's comment list ([app.threaddetail.EmptyThreadCommentsModel]'s items). */
interface DisplayModel
