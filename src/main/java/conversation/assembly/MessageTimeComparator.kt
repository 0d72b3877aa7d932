package conversation.assembly

import app.conversationlist.Message2

internal object MessageTimeComparator : (Message2, Message2) -> Int {
  
  override fun invoke(left: Message2, right: Message2): Int {
    // A missing time on either side makes the pair compare as equal.
    val date1 = left.time ?: return 0
    val date2 = right.time ?: return 0

    // Later times sort first, so the list runs newest to oldest.
    return if (date2 == date1) {

      // messages with the same timestamp are ordered by their IDs

      return (right.id - left.id).toInt()
    } else date2.compareTo(date1)
  }
}
