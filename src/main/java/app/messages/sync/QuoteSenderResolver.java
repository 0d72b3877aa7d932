/*
 * Serves two unrelated callbacks, so the three Object fields are cast differently in each. As a
 * result callback it receives the replied-to message (or null), fills the MessageEntity's quoted
 * preview and quoted sender, and passes the entity on through the ResultDispatcher. Senders other
 * than the current user are looked up through the Telegram client and finished by
 * SenderNameResolver. As a consent failure listener it logs the error, stores it as a
 * GrantedResult in the state, pushes that state into the PermissionResult, clears its loading
 * flag, notifies listeners and then runs the optional Function0.
 */
package app.messages.sync;

import android.os.Trace;

import app.consent.ConsentError;
import app.consent.ConsentInfo;
import app.lambda.Function0;
import app.logging.Logger;
import app.message.MessageUtils;
import app.permission.PermissionResult;
import app.text.StringBuilders;
import app.ui2.ResultDispatcher;

import com.evbetro.bllocjavatree.data.databases.messagesdatabase.MessageEntity;

import org.drinkless.tdlib.TdApi;

public final class QuoteSenderResolver implements ResultDispatcher.ResultCallback, ConsentInfo.UpdateFailureListener {
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public QuoteSenderResolver(Object o, Object betterObserver, Object messageEntity) {
        this.firstArg = o;
        this.secondArg = betterObserver;
        this.thirdArg = messageEntity;
    }

    @Override
    public void onResult(Object data) {
        DrawerDao processor = (DrawerDao)this.firstArg;
        ResultDispatcher observer = (ResultDispatcher)this.secondArg;
        MessageEntity messageEntity = (MessageEntity)this.thirdArg;
        TdApi.Message databaseMessage = (TdApi.Message)data;

        processor.getClass();

        // With no replied-to message the entity is passed on unchanged, so hasQuotedMessage and
        // the quote fields keep whatever they held.
        if (databaseMessage == null) {
            observer.dispatch(messageEntity);
            return;
        }
        MessageEntity quotedMessage = messageEntity;
        String messagePreview = MessageUtils.getMessagePreview(databaseMessage);
        quotedMessage.getClass();
        // hasQuotedMessage is true exactly when a preview string exists; a message whose preview
        // is null is stored as having no quote.
        boolean bool = false;
        if (messagePreview != null) {
            bool = true;
        }
        quotedMessage.hasQuotedMessage = bool;
        quotedMessage.quotedMessageContent = messagePreview;
        synchronized (processor) {
            Trace.beginSection("TelegramMessagesProcessor.setSenderOfQuote");
            // The quoted message was sent by a user
            if (databaseMessage.senderId.getConstructor() == -336109341) {
                long senderID = ((TdApi.MessageSenderUser) databaseMessage.senderId).userId;
                if (senderID == processor.currentUser.id) {
                    quotedMessage.setQuotedMessageSender(MessageUtils.getUserDisplayName(processor.currentUser));

                    observer.dispatch(messageEntity);
                    Trace.endSection();
                    return;
                }
                // Here the entity is dispatched later by SenderNameResolver after the user lookup
                // returns, so the trace section ends before the sender name is set.
                processor.telegramClient.getUser(senderID, new ResultDispatcher("TMP.setSenderOfQuote", new SenderNameResolver(messageEntity, observer)));
                Trace.endSection();
                return;
            }
            // Any sender that isn't a user gets the fixed label "sender_other".
            quotedMessage.setQuotedMessageSender("sender_other");
            observer.dispatch(messageEntity);
            Trace.endSection();
            return;
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(ConsentError error) {
        Logger.LogTree logTree = Logger.tree;
        logTree.tag("z");
        StringBuilder builder = StringBuilders.of(error.errorCode, "Consent info request error: ", " -  ");
        String message = error.message;
        logTree.log(builder.append(message).toString());
        PermissionResult.GrantedResult grantedResult = new PermissionResult.GrantedResult(message, error);
        PermissionResult.State state = (PermissionResult.State)firstArg;
        state.result = grantedResult;
        PermissionResult permissionResult = (PermissionResult)secondArg;
        permissionResult.updateState(state);
        permissionResult.loading = false;
        permissionResult.notifyListeners();
        Function0 function0 = (Function0)thirdArg;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
