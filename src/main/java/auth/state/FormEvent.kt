/*
 * Closed set of events a form can emit, from argument-free signals to events that carry entered
 * values.
 */
package auth.state

sealed class FormEvent {
    object Cancelled : FormEvent()
    object Dismissed : FormEvent()
    /**
     * Either credential value may be null.
     */
    class Credentials(val first: String?, val second: String?) : FormEvent()
    class Timed(val chatId: Long, val message: String) : FormEvent()
    class EmailInput(val email: String) : FormEvent()
    class PasswordInput(val password: String) : FormEvent()
    class CodeInput(val code: String) : FormEvent()
    class Token(val token: String?) : FormEvent()
    object Empty : FormEvent()
}
