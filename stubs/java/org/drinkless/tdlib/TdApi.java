// Stand-in for TDLib's Java API (org.drinkless.tdlib.TdApi; TDLib is no Maven artifact): only the types and fields
// that the project's files use, with TDLib's constructor ids where the files compare ids as numbers.
package org.drinkless.tdlib;

/**
 * Mirrors TDLib's Java API as plain holders with public fields: Function subclasses are requests,
 * and the other Object subclasses are results, updates and nested values. Each concrete class has
 * a numeric CONSTRUCTOR id that callers compare to tell types apart. Unlike TDLib, where each
 * class overrides getConstructor and toString is native, this stub computes both in the shared
 * Object base by reflection. Many classes here also lack the constructor taking every field that
 * TDLib generates for each class, so callers must set fields one by one.
 */
public class TdApi {
    public abstract static class Object {
        /** The type id: the CONSTRUCTOR constant of the object class. */
        public int getConstructor() {
            // In TDLib, getConstructor is abstract and each class returns its own constant. Here
            // it reads the public static CONSTRUCTOR field of the runtime class instead. The
            // lookup through getField also finds a CONSTRUCTOR inherited from a superclass. A
            // subclass that declares none therefore reports its parent's id rather than failing to
            // compile.
            try {
                return getClass().getField("CONSTRUCTOR").getInt(null);
            } catch (ReflectiveOperationException e) {
                // A runtime class with no public CONSTRUCTOR field anywhere in its hierarchy, such
                // as an anonymous subclass of an abstract type like ChatType, fails here at call
                // time. TDLib's abstract method would instead force an override at compile time.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String toString() {
            // TDLib formats objects in native code. This stub prints the simple class name and the
            // public instance fields on one line, as in "Error { code = 400 message = text }".
            // Nested objects print through their own toString, so they appear inline in the same
            // style.
            StringBuilder text = new StringBuilder(getClass().getSimpleName()).append(" {");
            // Class.getFields makes no promise about order, so the order of fields in the text may
            // differ between JVMs. getFields also includes public fields inherited from
            // superclasses.
            for (java.lang.reflect.Field field : getClass().getFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) continue;
                try {
                    java.lang.Object value = field.get(this);
                    // An array is wrapped in a one-element Object array before deepToString so
                    // that primitive arrays print their contents. This adds one extra pair of
                    // brackets: chatIds {1, 2} prints as "chatIds = [[1, 2]]". A null field prints
                    // as "null".
                    text.append(" ").append(field.getName()).append(" = ")
                            .append(value != null && value.getClass().isArray()
                                    ? java.util.Arrays.deepToString(new java.lang.Object[] {value}) : value);
                } catch (IllegalAccessException ignored) {
                }
            }
            return text.append(" }").toString();
        }
    }

    public abstract static class Function extends Object {
    }

    public static class Animation extends Object {
        public static final int CONSTRUCTOR = 262342271;
        public int duration;
        public int width;
        public int height;
        public String fileName;
        public String mimeType;
        public File animation;
    }

    public static class Audio extends Object {
        public static final int CONSTRUCTOR = -641984111;
        public int duration;
        public String title;
        public String performer;
        public String fileName;
        public String mimeType;
        public File audio;
    }

    public abstract static class AuthorizationState extends Object {
    }

    public static class AuthorizationStateClosed extends AuthorizationState {
        public static final int CONSTRUCTOR = -1189208109;
    }

    public static class AuthorizationStateClosing extends AuthorizationState {
        public static final int CONSTRUCTOR = -314402839;
    }

    public static class AuthorizationStateLoggingOut extends AuthorizationState {
        public static final int CONSTRUCTOR = 162806010;
    }

    public static class AuthorizationStateReady extends AuthorizationState {
        public static final int CONSTRUCTOR = 1278586463;
    }

    public static class AuthorizationStateWaitCode extends AuthorizationState {
        public static final int CONSTRUCTOR = 786331043;
    }

    public static class AuthorizationStateWaitEmailAddress extends AuthorizationState {
        public static final int CONSTRUCTOR = -958253994;
    }

    public static class AuthorizationStateWaitEmailCode extends AuthorizationState {
        public static final int CONSTRUCTOR = -1624238018;
    }

    public static class AuthorizationStateWaitOtherDeviceConfirmation extends AuthorizationState {
        public static final int CONSTRUCTOR = 980387635;
    }

    public static class AuthorizationStateWaitPassword extends AuthorizationState {
        public static final int CONSTRUCTOR = 1577095563;
    }

    public static class AuthorizationStateWaitPhoneNumber extends AuthorizationState {
        public static final int CONSTRUCTOR = 896495729;
    }

    public static class AuthorizationStateWaitRegistration extends AuthorizationState {
        public static final int CONSTRUCTOR = -502206049;
    }

    public static class AuthorizationStateWaitTdlibParameters extends AuthorizationState {
        public static final int CONSTRUCTOR = 1324347459;
    }

    public static class Chat extends Object {
        public static final int CONSTRUCTOR = -978362988;
        public long id;
        public ChatType type;
        public String title;
        public ChatPhotoInfo photo;
        public Message lastMessage;
        public ChatPosition[] positions;
        public int unreadCount;
        public long lastReadInboxMessageId;
        public long lastReadOutboxMessageId;
        public ChatNotificationSettings notificationSettings;
    }

    public abstract static class ChatList extends Object {
    }

    public static class ChatListMain extends ChatList {
        public static final int CONSTRUCTOR = 362770115;
    }

    public static class ChatNotificationSettings extends Object {
        public static final int CONSTRUCTOR = -585890218;
        public boolean useDefaultMuteFor;
        public int muteFor;
    }

    public static class ChatPhotoInfo extends Object {
        public static final int CONSTRUCTOR = -2112232127;
        public File small;
        public File big;
        public boolean hasAnimation;
    }

    public static class ChatPosition extends Object {
        public static final int CONSTRUCTOR = -1624412081;
        public ChatList list;
        public long order;
        public boolean isPinned;
    }

    public abstract static class ChatType extends Object {
    }

    public static class ChatTypeBasicGroup extends ChatType {
        public static final int CONSTRUCTOR = 973884508;
        public long basicGroupId;
    }

    public static class ChatTypePrivate extends ChatType {
        public static final int CONSTRUCTOR = 1841066081;
        public long userId;
    }

    public static class ChatTypeSupergroup extends ChatType {
        public static final int CONSTRUCTOR = -1472570774;
        public long supergroupId;
        public boolean isChannel;
    }

    public static class Chats extends Object {
        public static final int CONSTRUCTOR = -324454645;
        public int totalCount;
        public long[] chatIds;
        public Chats() {
        }
        public Chats(int totalCount, long[] chatIds) {
            this.totalCount = totalCount;
            this.chatIds = chatIds;
        }
    }

    public static class CheckAuthenticationCode extends Function {
        public static final int CONSTRUCTOR = -2006581425;
        public String code;
        public CheckAuthenticationCode() {
        }
        public CheckAuthenticationCode(String code) {
            this.code = code;
        }
    }

    public static class CheckAuthenticationPassword extends Function {
        public static final int CONSTRUCTOR = 378503411;
        public String password;
        public CheckAuthenticationPassword() {
        }
        public CheckAuthenticationPassword(String password) {
            this.password = password;
        }
    }

    public static class Close extends Function {
        public static final int CONSTRUCTOR = -759124288;
    }

    public static class Contact extends Object {
        public static final int CONSTRUCTOR = -2082480220;
        public String phoneNumber;
        public String firstName;
        public String lastName;
        public String vcard;
        public long userId;
    }

    public static class Document extends Object {
        public static final int CONSTRUCTOR = 555739168;
        public String fileName;
        public String mimeType;
        public File document;
    }

    public static class DownloadFile extends Function {
        public static final int CONSTRUCTOR = 1407266417;
        public int fileId;
        public int priority;
        public long offset;
        public long limit;
        public boolean synchronous;
        public DownloadFile() {
        }
        public DownloadFile(int fileId, int priority, long offset, long limit, boolean synchronous) {
            this.fileId = fileId;
            this.priority = priority;
            this.offset = offset;
            this.limit = limit;
            this.synchronous = synchronous;
        }
    }

    public static class Error extends Object {
        public static final int CONSTRUCTOR = -1679978726;
        public int code;
        public String message;
        public Error() {
        }
        public Error(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public static class File extends Object {
        public static final int CONSTRUCTOR = 1263291956;
        public int id;
        public long size;
        public long expectedSize;
        public LocalFile local;
        public RemoteFile remote;
    }

    public abstract static class FileType extends Object {
    }

    public static class FormattedText extends Object {
        public static final int CONSTRUCTOR = 1071577419;
        public String text;
        public TextEntity[] entities;
        public FormattedText() {
        }
        public FormattedText(String text, TextEntity[] entities) {
            this.text = text;
            this.entities = entities;
        }
    }

    public static class GetChat extends Function {
        public static final int CONSTRUCTOR = -1405038873;
        public long chatId;
        public GetChat() {
        }
        public GetChat(long chatId) {
            this.chatId = chatId;
        }
    }

    public static class GetChatHistory extends Function {
        public static final int CONSTRUCTOR = 1521242238;
        public long chatId;
        public long fromMessageId;
        public int offset;
        public int limit;
        public boolean onlyLocal;
        public GetChatHistory() {
        }
        public GetChatHistory(long chatId, long fromMessageId, int offset, int limit, boolean onlyLocal) {
            this.chatId = chatId;
            this.fromMessageId = fromMessageId;
            this.offset = offset;
            this.limit = limit;
            this.onlyLocal = onlyLocal;
        }
    }

    public static class GetChats extends Function {
        public static final int CONSTRUCTOR = 634189854;
        public ChatList chatList;
        public int limit;
        public GetChats() {
        }
        public GetChats(ChatList chatList, int limit) {
            this.chatList = chatList;
            this.limit = limit;
        }
    }

    public static class GetMe extends Function {
        public static final int CONSTRUCTOR = 201199718;
    }

    public static class GetUser extends Function {
        public static final int CONSTRUCTOR = 1117363211;
        public long userId;
        public GetUser() {
        }
        public GetUser(long userId) {
            this.userId = userId;
        }
    }

    public static class GetRemoteFile extends Function {
        public static final int CONSTRUCTOR = 1611465016;
        public String remoteFileId;
        public FileType fileType;
        public GetRemoteFile() {
        }
        public GetRemoteFile(String remoteFileId, FileType fileType) {
            this.remoteFileId = remoteFileId;
            this.fileType = fileType;
        }
    }

    public static class GetRepliedMessage extends Function {
        public static final int CONSTRUCTOR = 1542813607;
        public long chatId;
        public long messageId;
        public GetRepliedMessage() {
        }
        public GetRepliedMessage(long chatId, long messageId) {
            this.chatId = chatId;
            this.messageId = messageId;
        }
    }

    public static class InlineKeyboardButton extends Object {
        public static final int CONSTRUCTOR = 1718465900;
        public String text;
        public InlineKeyboardButtonType type;
        public InlineKeyboardButton() {
        }
        public InlineKeyboardButton(String text, InlineKeyboardButtonType type) {
            this.text = text;
            this.type = type;
        }
    }

    public abstract static class InlineKeyboardButtonType extends Object {
    }

    public static class InlineKeyboardButtonTypeUrl extends InlineKeyboardButtonType {
        public static final int CONSTRUCTOR = -646591483;
        public String url;
        public InlineKeyboardButtonTypeUrl() {
        }
        public InlineKeyboardButtonTypeUrl(String url) {
            this.url = url;
        }
    }

    public abstract static class InputFile extends Object {
    }

    public static class InputFileLocal extends InputFile {
        public static final int CONSTRUCTOR = 1693111467;
        public String path;
        public InputFileLocal() {
        }
        public InputFileLocal(String path) {
            this.path = path;
        }
    }

    public static class InputMessageAnimation extends InputMessageContent {
        public static final int CONSTRUCTOR = -1475300373;
        public InputFile animation;
        public FormattedText caption;
    }

    public static class InputMessageAudio extends InputMessageContent {
        public static final int CONSTRUCTOR = -1326869014;
        public InputFile audio;
        public FormattedText caption;
    }

    public abstract static class InputMessageContent extends Object {
    }

    public static class InputMessageDocument extends InputMessageContent {
        public static final int CONSTRUCTOR = -175366716;
        public InputFile document;
        public FormattedText caption;
    }

    public static class InputMessagePhoto extends InputMessageContent {
        public static final int CONSTRUCTOR = -1138546841;
        public InputFile photo;
        public FormattedText caption;
    }

    public static class InputMessageText extends InputMessageContent {
        public static final int CONSTRUCTOR = -923300502;
        public FormattedText text;
        public boolean disableWebPagePreview;
        public boolean clearDraft;
        public InputMessageText() {
        }
        public InputMessageText(FormattedText text, boolean disableWebPagePreview, boolean clearDraft) {
            this.text = text;
            this.disableWebPagePreview = disableWebPagePreview;
            this.clearDraft = clearDraft;
        }
    }

    public static class InputMessageVideo extends InputMessageContent {
        public static final int CONSTRUCTOR = -732726957;
        public InputFile video;
        public FormattedText caption;
    }

    public static class LocalFile extends Object {
        public static final int CONSTRUCTOR = -4652973;
        public String path;
        public boolean canBeDownloaded;
        public boolean canBeDeleted;
        public boolean isDownloadingActive;
        public boolean isDownloadingCompleted;
        public long downloadOffset;
        public long downloadedPrefixSize;
        public long downloadedSize;
    }

    public static class Location extends Object {
        public static final int CONSTRUCTOR = -1477907555;
        public double latitude;
        public double longitude;
    }

    public static class LogOut extends Function {
        public static final int CONSTRUCTOR = 170768121;
    }

    public static class Message extends Object {
        public static final int CONSTRUCTOR = -2008710896;
        public long id;
        public MessageSender senderId;
        public long chatId;
        public MessageSendingState sendingState;
        public MessageSchedulingState schedulingState;
        public boolean isOutgoing;
        public int date;
        public long replyToMessageId;
        public MessageContent content;
        public ReplyMarkup replyMarkup;
    }

    public static class MessageAnimation extends MessageContent {
        public static final int CONSTRUCTOR = 1306939396;
        public Animation animation;
        public FormattedText caption;
        public boolean isSecret;
    }

    public static class MessageAudio extends MessageContent {
        public static final int CONSTRUCTOR = 276722716;
        public Audio audio;
        public FormattedText caption;
    }

    public static class MessageBasicGroupChatCreate extends MessageContent {
        public static final int CONSTRUCTOR = -1006634520;
        public String title;
        public long[] memberUserIds;
    }

    public static class MessageCall extends MessageContent {
        public static final int CONSTRUCTOR = -1904304959;
        public boolean isVideo;
        public int duration;
    }

    public static class MessageChatAddMembers extends MessageContent {
        public static final int CONSTRUCTOR = 126723628;
        public long[] memberUserIds;
    }

    public static class MessageChatChangePhoto extends MessageContent {
        public static final int CONSTRUCTOR = -813415093;
        public Photo photo;
    }

    public static class MessageChatChangeTitle extends MessageContent {
        public static final int CONSTRUCTOR = 1956114780;
        public String title;
    }

    public static class MessageChatDeleteMember extends MessageContent {
        public static final int CONSTRUCTOR = -225084973;
        public long userId;
    }

    public static class MessageChatDeletePhoto extends MessageContent {
        public static final int CONSTRUCTOR = 1841360462;
    }

    public static class MessageChatJoinByLink extends MessageContent {
        public static final int CONSTRUCTOR = 1846493311;
    }

    public static class MessageChatSetTtl extends MessageContent {
        public static final int CONSTRUCTOR = 657167591;
        public int ttl;
    }

    public static class MessageChatUpgradeFrom extends MessageContent {
        public static final int CONSTRUCTOR = -1287385948;
        public String title;
        public long basicGroupId;
    }

    public static class MessageChatUpgradeTo extends MessageContent {
        public static final int CONSTRUCTOR = 177033916;
        public long supergroupId;
    }

    public static class MessageContact extends MessageContent {
        public static final int CONSTRUCTOR = -2135958032;
        public Contact contact;
    }

    public static class MessageContactRegistered extends MessageContent {
        public static final int CONSTRUCTOR = 182245269;
    }

    public abstract static class MessageContent extends Object {
    }

    public static class MessageCustomServiceAction extends MessageContent {
        public static final int CONSTRUCTOR = 2144969059;
        public String text;
    }

    public static class MessageDocument extends MessageContent {
        public static final int CONSTRUCTOR = 596945783;
        public Document document;
        public FormattedText caption;
    }

    public static class MessageLocation extends MessageContent {
        public static final int CONSTRUCTOR = 303973492;
        public Location location;
        public int livePeriod;
    }

    public static class MessagePhoto extends MessageContent {
        public static final int CONSTRUCTOR = -1851395174;
        public Photo photo;
        public FormattedText caption;
        public boolean isSecret;
    }

    public static class MessagePoll extends MessageContent {
        public static final int CONSTRUCTOR = -968078918;
        public Poll poll;
    }

    public abstract static class MessageSchedulingState extends Object {
    }

    public static class MessageSchedulingStateSendAtDate extends MessageSchedulingState {
        public static final int CONSTRUCTOR = 1735632504;
        public int sendDate;
        public MessageSchedulingStateSendAtDate() {
        }
        public MessageSchedulingStateSendAtDate(int sendDate) {
            this.sendDate = sendDate;
        }
    }

    public static class MessageSendOptions extends Object {
        public static final int CONSTRUCTOR = 237783352;
        public boolean disableNotification;
        public boolean fromBackground;
        public boolean protectContent;
        public boolean updateOrderOfInstalledStickerSets;
        public MessageSchedulingState schedulingState;
        public MessageSendOptions() {
        }
        public MessageSendOptions(boolean disableNotification, boolean fromBackground, boolean protectContent, boolean updateOrderOfInstalledStickerSets, MessageSchedulingState schedulingState) {
            this.disableNotification = disableNotification;
            this.fromBackground = fromBackground;
            this.protectContent = protectContent;
            this.updateOrderOfInstalledStickerSets = updateOrderOfInstalledStickerSets;
            this.schedulingState = schedulingState;
        }
    }

    public abstract static class MessageSender extends Object {
    }

    public static class MessageSenderChat extends MessageSender {
        public static final int CONSTRUCTOR = 730034614;
        public long chatId;
    }

    public static class MessageSenderUser extends MessageSender {
        public static final int CONSTRUCTOR = -336109341;
        public long userId;
        public MessageSenderUser() {
        }
        public MessageSenderUser(long userId) {
            this.userId = userId;
        }
    }

    public abstract static class MessageSendingState extends Object {
    }

    public static class MessageSendingStatePending extends MessageSendingState {
        public static final int CONSTRUCTOR = -609219431;
    }

    public static class MessageSticker extends MessageContent {
        public static final int CONSTRUCTOR = -437199670;
        public Sticker sticker;
    }

    public static class MessageSupergroupChatCreate extends MessageContent {
        public static final int CONSTRUCTOR = 56654785;
        public String title;
    }

    public static class MessageText extends MessageContent {
        public static final int CONSTRUCTOR = 2038109240;
        public FormattedText text;
        public MessageText() {
        }
        public MessageText(FormattedText text) {
            this.text = text;
        }
    }

    public static class MessageUnsupported extends MessageContent {
        public static final int CONSTRUCTOR = 1303404340;
    }

    public static class MessageVenue extends MessageContent {
        public static final int CONSTRUCTOR = -1127152589;
        public Venue venue;
    }

    public static class MessageVideo extends MessageContent {
        public static final int CONSTRUCTOR = 2021281344;
        public Video video;
        public FormattedText caption;
        public boolean isSecret;
    }

    public static class MessageVideoNote extends MessageContent {
        public static final int CONSTRUCTOR = 963323014;
        public VideoNote videoNote;
        public boolean isViewed;
        public boolean isSecret;
    }

    public static class MessageVoiceNote extends MessageContent {
        public static final int CONSTRUCTOR = 527777781;
        public VoiceNote voiceNote;
        public FormattedText caption;
        public boolean isListened;
    }

    public static class MessageWebsiteConnected extends MessageContent {
        public static final int CONSTRUCTOR = 2009683972;
        public String domainName;
    }

    public static class Messages extends Object {
        public static final int CONSTRUCTOR = 578059456;
        public int totalCount;
        public Message[] messages;
        public Messages() {
        }
        public Messages(int totalCount, Message[] messages) {
            this.totalCount = totalCount;
            this.messages = messages;
        }
    }

    public abstract static class NetworkType extends Object {
    }

    public static class NetworkTypeNone extends NetworkType {
        public static final int CONSTRUCTOR = 831928885;
    }

    public static class NetworkTypeWiFi extends NetworkType {
        public static final int CONSTRUCTOR = 1289862163;
    }

    public static class Ok extends Object {
        public static final int CONSTRUCTOR = -722616727;
    }

    public static class PhoneNumberAuthenticationSettings extends Object {
        public static final int CONSTRUCTOR = -1691003169;
        public boolean allowFlashCall;
        public boolean allowMissedCall;
        public boolean isCurrentPhoneNumber;
        public boolean allowSmsRetrieverApi;
        public String[] authenticationTokens;
        public PhoneNumberAuthenticationSettings() {
        }
        public PhoneNumberAuthenticationSettings(boolean allowFlashCall, boolean allowMissedCall, boolean isCurrentPhoneNumber, boolean allowSmsRetrieverApi, String[] authenticationTokens) {
            this.allowFlashCall = allowFlashCall;
            this.allowMissedCall = allowMissedCall;
            this.isCurrentPhoneNumber = isCurrentPhoneNumber;
            this.allowSmsRetrieverApi = allowSmsRetrieverApi;
            this.authenticationTokens = authenticationTokens;
        }
    }

    public static class Photo extends Object {
        public static final int CONSTRUCTOR = -713643236;
        public boolean hasStickers;
        public PhotoSize[] sizes;
    }

    public static class PhotoSize extends Object {
        public static final int CONSTRUCTOR = 399256025;
        public String type;
        public File photo;
        public int width;
        public int height;
    }

    public static class Poll extends Object {
        public static final int CONSTRUCTOR = 613307771;
        public long id;
        public String question;
    }

    public static class ProfilePhoto extends Object {
        public static final int CONSTRUCTOR = 648712043;
        public long id;
        public File small;
        public File big;
    }

    public static class RegisterUser extends Function {
        public static final int CONSTRUCTOR = -1529087722;
        public String firstName;
        public String lastName;
        public RegisterUser() {
        }
        public RegisterUser(String firstName, String lastName) {
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }

    public static class RemoteFile extends Object {
        public static final int CONSTRUCTOR = -1308130730;
        public String id;
        public String uniqueId;
        public boolean isUploadingActive;
        public boolean isUploadingCompleted;
        public long uploadedSize;
    }

    public abstract static class ReplyMarkup extends Object {
    }

    public static class ReplyMarkupInlineKeyboard extends ReplyMarkup {
        public static final int CONSTRUCTOR = -729341323;
        public InlineKeyboardButton[][] rows;
        public ReplyMarkupInlineKeyboard() {
        }
        public ReplyMarkupInlineKeyboard(InlineKeyboardButton[][] rows) {
            this.rows = rows;
        }
    }

    public static class SendMessage extends Function {
        public static final int CONSTRUCTOR = -1720064233;
        public long chatId;
        public long messageThreadId;
        public long replyToMessageId;
        public MessageSendOptions options;
        public ReplyMarkup replyMarkup;
        public InputMessageContent inputMessageContent;
        public SendMessage() {
        }
        public SendMessage(long chatId, long messageThreadId, long replyToMessageId, MessageSendOptions options, ReplyMarkup replyMarkup, InputMessageContent inputMessageContent) {
            this.chatId = chatId;
            this.messageThreadId = messageThreadId;
            this.replyToMessageId = replyToMessageId;
            this.options = options;
            this.replyMarkup = replyMarkup;
            this.inputMessageContent = inputMessageContent;
        }
    }

    public static class SetAuthenticationEmailAddress extends Function {
        public static final int CONSTRUCTOR = -2075806481;
        public String emailAddress;
        public SetAuthenticationEmailAddress() {
        }
        public SetAuthenticationEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
        }
    }

    public static class SetAuthenticationPhoneNumber extends Function {
        public static final int CONSTRUCTOR = 544712024;
        public String phoneNumber;
        public PhoneNumberAuthenticationSettings settings;
        public SetAuthenticationPhoneNumber() {
        }
        public SetAuthenticationPhoneNumber(String phoneNumber, PhoneNumberAuthenticationSettings settings) {
            this.phoneNumber = phoneNumber;
            this.settings = settings;
        }
    }

    public static class SetNetworkType extends Function {
        public static final int CONSTRUCTOR = -566934949;
        public NetworkType type;
        public SetNetworkType() {
        }
        public SetNetworkType(NetworkType type) {
            this.type = type;
        }
    }

    public static class SetTdlibParameters extends Function {
        public static final int CONSTRUCTOR = -2022325579;
        public boolean useTestDc;
        public String databaseDirectory;
        public String filesDirectory;
        public boolean useFileDatabase;
        public boolean useChatInfoDatabase;
        public boolean useMessageDatabase;
        public boolean useSecretChats;
        public int apiId;
        public String apiHash;
        public String systemLanguageCode;
        public String deviceModel;
        public String systemVersion;
        public String applicationVersion;
    }

    public static class Sticker extends Object {
        public static final int CONSTRUCTOR = 1079018849;
        public long setId;
        public int width;
        public int height;
        public String emoji;
        public File sticker;
    }

    public static class TextEntity extends Object {
        public static final int CONSTRUCTOR = -1705700273;
        public int offset;
        public int length;
    }

    public abstract static class Update extends Object {
    }

    public static class UpdateAuthorizationState extends Update {
        public static final int CONSTRUCTOR = 2142137305;
        public AuthorizationState authorizationState;
        public UpdateAuthorizationState() {
        }
        public UpdateAuthorizationState(AuthorizationState authorizationState) {
            this.authorizationState = authorizationState;
        }
    }

    public static class UpdateChatReadInbox extends Update {
        public static final int CONSTRUCTOR = 589453432;
        public long chatId;
        public long lastReadInboxMessageId;
        public int unreadCount;
    }

    public static class UpdateMessageSendSucceeded extends Update {
        public static final int CONSTRUCTOR = -1429451122;
        public Message message;
        public long oldMessageId;
        public UpdateMessageSendSucceeded() {
        }
        public UpdateMessageSendSucceeded(Message message, long oldMessageId) {
            this.message = message;
            this.oldMessageId = oldMessageId;
        }
    }

    public static class UpdateNewChat extends Update {
        public static final int CONSTRUCTOR = 937679740;
        public Chat chat;
    }

    public static class UpdateNewMessage extends Update {
        public static final int CONSTRUCTOR = -868042113;
        public Message message;
    }

    public static class UpdateUser extends Update {
        public static final int CONSTRUCTOR = -118481346;
        public User user;
    }

    public static class User extends Object {
        public static final int CONSTRUCTOR = 765557111;
        public long id;
        public String firstName;
        public String lastName;
        public Usernames usernames;
        public String phoneNumber;
        public ProfilePhoto profilePhoto;
        public boolean isVerified;
        public boolean isFake;
    }

    public static class Usernames extends Object {
        public static final int CONSTRUCTOR = 1466365745;
        public String[] activeUsernames;
        public String[] disabledUsernames;
        public String editableUsername;
    }

    public static class Venue extends Object {
        public static final int CONSTRUCTOR = 1347433481;
        public Location location;
        public String title;
        public String address;
    }

    public static class Video extends Object {
        public static final int CONSTRUCTOR = -1123617496;
        public int duration;
        public int width;
        public int height;
        public String fileName;
        public String mimeType;
        public File video;
    }

    public static class VideoNote extends Object {
        public static final int CONSTRUCTOR = 1519127415;
        public int duration;
        public int length;
        public File video;
    }

    public static class ViewMessages extends Function {
        public static final int CONSTRUCTOR = 1733317567;
        public long chatId;
        public long messageThreadId;
        public long[] messageIds;
        public boolean forceRead;
        public ViewMessages() {
        }
        public ViewMessages(long chatId, long messageThreadId, long[] messageIds, boolean forceRead) {
            this.chatId = chatId;
            this.messageThreadId = messageThreadId;
            this.messageIds = messageIds;
            this.forceRead = forceRead;
        }
    }

    public static class VoiceNote extends Object {
        public static final int CONSTRUCTOR = 1641912460;
        public int duration;
        public byte[] waveform;
        public String mimeType;
        public File voice;
    }
}
