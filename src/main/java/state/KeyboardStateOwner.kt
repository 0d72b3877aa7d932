package state

interface KeyboardStateOwner {
    fun keyboardState(): KeyboardState
}
