/*
 * Builds and shows a dialog that hosts a newly created tile editor for one tile. showTileEditor
 * picks the dialog theme, creates the editor, runs its injection once and fills its tuning
 * defaults. It then inflates one of two layouts by edit target and looks up and wires the child
 * views. Finally it installs the editor as the dialog content, adds dismiss and title-click
 * listeners and shows the dialog. The dialog and editor are kept in fields, each call replaces
 * both, and listeners given this manager reach them and the activity through it.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.drawer.query.TileEntity;
import app.insets.BaseEdgeActivity;
import premium.ads.AdsHelperKt;
import ui.animation.StackedDialog;

import com.evbetro.blurview.BlurView;
import com.evbetro.kotlintiles.ui.appeditscreen.custom_views.RequestIconView;
import com.evbetro.kotlintiles.ui.appeditscreen.custom_views.tile_color_chooser.TileColorChooser;
import com.evbetro.kotlintiles.ui.appeditscreen.custom_views.usage.UsageView;

import java.util.ArrayList;

/**
 * 应用编辑界面服务
 */
public final class AppEditScreenManager {

    public final Context context;
    /**
     * Read by ActivityDismissListener when the dialog closes.
     */
    public final Activity activity;

    public AppLockFragment editorView;

    public final FragmentManager fragmentManager;

    /**
     * Replaced on every showTileEditor call.
     */
    public StackedDialog dialog;

    public AppEditScreenManager(Context context, Activity activity, FragmentManager fragmentManager) {
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }


    public final void showTileEditor(TileEntity tile, f.b_2<Intent> getIconFromGallery, EditTarget target) {
        int themeId = R.style.dialogTheme;
        // The theme stays dialogTheme and switches to dialogTheme_ad only for a BaseEdgeActivity
        // that reports a navigation bar while the negated helper check is true.
        if (activity instanceof BaseEdgeActivity) {
            boolean hasNavigationBar = ((BaseEdgeActivity) activity).hasNavigationBar();
            boolean isPremium = !com.zipoapps.premiumhelper.c_2.b();
            if (hasNavigationBar && isPremium) {
                themeId = R.style.dialogTheme_ad;
            }
        }

        dialog = new StackedDialog(context, themeId);

        // Each dialog starts with its own empty list of pending actions.
        dialog.pendingActions = new ArrayList<>();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        // The animator is never started explicitly, so it begins on the next frame and brings the
        // window to full opacity within 10 ms.
        decorView.animate().alpha(1.0f).setDuration(10);

        AppLockFragment editor = new AppLockFragment(context);
        // The flag limits member injection to one run per editor; the cast requires the generated
        // component to implement EditorComponentInjector.
        if (!editor.injected) {
            editor.injected = true;
            ((EditorComponentInjector) editor.generatedComponent()).inject(editor);
        }
        // A Handler built without arguments binds to the calling thread's looper, so this method
        // must run on a looper thread such as the main one; EditorPreDrawListener posts through
        // this handler.
        editor.handler = new Handler();
        // TILE is stored first and kept as the reference value; the caller's target then
        // overwrites the field.
        EditTarget defaultTarget = editor.editTarget = EditTarget.TILE;
        editor.tileIndex = -1;
        editor.iconScale = 0.07f;
        editor.labelScale = 0.065f;
        editor.startOffset = 0.2f;
        editor.endOffset = 0.2f;
        // Equals 1/60.
        editor.frameDuration = 0.016666668f;
        // The list is filled only after the view lookups below, and this local reference is what
        // receives the entries.
        ArrayList textViews = new ArrayList<>();
        editor.textViews = textViews;
        editor.tile = tile;
        editor.editorContext = context;
        editor.editTarget = target;
        // DOCK and APP inflate one layout and TILE the other; inflating with the editor as root
        // attaches the layout's children to it.
        if (target != defaultTarget) {
            View.inflate(editor.getContext(), 2131558779, editor);
        } else {
            View.inflate(editor.getContext(), 2131558781, editor);
        }
        // With clipping off, children may draw outside the editor's bounds and padding.
        editor.setClipChildren(false);
        editor.setClipToPadding(false);
        editor.appIcon = (ImageView) editor.findViewById(2131362032);
        editor.overlayView = editor.findViewById(2131362638);
        LinearLayout topLayout = (LinearLayout) editor.findViewById(2131363223);
        editor.headerRow = (LinearLayout) editor.findViewById(2131363218);
        editor.iconRow = (LinearLayout) editor.findViewById(2131363209);
        editor.nameRow = (LinearLayout) editor.findViewById(2131363220);
        editor.usageFrame = (FrameLayout) editor.findViewById(2131363216);
        editor.colorRow = (LinearLayout) editor.findViewById(2131363219);
        editor.topSpacer = editor.findViewById(2131363214);
        editor.bottomSpacer = editor.findViewById(2131363212);
        editor.buttonRow = (LinearLayout) editor.findViewById(2131363205);
        editor.titleText = (TextView) editor.findViewById(2131363137);
        editor.titleText.setText(2131886276);
        editor.actionBackgroundOne = editor.findViewById(2131363476);
        editor.actionBackgroundTwo = editor.findViewById(2131363477);
        editor.iconRowBlur = (BlurView) editor.findViewById(2131363210);
        editor.nameRowBlur = (BlurView) editor.findViewById(2131363221);
        editor.headerBlur = (BlurView) editor.findViewById(2131363217);
        editor.usageBlur = (BlurView) editor.findViewById(2131363215);
        editor.spacerBlur = (BlurView) editor.findViewById(2131363213);
        editor.buttonRowBlur = (BlurView) editor.findViewById(2131363206);
        editor.titleBlur = (BlurView) editor.findViewById(2131363138);
        // 25dp corner radius
        editor.titleBlur.setCornerRadius((int) (editor.editorContext.getResources().getDisplayMetrics().densityDpi / 160.0f * 25.0f));
        editor.labelText = (TextView) editor.findViewById(2131361978);
        editor.hintText = (TextView) editor.findViewById(2131361970);
        editor.optionsRow = (LinearLayout) editor.findViewById(2131363082);
        editor.actionTextOne = (TextView) editor.findViewById(2131363479);
        editor.actionTextTwo = (TextView) editor.findViewById(2131362291);
        editor.actionTextOne.setText(2131887952);
        editor.actionTextTwo.setText(2131887952);
        editor.iconFrame = (FrameLayout) editor.findViewById(2131363211);
        editor.buttonFrame = (FrameLayout) editor.findViewById(2131363207);
        LinearLayout bottomLayout = (LinearLayout) editor.findViewById(2131363204);
        editor.nameFrame = (FrameLayout) editor.findViewById(2131363222);
        editor.usageView = (UsageView) editor.findViewById(2131363739);
        editor.colorChooser = (TileColorChooser) editor.findViewById(2131363619);
        // The chooser has to be found first before it can receive the editor and the tile set
        // earlier.
        editor.colorChooser.setAppEditScreenView(editor);
        editor.colorChooser.setTileEntity(editor.tile);
        editor.initViews();
        editor.initSections();
        // Registered before the first draw; on that pass it removes itself and posts work through
        // the handler created above.
        editor.getViewTreeObserver().addOnPreDrawListener(new EditorPreDrawListener(editor));
        editor.requestIconView = (RequestIconView) editor.findViewById(2131363092);
        editor.initRequestIcon();
        // Seven views in fixed order. Two ids repeat the lookups for actionTextOne and
        // actionTextTwo, so those views appear here too, and the chooser's title comes last.
        textViews.add((TextView) editor.findViewById(2131363478));
        textViews.add((TextView) editor.findViewById(2131363479));
        textViews.add((TextView) editor.findViewById(2131362290));
        textViews.add((TextView) editor.findViewById(2131362291));
        textViews.add(editor.labelText);
        textViews.add(editor.hintText);
        textViews.add(editor.colorChooser.title);
        // Runs only after the list is complete.
        editor.updateTextViews();
        editor.requestIconView.setOnClickListener(new EditorActionListener(0, editor, fragmentManager));
        editor.requestIconView.setComponentName(editor.tile.componentName);
        editor.requestIconView.setUserHandle(editor.tile.userHandle);

        // Stored before the content is set so that this manager's listeners can reach the editor.
        editorView = editor;
        editor.setGetIcon(getIconFromGallery);

        // A newly built editor has no parent yet, so it becomes the dialog content and the dismiss
        // listener is attached.
        if (editorView.getParent() == null) {
            dialog.setContentView(editorView);

            dialog.setOnDismissListener(new ActivityDismissListener(this));
        }

        // Dialog content sits in a FrameLayout, so the params can be cast; only the bottom margin
        // is reset to 0.
        ViewGroup.LayoutParams layoutParams = editorView.getLayoutParams();
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) layoutParams;
        layoutParams1.setMargins(layoutParams1.leftMargin, layoutParams1.topMargin, layoutParams1.rightMargin, 0);

        // The switch listener receives this manager, not the editor.
        editorView.titleText.setOnClickListener(new SwitchClickListener(this, 0));

        dialog.show();

        // The same ads call runs again from ActivityDismissListener, so one show-and-dismiss cycle
        // calls it twice.
        if (activity instanceof AppCompatActivity) {
            AdsHelperKt.showInterstitialAd2(activity);
        }
    }
}
