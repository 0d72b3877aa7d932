/*
 * Runs on the thread started by ChooseTagsMenu.submitNewTag and decides whether a new tag may be
 * added. It rejects a name already used by a stored tag, rejects when the menu counts 5 or more
 * tags, and otherwise asks the repository to add the handler's tag. Toasts are posted to the main
 * looper.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;

import app.ui2.ResultDispatcher;
import tagmodel.Tag;

public final class TagCreateTask implements Runnable {
	
	public final ChooseTagsMenu.TagCreateCallback callback;
	public final ChooseTagsMenu tagsMenu;
	public final String tagValue;
	
	public TagCreateTask(final ChooseTagsMenu menu, String value, TagResultHandler tagResultHandler) {
		tagsMenu = menu;
		tagValue = value;
		callback = tagResultHandler;
	}
	
	@Override
	public final void run() {
		boolean containsTag = false;
		for (Object currentTag : ConversationsRepository.getInstance(tagsMenu.getContext()).dao.getAllTags()) {
			// String.equals makes the match exact and case-sensitive, so "Work" passes even when
			// "work" exists.
			if (((Tag) currentTag).name.equals(tagValue)) {
				containsTag = true;
				break;
			}
		}
		final TagResultHandler handler = (TagResultHandler) callback;
		final ChooseTagsMenu menu = handler.menu;
		// Reject duplicate names and cap the number of tags
		if (containsTag) {
			menu.getClass();
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public final void run() {
					Toast.makeText(menu.getContext(), 2131888292, Toast.LENGTH_SHORT).show();
				}
			});
		} else {
			int tagCount = menu.tagCount;
			// Example: a tagCount of 4 allows the insert; a tagCount of 5 shows the long toast.
			if (tagCount >= 5) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public final void run() {
						Toast.makeText(menu.getContext(), 2131888290, Toast.LENGTH_LONG).show();
					}
				});
			} else {
				menu.database.addTag(handler.tag, new ResultDispatcher<>(new CallbackAdapter(menu, 0)));
			}
		}
	}

}
