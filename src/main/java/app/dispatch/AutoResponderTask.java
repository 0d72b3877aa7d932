/*
 * Runnable that branches on action. Action 0 fills an auto responder row's message view with the
 * linked conversation's name and number. Any other value forwards target and argument to
 * PermissionResult.handle. Target and argument are untyped and cast per action, so they must match
 * the action chosen in the constructor.
 */
package app.dispatch;

import app.conversations.Conversation;
import app.permissions.PermissionResult;
import app.results.ResultHandler;
import app.tasks.DatabaseTask;

import com.evbetro.bllocjavatree.data.databases.autoresponder.AutoResponderEntity;
import com.evbetro.bllocjavatree.data.databases.autoresponder.AutoResponderRepository;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;

public final class AutoResponderTask implements Runnable {
    public final int action;
    public final Object target;
    public final Object argument;

    public AutoResponderTask(int action2, Object obj, Object obj2) {
        this.action = action2;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                {
                    AutoResponderEntity entity = (AutoResponderEntity) this.argument;
                    AutoResponderItemView itemView = (AutoResponderItemView) this.target;
                    try {
                        ConversationsRepository repository = ConversationsRepository.getInstance(itemView.getContext());
                        // Any exception during the lookup, including reading fields of a null
                        // conversation, reaches the catch block and removes the entity.
                        long conversationId = entity.conversationId;
                        Conversation conversation = repository.dao.getById(conversationId);
                        // The text takes the form "name #number", the same format
                        // ConversationPickListener uses.
                        itemView.messageView.setText(conversation.name + " #" + conversation.number);
                    } catch (Exception e) {
                        // The conversation could not be loaded, so the auto responder is removed.
                        AutoResponderRepository autoResponderRepository = AutoResponderRepository.getInstance(itemView.getContext());
                        DatabaseTask task = new DatabaseTask(2, autoResponderRepository, entity);
                        autoResponderRepository.executor.execute(task);
                    }
                    return;
                }
            default:
                PermissionResult.handle((PermissionResult) this.target, (ResultHandler) this.argument);
                return;
        }
    }
}
