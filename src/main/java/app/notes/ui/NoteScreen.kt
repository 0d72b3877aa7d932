/*
 * Draws a note editor as a Compose screen with a share preview, and adds top-level helpers for
 * coroutine futures, packed float values, relocating the WorkManager database files, and small
 * JSON and array utilities. NoteContent gets its UI state from Hilt-provided view-models and
 * reacts through three launched effects: it shows a toast when a message flag is set, captures a
 * bitmap when a capture is requested, and opens the note and focuses it when the card becomes
 * selected. The column records its layout coordinates, the capture uses them, and the captured
 * bitmap backs the blurred preview. Text edits set a local flag so that the done action saves only
 * after a change.
 */
package app.notes.ui

import android.app.UiModeManager
import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.work.Logger
import app.entity.NoteViewEntity
import app.gestures.previewDismissModifier
import app.items.NoteItems
import app.share.SharePreviewActions
import app.textfield.NoteTextField
import app.theme2.AppTheme
import app.workdb.NoBackupDirectory
import app.workdb.WorkDbPaths
import com.daldatia.feature.root.cards.notes.viewmodel.NoteContentViewModel
import com.daldatia.feature.root.cards.notes.viewmodel.NotesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.future.future
import org.json.JSONObject
import java.io.File
import java.util.concurrent.CompletableFuture
import kotlin.coroutines.EmptyCoroutineContext

@JvmField
var mainThread: Thread? = null

@JvmField
var uiModeManager: UiModeManager? = null

/**
 * Needs a Hilt-enabled host, because the two view-models used below come from hiltViewModel(),
 * which is scoped to the current owner.
 */
@Composable
fun NoteContent(
    selectedNoteViewEntity: NoteViewEntity,
    isSelected: Boolean,
    model: NoteContentViewModel,
    onShare: (Any) -> Unit,
    notesModel: NotesViewModel,
) {
    val noteContentViewModel: NoteContentViewModel = hiltViewModel()
    val notesViewModel: NotesViewModel = hiltViewModel()
    val uiState = noteContentViewModel.uiState.collectAsState()
    // Holds the column's latest layout coordinates. It stays null until the first layout pass, and
    // the capture receives whatever value it holds at that moment.
    val contentCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
    val view = LocalView.current
    // While this composable is in composition, a back press closes the note through the notes
    // view-model instead of the default back handling.
    BackHandler { notesViewModel.closeNote() }
    val density = LocalDensity.current
    val focusRequester = remember { FocusRequester() }
    val context = LocalContext.current
    // Stays null until a capture finishes; while it is null, the preview skips the image but still
    // shows the share actions.
    val bitmapState = remember { mutableStateOf<Bitmap?>(null) }
    // Becomes true on the first text change and is never reset here, so every later done action
    // saves.
    val flagState = remember { mutableStateOf(false) }
    val message = stringResource(2131886259)

    // Keyed on the flag, so the toast appears when the value changes to true, not on every
    // recomposition. Setting it to true again while it is already true does not run the effect
    // again.
    LaunchedEffect(uiState.value.showMessage) {
        if (uiState.value.showMessage == true) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
    // Renders the measured note area into a bitmap for the share preview
    LaunchedEffect(uiState.value.captureRequested) {
        if (uiState.value.captureRequested == true) {
            bitmapState.value = noteContentViewModel.captureContent(view, contentCoordinates.value, density)
        }
    }
    // Runs again on every change of isSelected, but only a change to true loads the note. The
    // effect runs after the composition that attaches focusRequester, so the focus request finds
    // the text field.
    LaunchedEffect(isSelected) {
        if (isSelected) {
            noteContentViewModel.openNote(selectedNoteViewEntity)
            focusRequester.requestFocus()
        }
    }

    Box {
        // onGloballyPositioned comes before the clip and background, so the recorded coordinates
        // are the column's bounds, and the dismiss modifier is attached only while the preview
        // shows.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .onGloballyPositioned { contentCoordinates.value = it }
                .then(
                    if (uiState.value.isPreviewVisible) {
                        previewDismissModifier(LocalContext.current) { noteContentViewModel.hidePreview() }
                    } else {
                        Modifier
                    }
                )
                .then(
                    if (isSelected) {
                        // RoundedCornerShape with an Int takes a percentage, so the corners are 16
                        // percent. Clip comes before background, so the fill is cut to the rounded
                        // shape.
                        Modifier
                            .clip(RoundedCornerShape(16))
                            .background(AppTheme.colors.background.secondary, RectangleShape)
                    } else {
                        Modifier
                    }
                )
        ) {
            val textModifier = Modifier
                .onFocusChanged { noteContentViewModel.onFocusChanged(it.isFocused) }
                .padding(start = 16.dp, top = 16.dp)
                .focusRequester(focusRequester)
            // A null note text is shown as an empty field.
            val text = uiState.value.note.text ?: ""
            NoteTextField(
                value = text,
                onValueChange = { newText ->
                    flagState.value = true
                    noteContentViewModel.updateText(uiState.value.note, newText)
                },
                modifier = textModifier,
                textStyle = MaterialTheme.typography.h4.copy(color = MaterialTheme.colors.onBackground),
                placeholder = { NotePlaceholder() },
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
                singleLine = false,
                minLines = 2,
                onDone = {
                    if (flagState.value) {
                        noteContentViewModel.saveNote(uiState.value.note)
                    }
                },
                colors = TextFieldDefaults.textFieldColors(
                    textColor = MaterialTheme.colors.onBackground,
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                ),
            )
            // Item edits and removals go straight to the view-model, and the list is read back
            // from the UI state.
            NoteItems(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                uiState.value.items,
                { noteContentViewModel.updateItem(it) },
                { noteContentViewModel.removeItem(it) },
            )
        }

        // The image and the action card share the same alignment, 68 dp bottom padding and 100 dp
        // height. The card is drawn later, so it covers the blurred image. Its empty clickable
        // absorbs taps so they do not reach the content underneath.
        if (uiState.value.isPreviewVisible) {
            val preview = bitmapState.value?.asImageBitmap()
            if (preview != null) {
                Image(
                    bitmap = preview,
                    contentDescription = "Content",
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 68.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .fillMaxWidth()
                        .height(100.dp)
                        .blur(16.dp),
                    contentScale = ContentScale.FillHeight,
                )
            }
            SharePreviewActions(
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 68.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .fillMaxWidth()
                    .height(100.dp)
                    .background(AppTheme.colors.background.secondary, RectangleShape)
                    .clickable {}
                    .padding(16.dp),
                { onShare(uiState.value) },
                { noteContentViewModel.cancelShare() },
            )
        }
    }
}

/**
 * Starts the block at once in this scope and returns a future that completes with its result or
 * with its exception. The start mode is fixed to DEFAULT, so the lazy check always passes.
 */
fun CoroutineScope.toCompletableFuture(block: suspend CoroutineScope.() -> Any?): CompletableFuture<Any?> {
    val start = CoroutineStart.DEFAULT
    require(!start.isLazy) { "$start start is not supported" }
    return future(EmptyCoroutineContext, start, block)
}

/**
 * The Double is narrowed to Float before packing, so precision beyond Float is lost. For example,
 * 1.0 becomes float bits 0x3F800000, and the result is 0x13F800000.
 */
fun toPackedFloat(d1: Double): Long = packFloatInto(0x100000000L, d1.toFloat())

/**
 * Ints above 2^24 round when converted to Float: 16777217 is packed as 16777216.
 */
fun toPackedInt(i1: Int): Long = packFloatInto(0x100000000L, i1.toFloat())

/**
 * Checks only bits 32 to 39. Values packed above carry bit 32, so for 0x13F800000 the masked value
 * is 0x100000000 and the result is false. Any value below 2^32 gives true.
 */
fun Long.hasNoValue(): Boolean = (this and 0xFF00000000L) == 0L

/**
 * Moves the database and its suffixed companion files into the no-backup directory by renaming
 * them, and does nothing when the database file is absent.
 */
fun migrateWorkDatabase(context: Context) {
    val oldDb = context.getDatabasePath("androidx.work.workdb")
    if (!oldDb.exists()) {
        return
    }

    Logger.get().a(WorkDbPaths.TAG, "Migrating WorkDatabase to the no-backup directory")
    val newDb = context.getDatabasePath("androidx.work.workdb")
    val newOut = File(NoBackupDirectory.get(context), "androidx.work.workdb")
    // associate builds a LinkedHashMap, and + appends the main pair at the end, so the companion
    // files are renamed before the main database file.
    val migrationResults = WorkDbPaths.EXTRA_FILES.associate { suffix ->
        File(newDb.path + suffix) to File(newOut.path + suffix)
    } + (newDb to newOut)
    migrationResults.forEach { entry ->
        val source = entry.key
        val destination = entry.value
        // Missing sources are skipped. An existing destination is only logged before the rename.
        // renameTo reports failure by returning false rather than throwing, so the loop goes on to
        // the remaining files.
        if (source.exists()) {
            if (destination.exists()) {
                Logger.get().h(WorkDbPaths.TAG, "Over-writing contents of $destination")
            }
            val message = if (source.renameTo(destination)) {
                "Migrated ${source}to $destination"
            } else {
                "Renaming $source to $destination failed"
            }
            Logger.get().a(WorkDbPaths.TAG, message)
        }
    }
}

fun copyToString(obj: JSONObject): String {
    val copy = copyJson(obj, 1)
    // JSONObject.toString() without an indent gives compact text with no added whitespace.
    return copy.toString()
}

/**
 * The mask removes sign extension. For -1.0f the bits 0xBF800000 widen to 0xFFFFFFFFBF800000, the
 * mask leaves 0xBF800000, and OR with 0x100000000 gives 0x1BF800000, so bits above 31 come only
 * from l.
 */
fun packFloatInto(l: Long, f2: Float): Long =
        l or (java.lang.Float.floatToIntBits(f2).toLong() and 0xFFFFFFFFL)

/**
 * start is inclusive and end is exclusive, so start >= end changes nothing, and an index outside
 * the array throws ArrayIndexOutOfBoundsException.
 */
fun fillNulls(os: Array<Any?>, start: Int, end: Int) {
    for (i in start until end) os[i] = null
}
