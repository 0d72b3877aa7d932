package state

interface SearchStateOwner {
    fun searchState(): SearchState
}
