/*
 * Binds an inflated messaging-settings view tree to typed fields so callers can reach its child
 * views without repeated lookups. The static bind method walks a fixed sequence of child ids,
 * stops at the first one it cannot find and throws; when every view is found it passes them to the
 * constructor, which only stores them. Two text views, a scroll view and a linear layout are
 * checked for presence but not kept. getRoot returns the same view that was passed to bind, cast
 * to ThemeableLinearLayout.
 */
package app.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evbetro.bllocjavatree.ui.settings.SettingItemSMSMessagingService;
import com.evbetro.bllocjavatree.ui.settings.TelegramSettingView;
import com.evbetro.kotlintree.ui.messagingservices.MessagingServiceSettingView;
import com.evbetro.kotlintree.ui.messagingservices.TelegramServiceSettingView;
import com.evbetro.uicomponents.buttons.EvbetroButton;
import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

/**
 * All fields are final and set once in the constructor; apart from root, they reference views
 * inside root's own hierarchy.
 */
public final class MessagingSettingsBinding implements ViewBinding {
    @NonNull
    public final EvbetroButton button;
    @NonNull
    public final MessagingServiceSettingView fifthServiceView;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final MessagingServiceSettingView firstServiceView;
    @NonNull
    public final MessagingServiceSettingView fourthServiceView;
    @NonNull
    public final MessagingServiceSettingView serviceNewTelegram;
    @NonNull
    public final MessagingServiceSettingView thirdServiceView;
    /**
     * Returned by getRoot; this is the view handed to bind itself, not a child found by id.
     */
    @NonNull
    public final ThemeableLinearLayout root;
    @NonNull
    public final SettingItemSMSMessagingService smsSettingView;
    @NonNull
    public final TelegramServiceSettingView secondServiceView;
    @NonNull
    public final TelegramSettingView serviceTelegram;

    /**
     * The argument order differs from the field declaration order, and bind passes views
     * positionally in this order. Most parameters share the type MessagingServiceSettingView, so
     * reordering them here without changing the call in bind still compiles but silently swaps
     * views. No checks are made; non-null is only stated by the annotations.
     */
    public MessagingSettingsBinding(@NonNull ThemeableLinearLayout rootView, @NonNull ConstraintLayout layout, @NonNull EvbetroButton button, @NonNull MessagingServiceSettingView fifthServiceView, @NonNull MessagingServiceSettingView firstServiceView, @NonNull MessagingServiceSettingView fourthServiceView, @NonNull TelegramServiceSettingView secondServiceView, @NonNull MessagingServiceSettingView serviceNewTelegram, @NonNull SettingItemSMSMessagingService smsSettingView, @NonNull TelegramSettingView serviceTelegram, @NonNull MessagingServiceSettingView thirdServiceView) {
        this.root = rootView;
        this.layout = layout;
        this.button = button;
        this.fifthServiceView = fifthServiceView;
        this.firstServiceView = firstServiceView;
        this.fourthServiceView = fourthServiceView;
        this.secondServiceView = secondServiceView;
        this.serviceNewTelegram = serviceNewTelegram;
        this.smsSettingView = smsSettingView;
        this.serviceTelegram = serviceTelegram;
        this.thirdServiceView = thirdServiceView;
    }

    @Override
    @NonNull
    public ThemeableLinearLayout getRoot() {
        return this.root;
    }

    /**
     * Each lookup is nested inside the success of the previous one, so lookups run in a fixed
     * order and the first missing view ends the search. findChildViewById searches rootView's
     * children by id and returns null when none matches.
     */
    @NonNull
    public static MessagingSettingsBinding bind(@NonNull View rootView) {
        // i is set before each lookup to the id being searched for, so when the chain falls
        // through, the exception below names exactly the view that was absent.
        int i = 2131362066;
        ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362066);
        if (layout != null) {
            i = 2131362083;
            // This text view only has to exist; the result is discarded after the null check, so
            // the binding has no field for it.
            if ((ThemeableTextView) ViewBindings.findChildViewById(rootView, 2131362083) != null) {
                i = 2131362084;
                if ((ThemeableTextView) ViewBindings.findChildViewById(rootView, 2131362084) != null) {
                    i = 2131362235;
                    // The scroll view is likewise a presence check only.
                    if ((NestedScrollView) ViewBindings.findChildViewById(rootView, 2131362235) != null) {
                        i = 2131362738;
                        EvbetroButton button = (EvbetroButton) ViewBindings.findChildViewById(rootView, 2131362738);
                        if (button != null) {
                            i = 2131363248;
                            // The ids from here through thirdServiceView are consecutive and
                            // map, in order, onto the constructor arguments after button; the
                            // LinearLayout id between them is skipped.
                            MessagingServiceSettingView fifthServiceView = (MessagingServiceSettingView) ViewBindings.findChildViewById(rootView, 2131363248);
                            if (fifthServiceView != null) {
                                i = 2131363249;
                                MessagingServiceSettingView firstServiceView = (MessagingServiceSettingView) ViewBindings.findChildViewById(rootView, 2131363249);
                                if (firstServiceView != null) {
                                    i = 2131363250;
                                    MessagingServiceSettingView fourthServiceView = (MessagingServiceSettingView) ViewBindings.findChildViewById(rootView, 2131363250);
                                    if (fourthServiceView != null) {
                                        i = 2131363251;
                                        // secondServiceView is the only
                                        // TelegramServiceSettingView; the cast fails if the view
                                        // at this id has another type.
                                        TelegramServiceSettingView secondServiceView = (TelegramServiceSettingView) ViewBindings.findChildViewById(rootView, 2131363251);
                                        if (secondServiceView != null) {
                                            i = 2131363252;
                                            MessagingServiceSettingView serviceNewTelegram = (MessagingServiceSettingView) ViewBindings.findChildViewById(rootView, 2131363252);
                                            if (serviceNewTelegram != null) {
                                                i = 2131363253;
                                                SettingItemSMSMessagingService smsSettingView = (SettingItemSMSMessagingService) ViewBindings.findChildViewById(rootView, 2131363253);
                                                if (smsSettingView != null) {
                                                    i = 2131363254;
                                                    TelegramSettingView serviceTelegram = (TelegramSettingView) ViewBindings.findChildViewById(rootView, 2131363254);
                                                    if (serviceTelegram != null) {
                                                        i = 2131363255;
                                                        // Presence check only; no field keeps this
                                                        // LinearLayout.
                                                        if ((LinearLayout) ViewBindings.findChildViewById(rootView, 2131363255) != null) {
                                                            i = 2131363256;
                                                            MessagingServiceSettingView thirdServiceView = (MessagingServiceSettingView) ViewBindings.findChildViewById(rootView, 2131363256);
                                                            if (thirdServiceView != null) {
                                                                // rootView is cast only here, after every child is
                                                                // found, so a root of the wrong type raises
                                                                // ClassCastException instead of the missing-view
                                                                // error.
                                                                return new MessagingSettingsBinding((ThemeableLinearLayout) rootView, layout, button, fifthServiceView, firstServiceView, fourthServiceView, secondServiceView, serviceNewTelegram, smsSettingView, serviceTelegram, thirdServiceView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null. getResourceName turns the id held in i into
        // its resource name for the message; for example, if the button lookup failed, i is
        // 2131362738 at this point and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
