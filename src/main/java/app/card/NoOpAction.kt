package app.card

/**
 * Action that does nothing; the default click handler of [CardBody].
 */
internal val NoOpAction: () -> Unit = {}
