package questiondetail

/** A question screen's result: the question it was about. */
class QuestionDetailResult(val item: Item?) {
    class Item(val id: String?)
}
