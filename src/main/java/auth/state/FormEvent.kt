package auth.state

/**
 * Credentials and Token accept null values, while the input events always carry non-null strings.
 */
sealed class FormEvent {
    object Cancelled : FormEvent()
    object Dismissed : FormEvent()
    class Credentials(val email: String?, val password: String?) : FormEvent()
    class Timed(val message: String, val duration: Long) : FormEvent()
    class EmailInput(val email: String) : FormEvent()
    class PasswordInput(val password: String) : FormEvent()
    class CodeInput(val code: String) : FormEvent()
    class Token(val value: String?) : FormEvent()
    object Empty : FormEvent()
}
