package quiz.stats

/**
 * What the quiz and usage-goal charts show: nothing yet, loading, or no goals set.
 */
enum class ChartState {
    Initial,
    Loading,
    NoGoals
}
