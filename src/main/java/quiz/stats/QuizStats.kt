/*
 * Holds the quiz chart and duration figures; the defaults give empty lists, zero durations and the
 * default bar scale factors.
 */
package quiz.stats

import app.time.util.DurationUtilsKt.defaultScaleFactors
import java.time.Duration

data class QuizStats(
    val lines: List<Long> = emptyList(),
    val heightPercentages: List<Float> = defaultScaleFactors(),
    val chartValuesPairList: List<Pair<Int, Int>> = emptyList(),
    val actualDuration: Duration = Duration.ZERO,
    val guessDuration: Duration = Duration.ZERO,
    val screenTimeSavedInYearAsHour: Long = 0L
)
