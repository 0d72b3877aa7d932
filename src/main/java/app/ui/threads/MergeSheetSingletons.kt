package app.ui.threads

// Cached composable lambda that draws the animated merge icon.
val sheetLambda: U.a_2 = U.a_2(1552879599, AnimatedIconContent, false)
