package app.display

/** An image model that may ask for a fixed display size (a dimension resource); null keeps the view's size. */
interface NicknameUseCase {
    val size: Int?
}
