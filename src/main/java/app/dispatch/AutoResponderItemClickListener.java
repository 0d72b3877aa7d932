/*
 * Click handler bound to one AutoResponderEntity. On click it looks up the repository from the
 * clicked view's context and runs a DatabaseTask with code 2 for that entity on the repository's
 * executor. AutoResponderTask uses the same code when it removes an entity.
 */
package app.dispatch;

import android.view.View;

import app.tasks.DatabaseTask;

import com.evbetro.bllocjavatree.data.databases.autoresponder.AutoResponderEntity;
import com.evbetro.bllocjavatree.data.databases.autoresponder.AutoResponderRepository;

public final class AutoResponderItemClickListener implements View.OnClickListener {
    public final AutoResponderEntity responder;

    public AutoResponderItemClickListener(AutoResponderEntity responder) {
        this.responder = responder;
    }

    @Override
    public final void onClick(View v) {
        AutoResponderRepository repository = AutoResponderRepository.getInstance(v.getContext());
        DatabaseTask task = new DatabaseTask(2, repository, this.responder);
        repository.executor.execute(task);
    }
}
