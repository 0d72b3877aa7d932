/*
 * Builds a strip of three drag-and-drop targets from an inflated layout, each accepting certain
 * tile types at the center and passing drops to its own listener. Injection runs first, then the
 * layout is inflated and checked for five required children before the three targets are wrapped
 * in a binding and configured. The background follows the theme: on attach to a window, a shared
 * ThemeManager is created if needed and its current theme is applied through onSelected.
 */
package com.evbetro.kotlintiles.ui.renlalia

import app.ui.binding.DragTargetsBinding

import app.dragdrop.TileType

import app.renlalia.DrawerDropListener
import app.renlalia.TilesDropListener
import app.renlalia.UninstallDropListener
import app.renlalia.ViewComponent
import app.renlalia.ThemedBaseFrameLayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener
import com.evbetro.kotlintiles.R
import com.evbetro.kotlintiles.ui.utils.DragTargetView
import com.evbetro.kotlintiles.ui.utils.DragTargetView.DropPosition
import com.evbetro.uicomponents.old.customviews.ThemeableImageView
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import androidx.viewbinding.ViewBindings

import javax.inject.Inject

import app.drawer.query.TilesRepository

class RenlaLiaView(
  context: Context,
  attrs: AttributeSet?
) : ThemedBaseFrameLayout(context, attrs, 0), ThemeSelectionListener {

  @field:Inject
  lateinit var tilesRepository: TilesRepository
  val binding: DragTargetsBinding

  init {
    // The injected flag stops a second injection, and injection must come before the drawer
    // listener setup, which reads tilesRepository.
    if (!injected) {
      injected = true
      (generatedComponent() as ViewComponent).inject(this)
    }
    
    // Inflated with attachToRoot false, so the root is added explicitly on the next line.
    val root = LayoutInflater.from(context).inflate(R.layout.drop_to_delete_view, this, false)
    addView(root)
    
    // Every required child must be present; a missing one fails with its resource name
    val deleteTile = ViewBindings.findChildViewById<View>(root, R.id.drag_target_1) as DragTargetView?
      ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.drag_target_1))
    val openDrawer = ViewBindings.findChildViewById<View>(root, R.id.drag_target_2) as DragTargetView?
      ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.drag_target_2))
    val uninstallApp = ViewBindings.findChildViewById<View>(root, R.id.drag_target_3) as DragTargetView?
      ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.drag_target_3))
    // delete_image and drop_text are only checked for presence; no reference to them is kept.
    ViewBindings.findChildViewById<View>(root, R.id.delete_image) as ThemeableImageView?
      ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.delete_image))
    ViewBindings.findChildViewById<View>(root, R.id.drop_text) as ThemeableTextView?
      ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.drop_text))
    // This cast throws ClassCastException if the layout root is not a LinearLayout.
    root as LinearLayout
    binding = DragTargetsBinding(deleteTile, openDrawer, uninstallApp)
    
    // Drop targets
    with(deleteTile) {
      // Each call registers one accepted type, so deleteTile accepts TILES and APP, both at
      // CENTER.
      setDropDataTypesAndDisplayData(TileType.TILES, DropPosition.CENTER)
      setDropDataTypesAndDisplayData(TileType.APP, DropPosition.CENTER)
      setOnDropListener(TilesDropListener(this@RenlaLiaView))
    }
    
    with(openDrawer) {
      setDropDataTypesAndDisplayData(TileType.TILES, DropPosition.CENTER)
      setDropDataTypesAndDisplayData(TileType.DRAWER, DropPosition.CENTER)
      setDropDataTypesAndDisplayData(TileType.APP, DropPosition.CENTER)
      // Only the drawer listener receives the repository.
      setOnDropListener(DrawerDropListener(this@RenlaLiaView, tilesRepository))
    }
    
    with(uninstallApp) {
      setDropDataTypesAndDisplayData(TileType.TILES, DropPosition.CENTER)
      setDropDataTypesAndDisplayData(TileType.DRAWER, DropPosition.CENTER)
      // uninstallApp accepts TILES and DRAWER but not APP.
      setOnDropListener(UninstallDropListener(this@RenlaLiaView, context))
    }
  }

  override fun onSelected(theme: Int) {
    when (theme) {
      // Themes 1 to 3 share one background and 4 uses the white one; any other value leaves the
      // current background unchanged.
      1, 2, 3 -> setBackgroundResource(R.drawable.all_tv_background)
      4 -> setBackgroundResource(R.drawable.white_tv_background)
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    
    // If no shared instance exists yet, one is created from the application context.
    if (ThemeManager.instance == null) {
      ThemeManager.instance = ThemeManager(context.applicationContext)
    }
    val themeManager = ThemeManager.instance!!
    // Applies the theme that is current at attach time.
    onSelected(themeManager.evbetroThemeManager.theme)
  }
}
