package app.viewmodel.initializers

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {
    /**
     * Starts with every entry of initialExtras; the default adds none.
     */
    init {
        map.putAll(initialExtras.map)
    }
}
