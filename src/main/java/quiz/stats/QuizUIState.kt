/*
 * Holds the quiz screen's state as one immutable value; the estimated time defaults to 02:00 on 1
 * January of year 1.
 */
package quiz.stats

import org.joda.time.DateTime

data class QuizUIState(
    val quizStats: QuizStats = QuizStats(),
    val chartState: ChartState = ChartState.Initial,
    val isUsagePermissionAsked: Boolean = false,
    val isUsagePermissionEnabled: Boolean = false,
    val estimatedTime: DateTime = DateTime(1, 1, 1, 2, 0),
)
