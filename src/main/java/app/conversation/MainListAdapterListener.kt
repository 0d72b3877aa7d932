/*
 * One class implements four unrelated callbacks over a single untyped target, and each method
 * casts target to the type it needs, so an instance only works for the callback matching the
 * object it was built with; a mismatch throws ClassCastException.
 */
package app.conversation

import android.util.Log
import android.view.View
import app.compat.MediaHelpers
import app.logging.LogTagHolder
import app.predicates.BasePredicate
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.vanniktech.emoji.listeners.OnSoftKeyboardOpenListener
import com.vungle.ads.i0_2
import com.vungle.ads.internal.h_2
import miravia.Conversation
import java.util.concurrent.CountDownLatch

class MainListAdapterListener(private val target: Any): BasePredicate<Conversation?>, Continuation<Any, Any?>, h_2.b_2, OnSoftKeyboardOpenListener
{
	// A null element, or no parent state or selection, counts as not selected.
	override fun isTrue(elem: Conversation?): Boolean
	{
		val host = target as ChatHost
		return (elem?.let()
		{
			MediaHelpers.getTreeParentState(host)?.selection?.isSelected(it.id)
		}) ?: false
	}

    override fun then(task: Task<Any>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }
	
	override fun onKeyboardOpen(keyboardHeight: Int)
	{
		Log.d(
			(target as LogTagHolder).tag,
			"Opened soft keyboard"
		)
	}
	
	override fun onImpression(view: View?) {
		i0_2.a(
			target as i0_2,
			view
		)
	}
}
